/*
 * Holds a borrower's credit summary, with amounts as strings and counts as ints, and no checks
 * between them.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 信用信息
 */
public class CreditFileInfo implements Serializable {

	/**
	 * 贷款金额
	 */
	private String BorrowerAmount;
	/**
	 * 待还本息
	 */
	private String DueOutPAndI;
	/**
	 * 已还项目数
	 */
	private int RepayedBorrowNum;
	/**
	 * 累计逾期还款
	 */
	private int TOverdueCINumofBorrower;
	/**
	 * 累计投资项目数
	 */
	private int ProjectCount1;
	/**
	 * 累计逾期还款的本息
	 */
	private String TOverdueCIofborrower;

	public String getBorrowerAmount() {
		return BorrowerAmount;
	}

	public String getDueOutPAndI() {
		return DueOutPAndI;
	}

	/**
	 * ProjectCount1 is an int defaulting to 0; the accessor keeps the trailing 1 of the field
	 * name.
	 */
	public int getProjectCount1() {
		return ProjectCount1;
	}

	public int getRepayedBorrowNum() {
		return RepayedBorrowNum;
	}

	/**
	 * Two similar names: getTOverdueCINumofBorrower returns an int count and
	 * getTOverdueCIofborrower returns a String amount, so mixing them up fails to compile where
	 * the type is fixed.
	 */
	public int getTOverdueCINumofBorrower() {
		return TOverdueCINumofBorrower;
	}

	public String getTOverdueCIofborrower() {
		return TOverdueCIofborrower;
	}

	public void setBorrowerAmount(String borrowerAmount) {
		BorrowerAmount = borrowerAmount;
	}

	public void setDueOutPAndI(String dueOutPAndI) {
		DueOutPAndI = dueOutPAndI;
	}

	public void setProjectCount1(int projectCount1) {
		ProjectCount1 = projectCount1;
	}

	public void setRepayedBorrowNum(int repayedBorrowNum) {
		RepayedBorrowNum = repayedBorrowNum;
	}

	public void setTOverdueCINumofBorrower(int tOverdueCINumofBorrower) {
		TOverdueCINumofBorrower = tOverdueCINumofBorrower;
	}

	public void setTOverdueCIofborrower(String tOverdueCIofborrower) {
		TOverdueCIofborrower = tOverdueCIofborrower;
	}
}
