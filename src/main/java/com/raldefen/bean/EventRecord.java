/*
 * Describes one tracked client event: time, category, label, value, status, failure reason type
 * and text, and page id. These sit on top of the session, device, user and system fields that come
 * from RecordBase. The constructor passes the first four arguments to the parent and stores the
 * rest, so every field is set when the object is created; the setters allow later changes.
 * toString flattens all twelve values into quoted key-value text.
 */
package com.raldefen.bean;

public class EventRecord extends RecordBase{
	/**    
	 * 事件时间	
	 */
	private String EventTime;
	
	/**
	 *  事件类别	
	 */
	private String EventCatagory;
	
	/**
	 *  事件标识	
	 */
	private String EventLabel;
	
	/**
	 *  事件值	
	 */
	private String EventValue;
	
	/**
	 *  状态	
	 */
	private String Status;
	
	/**
	 *  类型	
	 */
	private String FailureReasonType;
	
	/**
	 *  失败原因	
	 */
	private String FailureReason;
	
	/**
	 *  PageId	
	 */
	private String PageId;

	
	
	/**
	 * This is the only constructor. Argument order matters: clientSessionId, deviceId, userName
	 * and sysNo go to RecordBase, then the eight event fields follow in the order they are
	 * declared. All twelve are Strings, so swapped arguments still compile.
	 */
	public EventRecord(String clientSessionId, String deviceId, String userName, String sysNo, String eventTime,
			String eventCatagory, String eventLabel, String eventValue, String status, String failureReasonType,
			String failureReason, String pageId) {
		super(clientSessionId, deviceId, userName, sysNo);
		EventTime = eventTime;
		EventCatagory = eventCatagory;
		EventLabel = eventLabel;
		EventValue = eventValue;
		Status = status;
		FailureReasonType = failureReasonType;
		FailureReason = failureReason;
		PageId = pageId;
	}

	public String getEventCatagory() {
		return EventCatagory;
	}


	public String getEventLabel() {
		return EventLabel;
	}


	public String getEventTime() {
		return EventTime;
	}


	public String getEventValue() {
		return EventValue;
	}


	public String getFailureReason() {
		return FailureReason;
	}


	public String getFailureReasonType() {
		return FailureReasonType;
	}


	public String getPageId() {
		return PageId;
	}


	public String getStatus() {
		return Status;
	}

	public void setEventCatagory(String eventCatagory) {
		EventCatagory = eventCatagory;
	}

	public void setEventLabel(String eventLabel) {
		EventLabel = eventLabel;
	}

	public void setEventTime(String eventTime) {
		EventTime = eventTime;
	}

	public void setEventValue(String eventValue) {
		EventValue = eventValue;
	}
	
	public void setFailureReason(String failureReason) {
		FailureReason = failureReason;
	}
	
	public void setFailureReasonType(String failureReasonType) {
		FailureReasonType = failureReasonType;
	}
	
	public void setPageId(String pageId) {
		PageId = pageId;
	}

	public void setStatus(String status) {
		Status = status;
	}

	@Override
	public String toString() {
		// Builds "Key":"value" pairs joined by commas, with no surrounding braces. Values are
		// concatenated as they are, and a null field turns into the text null inside quotes. For
		// example, an unset EventTime produces "EventTime":"null".
		return "\"ClientSessionId\":\""+ClientSessionId+"\",\"DeviceId\":\""+DeviceId+"\",\"UserName\":\""+UserName+"\",\"SysNo\":\""+SysNo
				+"\",\"EventTime\":\""+EventTime+"\",\"EventCatagory\":\""+EventCatagory+"\",\"EventLabel\":\""+EventLabel+"\",\"EventValue\":\""+EventValue
				+"\",\"Status\":\""+Status+"\",\"FailureReasonType\":\""+FailureReasonType+"\",\"FailureReason\":\""+FailureReason+"\",\"PageId\":\""+PageId+"\"";
	}
}
