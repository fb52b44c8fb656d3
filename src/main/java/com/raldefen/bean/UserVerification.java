/*
 * Holds a user's name, ID number, phone number and flags for identity, bank card, trade password
 * and mobile verification. Every accessor reads or writes one field; none validates input or
 * derives one flag from another.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 用户验证
 */
public class UserVerification implements Serializable{
	private static final long serialVersionUID = 1L;

    private String RealName;//真实姓名
    private String IDCar;//身份证号
    private String TelNO;//手机号码
    private boolean IsValidateIdentity;//是否验证身份
    private boolean IsBindBankCard;//是否绑定银行卡
    /**
     * An int kept beside the boolean IsValidateIdentity; the setters never sync them, and an unset
     * value reads as 0.
     */
    private int ValidateIdentity;//是否身份验证
    private boolean IsSetPwd; //是否设置交易密码
    private boolean IsUpdatePayPwd;//是否修改过交易密码
    private boolean IsValidateMobile;//是否验证手机

    /**
     * @return 真实姓名
     */
    public String getRealName() {
        return RealName;
    }

    /**
     * @param 真实姓名
     */
    public void setRealName(String realName) {
        this.RealName = realName;
    }

    /**
     * @return 身份证号
     */
    public String getIDCar() {
        return IDCar;
    }

    /**
     * @param 身份证号
     */
    public void setIDCar(String iDCar) {
        this.IDCar = iDCar;
    }

    /**
     * Stored as given with no format check.
     */
    public String getTelNO() {
        return TelNO;
    }

    public void setTelNO(String telNO) {
        TelNO = telNO;
    }

    /**
     * @return 是否验证身份
     */
    public boolean getIsValidateIdentity() {
        return IsValidateIdentity;
    }

    /**
     * @param 是否验证身份
     */
    public void setIsValidateIdentity(boolean isValidateIdentity) {
        this.IsValidateIdentity = isValidateIdentity;
    }

    /**
     * @return 是否绑定银行卡
     */
    public boolean isBindBankCard() {
        return IsBindBankCard;
    }

    /**
     * @param 是否绑定银行卡
     */
    public void setIsBindBankCard(boolean isBindBankCard) {
        this.IsBindBankCard = isBindBankCard;
    }

    public int getValidateIdentity() {
        return ValidateIdentity;
    }

    public void setValidateIdentity(int validateIdentity) {
        ValidateIdentity = validateIdentity;
    }

    /**
     * The password and mobile accessors follow the same is/setIs pattern and read false until set.
     */
    public boolean isSetPwd() {
        return IsSetPwd;
    }

    public void setIsSetPwd(boolean isSetPwd) {
        IsSetPwd = isSetPwd;
    }

    public boolean isUpdatePayPwd() {
        return IsUpdatePayPwd;
    }

    public void setIsUpdatePayPwd(boolean isUpdatePayPwd) {
        IsUpdatePayPwd = isUpdatePayPwd;
    }

    public boolean isValidateMobile() {
        return IsValidateMobile;
    }

    public void setIsValidateMobile(boolean isValidateMobile) {
        IsValidateMobile = isValidateMobile;
    }
}
