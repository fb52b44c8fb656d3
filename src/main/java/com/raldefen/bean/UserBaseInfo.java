/*
 * Holds a user's profile, account, credit, bank card and verification data as a serializable value
 * object with no behaviour beyond storage. Each setter writes one field and each getter returns
 * that field unchanged, so no value is validated, trimmed, parsed or kept consistent with any
 * other. Amounts, counts and dates are kept as the strings supplied, while a few levels and flags
 * are ints or booleans. The constructors that take arguments fill only the personal details, plus
 * the contact details for the longer one; every other field keeps its Java default until a setter
 * runs.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 用户基本信息
 */
public class UserBaseInfo implements Serializable {
    /**
     * Because the UID is fixed, Java serialization still reads a stream written when the class had
     * a different set of fields, and absent fields come back as null, 0 or false. Values are
     * matched by field name, so renaming a field silently drops its stored value.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Identifier kept as a String; nothing here checks it for null or blank, so callers that key
     * lookups on it have to do that themselves.
     */
    private String UserId;
    private String UserName;
    private String RealName;
    private String TelNO;
    private String IDCar;
    private String Sex;
    private String HeadImage;
    private String Email;
    private String Birthday;
    private String LevelDesc;
    /**
     * Numeric level stored apart from LevelDesc; setting one never updates the other, so a caller
     * that changes the level has to set both to keep them in step.
     */
    private int Level;
    private String PreCycDate;
    /**
     * Both credit amounts are strings, not numbers: any arithmetic or comparison needs parsing by
     * the caller, and an unset amount is null rather than zero.
     */
    private String aviCreditGrantingAmount;
    private String CreditGrantingAmount; // 授信额度
    private String CreditGrantingStatus; // 审核状态 1 待审核 2审核中 3审核成功 4审核失败
    private String BankName;
    private String BankProvince;
    private String BankCity;
    private String BankNO;
    private String MemberStatus;
    private int MemberLevel;
    private String MemberExpirod;
    /**
     * Counts are strings here while Integral below is an int, so an unset count reads as null but
     * an unset Integral reads as 0.
     */
    private String PrizeCount;
    private String SystemMSGCount;
    private int Integral;
    private String LoginDate;
    /**
     * Verification flags are split by type: IsValidateIdentity and the three password/mobile
     * booleans default to false, whereas IsAutoTender, IsValidateEmail and IsBindBankAccountNo are
     * strings that default to null, so a test on them must handle null.
     */
    private boolean IsValidateIdentity;
    private String IsAutoTender;
    private String IsValidateEmail;// 验证邮箱
    /**
     * Kept independent of otherBankName: setting either one never clears or fills the other.
     */
    private String OpenBankName;
    private String otherBankName;// 银行卡  当当前选择 其他银行是记录其他银行名称
    private String IsBindBankAccountNo;
    private boolean IsValidateMobile;
    private boolean IsUpdatePayPwd;
    private boolean IsCheckedPayPwd;

    /**
     * Leaves every field at its default (null, 0 or false) so the object can be built empty and
     * filled through setters.
     */
    public UserBaseInfo() {

    }

    /**
     * Sets the eleven personal fields only; ContactName, ContactTelNo and ContactRelationship keep
     * their defaults.
     */
    public UserBaseInfo(String nickName, String graduation, String university,
                        String marriage, String address, String officeDomain, String officeScale, String position,
                        String salary, String isHaveHouse, String isHaveCar) {
        this.NickName = nickName;
        this.Graduation = graduation;
        this.University = university;
        this.Marriage = marriage;
        this.Address = address;
        this.OfficeDomain = officeDomain;
        this.OfficeScale = officeScale;
        this.Position = position;
        this.Salary = salary;
        this.IsHaveHouse = isHaveHouse;
        this.IsHaveCar = isHaveCar;
    }

    /**
     * Repeats the same eleven assignments instead of delegating to the shorter constructor, then
     * adds the three contact fields, so a new personal field has to be added to both constructors.
     */
    public UserBaseInfo(String nickName, String graduation, String university,
                        String marriage, String address, String officeDomain, String officeScale, String position,
                        String salary, String isHaveHouse, String isHaveCar, String
                                contactName, String contactTelNo, int contactRelationship) {
        this.NickName = nickName;
        this.Graduation = graduation;
        this.University = university;
        this.Marriage = marriage;
        this.Address = address;
        this.OfficeDomain = officeDomain;
        this.OfficeScale = officeScale;
        this.Position = position;
        this.Salary = salary;
        this.IsHaveHouse = isHaveHouse;
        this.IsHaveCar = isHaveCar;
        this.ContactName = contactName;
        this.ContactTelNo = contactTelNo;
        this.ContactRelationship = contactRelationship;
    }

    /**
     * Fields declared after the constructors are ordinary instance fields without initializers, so
     * their position has no effect on what a constructor sees.
     */
    private String NickName;

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        this.NickName = nickName;
    }

    private String Graduation;

    public String getGraduation() {
        return Graduation;
    }

    public void setGraduation(String graduation) {
        this.Graduation = graduation;
    }

    private String University;

    public String getUniversity() {
        return University;
    }

    public void setUniversity(String university) {
        this.University = university;
    }

    private String Marriage;

    public String getMarriage() {
        return Marriage;
    }

    public void setMarriage(String marriage) {
        this.Marriage = marriage;
    }

    private String Address;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    private String OfficeDomain;

    public String getOfficeDomain() {
        return OfficeDomain;
    }

    public void setOfficeDomain(String officeDomain) {
        this.OfficeDomain = officeDomain;
    }

    private String OfficeScale;

    public String getOfficeScale() {
        return OfficeScale;
    }

    public void setOfficeScale(String officeScale) {
        this.OfficeScale = officeScale;
    }

    private String Position;

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        this.Position = position;
    }

    private String Salary;

    public String getSalary() {
        return Salary;
    }

    public void setSalary(String salary) {
        this.Salary = salary;
    }

    private String IsHaveHouse;

    /**
     * Returns the same String as getIsHaveHouse; the is-prefixed name does not make it a boolean,
     * and it yields null when the value was never set.
     */
    public String isIsHaveHouse() {
        return IsHaveHouse;
    }

    public String getIsHaveHouse() {
        return IsHaveHouse;
    }

    public void setIsHaveHouse(String isHaveHouse) {
        this.IsHaveHouse = isHaveHouse;
    }

    private String IsHaveCar;

    /**
     * Same pairing as the house accessors: both names read the one IsHaveCar field.
     */
    public String isIsHaveCar() {
        return IsHaveCar;
    }

    public String getIsHaveCar() {
        return IsHaveCar;
    }

    public void setIsHaveCar(String isHaveCar) {
        this.IsHaveCar = isHaveCar;
    }

    private String ContactName;

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        this.ContactName = contactName;
    }

    private String ContactTelNo;

    public String getContactTelNo() {
        return ContactTelNo;
    }

    public void setContactTelNo(String contactTelNo) {
        this.ContactTelNo = contactTelNo;
    }

    /**
     * Stored as an int, so an unset relationship reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int ContactRelationship;

    public int getContactRelationship() {
        return ContactRelationship;
    }

    public void setContactRelationship(int contactRelationship) {
        this.ContactRelationship = contactRelationship;
    }

    /**
     * @return 用户id
     */
    public String getUserId() {
        return UserId;
    }

    /**
     * @param 用户id
     */
    public void setUserId(String userId) {
        this.UserId = userId;
    }

    /**
     * @return 用户名称
     */
    public String getUserName() {
        return UserName;
    }

    /**
     * @param 用户名称
     */
    public void setUserName(String userName) {
        this.UserName = userName;
    }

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
     * @return 手机号
     */
    public String getTelNO() {
        return TelNO;
    }

    /**
     * @param 手机号
     */
    public void setTelNO(String telNO) {
        // Stored as passed; no format or length check is made on the phone number.
        this.TelNO = telNO;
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
        // Stored unmasked and unchecked, and returned in full by getIDCar.
        this.IDCar = iDCar;
    }

    /**
     * @return 性别
     */
    public String getSex() {
        return Sex;
    }

    /**
     * @param 性别
     */
    public void setSex(String sex) {
        this.Sex = sex;
    }

    /**
     * @return 头的图片
     */
    public String getHeadImage() {
        return HeadImage;
    }

    /**
     * @param 头的图片
     */
    public void setHeadImage(String headImage) {
        this.HeadImage = headImage;
    }

    /**
     * @return 邮箱
     */
    public String getEmail() {
        return Email;
    }

    /**
     * @param 邮箱
     */
    public void setEmail(String email) {
        this.Email = email;
    }

    /**
     * @return 生日
     */
    public String getBirthday() {
        return Birthday;
    }

    /**
     * @param 生日
     */
    public void setBirthday(String birthday) {
        this.Birthday = birthday;
    }

    /**
     * @return 等级名称
     */
    public String getLevelDesc() {
        return LevelDesc;
    }

    /**
     * @param 等级名称
     */
    public void setLevelDesc(String levelDesc) {
        this.LevelDesc = levelDesc;
    }

    /**
     * @return 等级
     */
    public int getLevel() {
        return Level;
    }

    /**
     * @param 等级
     */
    public void setLevel(int level) {
        this.Level = level;
    }

    /**
     * @return 注册时间
     */
    public String getPreCycDate() {
        return PreCycDate;
    }

    /**
     * @param 注册时间
     */
    public void setPreCycDate(String preCycDate) {
        this.PreCycDate = preCycDate;
    }

    /**
     * @return 可借金额
     */
    public String getAviCreditGrantingAmount() {
        return aviCreditGrantingAmount;
    }

    /**
     * @param 可借金额
     */
    public void setAviCreditGrantingAmount(String aviCreditGrantingAmount) {
        this.aviCreditGrantingAmount = aviCreditGrantingAmount;
    }

    /**
     * @return 授信额度
     */
    public String getCreditGrantingAmount() {
        return CreditGrantingAmount;
    }

    /**
     * @param 授信额度
     */
    public void setCreditGrantingAmount(String creditGrantingAmount) {
        this.CreditGrantingAmount = creditGrantingAmount;
    }

    /**
     * @return 授信额度审核状态
     */
    public String getCreditGrantingStatus() {
        // Returns the status code string exactly as set, without mapping it to the meanings listed
        // on the field; any value, including null, passes through.
        return CreditGrantingStatus;
    }

    /**
     * @param 授信额度审核状态
     */
    public void setCreditGrantingStatus(String creditGrantingStatus) {
        this.CreditGrantingStatus = creditGrantingStatus;
    }

    /**
     * @return 开户银行名称
     */
    public String getBankName() {
        return BankName;
    }

    /**
     * @param 开户银行名称
     */
    public void setBankName(String bankName) {
        this.BankName = bankName;
    }

    /**
     * @return 开户的省
     */
    public String getBankProvince() {
        return BankProvince;
    }

    /**
     * @param 开户的省
     */
    public void setBankProvince(String bankProvince) {
        this.BankProvince = bankProvince;
    }

    /**
     * @return 开户的市
     */
    public String getBankCity() {
        return BankCity;
    }

    /**
     * @param 开户的市
     */
    public void setBankCity(String bankCity) {
        this.BankCity = bankCity;
    }

    /**
     * @return 开户银行号
     */
    public String getBankNO() {
        return BankNO;
    }

    /**
     * @param 开户银行号
     */
    public void setBankNO(String bankNO) {
        this.BankNO = bankNO;
    }

    /**
     * @return 乾车通是否开通
     */
    public String getMemberStatus() {
        return MemberStatus;
    }

    /**
     * @param 乾车通是否开通
     */
    public void setMemberStatus(String memberStatus) {
        this.MemberStatus = memberStatus;
    }

    /**
     * @return 乾车通等级
     */
    public int getMemberLevel() {
        return MemberLevel;
    }

    /**
     * @param 乾车通等级
     */
    public void setMemberLevel(int memberLevel) {
        this.MemberLevel = memberLevel;
    }

    /**
     * @return 上次登录日期 后台直接传过来的字符串
     */
    public String getLoginDate() {
        // No date parsing happens here; formatting or comparing the login date is left to the
        // caller.
        return LoginDate;
    }

    /**
     * @param 上次登录日期 后台直接传过来的字符串
     */
    public void setLoginDate(String loginDate) {
        this.LoginDate = loginDate;
    }

    /**
     * @return 乾车通有效期 后台直接传过来的字符串
     */
    public String getMemberExpirod() {
        // Like LoginDate, the expiry value is an opaque string with no parsing or range check.
        return MemberExpirod;
    }

    /**
     * @param 乾车通有效期 后台直接传过来的字符串
     */
    public void setMemberExpirod(String memberExpirod) {
        this.MemberExpirod = memberExpirod;
    }

    /**
     * @return 奖品数量
     */
    public String getPrizeCount() {
        return PrizeCount;
    }

    /**
     * @param 奖品数量
     */
    public void setPrizeCount(String prizeCount) {
        this.PrizeCount = prizeCount;
    }

    /**
     * @return 系统消息数量
     */
    public String getSystemMSGCount() {
        return SystemMSGCount;
    }

    /**
     * @param 系统消息数量
     */
    public void setSystemMSGCount(String systemMSGCount) {
        this.SystemMSGCount = systemMSGCount;
    }

    /**
     * @return 积分
     */
    public int getIntegral() {
        return Integral;
    }

    /**
     * @param 积分
     */
    public void setIntegral(int integral) {
        this.Integral = integral;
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
     * @return 是否自动投标
     */
    public String getIsAutoTender() {
        return IsAutoTender;
    }

    /**
     * @param 是否自动投标
     */
    public void setIsAutoTender(String isAutoTender) {
        this.IsAutoTender = isAutoTender;
    }

    /**
     * @return 邮箱验证 0未验证 1已验证
     */
    public String getIsValidateEmail() {
        // Returns the raw string, so a caller checking verification compares it with the
        // documented codes; null means it was never set.
        return IsValidateEmail;
    }

    /**
     * @param 邮箱验证 0未验证 1已验证
     */
    public void setIsValidateEmail(String isValidateEmail) {
        this.IsValidateEmail = isValidateEmail;
    }

    /**
     * @return 银行名称
     */
    public String getOpenBankName() {
        return OpenBankName;
    }

    /**
     * @param 银行名称
     */
    public void setOpenBankName(String openBankName) {
        this.OpenBankName = openBankName;
    }

    /**
     * Returned whatever OpenBankName holds; nothing here checks that the other-bank choice was
     * made.
     */
    public String getOtherBankName() {
        return otherBankName;
    }

    /**
     * 当当前选择 其他银行
     *
     * @param otherBankName
     */
    public void setOtherBankName(String otherBankName) {
        this.otherBankName = otherBankName;
    }

    /**
     * @return 是否绑定过银行卡
     */
    public String getIsBindBankAccountNo() {
        // A string flag, unlike the boolean IsBindBankCard kept by UserVerification, so the two
        // classes report card binding in different types.
        return IsBindBankAccountNo;
    }

    /**
     * @param 是否绑定过银行卡
     */
    public void setIsBindBankAccountNo(String isBindBankAccountNo) {
        this.IsBindBankAccountNo = isBindBankAccountNo;
    }

    /**
     * The mobile, pay-password update and pay-password check flags are plain booleans that read
     * false until set.
     */
    public boolean getIsValidateMobile() {
        return IsValidateMobile;
    }

    public void setIsValidateMobile(boolean isValidateMobile) {
        this.IsValidateMobile = isValidateMobile;
    }

    public boolean getIsUpdatePayPwd() {
        return IsUpdatePayPwd;
    }

    public void setIsUpdatePayPwd(boolean isUpdatePayPwd) {
        this.IsUpdatePayPwd = isUpdatePayPwd;
    }

    public boolean getIsCheckedPayPwd() {
        return IsCheckedPayPwd;
    }

    public void setIsCheckedPayPwd(boolean isCheckedPayPwd) {
        this.IsCheckedPayPwd = isCheckedPayPwd;
    }

    /**
     * String-typed flag that reads null until set, unlike the boolean IsCompletePersonalInfo that
     * follows.
     */
    private String IsSafeQuestion;

    public String getIsSafeQuestion() {
        return IsSafeQuestion;
    }

    public void setIsSafeQuestion(String isSafeQuestion) {
        this.IsSafeQuestion = isSafeQuestion;
    }

    /**
     * Defaults to false, so an object built by any constructor here reports incomplete personal
     * info until the setter runs, even when the personal fields were filled.
     */
    private boolean IsCompletePersonalInfo;

    public boolean getIsCompletePersonalInfo() {
        return IsCompletePersonalInfo;
    }

    public void setIsCompletePersonalInfo(boolean isCompletePersonalInfo) {
        this.IsCompletePersonalInfo = isCompletePersonalInfo;
    }
}
