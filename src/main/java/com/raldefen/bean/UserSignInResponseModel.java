/*
 * Carries the outcome of a sign-in: a result string, a total, membership dates and flags, and
 * optional prize details. Fields are set and read one by one with no validation, and nothing links
 * the prize fields to each other.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 签到返回的参数
 */
public class UserSignInResponseModel implements Serializable {

    /**
     * Fixed UID keeps serialized forms readable after fields change; absent fields read as null, 0
     * or false.
     */
    private static final long serialVersionUID = 1L;

    private String Result;//签到返回结果

    /**
     * Total is a string, so any count it holds has to be parsed by the caller.
     */
    private String Total;
    private String LevelEndDate;

    /**
     * @return 乾车通到期时间
     */
    public String getLevelEndDate() {
        return LevelEndDate;
    }

    /**
     * @param 乾车通到期时间
     */
    public void setLevelEndDate(String levelEndDate) {
        this.LevelEndDate = levelEndDate;
    }

    /**
     * @return 是否乾车通生日
     */
    public boolean isIsBirthday() {
        return IsBirthday;
    }

    /**
     * @param 是否乾车通生日
     */
    public void setIsBirthday(boolean isBirthday) {
        this.IsBirthday = isBirthday;
    }

    /**
     * @return 是否乾车通到期日
     */
    public boolean isMemberMaturtyDay() {
        return MemberMaturtyDay;
    }

    /**
     * @param 是否乾车通到期日
     */
    public void setMemberMaturtyDay(boolean memberMaturtyDay) {
        this.MemberMaturtyDay = memberMaturtyDay;
    }

    private boolean IsBirthday;
    private boolean MemberMaturtyDay;//是否乾车通续费日
    /**
     * Unset reads as 0, which matches neither code listed beside it.
     */
    private int PrizeType;// 1:加息券 ，2：奖品
    private String PrizeName;//奖励名称
    private String PrizeDesc;//描述

    /**
     * Independent of PrizeType, PrizeName and PrizeDesc: when this is false those fields may still
     * hold values from an earlier setter call, so check it first.
     */
    private boolean IsPrize;// 是否获奖

    /**
     * @return 签到返回结果
     */
    public String getResult() {
        return Result;
    }

    /**
     * @param 签到返回结果
     */
    public void setResult(String result) {
        this.Result = result;
    }

    /**
     * @return 是否获奖
     */
    public boolean isIsPrize() {
        return IsPrize;
    }

    /**
     * @param 是否获奖
     */
    public void setIsPrize(boolean isPrize) {
        this.IsPrize = isPrize;
    }

    /**
     * @return 奖励类型
     */
    public int getPrizeType() {
        return PrizeType;
    }

    /**
     * @param 奖励类型
     */
    public void setPrizeType(int prizeType) {
        this.PrizeType = prizeType;
    }

    /**
     * @return 奖励名称
     */
    public String getPrizeName() {
        return PrizeName;
    }

    /**
     * @param 奖励名称
     */
    public void setPrizeName(String prizeName) {
        this.PrizeName = prizeName;
    }

    /**
     * @return 描述
     */
    public String getPrizeDesc() {
        return PrizeDesc;
    }

    /**
     * @param 描述
     */
    public void setPrizeDesc(String prizeDesc) {
        this.PrizeDesc = prizeDesc;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }



}
