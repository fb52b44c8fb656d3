/*
 * Holds one personal credit report as fifteen fields, each with a getter and a setter and no
 * logic. The eight counts are ints and net assets is a double. The money values, the member level,
 * the total and the rating name are strings stored as given. Nothing ties the fields together: the
 * counts are not checked against each other, and the total is not computed from the amounts.
 * BorrowerDetail holds one instance and also keeps its own CreditRatingName, separate from the one
 * here.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 个人征信对象
 */
public class CreditReport implements Serializable {

	/**
	 * 用户等级
	 */
	private String MemberLevel;
	/**
	 * 净资产
	 */
	private double NetAssets;
	/**
	 * 在还金额
	 */
	private String AlsoPrincipalInterest;
	/**
	 * 待还本息
	 */
	private String AlsoBePrincipalInterest;
	/**
	 * 提前还款条数
	 */
	private int PrepaymentTime;
	/**
	 * 提前还款次数
	 */
	private int OverdueAdvanceTime;
	/**
	 * 按期还款条数
	 */
	private int OnTimepayTime;
	/**
	 * 逾期还款金额
	 */
	private String OverdueAmount;
	/**
	 * 逾期还款条数
	 */
	private int InstallmentsOverdue;
	/**
	 * 借款笔数
	 */
	private int HasItems;
	/**
	 * 已成功借款笔数
	 */
	private int ItemsBeAlso;
	/**
	 * 在还借款笔数
	 */
	private int HasAlsoItems;

	/**
	 * 申请借款项目数量
	 */
	private int ApplyBorrowProjectCount;

	/***
	 * 总的金额大小
	 */
	private String Total;
	
	/***
	 * 信用等级
	 */
	private String CreditRatingName;

	/**
	 * AlsoBePrincipalInterest and AlsoPrincipalInterest differ only by "Be". Both are strings, so
	 * the compiler does not catch it if they are swapped.
	 */
	public String getAlsoBePrincipalInterest() {
		return AlsoBePrincipalInterest;
	}

	public String getAlsoPrincipalInterest() {
		return AlsoPrincipalInterest;
	}

	public int getApplyBorrowProjectCount() {
		return ApplyBorrowProjectCount;
	}

	public String getCreditRatingName() {
		return CreditRatingName;
	}

	public int getHasAlsoItems() {
		return HasAlsoItems;
	}

	public int getHasItems() {
		return HasItems;
	}

	public int getInstallmentsOverdue() {
		return InstallmentsOverdue;
	}

	public int getItemsBeAlso() {
		return ItemsBeAlso;
	}

	public String getMemberLevel() {
		return MemberLevel;
	}

	/**
	 * Net assets is the only double here, so it can be used in arithmetic directly, but values
	 * like 0.1 may show binary rounding when printed.
	 */
	public double getNetAssets() {
		return NetAssets;
	}

	public int getOnTimepayTime() {
		return OnTimepayTime;
	}

	public int getOverdueAdvanceTime() {
		return OverdueAdvanceTime;
	}

	public String getOverdueAmount() {
		return OverdueAmount;
	}

	public int getPrepaymentTime() {
		return PrepaymentTime;
	}

	/**
	 * Total is a String set independently; it is not the sum of any other field.
	 */
	public String getTotal() {
		return Total;
	}

	public void setAlsoBePrincipalInterest(String alsoBePrincipalInterest) {
		AlsoBePrincipalInterest = alsoBePrincipalInterest;
	}

	public void setAlsoPrincipalInterest(String alsoPrincipalInterest) {
		AlsoPrincipalInterest = alsoPrincipalInterest;
	}

	public void setApplyBorrowProjectCount(int applyBorrowProjectCount) {
		ApplyBorrowProjectCount = applyBorrowProjectCount;
	}

	public void setCreditRatingName(String creditRatingName) {
		CreditRatingName = creditRatingName;
	}

	public void setHasAlsoItems(int hasAlsoItems) {
		HasAlsoItems = hasAlsoItems;
	}

	public void setHasItems(int hasItems) {
		HasItems = hasItems;
	}

	public void setInstallmentsOverdue(int installmentsOverdue) {
		InstallmentsOverdue = installmentsOverdue;
	}

	public void setItemsBeAlso(int itemsBeAlso) {
		ItemsBeAlso = itemsBeAlso;
	}

	public void setMemberLevel(String memberLevel) {
		MemberLevel = memberLevel;
	}

	public void setNetAssets(double netAssets) {
		NetAssets = netAssets;
	}

	public void setOnTimepayTime(int onTimepayTime) {
		OnTimepayTime = onTimepayTime;
	}

	public void setOverdueAdvanceTime(int overdueAdvanceTime) {
		OverdueAdvanceTime = overdueAdvanceTime;
	}

	public void setOverdueAmount(String overdueAmount) {
		OverdueAmount = overdueAmount;
	}

	public void setPrepaymentTime(int prepaymentTime) {
		PrepaymentTime = prepaymentTime;
	}

	public void setTotal(String total) {
		Total = total;
	}
}
