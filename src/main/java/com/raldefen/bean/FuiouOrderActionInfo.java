/*
 * Carries the MchntorderId, OrderId and SignPay strings through plain accessors; unlike its
 * neighbours it is not Serializable, so it cannot be passed where a Serializable is required.
 */
package com.raldefen.bean;

public class FuiouOrderActionInfo {
	private String MchntorderId;
	private String OrderId;
	private String SignPay;

	public String getMchntorderId() {
		return MchntorderId;
	}
	public String getOrderId() {
		return OrderId;
	}
	public String getSignPay() {
		return SignPay;
	}
	public void setMchntorderId(String mchntorderId) {
		MchntorderId = mchntorderId;
	}
	public void setOrderId(String orderId) {
		OrderId = orderId;
	}
	public void setSignPay(String signPay) {
		SignPay = signPay;
	}
}
