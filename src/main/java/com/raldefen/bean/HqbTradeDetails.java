/*
 * Describes one trade entry with its date string, amount and fund type, and links to a
 * transfer-out entity and a transfer-in entity that hold the step-by-step state. Accessors only
 * store and return references, so editing a returned entity also changes what this record holds.
 */
package com.raldefen.bean;

public class HqbTradeDetails {
	/**
	 * Amount 金额
        FundType 交易类型
        AddDate 时间
	 */
    private String AddDate;

	/**
	 * Stays null unless setmTurnOutEntity is called, and nothing here ties which nested entity is
	 * filled to FundType.
	 */
	private HqbMTurnOutEntity mTurnOutEntity;
	
	private HqbMTransferredEntity mTransferredEntity;
	
    private double Amount;
    private int FundType;
	public String getAddDate() {
		return AddDate;
	}
 
    
	public double getAmount() {
		return Amount;
	}

	public int getFundType() {
		return FundType;
	}

	public HqbMTransferredEntity getmTransferredEntity() {
		return mTransferredEntity;
	}

	public HqbMTurnOutEntity getmTurnOutEntity() {
		return mTurnOutEntity;
	}

	public void setAddDate(String addDate) {
		AddDate = addDate;
	}
  
	public void setAmount(double amount) {
		Amount = amount;
	}

	public void setFundType(int fundType) {
		FundType = fundType;
	}

	public void setmTransferredEntity(HqbMTransferredEntity mTransferredEntity) {
		this.mTransferredEntity = mTransferredEntity;
	}

	public void setmTurnOutEntity(HqbMTurnOutEntity mTurnOutEntity) {
		this.mTurnOutEntity = mTurnOutEntity;
	}

 

}
