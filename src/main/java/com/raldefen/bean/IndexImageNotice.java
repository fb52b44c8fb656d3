/*
 * Describes an image notice for the index page: activity id, image and link addresses, title,
 * notice text and a flag for whether the notice is open. Each accessor reads or writes one field
 * directly, and the addresses are stored as given, never checked or resolved here.
 */
package com.raldefen.bean;

public class IndexImageNotice {
    private String ActivityId;
    private String ImageUrl;
    private boolean IsOpenNotice;
    private String LinkUrl;
    private String NoticeContent;
    private String Title;
	public String getActivityId() {
		return ActivityId;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	public String getLinkUrl() {
		return LinkUrl;
	}
	public String getNoticeContent() {
		return NoticeContent;
	}
	public String getTitle() {
		return Title;
	}
	public boolean isOpenNotice() {
		return IsOpenNotice;
	}
	public void setActivityId(String activityId) {
		ActivityId = activityId;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	public void setIsOpenNotice(boolean isOpenNotice) {
		IsOpenNotice = isOpenNotice;
	}
	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}
	public void setNoticeContent(String noticeContent) {
		NoticeContent = noticeContent;
	}
	public void setTitle(String title) {
		Title = title;
	}
    
}
