/*
 * Holds one ranking row: NickName and Reward as text and Amount as a double, so a caller
 * formatting the amount chooses its own rounding. Nothing is computed or checked here.
 */
package com.raldefen.bean;

/**
 * One row of Home_GetUserTenderRanking.
 */
public class RealTimeRanking {
    private String NickName;
    private double Amount;
    private String Reward;

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public String getReward() {
        return Reward;
    }

    public void setReward(String reward) {
        Reward = reward;
    }
}
