/*
 * Holds one automatic-bidding rule: project and repayment types, a rate range, a term range with a
 * type for each end, an investor type, enable dates, reserved and available amounts, an overdue
 * flag and a status. The fields are public and also have accessors, so both paths change the same
 * state. clone returns a shallow copy, which gives an independent object because every field is a
 * primitive or an immutable String.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 自动投标设置表
 */
public class AutoBid implements Serializable , Cloneable{

	/**
	 * A fixed serial version is used for Java serialization of this class.
	 */
	private static final long serialVersionUID = 1L;
	// 自动投标Id
	public String Id;
	// 项目类型 (-1:全部 1:新手标 2:普通标  3:债权转让标 4:净值标 5:股票配资标 6:精英汇 7:幸福链)
	public String ProjectType;
	// 还款方式 (-1:全部 1:按月付息 2:按季付息 3:按半年付息 4.按年付息 5:等额本息 6:一次性还本付息)
	public String RepaymentType;
	// 预约期间可用余额
	public String PreAmout;
	// 预约期间冻结资金
	public String ReservedAmout;
	// 开始年利率
	public double StartRate;
	// 结束年利率
	public double EndRate;
	// 开始期限
	public int StartDeadLine;
	// 结束期限
	public int EndDeadLine;
	// 开始期限类型(0:默认 1:天，2:月，3:投标期限好几个月的标的)
	public int StartDeadType;
	// 结束期限类型(0:默认 1:天，2:月，3:投标期限好几个月的标的)
	public int EndDeadType;
	// 是否过期
	public boolean IsOverdue;
	// 投资期限类型 1不限会员 2仅限普通标 3仅限黄金/金砖标
	public int InvestType;
	// 启用开始日期
	public String StartDate;
	// 启用结束日期
	public String EndDate;
	/**
	 * Status is a bare int, and its meanings are not listed in this class.
	 */
	public int Status;

	/**
	 * Object.clone copies each field by value. Because the class implements Cloneable, the
	 * CloneNotSupportedException branch cannot be taken. If it were taken, the method would print
	 * the trace and return null.
	 */
	@Override
	public AutoBid clone() {
		AutoBid stu = null;
		try {
			stu = (AutoBid) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return stu;
	}

	public String getEndDate() {
		return EndDate;
	}

	public int getEndDeadLine() {
		return EndDeadLine;
	}

	public int getEndDeadType() {
		return EndDeadType;
	}

	public double getEndRate() {
		return EndRate;
	}

	public String getId() {
		return Id;
	}

	public int getInvestType() {
		return InvestType;
	}

	public String getPreAmout() {
		return PreAmout;
	}

	public String getProjectType() {
		return ProjectType;
	}

	public String getRepaymentType() {
		return RepaymentType;
	}

	public String getReservedAmout() {
		return ReservedAmout;
	}

	public String getStartDate() {
		return StartDate;
	}

	public int getStartDeadLine() {
		return StartDeadLine;
	}

	public int getStartDeadType() {
		return StartDeadType;
	}

	public double getStartRate() {
		return StartRate;
	}

	public int getStatus() {
		return Status;
	}

	/**
	 * The getter drops the Is prefix of the field IsOverdue, and setOverdue matches that naming.
	 */
	public boolean isOverdue() {
		return IsOverdue;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	public void setEndDeadLine(int endDeadLine) {
		EndDeadLine = endDeadLine;
	}

	public void setEndDeadType(int endDeadType) {
		EndDeadType = endDeadType;
	}

	public void setEndRate(double endRate) {
		EndRate = endRate;
	}

	public void setId(String id) {
		Id = id;
	}

	public void setInvestType(int investType) {
		InvestType = investType;
	}

	public void setOverdue(boolean isOverdue) {
		IsOverdue = isOverdue;
	}

	public void setPreAmout(String preAmout) {
		PreAmout = preAmout;
	}

	public void setProjectType(String projectType) {
		ProjectType = projectType;
	}

	public void setRepaymentType(String repaymentType) {
		RepaymentType = repaymentType;
	}

	public void setReservedAmout(String reservedAmout) {
		ReservedAmout = reservedAmout;
	}

	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

	public void setStartDeadLine(int startDeadLine) {
		StartDeadLine = startDeadLine;
	}

	public void setStartDeadType(int startDeadType) {
		StartDeadType = startDeadType;
	}

	public void setStartRate(double startRate) {
		StartRate = startRate;
	}

	public void setStatus(int status) {
		Status = status;
	}

}
