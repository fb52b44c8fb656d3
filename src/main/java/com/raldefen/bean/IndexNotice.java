/*
 * Holds a text notice for the index page: its id, its content and whether it is open, with plain
 * accessors that store and return each field unchanged.
 */
package com.raldefen.bean;

public class IndexNotice {
	
	 private String NoticeId;
	 private String NoticeContent;
	 private boolean IsOpenNotice;
	public String getNoticeContent() {
		return NoticeContent;
	}
	public String getNoticeId() {
		return NoticeId;
	}
	public boolean isOpenNotice() {
		return IsOpenNotice;
	}
	public void setIsOpenNotice(boolean isOpenNotice) {
		IsOpenNotice = isOpenNotice;
	}
	public void setNoticeContent(String noticeContent) {
		NoticeContent = noticeContent;
	}
	public void setNoticeId(String noticeId) {
		NoticeId = noticeId;
	}
	 
}
