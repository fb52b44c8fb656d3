/*
 * Models one entry on the discovery page, combining values read from JSON with values set locally.
 * The cursor image, title, icon URL and sort order carry @JSONField names, so the key
 * DisplayContent fills findTitle and the key IconUrl fills imgUrl. The icon resource id, the load
 * flag and the note fields have no annotation and are set through their setters.
 */
package com.raldefen.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FindInfor implements Serializable {
	/**
	 * 图片路径
	 */
	@JSONField(name = "CursorIconUrl")
	private String cursorIconUrl;
	/**
	 * 展示内容
	 */
	@JSONField(name = "DisplayContent")
	private String findTitle;
	/**
	 * 小图片资源Id
	 */
	private int icon;
	/**
	 * 小图片URL
	 */
	@JSONField(name = "IconUrl")
	private String imgUrl;
	/**
	 * Url资源是否加载
	 */
	private boolean isLoadImgUrl = false;
	/**
	 * 是否显示备注
	 */
	private boolean isShowMeno;
	/**
	 * 备注内容
	 */
	private String meno;
	/**
	 * The sort order here is an int, so its values compare as numbers.
	 */
	@JSONField(name = "SortOrder")
	private int sortOrder;

	public String getCursorIconUrl() {
		return cursorIconUrl;
	}

	public String getFindTitle() {
		return findTitle;
	}

	public int getIcon() {
		return icon;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getMeno() {
		return meno;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public boolean isLoadImgUrl() {
		return isLoadImgUrl;
	}

	public boolean isShowMeno() {
		return isShowMeno;
	}

	public void setCursorIconUrl(String cursorIconUrl) {
		this.cursorIconUrl = cursorIconUrl;
	}

	public void setFindTitle(String findTitle) {
		this.findTitle = findTitle;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	/**
	 * The setter is setIsLoadImgUrl and the getter is isLoadImgUrl. Both act on the same field,
	 * which starts as false.
	 */
	public void setIsLoadImgUrl(boolean isLoadImgUrl) {
		this.isLoadImgUrl = isLoadImgUrl;
	}

	public void setIsShowMeno(boolean isShowMeno) {
		this.isShowMeno = isShowMeno;
	}

	public void setMeno(String meno) {
		this.meno = meno;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

}
