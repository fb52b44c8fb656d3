/*
 * Holds the detail view of one loan listing: deadline and repayment type, amounts and share
 * counts, yearly rate and reward, notice text, navigation targets, guarantee entries and an
 * enterprise object. Unlike the list model, numbers here are primitive int or double fields, so an
 * unset value reads as 0 or 0.0 rather than null. Getters return fields as stored and setters
 * assign without checks. The guarantee list and enterprise object are shared by reference.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so the runtime computes one from the class
 * shape; adding, removing or retyping a member changes it and prevents reading streams written
 * before the change.
 */
public class InvestObjectDtail implements Serializable {


    /**
     * 活动的网址
     */
    private String ActivityUrl;
    /**
     * 已投份数
     */
    private int CastedShares;
    /**
     * 项目详情
     */
    private String CharacteristicsList;
    /**
     * 常见问题的网址
     */
    private String CommonProblemsUrl;
    /**
     * 期限类型
     */
    private int DeadType;
    /**
     * 期限类型描述
     */
    private String DeadTypeDesc;
    /**
     * 借款期限
     */
    private int Deadline;
    /**
     * 项目指标
     */
    private String Features;
    /**
     * Despite its name, FeaturesDesc is held as a double, not text, and defaults to 0.0.
     */
    private double FeaturesDesc;
    /**
     * 担保方式
     */
    private String GuaranteeType;
    /**
     * 散标Id
     */
    private String Id;
    /**
     * 投资结束时间
     */
    private String InvestEndDate;
    /**
     * 投资结束时间差
     */
    private double InvestEndTime;
    /**
     * 新手标特征
     */
    private String NewHandFeatures;
    /**
     * 公告内容
     */
    private String NoticesContent;
    /**
     * 公告标题
     */
    private String NoticesSubject;
    /**
     * 项目标记
     */
    private String ProjectFeatures;
    /**
     * 项目介绍
     */
    private String ProjectIntroduction;
    /**
     * 散标标题
     */
    private String ProjectTitle;


    /**
     * Remaining amount is a double set independently; nothing here derives it from TotalAmount,
     * UnitAmount or SurplusQty.
     */
    private double RemainAmount;
    /**
     * 还款类型
     */
    private int RepaymentTypId;
    /**
     * 还款类型描述
     */
    private String RepaymentTypeDesc;

    /**
     * 到账奖励
     */
    private double Reward;
    /**
     * 担保方式
     */
    private String SecurityWay;
    /**
     * 担保方式列表项
     */
    private java.util.List<com.raldefen.bean.WeObjectInfo.SecurityWayBean> SecurityWayList;
    /**
     * 页面跳转Id
     */
    private String SkipPageId;
    /**
     * 跳转URL
     */
    private String SkipUrl;
    /**
     * 标的显示状态
     */
    private int Status;
    /**
     * 散标子类型
     */
    private int SubTypeId;
    /**
     * 剩余份数
     */
    private int SurplusQty;

    /**
     * Held as a double, so values such as 0.1 are binary approximations; sums over several
     * listings can show small rounding differences.
     */
    private double TotalAmount;
    /**
     * 交易单位描述
     */
    private String TranUnitDesc;
    /**
     * 散标的类型ID
     */
    private int TypeId;
    /**
     * 单位价格
     */
    private double UnitAmount;
    /**
     * 企业信息
     */
    private com.raldefen.bean.EnterpriseInfo UserEnterpriseInfo;
    /**
     * 预期年化收益率
     */
    private double YearRate;

    public String getActivityUrl() {
        return ActivityUrl;
    }

    public int getCastedShares() {
        return CastedShares;
    }

    public String getCharacteristicsList() {
        return CharacteristicsList;
    }

    public String getCommonProblemsUrl() {
        return CommonProblemsUrl;
    }

    public int getDeadType() {
        return DeadType;
    }

    public String getDeadTypeDesc() {
        return DeadTypeDesc;
    }

    public int getDeadline() {
        return Deadline;
    }

    public String getFeatures() {
        return Features;
    }

    public double getFeaturesDesc() {
        return FeaturesDesc;
    }

    public String getGuaranteeType() {
        return GuaranteeType;
    }

    /**
     * This pair forms bean property id, unlike the list model's ID property, because the second
     * letter here is lower-case.
     */
    public String getId() {
        return Id;
    }

    public String getInvestEndDate() {
        return InvestEndDate;
    }

    /**
     * InvestEndTime is a double that stays separate from the InvestEndDate string; setting one
     * does not update the other.
     */
    public double getInvestEndTime() {
        return InvestEndTime;
    }

    public String getNewHandFeatures() {
        return NewHandFeatures;
    }

    public String getNoticesContent() {
        return NoticesContent;
    }

    public String getNoticesSubject() {
        return NoticesSubject;
    }

    public String getProjectFeatures() {
        return ProjectFeatures;
    }

    public String getProjectIntroduction() {
        return ProjectIntroduction;
    }

    public String getProjectTitle() {
        return ProjectTitle;
    }

    public double getRemainAmount() {
        return RemainAmount;
    }

    /**
     * The accessor names keep the spelling RepaymentTypId, so the bean property is repaymentTypId
     * and code looking for repaymentTypeId will not find it.
     */
    public int getRepaymentTypId() {
        return RepaymentTypId;
    }

    public String getRepaymentTypeDesc() {
        return RepaymentTypeDesc;
    }

    public double getReward() {
        return Reward;
    }

    public String getSecurityWay() {
        return SecurityWay;
    }

    /**
     * Returns the stored list itself, or null if never set; adding to or removing from it changes
     * this object's contents.
     */
    public java.util.List<com.raldefen.bean.WeObjectInfo.SecurityWayBean> getSecurityWayList() {
        return SecurityWayList;
    }

    public String getSkipPageId() {
        return SkipPageId;
    }

    public String getSkipUrl() {
        return SkipUrl;
    }

    public int getStatus() {
        return Status;
    }

    public int getSubTypeId() {
        return SubTypeId;
    }

    /**
     * SurplusQty defaults to 0, which reads the same as a listing with no shares left.
     */
    public int getSurplusQty() {
        return SurplusQty;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public String getTranUnitDesc() {
        return TranUnitDesc;
    }

    public int getTypeId() {
        return TypeId;
    }

    public double getUnitAmount() {
        return UnitAmount;
    }

    /**
     * Null until setUserEnterpriseInfo is called; the same instance is returned each time.
     */
    public com.raldefen.bean.EnterpriseInfo getUserEnterpriseInfo() {
        return UserEnterpriseInfo;
    }

    public double getYearRate() {
        return YearRate;
    }

    public void setActivityUrl(String ActivityUrl) {
        this.ActivityUrl = ActivityUrl;
    }

    public void setCastedShares(int CastedShares) {
        this.CastedShares = CastedShares;
    }

    public void setCharacteristicsList(String CharacteristicsList) {
        this.CharacteristicsList = CharacteristicsList;
    }

    public void setCommonProblemsUrl(String CommonProblemsUrl) {
        this.CommonProblemsUrl = CommonProblemsUrl;
    }

    public void setDeadType(int DeadType) {
        this.DeadType = DeadType;
    }

    public void setDeadTypeDesc(String DeadTypeDesc) {
        this.DeadTypeDesc = DeadTypeDesc;
    }

    public void setDeadline(int Deadline) {
        this.Deadline = Deadline;
    }

    public void setFeatures(String Features) {
        this.Features = Features;
    }

    public void setFeaturesDesc(double FeaturesDesc) {
        this.FeaturesDesc = FeaturesDesc;
    }

    public void setGuaranteeType(String GuaranteeType) {
        this.GuaranteeType = GuaranteeType;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setInvestEndDate(String InvestEndDate) {
        this.InvestEndDate = InvestEndDate;
    }

    public void setInvestEndTime(double InvestEndTime) {
        this.InvestEndTime = InvestEndTime;
    }

    public void setNewHandFeatures(String NewHandFeatures) {
        this.NewHandFeatures = NewHandFeatures;
    }

    public void setNoticesContent(String NoticesContent) {
        this.NoticesContent = NoticesContent;
    }

    public void setNoticesSubject(String NoticesSubject) {
        this.NoticesSubject = NoticesSubject;
    }

    public void setProjectFeatures(String ProjectFeatures) {
        this.ProjectFeatures = ProjectFeatures;
    }

    public void setProjectIntroduction(String ProjectIntroduction) {
        this.ProjectIntroduction = ProjectIntroduction;
    }

    public void setProjectTitle(String ProjectTitle) {
        this.ProjectTitle = ProjectTitle;
    }

    public void setRemainAmount(double RemainAmount) {
        this.RemainAmount = RemainAmount;
    }

    public void setRepaymentTypId(int RepaymentTypId) {
        this.RepaymentTypId = RepaymentTypId;
    }

    public void setRepaymentTypeDesc(String RepaymentTypeDesc) {
        this.RepaymentTypeDesc = RepaymentTypeDesc;
    }

    public void setReward(double Reward) {
        this.Reward = Reward;
    }

    public void setSecurityWay(String SecurityWay) {
        this.SecurityWay = SecurityWay;
    }

    /**
     * Keeps the caller's list reference. For serialization to succeed, the list implementation and
     * each SecurityWayBean element must be serializable.
     */
    public void setSecurityWayList(java.util.List<com.raldefen.bean.WeObjectInfo.SecurityWayBean> SecurityWayList) {
        this.SecurityWayList = SecurityWayList;
    }

    public void setSkipPageId(String SkipPageId) {
        this.SkipPageId = SkipPageId;
    }

    public void setSkipUrl(String SkipUrl) {
        this.SkipUrl = SkipUrl;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setSubTypeId(int SubTypeId) {
        this.SubTypeId = SubTypeId;
    }

    public void setSurplusQty(int SurplusQty) {
        this.SurplusQty = SurplusQty;
    }

    public void setTotalAmount(double TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    public void setTranUnitDesc(String TranUnitDesc) {
        this.TranUnitDesc = TranUnitDesc;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public void setUnitAmount(double UnitAmount) {
        this.UnitAmount = UnitAmount;
    }

    public void setUserEnterpriseInfo(com.raldefen.bean.EnterpriseInfo UserEnterpriseInfo) {
        this.UserEnterpriseInfo = UserEnterpriseInfo;
    }

    /**
     * The rate is stored as given; no scaling between percent and fraction happens here.
     */
    public void setYearRate(double YearRate) {
        this.YearRate = YearRate;
    }
}
