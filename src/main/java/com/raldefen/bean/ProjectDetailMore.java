/*
 * Holds the descriptive and numeric details of one project as a plain serializable bean: titles,
 * links, amounts, deadline text, lists of tags, progress entries and questions, and nested
 * enterprise, organisation and transfer objects. Each field is read and written only through its
 * own getter and setter, with no checks, conversions or links between fields, so the code that
 * fills the bean decides what every value holds. The class is marked deprecated, so code that uses
 * it outside deprecated contexts gets compiler warnings. With no explicit serialVersionUID, Java
 * derives the stream id from the class shape, so adding, removing or retyping a field makes
 * earlier serialized copies unreadable.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 项目概述
 */
@Deprecated
public class ProjectDetailMore implements Serializable {
    private String Title;
    private String ProductName;
    private String IntroductUrl;
    private String IntroductUrlName;
    private String ProjectIntroduction;
    private String DepositOrg;
    private String DepositOrgDesc;
    private String DepositTeam;
    private String BusinessModelUrl;
    private String EnterpriseName;
    private String OrganizeFormat;

    /**
     * Nested object: Java serialization of this bean also writes it, so its class must be
     * Serializable whenever a value is set, or writing the bean throws.
     */
    private EnterpriseInfo UserEnterpriseInfo;


    private OrgInfoProjectModel orgInfo;

    /**
     * Amount and LowerUnit are primitive doubles, so an unset value reads as 0.0, not null, and a
     * caller cannot tell a value that was never sent from a real zero.
     */
    private double Amount;
    private double LowerUnit;
    /**
     * Deadline and repayment details are kept as ready-made text; nothing here turns them into
     * numbers or checks them against Amount.
     */
    private String DeadlineDesc;
    private String GoOnDeadLine;
    private String RepaymentTypeDesc;

    private String MoreDetailUrl;

    /*增值服务*/
    private String BusinessDesc;
    private String ControlDesc;

    /*财务状况*/
    private String AssetsDesc;

    /*标信息*/
    private String CapitalType;

    /*认证标签*/
    private List<String> ListCharacteristics;

    /*项目进度*/
    private List<Progress> ListProgress;

    /*风控信息*/
    private String InvestAspect;
    private String GuaranteeType;

    /*问答*/
    private List<Question> ListQuestion;


    /**
     * The accessors for this field are getTransferinfo and setTransferinfo with a lower-case
     * "info", and reflection-based tools take the property name from those accessors, not from the
     * type name.
     */
    private BorrowerInfo transferinfo;

    /**
     * The int default 0 is the value the trailing note gives for a transfer project, so a bean
     * whose setter was never called reads as a transfer; any other project needs this set
     * explicitly.
     */
    private int XmbType;//该标是否是转让的标，0：是  其它：不是

    public double getAmount() {
        return Amount;
    }

    public String getAssetsDesc() {
        return AssetsDesc;
    }

    public String getBusinessDesc() {
        return BusinessDesc;
    }

    public String getBusinessModelUrl() {
        return BusinessModelUrl;
    }

    public String getCapitalType() {
        return CapitalType;
    }

    public String getControlDesc() {
        return ControlDesc;
    }

    public String getDeadlineDesc() {
        return DeadlineDesc;
    }

    public String getDepositOrg() {
        return DepositOrg;
    }

    public String getDepositOrgDesc() {
        return DepositOrgDesc;
    }

    public String getDepositTeam() {
        return DepositTeam;
    }

    public String getEnterpriseName() {
        return EnterpriseName;
    }

    public String getGoOnDeadLine() {
        return GoOnDeadLine;
    }

    public String getGuaranteeType() {
        return GuaranteeType;
    }

    public String getIntroductUrl() {
        return IntroductUrl;
    }

    public String getIntroductUrlName() {
        return IntroductUrlName;
    }

    public String getInvestAspect() {
        return InvestAspect;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes tags changes
     * this bean; the result is null when the list was never set.
     */
    public List<String> getListCharacteristics() {
        return ListCharacteristics;
    }

    public List<Progress> getListProgress() {
        return ListProgress;
    }

    public List<Question> getListQuestion() {
        return ListQuestion;
    }

    public double getLowerUnit() {
        return LowerUnit;
    }

    public String getMoreDetailUrl() {
        return MoreDetailUrl;
    }

    public OrgInfoProjectModel getOrgInfo() {
        return orgInfo;
    }

    public String getOrganizeFormat() {
        return OrganizeFormat;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getProjectIntroduction() {
        return ProjectIntroduction;
    }

    /**
     * Reads ratingDesc, which is declared further down next to its setter; Java lets methods use a
     * field declared later in the class body, so this order has no effect.
     */
    public String getRatingDesc() {
        return ratingDesc;
    }

    public String getRepaymentTypeDesc() {
        return RepaymentTypeDesc;
    }

    public String getTitle() {
        return Title;
    }

    public BorrowerInfo getTransferinfo() {
        return transferinfo;
    }

    public EnterpriseInfo getUserEnterpriseInfo() {
        return UserEnterpriseInfo;
    }

    public int getXmbType() {
        return XmbType;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setAssetsDesc(String assetsDesc) {
        AssetsDesc = assetsDesc;
    }

    public void setBusinessDesc(String businessDesc) {
        BusinessDesc = businessDesc;
    }

    public void setBusinessModelUrl(String businessModelUrl) {
        BusinessModelUrl = businessModelUrl;
    }

    public void setCapitalType(String capitalType) {
        CapitalType = capitalType;
    }

    public void setControlDesc(String controlDesc) {
        ControlDesc = controlDesc;
    }

    public void setDeadlineDesc(String deadlineDesc) {
        DeadlineDesc = deadlineDesc;
    }

    public void setDepositOrg(String depositOrg) {
        DepositOrg = depositOrg;
    }

    public void setDepositOrgDesc(String depositOrgDesc) {
        DepositOrgDesc = depositOrgDesc;
    }

    public void setDepositTeam(String depositTeam) {
        DepositTeam = depositTeam;
    }

    public void setEnterpriseName(String enterpriseName) {
        EnterpriseName = enterpriseName;
    }

    public void setGoOnDeadLine(String goOnDeadLine) {
        GoOnDeadLine = goOnDeadLine;
    }

    public void setGuaranteeType(String guaranteeType) {
        GuaranteeType = guaranteeType;
    }

    public void setIntroductUrl(String introductUrl) {
        IntroductUrl = introductUrl;
    }

    public void setIntroductUrlName(String introductUrlName) {
        IntroductUrlName = introductUrlName;
    }

    public void setInvestAspect(String investAspect) {
        InvestAspect = investAspect;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through getListCharacteristics.
     */
    public void setListCharacteristics(List<String> listCharacteristics) {
        ListCharacteristics = listCharacteristics;
    }

    public void setListProgress(List<Progress> listProgress) {
        ListProgress = listProgress;
    }

    public void setListQuestion(List<Question> listQuestion) {
        ListQuestion = listQuestion;
    }

    public void setLowerUnit(double lowerUnit) {
        LowerUnit = lowerUnit;
    }

    public void setMoreDetailUrl(String moreDetailUrl) {
        MoreDetailUrl = moreDetailUrl;
    }

    public void setOrgInfo(OrgInfoProjectModel orgInfo) {
        this.orgInfo = orgInfo;
    }

    public void setOrganizeFormat(String organizeFormat) {
        OrganizeFormat = organizeFormat;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setProjectIntroduction(String projectIntroduction) {
        ProjectIntroduction = projectIntroduction;
    }

    public void setRepaymentTypeDesc(String repaymentTypeDesc) {
        RepaymentTypeDesc = repaymentTypeDesc;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTransferinfo(BorrowerInfo transferinfo) {
        this.transferinfo = transferinfo;
    }

    public void setUserEnterpriseInfo(EnterpriseInfo userEnterpriseInfo) {
        UserEnterpriseInfo = userEnterpriseInfo;
    }

    public void setXmbType(int xmbType) {
        XmbType = xmbType;
    }

    /*信用等级*/
    private String ratingDesc;


    /**
     * Pairs with getRatingDesc above; this field starts with a lower-case letter, unlike most
     * others here, but the bean property name comes from the accessors, so it is ratingDesc either
     * way.
     */
    public void setRatingDesc(String ratingDesc) {
        this.ratingDesc = ratingDesc;
    }


}
