/*
 * Holds investment limits and options: available amount, manager rate, integer minimum and maximum
 * amount and deadline, three named parameters with their values, and a list of term-and-rate
 * StockConfiguration entries. The class only stores values; no method checks the minimum against
 * the maximum, or the list against the deadline range.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

/**
 *@类描述：投资的信息
 */
public class StockParameters implements Serializable {
	private double AviAmount;
	
	/**
	 * A field named List does not clash with the java.util.List type, because Java keeps type
	 * names and variable names apart. Inside this class, the bare word List in an expression means
	 * this field.
	 */
	private List<StockConfiguration> List;
	
	private double ManagerRate;
	
	private int MaxAmount;
	
	private int MaxDeadline;
	
	private int MinAmount;
	
	private int MinDeadline;
	
	/**
	 * Para1 to Para3 and Param1Value to Param3Value are separate fields, each set on its own;
	 * nothing here keeps them in step.
	 */
	private String Para1;
	
	private String Para2;
	
	private String Para3;
	
	private String Param1Value;
	
	private String Param2Value;
	
	private String Param3Value;

	public double getAviAmount() {
		return AviAmount;
	}

	public List<StockConfiguration> getList() {
		return List;
	}

	public double getManagerRate() {
		return ManagerRate;
	}

	public int getMaxAmount() {
		return MaxAmount;
	}

	public int getMaxDeadline() {
		return MaxDeadline;
	}

	public int getMinAmount() {
		return MinAmount;
	}

	public int getMinDeadline() {
		return MinDeadline;
	}

	public String getPara1() {
		return Para1;
	}

	public String getPara2() {
		return Para2;
	}

	public String getPara3() {
		return Para3;
	}

	public String getParam1Value() {
		return Param1Value;
	}

	public String getParam2Value() {
		return Param2Value;
	}

	public String getParam3Value() {
		return Param3Value;
	}

	public void setAviAmount(double aviAmount) {
		AviAmount = aviAmount;
	}

	public void setList(List<StockConfiguration> list) {
		List = list;
	}

	public void setManagerRate(double managerRate) {
		ManagerRate = managerRate;
	}

	public void setMaxAmount(int maxAmount) {
		MaxAmount = maxAmount;
	}

	public void setMaxDeadline(int maxDeadline) {
		MaxDeadline = maxDeadline;
	}

	public void setMinAmount(int minAmount) {
		MinAmount = minAmount;
	}

	public void setMinDeadline(int minDeadline) {
		MinDeadline = minDeadline;
	}

	public void setPara1(String para1) {
		Para1 = para1;
	}

	public void setPara2(String para2) {
		Para2 = para2;
	}

	public void setPara3(String para3) {
		Para3 = para3;
	}

	public void setParam1Value(String param1Value) {
		Param1Value = param1Value;
	}

	public void setParam2Value(String param2Value) {
		Param2Value = param2Value;
	}

	public void setParam3Value(String param3Value) {
		Param3Value = param3Value;
	}
	
	
	
	
}
