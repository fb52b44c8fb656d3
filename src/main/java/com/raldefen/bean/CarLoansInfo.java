/*
 * Holds a car's details as seven string fields with plain accessors; BorrowerDetail keeps one
 * instance behind deprecated members.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 车贷信息
 */
public class CarLoansInfo implements Serializable {

	/**
	 * 汽车所在地
	 */
	private String CarPlace;
	/**
	 * 汽车来源
	 */
	private String CarOrigin;
	/**
	 * 汽车类型
	 */
	private String CarType;
	/**
	 * 汽车品牌
	 */
	private String CarBrand;
	/**
	 * 是否大修过
	 */
	private String CarIsBigRepair;
	/**
	 * 汽车里程
	 */
	private String CarKM;
	/**
	 * 汽车价格
	 */
	private String CarPrice;

	public String getCarBrand() {
		return CarBrand;
	}

	/**
	 * A String rather than a boolean, so the repair answer is whatever text was stored, or null.
	 */
	public String getCarIsBigRepair() {
		return CarIsBigRepair;
	}

	/**
	 * Mileage, like the price returned by getCarPrice, is text, so numeric comparison or
	 * arithmetic needs a parse that may throw NumberFormatException.
	 */
	public String getCarKM() {
		return CarKM;
	}

	public String getCarOrigin() {
		return CarOrigin;
	}

	public String getCarPlace() {
		return CarPlace;
	}

	public String getCarPrice() {
		return CarPrice;
	}

	public String getCarType() {
		return CarType;
	}

	public void setCarBrand(String carBrand) {
		CarBrand = carBrand;
	}

	public void setCarIsBigRepair(String carIsBigRepair) {
		CarIsBigRepair = carIsBigRepair;
	}

	public void setCarKM(String carKM) {
		CarKM = carKM;
	}

	public void setCarOrigin(String carOrigin) {
		CarOrigin = carOrigin;
	}

	public void setCarPlace(String carPlace) {
		CarPlace = carPlace;
	}

	public void setCarPrice(String carPrice) {
		CarPrice = carPrice;
	}

	public void setCarType(String carType) {
		CarType = carType;
	}
}
