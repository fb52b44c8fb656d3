/*
 * Holds a success flag, explanation text, a go-to-invest flag, and product and prize ids, each
 * with a plain getter and setter. Unlike most beans beside it, it does not implement Serializable.
 */
package com.raldefen.bean;

public class GetUserPrizeInfo {

	private String Explain;
	private boolean IsSuccess;
	private boolean IsToInvest; // 是否跳转投资
	private String ProductId;
	private String PrizeId;
	public String getExplain() {
		return Explain;
	}
	public String getPrizeId() {
		return PrizeId;
	}
	public String getProductId() {
		return ProductId;
	}
	public boolean isSuccess() {
		return IsSuccess;
	}
	public boolean isToInvest() {
		return IsToInvest;
	}
	public void setExplain(String explain) {
		Explain = explain;
	}
	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}
	public void setIsToInvest(boolean isToInvest) {
		IsToInvest = isToInvest;
	}
	public void setPrizeId(String prizeId) {
		PrizeId = prizeId;
	}
	public void setProductId(String productId) {
		ProductId = productId;
	}
}
