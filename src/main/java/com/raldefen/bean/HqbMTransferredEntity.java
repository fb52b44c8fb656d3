/*
 * Holds the state of one transfer-in record: when earnings start and when funds return, both as
 * unparsed strings, whether each of those steps applies, and a numeric status. Each getter returns
 * its field as stored and each setter overwrites it, with no checks or derived values.
 */
package com.raldefen.bean;

public class HqbMTransferredEntity {
	/**
	 * CalculateEarningsTime 计息时间
       IsCalculateEarnings   是否计算收益
       IsReturnEarnings 是否返还
       ReturnEarningsTime 返还时间
       StatusId 状态
	 */
    private String CalculateEarningsTime;
    /**
     * Boolean flags stay false and the time strings stay null until a setter runs, so an unset
     * record reads as "no earnings, no return".
     */
    private boolean IsCalculateEarnings;
    private boolean IsReturnEarnings;
    private String ReturnEarningsTime;
    private int StatusId;
	public String getCalculateEarningsTime() {
		return CalculateEarningsTime;
	}
	public String getReturnEarningsTime() {
		return ReturnEarningsTime;
	}
	public int getStatusId() {
		return StatusId;
	}
	public boolean isCalculateEarnings() {
		return IsCalculateEarnings;
	}
	public boolean isReturnEarnings() {
		return IsReturnEarnings;
	}
	public void setCalculateEarningsTime(String calculateEarningsTime) {
		CalculateEarningsTime = calculateEarningsTime;
	}
	public void setIsCalculateEarnings(boolean isCalculateEarnings) {
		IsCalculateEarnings = isCalculateEarnings;
	}
	public void setIsReturnEarnings(boolean isReturnEarnings) {
		IsReturnEarnings = isReturnEarnings;
	}
	public void setReturnEarningsTime(String returnEarningsTime) {
		ReturnEarningsTime = returnEarningsTime;
	}
	public void setStatusId(int statusId) {
		StatusId = statusId;
	}
	
	 
}
