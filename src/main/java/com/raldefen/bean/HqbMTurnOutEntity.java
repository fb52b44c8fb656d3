/*
 * Carries the state of one transfer-out record: an app type code, whether an arrival time is
 * given, that time as an unparsed string, and a status code, each read and written through plain
 * accessors.
 */
package com.raldefen.bean;

/**
 * 转出实体
	 * IsReturnTime 是否返回时间
	 * ReturnTime 到账时间
     * StatusId 状态
 */
public class HqbMTurnOutEntity {
 
	private int AppType;
	private boolean IsReturnTime;
	private String ReturnTime;
	private int StatusId;
	public int getAppType() {
		return AppType;
	}
	public String getReturnTime() {
		return ReturnTime;
	}
	public int getStatusId() {
		return StatusId;
	}
	public boolean isReturnTime() {
		return IsReturnTime;
	}
	public void setAppType(int appType) {
		AppType = appType;
	}
	public void setIsReturnTime(boolean isReturnTime) {
		IsReturnTime = isReturnTime;
	}
	public void setReturnTime(String returnTime) {
		ReturnTime = returnTime;
	} 
	public void setStatusId(int statusId) {
		StatusId = statusId;
	}
	 
}
