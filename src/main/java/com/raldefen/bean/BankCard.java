/*
 * Carries bank-card data for binding, changing and withdrawing: card and account numbers, bank
 * location and names, balances, limits, prompts, maintenance and verification flags, and lists of
 * Coupon and DrawCoupon tickets. Two constructors serve different flows. The binding one fills
 * BankCardNo, while the change one fills BankAccountNo and OldBankAccountNo instead; both set
 * province, city, type and bank names. Balances and thresholds are doubles, but the daily and
 * single limits are strings, so comparing an amount with a limit needs a parse first. IsValidCode
 * starts true, and every other boolean starts false.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 银行卡------绑定表/绑定银行卡记录表
 */
public class BankCard implements Serializable {

    private String AccountDateText;//通道客户资金存管延迟期限
    /**
     * This field is named List, like the java.util.List type. Inside this class an expression such
     * as List.of would refer to this field, while type positions still mean the interface.
     */
    private List<Coupon> List;//优惠卷
    private List<DrawCoupon> WithdrawTicketList;//提现券
    private String ValidCode;//短信验证的类型
    private String BankCardNo;//银行卡号
    private String BankProvice;//银行所在省份
    private String BankCity;//银行所在市
    private int BankType;//银行卡类型
    private String OpenBankName;//开户银行名
    private String OtherBankName;//其他银行名
    private String BankAccountNo;//新的银行卡号
    private String OldBankAccountNo;//旧银行卡号
    private String ChangeCardLink;//换卡地址
    private String BankName;//银行名称
    private String SupportBankName;//支持认证银行名称
    private String SupportBankCode;//支持认证银行编号
    /**
     * Three separate balances sit side by side, and nothing here keeps them consistent. For
     * example, a wallet of 100.0 and a bank balance of 50.0 do not make AviMoney 150.0 unless a
     * caller sets it.
     */
    private double WxAviMoney;//理财钱包可用余额
    private double BankAviMoney;//银行存管余额
    private double AviMoney;//银行卡/账户可用余额
    private String BankImageUrl;//银行图片链接Url地址
    private String bankMobile;//绑卡手机号码
    private String PromptText;//相关提示信息-提现
    /**
     * This field is lowercase, unlike its neighbours. Its accessors are isOpenBankName and
     * setIsOpenBankName, which are easy to confuse with getOpenBankName and setOpenBankName for
     * the String OpenBankName.
     */
    private boolean isOpenBankName;
    private boolean IsBankMaintain;
    /**
     * Starts true, unlike every other boolean in this class, which starts false.
     */
    private boolean IsValidCode = true;//是否要获取验证码
    private double MinWithdrawals;//单笔最小提现金额
    private int BankStatus;//提现状态
    /**
     * The daily and single limits are strings, so no numeric range is enforced, and an empty or
     * non-numeric value is stored as is.
     */
    private String DayAmt;//限制每日限额
    private String SingleAmt;//限单笔限额
    private double MemberPrompt;//普通会员提示
    private double SuperPrompt;//银行维护提示值

    /**
     * The empty constructor leaves every field at its default, with only IsValidCode set to true.
     */
    public BankCard() {

    }

    /**
     * 换卡绑卡
     *
     * @param mBankCardNo
     * @param mBankProvice
     * @param mBankCity
     * @param mBankType
     * @param mOpenBankName
     * @param mOtherBankName
     */
    public BankCard(String mBankCardNo, String mBankProvice, String mBankCity,
                    int mBankType, String mOpenBankName, String mOtherBankName) {
        // Binding flow: the card number goes into BankCardNo, while BankAccountNo and
        // OldBankAccountNo stay null. Arity alone tells this constructor apart from the
        // seven-argument one.
        BankCardNo = mBankCardNo;
        BankProvice = mBankProvice;
        BankCity = mBankCity;
        BankType = mBankType;
        OpenBankName = mOpenBankName;
        OtherBankName = mOtherBankName;
    }

    /**
     * 变更银行卡
     *
     * @param mBankAccountNo    新的银行卡号
     * @param mOldBankAccountNo 旧银行卡号
     * @param mBankProvice
     * @param mBankCity
     * @param mBankType
     * @param mOpenBankName
     * @param mOtherBankName
     */
    public BankCard(String mBankAccountNo, String mOldBankAccountNo,
                    String mBankProvice, String mBankCity, int mBankType, String mOpenBankName,
                    String mOtherBankName) {
        // Change flow: the new number goes into BankAccountNo, not BankCardNo, so reading
        // BankCardNo after this constructor returns null.
        super();
        BankAccountNo = mBankAccountNo;
        OldBankAccountNo = mOldBankAccountNo;
        BankProvice = mBankProvice;
        BankCity = mBankCity;
        BankType = mBankType;
        OpenBankName = mOpenBankName;
        OtherBankName = mOtherBankName;
    }


    public String getAccountDateText() {
        return AccountDateText;
    }

    public double getAviMoney() {
        return AviMoney;
    }

    public String getBankAccountNo() {
        return BankAccountNo;
    }

    public double getBankAviMoney() {
        return BankAviMoney;
    }

    public String getBankCardNo() {
        return BankCardNo;
    }

    public String getBankCity() {
        return BankCity;
    }

    public String getBankImageUrl() {
        return BankImageUrl;
    }

    public String getBankMobile() {
        return bankMobile;
    }

    public String getBankName() {
        return BankName;
    }

    public String getBankProvice() {
        return BankProvice;
    }

    public int getBankStatus() {
        return BankStatus;
    }

    public int getBankType() {
        return BankType;
    }

    public String getChangeCardLink() {
        return ChangeCardLink;
    }

    public String getDayAmt() {
        return DayAmt;
    }

    /**
     * Returns the coupon list reference itself, so a caller that modifies it changes this object's
     * list.
     */
    public List<Coupon> getList() {
        return List;
    }

    public double getMemberPrompt() {
        return MemberPrompt;
    }

    public double getMinWithdrawals() {
        return MinWithdrawals;
    }

    public String getOldBankAccountNo() {
        return OldBankAccountNo;
    }

    public String getOpenBankName() {
        return OpenBankName;
    }

    public String getOtherBankName() {
        return OtherBankName;
    }

    public String getPromptText() {
        return PromptText;
    }

    public String getSingleAmt() {
        return SingleAmt;
    }

    public double getSuperPrompt() {
        return SuperPrompt;
    }

    public String getSupportBankCode() {
        return SupportBankCode;
    }

    public String getSupportBankName() {
        return SupportBankName;
    }

    public String getValidCode() {
        return ValidCode;
    }

    /**
     * Withdrawal tickets work the same way: the stored reference is returned, or null if it was
     * never set.
     */
    public List<DrawCoupon> getWithdrawTicketList() {
        return WithdrawTicketList;
    }

    public double getWxAviMoney() {
        return WxAviMoney;
    }

    public boolean isIsBankMaintain() {
        return IsBankMaintain;
    }

    public boolean isIsValidCode() {
        return IsValidCode;
    }

    public boolean isOpenBankName() {
        return isOpenBankName;
    }

    public void setAccountDateText(String accountDateText) {
        AccountDateText = accountDateText;
    }

    public void setAviMoney(double aviMoney) {
        AviMoney = aviMoney;
    }

    /**
     * The parameter name differs from the field, but this sets BankAccountNo, which holds the new
     * card number in the change flow.
     */
    public void setBankAccountNo(String accountNo) {
        BankAccountNo = accountNo;
    }

    public void setBankAviMoney(double bankAviMoney) {
        BankAviMoney = bankAviMoney;
    }

    public void setBankCardNo(String bankCardNo) {
        BankCardNo = bankCardNo;
    }

    public void setBankCity(String bankCity) {
        BankCity = bankCity;
    }

    public void setBankImageUrl(String bankImageUrl) {
        BankImageUrl = bankImageUrl;
    }

    public void setBankMobile(String mBankMobile) {
        bankMobile = mBankMobile;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public void setBankProvice(String bankProvice) {
        BankProvice = bankProvice;
    }

    public void setBankStatus(int bankStatus) {
        BankStatus = bankStatus;
    }

    public void setBankType(int bankType) {
        BankType = bankType;
    }

    public void setChangeCardLink(String changeCardLink) {
        ChangeCardLink = changeCardLink;
    }

    public void setDayAmt(String dayAmt) {
        DayAmt = dayAmt;
    }

    /**
     * The boolean setters keep the Is prefix from the field names, so they are setIsBankMaintain,
     * setIsOpenBankName and setIsValidCode rather than setBankMaintain and similar names.
     */
    public void setIsBankMaintain(boolean isBankMaintain) {
        IsBankMaintain = isBankMaintain;
    }

    public void setIsOpenBankName(boolean isOpenBankName) {
        this.isOpenBankName = isOpenBankName;
    }

    public void setIsValidCode(boolean isValidCode) {
        IsValidCode = isValidCode;
    }

    public void setList(List<Coupon> list) {
        List = list;
    }

    public void setMemberPrompt(double memberPrompt) {
        MemberPrompt = memberPrompt;
    }

    public void setMinWithdrawals(double minWithdrawals) {
        MinWithdrawals = minWithdrawals;
    }

    /**
     * Sets OldBankAccountNo, the card being replaced; pair it with setBankAccountNo when building
     * a change request.
     */
    public void setOldBankAccountNo(String oldAccountNo) {
        OldBankAccountNo = oldAccountNo;
    }

    public void setOpenBankName(String openBankName) {
        OpenBankName = openBankName;
    }

    public void setOtherBankName(String otherBankName) {
        OtherBankName = otherBankName;
    }

    public void setPromptText(String promptText) {
        PromptText = promptText;
    }

    public void setSingleAmt(String singleAmt) {
        SingleAmt = singleAmt;
    }

    public void setSuperPrompt(double superPrompt) {
        SuperPrompt = superPrompt;
    }

    public void setSupportBankCode(String supportBankCode) {
        SupportBankCode = supportBankCode;
    }

    public void setSupportBankName(String supportBankName) {
        SupportBankName = supportBankName;
    }

    public void setValidCode(String validCode) {
        ValidCode = validCode;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setWithdrawTicketList(List<DrawCoupon> withdrawTicketList) {
        WithdrawTicketList = withdrawTicketList;
    }

    public void setWxAviMoney(double wxAviMoney) {
        WxAviMoney = wxAviMoney;
    }

}
