/*
 * Holds the raw data for one discovery-page icon: cursor image URL, display text, small icon URL
 * and sort order, all kept as strings.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class FindIconData implements Serializable {
	/**
	 * 图片路径
	 */
	private String CursorIconUrl;
	/**
	 * 展示内容
	 */
	private String DisplayContent;
	/**
	 * 小图标URL
	 */
	private String IconUrl;
	/**
	 * The sort order is text, so ordering by it compares characters; for example, "10" sorts
	 * before "9".
	 */
	private String SortOrder;
	
	/**
	 * A fixed serial version keeps earlier serialized instances readable after recompiling, as
	 * long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	public String getCursorIconUrl() {
		return CursorIconUrl;
	}
	public String getDisplayContent() {
		return DisplayContent;
	}
	public String getIconUrl() {
		return IconUrl;
	}
	public String getSortOrder() {
		return SortOrder;
	}
	public void setCursorIconUrl(String cursorIconUrl) {
		CursorIconUrl = cursorIconUrl;
	}
	public void setDisplayContent(String displayContent) {
		DisplayContent = displayContent;
	}
	public void setIconUrl(String iconUrl) {
		IconUrl = iconUrl;
	}
	public void setSortOrder(String sortOrder) {
		SortOrder = sortOrder;
	}
	
	
}
