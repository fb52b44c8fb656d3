package com.raldefen.bean;

import java.io.Serializable;

/**
 * 我的财富
 */
public class UserWealth implements Serializable {

	/**
	 * Money values are binary floating point, so sums drift: 0.1 + 0.2 as doubles gives
	 * 0.30000000000000004. Round before display or equality checks.
	 */
	private static final long serialVersionUID = 1L;

	private String HeadImage;//头像地址
	private String NickName;//用户昵称
	private String RealName;//真实姓名
	private String TelNO;//手机号

	private String IDCar;//身份证号

	private String LevelDesc;//用户等级描述

	private String MemberStatus;//乾车通状态
	private boolean IsValidateIdentity;//是否验证身份
	private boolean IsUpdatePayPwd;//是否修改过交易密码
	private boolean IsValidateMobile;//是否验证手机
	/**
	 * A float keeps about 7 significant digits, so 12345678.9 stored here reads back as 12345679.
	 * Widening to double afterwards does not restore the lost digits.
	 */
	private float BonusMoney;//奖励金额
	private float RewardMoney;//现金券
	private boolean IsBindBankCard;//是否绑定银行卡

	/**
	 * A boolean here, while UserBaseInfo keeps IsAutoTender as a String, so copying between the
	 * two needs explicit conversion.
	 */
	private boolean IsAutoTender;//是否自动投标
	private boolean IsSetPwd;//是否设置交易密码
	private boolean IsCheckedPayPwd;//支付密码是否校验过
	private double AviMoney;//可用金额
	private double SumMoney;//总回款
	private double DueInPAndI;//待收本息
	private double DueOutPAndI;//待还本息
	private double YestodayInterest;//昨日收益
	/**
	 * An int here but a String in UserBaseInfo, and it reads 0 when never set.
	 */
	private int PrizeCount;
	private int MemberLevel;//乾车通等级
	private String PreCycDate;//有效日期
	/**
	 * Stored exactly as set. No scaling or rounding happens in this class.
	 */
	private double PreCycAmount;//乾车通年化收益率
	private int Level;//等级

	/**
	 * @return 头像地址
	 */
	public String getHeadImage() {
		return HeadImage;
	}

	/**
	 * @param 头像地址
	 */
	public void setHeadImage(String headImage) {
		this.HeadImage = headImage;
	}

	/**
	 * @return 用户昵称
	 */
	public String getNickName() {
		return NickName;
	}

	/**
	 * @param 用户昵称
	 */
	public void setNickName(String nickName) {
		this.NickName = nickName;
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
		this.IDCar = iDCar;
	}

	/**
	 * @return 用户等级描述
	 */
	public String getLevelDesc() {
		return LevelDesc;
	}

	/**
	 * @param 用户等级描述
	 */
	public void setLevelDesc(String levelDesc) {
		this.LevelDesc = levelDesc;
	}

	/**
	 * @return 乾车通状态
	 */
	public String getMemberStatus() {
		return MemberStatus;
	}

	/**
	 * @param 乾车通状态
	 */
	public void setMemberStatus(String memberStatus) {
		this.MemberStatus = memberStatus;
	}

	/**
	 * @return 是否验证身份
	 */
	public boolean isValidateIdentity() {
		// Under JavaBeans naming this getter and setIsValidateIdentity form two separate
		// properties, as do isBindBankCard and isSetPwd with their setters. The isIs-prefixed
		// getters do pair with their setters.
		return IsValidateIdentity;
	}

	/**
	 * @param 是否验证身份
	 */
	public void setIsValidateIdentity(boolean isValidateIdentity) {
		this.IsValidateIdentity = isValidateIdentity;
	}

	/**
	 * @return 是否修改过交易密码
	 */
	public boolean isIsUpdatePayPwd() {
		return IsUpdatePayPwd;
	}

	/**
	 * @param 是否修改过交易密码
	 */
	public void setIsUpdatePayPwd(boolean isUpdatePayPwd) {
		this.IsUpdatePayPwd = isUpdatePayPwd;
	}

	/**
	 * @return 是否验证手机
	 */
	public boolean isIsValidateMobile() {
		return IsValidateMobile;
	}

	/**
	 * @param 是否验证手机
	 */
	public void setIsValidateMobile(boolean isValidateMobile) {
		this.IsValidateMobile = isValidateMobile;
	}

	/**
	 * @return 奖励金额
	 */
	public float getBonusMoney() {
		return BonusMoney;
	}

	/**
	 * @param 奖励金额
	 */
	public void setBonusMoney(float bonusMoney) {
		this.BonusMoney = bonusMoney;
	}

	/**
	 * @return 现金券
	 */
	public float getRewardMoney() {
		return RewardMoney;
	}

	/**
	 * @param 现金券
	 */
	public void setRewardMoney(float rewardMoney) {
		this.RewardMoney = rewardMoney;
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

	/**
	 * @return 是否设置交易密码
	 */
	public boolean isSetPwd() {
		return IsSetPwd;
	}

	/**
	 * @param 是否设置交易密码
	 */
	public void setIsSetPwd(boolean isSetPwd) {
		this.IsSetPwd = isSetPwd;
	}

	/**
	 * @return 可用金额
	 */
	public double getAviMoney() {
		return AviMoney;
	}

	/**
	 * @param 可用金额
	 */
	public void setAviMoney(double aviMoney) {
		this.AviMoney = aviMoney;
	}

	/**
	 * @return 总回款
	 */
	public double getSumMoney() {
		return SumMoney;
	}

	/**
	 * @param 总回款
	 */
	public void setSumMoney(double sumMoney) {
		this.SumMoney = sumMoney;
	}

	/**
	 * @return 待收本息
	 */
	public double getDueInPAndI() {
		return DueInPAndI;
	}

	/**
	 * @param 待收本息
	 */
	public void setDueInPAndI(double dueInPAndI) {
		this.DueInPAndI = dueInPAndI;
	}

	/**
	 * @return 待还本息
	 */
	public double getDueOutPAndI() {
		return DueOutPAndI;
	}

	/**
	 * @param 待还本息
	 */
	public void setDueOutPAndI(double dueOutPAndI) {
		this.DueOutPAndI = dueOutPAndI;
	}

	/**
	 * @return 昨日收益
	 */
	public double getYestodayInterest() {
		return YestodayInterest;
	}

	/**
	 * @param 昨日收益
	 */
	public void setYestodayInterest(double yestodayInterest) {
		this.YestodayInterest = yestodayInterest;
	}

	public int getPrizeCount() {
		return PrizeCount;
	}

	public void setPrizeCount(int prizeCount) {
		this.PrizeCount = prizeCount;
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
	 * @return 有效日期
	 */
	public String getPreCycDate() {
		return PreCycDate;
	}

	/**
	 * @param 有效日期
	 */
	public void setPreCycDate(String preCycDate) {
		this.PreCycDate = preCycDate;
	}

	/**
	 * @return 乾车通年化收益率
	 */
	public double getPreCycAmount() {
		return PreCycAmount;
	}

	/**
	 * @param 乾车通年化收益率
	 */
	public void setPreCycAmount(double preCycAmount) {
		this.PreCycAmount = preCycAmount;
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
	 * @return 是否支付密码校验过
	 */
	public boolean isIsCheckedPayPwd() {
		return IsCheckedPayPwd;
	}

	/**
	 * @param 是否支付密码校验过
	 */
	public void setIsCheckedPayPwd(boolean isCheckedPayPwd) {
		this.IsCheckedPayPwd = isCheckedPayPwd;
	}

	public boolean isIsAutoTender() {
		return IsAutoTender;
	}

	public void setIsAutoTender(boolean isAutoTender) {
		this.IsAutoTender = isAutoTender;
	}
}
