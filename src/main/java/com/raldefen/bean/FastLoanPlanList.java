/*
 * Wraps a set of quick-loan programs as read by fastjson: a total, a banner URL, an introduction
 * link with its label, and the list of FastLoanPlan entries. The @JSONField name on each field
 * fixes the JSON key it binds to.
 */
package com.raldefen.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class FastLoanPlanList implements Serializable{
	/**
	 * This field binds to the lower-case key total, although the Java field is named Total. Every
	 * other key in this class starts with a capital letter.
	 */
	@JSONField(name="total")
	private String Total;
	@JSONField(name="BannerUrl")
	private String bannerUrl;
	@JSONField(name="IntroductUrl")
	private String introductUrl;
	@JSONField(name="IntroductUrlName")
	private String introductUrlName;
	/**
	 * The JSON key List holds an array, and each item is read as a FastLoanPlan. If the list was
	 * never set, the field stays null.
	 */
	@JSONField(name="List")
	private List<FastLoanPlan> list;
	public String getBannerUrl() {
		return bannerUrl;
	}
	public String getIntroductUrl() {
		return introductUrl;
	}

	public String getIntroductUrlName() {
		return introductUrlName;
	}
	public List<FastLoanPlan> getList() {
		return list;
	}
	public String getTotal() {
		return Total;
	}
	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}
	public void setIntroductUrl(String introductUrl) {
		this.introductUrl = introductUrl;
	}
	public void setIntroductUrlName(String introductUrlName) {
		this.introductUrlName = introductUrlName;
	}
	public void setList(List<FastLoanPlan> list) {
		this.list = list;
	}
	public void setTotal(String total) {
		Total = total;
	}
	
}
