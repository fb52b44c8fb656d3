/*
 * Holds the reply to a sign-in reward query: the result, reward numbers for upcoming sign-ins, day
 * counts, sign-in flags for yesterday, today and tomorrow, and membership end data. Each accessor
 * maps to one field with no validation or derivation; for example, SignDays is not computed from
 * the daily flags. Reward numbers are ints while day counts are strings, so a caller comparing
 * them has to parse first.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class UserSignPrizeResponse implements Serializable {
    /**
     * Fixed serialization UID; fields absent from an older stream read as null, 0 or false.
     */
    private static final long serialVersionUID = 1L;

    private String Result;//查询结果

    /**
     * Both reward numbers default to 0 when unset, so 0 cannot signal a missing reward.
     */
    private int NextSignPrizeNum;//下次签到奖励
    private int LastSignPrizeNum;//明日签到奖励
    private String SignDays;//签到天数
    private String VipDays;//乾车通天数
    /**
     * These flags are independent booleans, all false until set; nothing enforces any relation
     * between yesterday, today and tomorrow.
     */
    private boolean IsSignToDay;//当日是否签到
    private boolean IsSignTomorrow;//次日是否签到
    private boolean IsSignYesterDay;//昨日是否签到
    private boolean MemberMaturtyDay;//是否乾车通续费日
    /**
     * String count with no link to SignDays; the two are stored and set separately.
     */
    private String BeforeYesterDaySignDays;
    /**
     * Opaque string date, not parsed.
     */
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
     * @return 之前签到天数
     */
    public String getBeforeYesterDaySignDays() {
        return BeforeYesterDaySignDays;
    }

    /**
     * @param 之前签到天数
     */
    public void setBeforeYesterDaySignDays(String beforeYesterDaySignDays) {
        this.BeforeYesterDaySignDays = beforeYesterDaySignDays;
    }


    /**
     * @return 查询结果
     */
    public String getResult() {
        return Result;
    }

    /**
     * @param 查询结果
     */
    public void setResult(String result) {
        this.Result = result;
    }

    /**
     * @return 下次签到奖励
     */
    public int getNextSignPrizeNum() {
        return NextSignPrizeNum;
    }

    /**
     * @param 下次签到奖励
     */
    public void setNextSignPrizeNum(int nextSignPrizeNum) {
        this.NextSignPrizeNum = nextSignPrizeNum;
    }

    /**
     * @return 明日签到奖励
     */
    public int getLastSignPrizeNum() {
        return LastSignPrizeNum;
    }

    /**
     * @param 明日签到奖励
     */
    public void setLastSignPrizeNum(int lastSignPrizeNum) {
        this.LastSignPrizeNum = lastSignPrizeNum;
    }

    /**
     * @return 签到天数
     */
    public String getSignDays() {
        return SignDays;
    }

    /**
     * @param 签到天数
     */
    public void setSignDays(String signDays) {
        this.SignDays = signDays;
    }

    /**
     * @return 乾车通天数
     */
    public String getVipDays() {
        return VipDays;
    }

    /**
     * @param 乾车通天数
     */
    public void setVipDays(String vipDays) {
        this.VipDays = vipDays;
    }

    /**
     * @return 当日签到状态
     */
    public boolean isIsSignToDay() {
        return IsSignToDay;
    }

    /**
     * @param 当日签到状态
     */
    public void setIsSignToDay(boolean isSignToDay) {
        this.IsSignToDay = isSignToDay;
    }

    /**
     * @return 次日是否签到
     */
    public boolean isIsSignTomorrow() {
        return IsSignTomorrow;
    }

    /**
     * @param 次日是否签到
     */
    public void setIsSignTomorrow(boolean isSignTomorrow) {
        this.IsSignTomorrow = isSignTomorrow;
    }

    /**
     * @return 昨日是否签到
     */
    public boolean isIsSignYesterDay() {
        return IsSignYesterDay;
    }

    /**
     * @param 昨日是否签到
     */
    public void setIsSignYesterDay(boolean isSignYesterDay) {
        this.IsSignYesterDay = isSignYesterDay;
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


}
