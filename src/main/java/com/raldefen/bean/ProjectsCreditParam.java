/*
 * Holds the options a project query screen is built from: a maximum term, a rate range, a number
 * of decimal places, day and month choice lists, repayment-type choices, a tip text and a default
 * amount, each exposed by a plain getter and setter.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 项目查询参数实体类
 */
public class ProjectsCreditParam implements Serializable
{
    /*   期限的最大值   */
    private int Deadline;

    /*    始化利率的范围    */
    private String MinRate;
    /**
     * MinRate and MaxRate are Strings, so any range check needs both parsed first; nothing here
     * ensures that the minimum is below the maximum.
     */
    private String MaxRate;

    /*   小数位   */
    private int DecimalDigits;

    /*    天切换    */
    private List<Day> DayList;

    /*   月切换    */
    private List<Month> MonthList;

    /*   切换内容    */
    private List<RepaymentType> List;

    /*   个人推荐使用   */
    private String DiscountTips;

    /*    默认投资金额   */
    private double MaxLowerUnit;

	public int getDeadline() {
		return Deadline;
	}

	public void setDeadline(int deadline) {
		Deadline = deadline;
	}

	public String getMinRate() {
		return MinRate;
	}

	public void setMinRate(String minRate) {
		MinRate = minRate;
	}

	public String getMaxRate() {
		return MaxRate;
	}

	public void setMaxRate(String maxRate) {
		MaxRate = maxRate;
	}

	public int getDecimalDigits() {
		return DecimalDigits;
	}

	public void setDecimalDigits(int decimalDigits) {
		DecimalDigits = decimalDigits;
	}

	public List<Day> getDayList() {
		return DayList;
	}

	public void setDayList(List<Day> dayList) {
		DayList = dayList;
	}

	/**
	 * The field is named List; in type positions such as List<Day> the name still means
	 * java.util.List, while in this return and in the setter it names the field.
	 */
	public List<RepaymentType> getList() {
		return List;
	}

	public void setList(List<RepaymentType> list) {
		List = list;
	}

	public String getDiscountTips() {
		return DiscountTips;
	}

	public void setDiscountTips(String discountTips) {
		DiscountTips = discountTips;
	}

	public double getMaxLowerUnit() {
		return MaxLowerUnit;
	}

	public void setMaxLowerUnit(double maxLowerUnit) {
		MaxLowerUnit = maxLowerUnit;
	}

	public List<Month> getMonthList() {
		return MonthList;
	}

	public void setMonthList(List<Month> monthList) {
		MonthList = monthList;
	}
}
