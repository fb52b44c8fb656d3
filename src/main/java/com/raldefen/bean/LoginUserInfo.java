/*
 * Holds the signed-in user's profile: credit amounts and status, the bound bank account, identity
 * and contact details, membership state, message and prize counts, and the Is... status values. It
 * declares the same fields as LoginResponse except the failed payment-password count, so it has no
 * int field, and every value is a String that reads null until set. Setters store their arguments
 * unchanged, with no parsing or checks.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 用户登陆后信息
 * 
 * 
 */
public class LoginUserInfo implements Serializable {
	/**
	 * Keeping the version at 1 lets instances serialized before a field change still load, and
	 * fields absent from the stream are set to null.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 可用授信金额
	 */
	private String aviCreditGrantingAmount;
	/**
	 * 绑定银行账号所在市
	 */
	private String BankCity;
	/**
	 * 绑定银行账号
	 */
	private String BankNO;
	/**
	 * 绑定银行账号名字
	 */
	private String BankName;
	/**
	 * 绑定银行账号所在省份
	 */
	private String BankProvince;
	/**
	 * 用户生日
	 */
	private String Birthday;
	/**
	 * 授信金额
	 */
	private String CreditGrantingAmount;
	/**
	 * 授信状态
	 */
	private String CreditGrantingStatus;
	/**
	 * 用户邮箱
	 */
	private String Email;
	/**
	 * 头像
	 */
	private String HeadImage;
	/**
	 * 身份证号
	 */
	private String IDNO;
	/**
	 * 自动投标状态
	 */
	private String IsAutoTender;
	/**
	 * 银行账号 是否绑定
	 */
	private String IsBindBankAccountNo;
	/**
	 * 是否设置支付密码
	 */
	private String IsCheckedPayPwd;
	/**
	 * 是否设置安全问题
	 */
	private String IsSafeQuestion;
	/**
	 * 是否修改支付密码
	 */
	private String IsUpdatePayPwd;
	/**
	 * 用户是否验证邮箱
	 */
	private String IsValidateEmail;
	/**
	 * 用户验证身份与否
	 */
	private String IsValidateIdentity;
	/**
	 * 用户是否验证手机
	 */
	private String IsValidateMobile;
	/**
	 * 登陆时间
	 */
	private String LoginDate;

	/**
	 * 会员到期时间
	 */
	private String MemberExpirod;
	/**
	 * 会员状态
	 */
	private String MemberStatus;
	/**
	 * 用户昵称
	 */
	private String NickName;
	/**
	 * 绑定账户支行
	 */
	private String OpenBankName;
	/**
	 * The one undescribed field, kept as an opaque string like the rest.
	 */
	private String PreCycDate;
	/**
	 * 奖品数量
	 */
	private String PrizeCount;
	/**
	 * 真实名字
	 */
	private String RealName;
	/**
	 * 用户性别
	 */
	private String Sex;
	/**
	 * 系统消息数量
	 */
	private String SystemMSGCount;
	/**
	 * 手机号
	 */
	private String TelNO;
	/**
	 * 用户id
	 */
	private String UserId;
	/**
	 * 用户名
	 */
	private String UserName;
	/**
	 * 其他银行
	 */
	private String otherBankName;

	/**
	 * Both credit amounts are strings, so a caller doing arithmetic must parse them and handle
	 * null or non-numeric text itself.
	 */
	public String getAviCreditGrantingAmount() {
		return aviCreditGrantingAmount;
	}

	public String getBankCity() {
		return BankCity;
	}

	public String getBankNO() {
		return BankNO;
	}

	public String getBankName() {
		return BankName;
	}

	public String getBankProvince() {
		return BankProvince;
	}

	public String getBirthday() {
		return Birthday;
	}

	public String getCreditGrantingAmount() {
		return CreditGrantingAmount;
	}

	public String getCreditGrantingStatus() {
		return CreditGrantingStatus;
	}

	public String getEmail() {
		return Email;
	}

	public String getHeadImage() {
		return HeadImage;
	}

	/**
	 * Getter and setter keep the capitalised IDNO name, so bean introspection sees the property as
	 * IDNO, not idNo.
	 */
	public String getIDNO() {
		return IDNO;
	}

	/**
	 * Each Is... getter returns a String, so any flag test is a text comparison, and null means
	 * the value was never set.
	 */
	public String getIsAutoTender() {
		return IsAutoTender;
	}

	public String getIsBindBankAccountNo() {
		return IsBindBankAccountNo;
	}

	public String getIsCheckedPayPwd() {
		return IsCheckedPayPwd;
	}

	public String getIsSafeQuestion() {
		return IsSafeQuestion;
	}

	public String getIsUpdatePayPwd() {
		return IsUpdatePayPwd;
	}

	public String getIsValidateEmail() {
		return IsValidateEmail;
	}

	public String getIsValidateIdentity() {
		return IsValidateIdentity;
	}

	public String getIsValidateMobile() {
		return IsValidateMobile;
	}

	/**
	 * Login and membership dates are plain strings with no parsing, so any format passes through,
	 * and ordering them by string comparison depends on that format.
	 */
	public String getLoginDate() {
		return LoginDate;
	}

	public String getMemberExpirod() {
		return MemberExpirod;
	}

	public String getMemberStatus() {
		return MemberStatus;
	}

	public String getNickName() {
		return NickName;
	}

	public String getOpenBankName() {
		return OpenBankName;
	}

	public String getOtherBankName() {
		return otherBankName;
	}

	public String getPreCycDate() {
		return PreCycDate;
	}

	public String getPrizeCount() {
		return PrizeCount;
	}

	public String getRealName() {
		return RealName;
	}

	public String getSex() {
		return Sex;
	}

	public String getSystemMSGCount() {
		return SystemMSGCount;
	}

	public String getTelNO() {
		return TelNO;
	}

	public String getUserId() {
		return UserId;
	}

	public String getUserName() {
		return UserName;
	}

	/**
	 * This field shares the parameter's name, so this. is required; without it the line would
	 * assign the parameter to itself and leave the field null.
	 */
	public void setAviCreditGrantingAmount(String aviCreditGrantingAmount) {
		this.aviCreditGrantingAmount = aviCreditGrantingAmount;
	}

	/**
	 * The other fields are capitalised, so a plain assignment reaches them; renaming the parameter
	 * to match the field would quietly turn the line into a self-assignment.
	 */
	public void setBankCity(String bankCity) {
		BankCity = bankCity;
	}

	public void setBankNO(String bankNO) {
		BankNO = bankNO;
	}

	public void setBankName(String bankName) {
		BankName = bankName;
	}

	public void setBankProvince(String bankProvince) {
		BankProvince = bankProvince;
	}

	public void setBirthday(String birthday) {
		Birthday = birthday;
	}

	public void setCreditGrantingAmount(String creditGrantingAmount) {
		CreditGrantingAmount = creditGrantingAmount;
	}

	public void setCreditGrantingStatus(String creditGrantingStatus) {
		CreditGrantingStatus = creditGrantingStatus;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public void setHeadImage(String headImage) {
		HeadImage = headImage;
	}

	public void setIDNO(String idno) {
		IDNO = idno;
	}

	public void setIsAutoTender(String isAutoTender) {
		IsAutoTender = isAutoTender;
	}

	public void setIsBindBankAccountNo(String isBindBankAccountNo) {
		IsBindBankAccountNo = isBindBankAccountNo;
	}

	public void setIsCheckedPayPwd(String isCheckedPayPwd) {
		IsCheckedPayPwd = isCheckedPayPwd;
	}

	public void setIsSafeQuestion(String isSafeQuestion) {
		IsSafeQuestion = isSafeQuestion;
	}

	public void setIsUpdatePayPwd(String isUpdatePayPwd) {
		IsUpdatePayPwd = isUpdatePayPwd;
	}

	public void setIsValidateEmail(String isValidateEmail) {
		IsValidateEmail = isValidateEmail;
	}

	public void setIsValidateIdentity(String isValidateIdentity) {
		IsValidateIdentity = isValidateIdentity;
	}

	public void setIsValidateMobile(String isValidateMobile) {
		IsValidateMobile = isValidateMobile;
	}

	public void setLoginDate(String loginDate) {
		LoginDate = loginDate;
	}

	public void setMemberExpirod(String memberExpirod) {
		MemberExpirod = memberExpirod;
	}

	public void setMemberStatus(String memberStatus) {
		MemberStatus = memberStatus;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public void setOpenBankName(String openBankName) {
		OpenBankName = openBankName;
	}

	public void setOtherBankName(String otherBankName) {
		this.otherBankName = otherBankName;
	}

	public void setPreCycDate(String preCycDate) {
		PreCycDate = preCycDate;
	}

	/**
	 * Prize and system-message counts are strings here; LoginResponse uses an int only for its
	 * password-failure count.
	 */
	public void setPrizeCount(String prizeCount) {
		PrizeCount = prizeCount;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public void setSystemMSGCount(String systemMSGCount) {
		SystemMSGCount = systemMSGCount;
	}

	public void setTelNO(String telNO) {
		TelNO = telNO;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	/**
	 * No setter validates or trims, so an empty string and null are both stored as given and read
	 * back unchanged.
	 */
	public void setUserName(String userName) {
		UserName = userName;
	}
}
