/*
 * Holds one system message: read flag, content, id, publish date and title, all accessed through
 * plain getters and setters.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 *@类描述：系统消息
 */
public class SystemMsg implements Serializable {
	
	/**
	 * This is a Boolean object rather than a boolean, so it stays null until set. Unboxing a null
	 * result, as in if (msg.getIsRead()), throws NullPointerException.
	 */
	private Boolean isRead;
	private String Content;
	private String MessageId;
	private String PubDate;
	private String Title;
	
	public String getContent() {
		return Content;
	}
	public Boolean getIsRead() {
		return isRead;
	}
	
	public String getMessageId() {
		return MessageId;
	}
	public String getPubDate() {
		return PubDate;
	}
	public String getTitle() {
		return Title;
	}
	
	public void setContent(String content) {
		Content = content;
	}
	public void setIsRead(Boolean isRead) {
		this.isRead = isRead;
	}

	public void setMessageId(String messageId) {
		MessageId = messageId;
	}
	public void setPubDate(String pubDate) {
		PubDate = pubDate;
	}
	public void setTitle(String title) {
		Title = title;
	}
}
