/*
 * Groups the descriptive texts and nested lists for a product into one serializable bean, with a
 * plain getter and setter for each field and no logic. Four static nested bean classes model the
 * list elements: title and content pairs, contract entries and rate entries. Each is Serializable
 * so the outer object can serialize its lists. Accessors return and store list references
 * directly, so the object shares its lists with whoever set or read them.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing this class's members shifts the computed one. Each
 * nested class has its own computed value with the same effect.
 */
public class WeObjectProduct implements Serializable {

    private String WePlanSafeguard;    /*保障方式*/
    private String RiskInformed;    /*风险提示*/
    private String Remark;    /*温馨提醒*/
    private String ProgressList;    /*产品流程*/
    private List<ExpectYearProfitBeans> ExpectYearProfitList;    /*预期年化收益*/
    private List<ContractBeans> ContractList;    /*合同*/
    private List<ExitWeplanBeans> ExitWeplanList;    /*退出流程*/
    /**
     * Still serialized and settable; the annotation only warns callers at compile time.
     */
    @Deprecated
    private Boolean IsWeFQB;    /*是否封期账户*/
    /**
     * An int that defaults to 0, so an object built without calling setWePlanType reports type 0.
     */
    private int WePlanType;         /*彩虹计划分类*/
    private List<FTBRateBean> FTBRateList; /*彩虹*宝收益率类型集合*/

    public String getWePlanSafeguard() {
        return WePlanSafeguard;
    }

    public String getRiskInformed() {
        return RiskInformed;
    }

    public String getRemark() {
        return Remark;
    }

    public String getProgressList() {
        return ProgressList;
    }

    public List<ExpectYearProfitBeans> getExpectYearProfitList() {
        return ExpectYearProfitList;
    }

    public List<ContractBeans> getContractList() {
        return ContractList;
    }

    public List<ExitWeplanBeans> getExitWeplanList() {
        return ExitWeplanList;
    }

    @Deprecated
    public Boolean getIsWeFQB() {
        return IsWeFQB;
    }

    public int getWePlanType() {
        return WePlanType;
    }
    /**
     * Introspection keeps the name FTBRateList because its first two letters are uppercase, unlike
     * the other properties, which become lowercase-initial.
     */
    public List<FTBRateBean> getFTBRateList() {
        return FTBRateList;
    }

    public void setWePlanSafeguard(String wePlanSafeguard) {
        WePlanSafeguard = wePlanSafeguard;
    }

    public void setRiskInformed(String riskInformed) {
        RiskInformed = riskInformed;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setProgressList(String progressList) {
        ProgressList = progressList;
    }

    public void setExpectYearProfitList(List<ExpectYearProfitBeans> expectYearProfitList) {
        ExpectYearProfitList = expectYearProfitList;
    }

    public void setContractList(List<ContractBeans> contractList) {
        ContractList = contractList;
    }

    public void setExitWeplanList(List<ExitWeplanBeans> exitWeplanList) {
        ExitWeplanList = exitWeplanList;
    }

    @Deprecated
    public void setIsWeFQB(Boolean isWeFQB) {
        IsWeFQB = isWeFQB;
    }

    public void setWePlanType(int wePlanType) {
        WePlanType = wePlanType;
    }
    public void setFTBRateList(List<FTBRateBean> FTBRateList) {
        // The parameter shares the field's exact name, so this. is required. Without it the
        // parameter would be assigned to itself and the field would stay unchanged.
        this.FTBRateList = FTBRateList;
    }

    public static class ExpectYearProfitBeans implements Serializable{

        private String ExpectYearProfitTitle;
        private String ExpectYearProfitContent;

        public String getExpectYearProfitTitle() {
            return ExpectYearProfitTitle;
        }

        public String getExpectYearProfitContent() {
            return ExpectYearProfitContent;
        }

        public void setExpectYearProfitTitle(String ExpectYearProfitTitle) {
            this.ExpectYearProfitTitle = ExpectYearProfitTitle;
        }

        public void setExpectYearProfitContent(String ExpectYearProfitContent) {
            this.ExpectYearProfitContent = ExpectYearProfitContent;
        }
    }

    public static class ContractBeans implements Serializable{

        private String ContractTitle;
        private String ContractUrl;
        /**
         * Contractcontent and ContractText are independent fields; setting one leaves the other
         * untouched.
         */
        private String Contractcontent;
        private String ContractText;

        public String getContractTitle() {
            return ContractTitle;
        }

        public String getContractUrl() {
            return ContractUrl;
        }

        public String getContractcontent() {
            return Contractcontent;
        }

        public String getContractText() {
            return ContractText;
        }

        public void setContractTitle(String ContractTitle) {
            this.ContractTitle = ContractTitle;
        }

        public void setContractUrl(String ContractUrl) {
            this.ContractUrl = ContractUrl;
        }

        public void setContractcontent(String Contractcontent) {
            this.Contractcontent = Contractcontent;
        }

        public void setContractText(String ContractText) {
            this.ContractText = ContractText;
        }
    }

    public static class ExitWeplanBeans implements Serializable{

        /**
         * Field names use the spelling ExitWepla, so the accessors and introspected properties use
         * it too.
         */
        private String ExitWeplaTitle;
        private String ExitWeplaContent;

        public String getExitWeplaTitle() {
            return ExitWeplaTitle;
        }

        public String getExitWeplaContent() {
            return ExitWeplaContent;
        }

        public void setExitWeplaTitle(String ExitWeplaTitle) {
            this.ExitWeplaTitle = ExitWeplaTitle;
        }

        public void setExitWeplaContent(String ExitWeplaContent) {
            this.ExitWeplaContent = ExitWeplaContent;
        }
    }

    /**
     * 彩虹*宝收益率集合模型类
     */
    public static class FTBRateBean implements Serializable{

        /**
         * A double here, unlike the String YearRate in WeObjectInfo, so values need conversion
         * when copied across.
         */
        private double YearRate;

        /**
         * Paired with YearRate in each entry; nothing checks that MonthType values in one
         * FTBRateList are distinct.
         */
        private String MonthType;

        public double getYearRate() {
            return YearRate;
        }

        public String getMonthType() {
            return MonthType;
        }

        public void setYearRate(double yearRate) {
            YearRate = yearRate;
        }


        public void setMonthType(String monthType) {
            MonthType = monthType;
        }
    }
}
