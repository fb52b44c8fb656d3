/*
 * Carries one home-page advertisement or notice as strings plus an int status. The accessors only
 * copy values in and out, so dates, links and image addresses are never parsed or validated here.
 */
package com.raldefen.bean;

/**
 * 首页广告公告
 */
public class AdvertiseModel {

	private String Content;
	/**
	 * Start and end dates stay as strings, so any comparison or range check is left to callers.
	 */
	private String EndDate;
	private String ID;
	private String ImageUrl;
	private String LinkUrl;
	private String StartDate;
	/**
	 * Status is a bare int with no codes defined in this class, and it is 0 until set.
	 */
	private int Status;
	private String Title;

	public String getContent() {
		return Content;
	}

	public String getEndDate() {
		return EndDate;
	}

	public String getID() {
		return ID;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}

	public String getStartDate() {
		return StartDate;
	}

	public int getStatus() {
		return Status;
	}

	public String getTitle() {
		return Title;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}

	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public void setTitle(String title) {
		Title = title;
	}


}
