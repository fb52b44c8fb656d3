/*
 * Gathers what the invitation area of the discovery page displays: the running and previous-day
 * commission totals, the user's commission rank, the invitation count, red-packet reward data, and
 * a text label with a link URL for each action. Amounts are doubles, rank and count are ints, the
 * red-packet switch is a boolean, and every label, link and icon address is a string. There is no
 * logic: each getter returns what its setter stored. Numbers that were never set read as 0, the
 * flag reads as false and strings read as null.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 发现
 * 
 *
 */
public class FindInvitationInfo implements Serializable {
	/**
	 * 实时累计佣金金额	
	 */
	private double CommissionAmount;
	/**
	 * The commission percentages are held as text rather than a number, so they are returned
	 * exactly as set, with no rounding or parsing.
	 */
	private String CommissionPercentages;
	/**
	 * 您当前佣金排名
	 */
	private int CommissionRanking;
	/**
	 * 查看佣金文本
	 */
	private String CommissionText;
	/**
	 * 查看佣金链接
	 */
	private String CommissionUrl;
	/**
	 * 今日佣金文本
	 */
	private String DayCommissionText;
	/**
	 * 今日佣金链接
	 */
	private String DayCommissionUrl;
	/**
	 * 更换图标
	 */
	private String IconInvitationUrl;
	/**
	 * 更换图标
	 */
	private String IconRedPacketsUrl;
	/**
	 * 	投资记录文本
	 */
	private String InvestListText;
	/**
	 * 	投资记录链接
	 */
	private String InvestListUrl;
	/**
	 * 邀请好友总数	
	 */
	private int InvitationCount;
	/**
	 * 邀请好友文本
	 */
	private String InvitationText;
	/**
	 * 邀请好友链接	
	 */
	private String InvitationUrl;
	/**
	 * 是否显示红包奖励	
	 */
	private boolean IsRedPackets;
	/**
	 *	昨日累计佣金金额
	 */
	private double PreviousCommission;
	/**
	 * 	红包奖励金额	
	 */
	private double RedPacketsAmount;
	/**
	 * 	红包文本
	 */
	private String RedPacketsText;
	/**
	 * 	查看红包链接
	 */
	private String RedPacketsUrl;
	
	
	
	public double getCommissionAmount() {
		return CommissionAmount;
	}
	public String getCommissionPercentages() {
		return CommissionPercentages;
	}
	/**
	 * A rank of 0 is also the default for an unset field, so a 0 here cannot tell an unset rank
	 * from a real rank of 0.
	 */
	public int getCommissionRanking() {
		return CommissionRanking;
	}
	public String getCommissionText() {
		return CommissionText;
	}
	public String getCommissionUrl() {
		return CommissionUrl;
	}
	public String getDayCommissionText() {
		return DayCommissionText;
	}
	public String getDayCommissionUrl() {
		return DayCommissionUrl;
	}
	/**
	 * The invitation icon and the red-packet icon have separate URLs, even though both fields
	 * carry the same doc text.
	 */
	public String getIconInvitationUrl() {
		return IconInvitationUrl;
	}
	public String getIconRedPacketsUrl() {
		return IconRedPacketsUrl;
	}
	public String getInvestListText() {
		return InvestListText;
	}
	public String getInvestListUrl() {
		return InvestListUrl;
	}
	public int getInvitationCount() {
		return InvitationCount;
	}
	public String getInvitationText() {
		return InvitationText;
	}
	public String getInvitationUrl() {
		return InvitationUrl;
	}
	/**
	 * The previous-day total is stored apart from CommissionAmount. Nothing here derives one from
	 * the other or computes a daily difference.
	 */
	public double getPreviousCommission() {
		return PreviousCommission;
	}
	public double getRedPacketsAmount() {
		return RedPacketsAmount;
	}
	public String getRedPacketsText() {
		return RedPacketsText;
	}
	public String getRedPacketsUrl() {
		return RedPacketsUrl;
	}
	/**
	 * The getter is isRedPackets and the setter is setIsRedPackets; both use the IsRedPackets
	 * field. That field starts as false, so the red-packet display reads as off until the flag is
	 * set.
	 */
	public boolean isRedPackets() {
		return IsRedPackets;
	}
	public void setCommissionAmount(double commissionAmount) {
		CommissionAmount = commissionAmount;
	}
	public void setCommissionPercentages(String commissionPercentages) {
		CommissionPercentages = commissionPercentages;
	}
	public void setCommissionRanking(int commissionRanking) {
		CommissionRanking = commissionRanking;
	}
	public void setCommissionText(String commissionText) {
		CommissionText = commissionText;
	}
	public void setCommissionUrl(String commissionUrl) {
		CommissionUrl = commissionUrl;
	}
	public void setDayCommissionText(String dayCommissionText) {
		DayCommissionText = dayCommissionText;
	}
	public void setDayCommissionUrl(String dayCommissionUrl) {
		DayCommissionUrl = dayCommissionUrl;
	}
	public void setIconInvitationUrl(String iconInvitationUrl) {
		IconInvitationUrl = iconInvitationUrl;
	}
	public void setIconRedPacketsUrl(String iconRedPacketsUrl) {
		IconRedPacketsUrl = iconRedPacketsUrl;
	}
	public void setInvestListText(String investListText) {
		InvestListText = investListText;
	}
	public void setInvestListUrl(String investListUrl) {
		InvestListUrl = investListUrl;
	}
	public void setInvitationCount(int invitationCount) {
		InvitationCount = invitationCount;
	}
	public void setInvitationText(String invitationText) {
		InvitationText = invitationText;
	}
	public void setInvitationUrl(String invitationUrl) {
		InvitationUrl = invitationUrl;
	}
	public void setIsRedPackets(boolean isRedPackets) {
		IsRedPackets = isRedPackets;
	}
	public void setPreviousCommission(double previousCommission) {
		PreviousCommission = previousCommission;
	}
	public void setRedPacketsAmount(double redPacketsAmount) {
		RedPacketsAmount = redPacketsAmount;
	}
	public void setRedPacketsText(String redPacketsText) {
		RedPacketsText = redPacketsText;
	}
	public void setRedPacketsUrl(String redPacketsUrl) {
		RedPacketsUrl = redPacketsUrl;
	}

	
	
}
