/*
 * Holds account and credit amounts, two rates and several verification flags as a serializable
 * bean. Each field has one getter and one setter, and neither does more than store or return the
 * value. Amounts and rates are doubles, and the flags are booleans except IsCompletePersonalInfo.
 * Every field starts at 0, false or null until a setter runs. The setters are independent of each
 * other, so nothing here keeps related values such as UserCreditAmount and UserCreditUsableAmount
 * consistent.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * Java serialization works here without extra types, because every field is a primitive or a
 * String.
 */
public class NetSharesWorthParameters implements Serializable {

    private double AccountAmount;
    private double AviCreditGrantingAmount;
    private double CreditGrantingAmount;
    private double GmanagerRate;
    private boolean IsBindBankCard;
    private boolean IsCheckedPayPwd;
    /**
     * Held as a String rather than a boolean like the neighbouring Is fields, so callers must
     * compare its text; it is null until set.
     */
    private String IsCompletePersonalInfo;
    private boolean IsExistEmergencyContact;
    private boolean IsSendjzgqProject;
    private boolean IsValidateIdentity;
    private double JmanagerRate;
    private double RecoverBorrowOut;
    private double UserCreditAmount;
    private double UserCreditUsableAmount;

    public double getAccountAmount() {
        return AccountAmount;
    }

    public void setAccountAmount(double AccountAmount) {
        this.AccountAmount = AccountAmount;
    }

    public double getAviCreditGrantingAmount() {
        return AviCreditGrantingAmount;
    }

    public void setAviCreditGrantingAmount(double AviCreditGrantingAmount) {
        this.AviCreditGrantingAmount = AviCreditGrantingAmount;
    }

    public double getCreditGrantingAmount() {
        return CreditGrantingAmount;
    }

    public void setCreditGrantingAmount(double CreditGrantingAmount) {
        this.CreditGrantingAmount = CreditGrantingAmount;
    }

    public double getGmanagerRate() {
        return GmanagerRate;
    }

    public void setGmanagerRate(double GmanagerRate) {
        this.GmanagerRate = GmanagerRate;
    }

    /**
     * Under JavaBeans naming this accessor yields the property isBindBankCard, which matches its
     * setter; isIsCheckedPayPwd and isIsValidateIdentity follow the same pattern.
     */
    public boolean isIsBindBankCard() {
        return IsBindBankCard;
    }

    public void setIsBindBankCard(boolean IsBindBankCard) {
        this.IsBindBankCard = IsBindBankCard;
    }

    public boolean isIsCheckedPayPwd() {
        return IsCheckedPayPwd;
    }

    public void setIsCheckedPayPwd(boolean IsCheckedPayPwd) {
        this.IsCheckedPayPwd = IsCheckedPayPwd;
    }

    public String getIsCompletePersonalInfo() {
        return IsCompletePersonalInfo;
    }

    public void setIsCompletePersonalInfo(String IsCompletePersonalInfo) {
        this.IsCompletePersonalInfo = IsCompletePersonalInfo;
    }

    /**
     * This getter drops the repeated Is, unlike isIsBindBankCard, so bean naming derives
     * existEmergencyContact here but isExistEmergencyContact from the setter below;
     * isSendjzgqProject has the same split.
     */
    public boolean isExistEmergencyContact() {
        return IsExistEmergencyContact;
    }

    public void setIsExistEmergencyContact(boolean IsExistEmergencyContact) {
        this.IsExistEmergencyContact = IsExistEmergencyContact;
    }

    public boolean isSendjzgqProject() {
        return IsSendjzgqProject;
    }

    public void setIsSendjzgqProject(boolean IsSendjzgqProject) {
        this.IsSendjzgqProject = IsSendjzgqProject;
    }

    public boolean isIsValidateIdentity() {
        return IsValidateIdentity;
    }

    public void setIsValidateIdentity(boolean IsValidateIdentity) {
        this.IsValidateIdentity = IsValidateIdentity;
    }

    public double getJmanagerRate() {
        return JmanagerRate;
    }

    public void setJmanagerRate(double JmanagerRate) {
        this.JmanagerRate = JmanagerRate;
    }

    public double getRecoverBorrowOut() {
        return RecoverBorrowOut;
    }

    public void setRecoverBorrowOut(double RecoverBorrowOut) {
        this.RecoverBorrowOut = RecoverBorrowOut;
    }

    public double getUserCreditAmount() {
        return UserCreditAmount;
    }

    public void setUserCreditAmount(double UserCreditAmount) {
        this.UserCreditAmount = UserCreditAmount;
    }

    public double getUserCreditUsableAmount() {
        return UserCreditUsableAmount;
    }

    public void setUserCreditUsableAmount(double UserCreditUsableAmount) {
        this.UserCreditUsableAmount = UserCreditUsableAmount;
    }
}
