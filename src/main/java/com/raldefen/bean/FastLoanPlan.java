/*
 * Maps one quick-loan program from JSON through fastjson: maximum amount, deadline options,
 * description, name and conditions. Each private camel-case field is bound by @JSONField to a
 * capitalised JSON key. The Java names can change freely, as long as the annotation names stay
 * matched to the payload.
 */
package com.raldefen.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FastLoanPlan implements Serializable{
	
	@JSONField(name="MaxAmount")
	private String maxAmount;
	@JSONField(name="OptionDeadline")
	private String optionDeadline;
	@JSONField(name="ProgramDesc")
	private String programDesc;
	@JSONField(name="ProgramName")
	private String programName;
	/**
	 * The JSON key Programcondition has a lower-case c, while the other keys in this class are
	 * fully capitalised words. The key must match the payload letter for letter.
	 */
	@JSONField(name="Programcondition")
	private String programcondition;
	public String getMaxAmount() {
		return maxAmount;
	}
	public String getOptionDeadline() {
		return optionDeadline;
	}
	public String getProgramDesc() {
		return programDesc;
	}
	public String getProgramName() {
		return programName;
	}
	public String getProgramcondition() {
		return programcondition;
	}
	public void setMaxAmount(String maxAmount) {
		this.maxAmount = maxAmount;
	}
	public void setOptionDeadline(String optionDeadline) {
		this.optionDeadline = optionDeadline;
	}
	public void setProgramDesc(String programDesc) {
		this.programDesc = programDesc;
	}
	public void setProgramName(String programName) {
		this.programName = programName;
	}
	public void setProgramcondition(String programcondition) {
		this.programcondition = programcondition;
	}
}
