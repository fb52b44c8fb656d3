/*
 * Carries the result returned after a successful investment order: amount, prize money, dates, a
 * transfer flag and a list of notices, each with subject, content, icon and link targets. The
 * outer bean and the nested Notices class are plain serializable holders whose accessors read and
 * write fields directly. The notice list is shared by reference.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 投资订单成功返回信息
 */

public class InvestPayResultBean implements Serializable {


    /**
     * 投资金额
     */
    private double Amount;
    /**
     * 项目特点
     */
    private String Characteristic;
    /**
     * 项目到期时间
     */
    private String ExpireDate;
    /**
     * 是否转让标的
     */
    private Boolean IsTransfer;
    /**
     * 公告列表
     */
    private List<Notices> NoticeList;

    /**
     * 上线日期
     */
    private String OnLineDate;
    /**
     * 奖励金额
     */
    private double PrizeMoney;

    public double getAmount() {
        return Amount;
    }

    public String getCharacteristic() {
        return Characteristic;
    }

    public String getExpireDate() {
        return ExpireDate;
    }

    /**
     * Returns a boxed Boolean that stays null until set, so a check like if (bean.getIsTransfer())
     * throws a NullPointerException on unboxing when no value was supplied.
     */
    public Boolean getIsTransfer() {
        return IsTransfer;
    }

    /**
     * Returns the stored list or null; callers should check for null before iterating.
     */
    public List<Notices> getNoticeList() {
        return NoticeList;
    }

    public String getOnLineDate() {
        return OnLineDate;
    }

    public double getPrizeMoney() {
        return PrizeMoney;
    }

    public void setAmount(double Amount) {
        this.Amount = Amount;
    }

    public void setCharacteristic(String Characteristic) {
        this.Characteristic = Characteristic;
    }

    public void setExpireDate(String ExpireDate) {
        this.ExpireDate = ExpireDate;
    }

    public void setIsTransfer(Boolean IsTransfer) {
        this.IsTransfer = IsTransfer;
    }

    /**
     * Each element is a Notices instance, declared static so it holds no reference to an outer
     * result and can be serialized on its own.
     */
    public void setNoticeList(List<Notices> NoticeList) {
        this.NoticeList = NoticeList;
    }

    public void setOnLineDate(String OnLineDate) {
        this.OnLineDate = OnLineDate;
    }

    public void setPrizeMoney(double PrizeMoney) {
        this.PrizeMoney = PrizeMoney;
    }

    /**
     * 公告列表
     */
    public static class Notices implements Serializable {
        /**
         * 活动链接
         */
        private String ActivityUrl;
        /**
         * 图标Id
         */
        private String IconId;
        /**
         * 公告内容
         */
        private String NoticesContent;
        /**
         * 公告标题
         */
        private String NoticesSubject;
        /**
         * 跳转的页面Id
         */
        private String SkipPageId;
        /**
         * 跳转网址
         */
        private String SkipUrl;

        /**
         * Notices fields are all strings with no defaults, so any link or page id that was not
         * supplied comes back as null.
         */
        public String getActivityUrl() {
            return ActivityUrl;
        }

        public String getIconId() {
            return IconId;
        }

        public String getNoticesContent() {
            return NoticesContent;
        }

        public String getNoticesSubject() {
            return NoticesSubject;
        }

        public String getSkipPageId() {
            return SkipPageId;
        }

        public String getSkipUrl() {
            return SkipUrl;
        }

        public void setActivityUrl(String ActivityUrl) {
            this.ActivityUrl = ActivityUrl;
        }

        public void setIconId(String IconId) {
            this.IconId = IconId;
        }

        public void setNoticesContent(String NoticesContent) {
            this.NoticesContent = NoticesContent;
        }

        public void setNoticesSubject(String NoticesSubject) {
            this.NoticesSubject = NoticesSubject;
        }

        public void setSkipPageId(String SkipPageId) {
            this.SkipPageId = SkipPageId;
        }

        public void setSkipUrl(String SkipUrl) {
            this.SkipUrl = SkipUrl;
        }
    }
}
