/*
 * Holds one product listing as a mutable, serializable bean. Every field is private and is reached
 * only through a getter and setter pair that stores or returns the value unchanged, with no
 * validation, defaults or derived values. The nested SecurityWayBean follows the same pattern and
 * is carried as a list in SecurityWayList, so serializing a WeObjectInfo also serializes each
 * element of that list. Fields keep capitalized names while the accessors follow JavaBeans naming,
 * so introspection reports properties such as activityUrl and isFull rather than the field names.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a member changes it, and older serialized instances then fail to deserialize with
 * InvalidClassException.
 */
public class WeObjectInfo implements Serializable{

    private String ActivityUrl;
    private String CharacteristicsList;
    private String CommonProblemsUrl;

    private String DeadTypeDesc;

    private String Deadline;

    private String Features;

    /**
     * This is a boxed Boolean, so it stays null until set, and unboxing getIsFull() into a boolean
     * then throws NullPointerException.
     */
    private Boolean IsFull;

    /**
     * The field is still stored and serialized like any other field; the annotation only makes
     * callers of its accessors get compile-time warnings.
     */
    @Deprecated
    private Boolean IsWeFQB;

    private String NoticesContent;

    private String NoticesSubject;

    /**
     * Primitive numeric fields such as this one default to 0, so an unset value cannot be told
     * apart from a real zero.
     */
    private int OrderQty;

    private double PlanAmount;

    private String ProductId;

    private String ProductName;

    private int ProductTypeId;

    private String Progress;

    private String RepaymentType;

    private double ResidualTime;

    private double Reward;

    private String SecurityWay;

    private String SkipPageId;

    private String SkipUrl;

    private String StartDate;

    private int StatusId;

    private int SubType;

    private double SurplusMoney;

    private int SurplusQty;

    /**
     * Nothing links TotalQty, SurplusQty and OrderQty: each setter writes only its own field, so
     * callers must keep them consistent themselves.
     */
    private int TotalQty;

    private int Type;

    private String TypeName;

    private double UnitAmount;

    private String WePlanExplain;

    private int WePlanType;

    private String TypeWord;

    /**
     * The rate is kept as text here while WePlanDetail holds its YearRate as a double, so moving
     * the rate between the two needs parsing or formatting.
     */
    private String YearRate;
    /**
     * Java serialization of the outer object only works if the list assigned here is itself
     * serializable and holds serializable elements; null is allowed and serializes as null.
     */
    private List<SecurityWayBean> SecurityWayList;

    public String getActivityUrl() {
        return ActivityUrl;
    }

    public String getCharacteristicsList() {
        return CharacteristicsList;
    }

    public String getCommonProblemsUrl() {
        return CommonProblemsUrl;
    }

    public String getDeadTypeDesc() {
        return DeadTypeDesc;
    }

    public String getDeadline() {
        return Deadline;
    }

    public String getFeatures() {
        return Features;
    }

    /**
     * Introspection names this property isFull because the getter starts with get, not is.
     */
    public Boolean getIsFull() {
        return IsFull;
    }

    @Deprecated
    public Boolean getIsWeFQB() {
        return IsWeFQB;
    }

    public String getNoticesContent() {
        return NoticesContent;
    }

    public String getNoticesSubject() {
        return NoticesSubject;
    }

    public int getOrderQty() {
        return OrderQty;
    }

    public double getPlanAmount() {
        return PlanAmount;
    }

    public String getProductId() {
        return ProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    public int getProductTypeId() {
        return ProductTypeId;
    }

    public String getProgress() {
        return Progress;
    }

    public String getRepaymentType() {
        return RepaymentType;
    }

    public double getResidualTime() {
        return ResidualTime;
    }

    public double getReward() {
        return Reward;
    }

    public String getSecurityWay() {
        return SecurityWay;
    }

    public String getSkipPageId() {
        return SkipPageId;
    }

    public String getSkipUrl() {
        return SkipUrl;
    }

    public String getStartDate() {
        return StartDate;
    }

    public int getStatusId() {
        return StatusId;
    }

    public int getSubType() {
        return SubType;
    }

    public double getSurplusMoney() {
        return SurplusMoney;
    }

    public int getSurplusQty() {
        return SurplusQty;
    }

    public int getTotalQty() {
        return TotalQty;
    }

    public int getType() {
        return Type;
    }

    public String getTypeName() {
        return TypeName;
    }

    public double getUnitAmount() {
        return UnitAmount;
    }

    public String getWePlanExplain() {
        return WePlanExplain;
    }

    public int getWePlanType() {
        return WePlanType;
    }

    public String getTypeWord() {
        return TypeWord;
    }

    public String getYearRate() {
        return YearRate;
    }

    /**
     * The field and parameter differ only in the case of their first letter, so the assignment
     * reaches the field without this.
     */
    public void setActivityUrl(String activityUrl) {
        ActivityUrl = activityUrl;
    }

    public void setCharacteristicsList(String characteristicsList) {
        CharacteristicsList = characteristicsList;
    }

    public void setCommonProblemsUrl(String commonProblemsUrl) {
        CommonProblemsUrl = commonProblemsUrl;
    }

    public void setDeadTypeDesc(String deadTypeDesc) {
        DeadTypeDesc = deadTypeDesc;
    }

    public void setDeadline(String deadline) {
        Deadline = deadline;
    }

    public void setFeatures(String features) {
        Features = features;
    }

    public void setIsFull(Boolean isFull) {
        IsFull = isFull;
    }

    @Deprecated
    public void setIsWeFQB(Boolean isWeFQB) {
        IsWeFQB = isWeFQB;
    }

    public void setNoticesContent(String noticesContent) {
        NoticesContent = noticesContent;
    }

    public void setNoticesSubject(String noticesSubject) {
        NoticesSubject = noticesSubject;
    }

    public void setOrderQty(int orderQty) {
        OrderQty = orderQty;
    }

    public void setPlanAmount(double planAmount) {
        PlanAmount = planAmount;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setProductTypeId(int productTypeId) {
        ProductTypeId = productTypeId;
    }

    public void setProgress(String progress) {
        Progress = progress;
    }

    public void setRepaymentType(String repaymentType) {
        RepaymentType = repaymentType;
    }

    public void setResidualTime(double residualTime) {
        ResidualTime = residualTime;
    }

    public void setReward(double reward) {
        Reward = reward;
    }

    public void setSecurityWay(String securityWay) {
        SecurityWay = securityWay;
    }

    public void setSkipPageId(String skipPageId) {
        SkipPageId = skipPageId;
    }

    public void setSkipUrl(String skipUrl) {
        SkipUrl = skipUrl;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setStatusId(int statusId) {
        StatusId = statusId;
    }

    public void setSubType(int subType) {
        SubType = subType;
    }

    public void setSurplusMoney(double surplusMoney) {
        SurplusMoney = surplusMoney;
    }

    public void setSurplusQty(int surplusQty) {
        SurplusQty = surplusQty;
    }

    public void setTotalQty(int totalQty) {
        TotalQty = totalQty;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public void setUnitAmount(double unitAmount) {
        UnitAmount = unitAmount;
    }

    public void setWePlanExplain(String wePlanExplain) {
        WePlanExplain = wePlanExplain;
    }

    public void setWePlanType(int wePlanType) {
        WePlanType = wePlanType;
    }

    public void setTypeWord(String typeWord) {
        TypeWord = typeWord;
    }

    public void setYearRate(String yearRate) {
        YearRate = yearRate;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object.
     */
    public List<SecurityWayBean> getSecurityWayList() {
        return SecurityWayList;
    }

    /**
     * Stores the caller's list reference, so later changes to that list are visible through this
     * object and the other way round.
     */
    public void setSecurityWayList(List<SecurityWayBean> securityWayList) {
        SecurityWayList = securityWayList;
    }

    /**
     * Being static nested, it can be created and deserialized without an enclosing WeObjectInfo.
     * It must stay Serializable because SecurityWayList holds it.
     */
    public static class SecurityWayBean implements Serializable {


        /**
         * Boxed like IsFull, so it reads null until set.
         */
        private Boolean SecurityBool;
        private String  SecurityContent;/*保障方式描述*/
        private String  SecurityTitle;/*保障方式标题*/
        private String  SecurityUrl;/*保障方式Url*/


        public Boolean getSecurityBool() {
            return SecurityBool;
        }

        public String getSecurityContent() {
            return SecurityContent;
        }

        public String getSecurityTitle() {
            return SecurityTitle;
        }

        public String getSecurityUrl() {
            return SecurityUrl;
        }

        public void setSecurityBool(Boolean securityBool) {
            SecurityBool = securityBool;
        }

        public void setSecurityContent(String securityContent) {
            SecurityContent = securityContent;
        }

        public void setSecurityTitle(String securityTitle) {
            SecurityTitle = securityTitle;
        }

        public void setSecurityUrl(String securityUrl) {
            SecurityUrl = securityUrl;
        }
    }

}
