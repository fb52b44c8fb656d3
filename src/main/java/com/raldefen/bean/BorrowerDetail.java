/*
 * Groups everything shown about one borrower: the basic profile, the enterprise record, a list of
 * credit entries, one credit report, a business description, a credit rating name and two
 * deprecated loan records. Each getter returns the stored reference itself and each setter stores
 * the given reference. A caller that modifies a returned list or object therefore changes this
 * holder too. Unlike its BorrowerInfo, CreditReport and CarLoansInfo parts, the class is not
 * Serializable. @SuppressWarnings("all") hides every compiler warning inside it, including those
 * for its deprecated members.
 */
package com.raldefen.bean;

import java.util.List;

/***
 * 借款者详情
 */
@SuppressWarnings("all")
public class BorrowerDetail {

    /***
     * 基本信息对象
     */
    private BorrowerInfo CustomerInfo;
    /***
     * 公司对象
     */
    private EnterpriseInfo UserEnterpriseInfo;
    /***
     * 个人征信列表
     */
    private List<CreditReportNum> CreditFileList;
    /***
     * 个人征信详情
     */
    private CreditReport CreditFileInfo;
    /***
     * 业务说明
     */
    private String BusinessDesc;
    /***
     * 车贷对象
     */
    @Deprecated
    private CarLoansInfo CarLoansInfo;
    /***
     * 房贷对象
     */
    @Deprecated
    private HouseLoansInfo HouseLoansInfo;
    /***
     * 信用等级
     */
    private String CreditRatingName;

    public BorrowerInfo getCustomerInfo() {

        return CustomerInfo;
    }

    public EnterpriseInfo getUserEnterpriseInfo() {

        return UserEnterpriseInfo;
    }

    /**
     * Returns the list itself, which is null if it was never set.
     */
    public List<CreditReportNum> getCreditFileList() {

        return CreditFileList;
    }

    public CreditReport getCreditFileInfo() {

        return CreditFileInfo;
    }

    public String getBusinessDesc() {

        return BusinessDesc;
    }

    /**
     * The field and its type share the name CarLoansInfo. In the return statement Java resolves
     * the name to the field; in the declaration it is the type.
     */
    @Deprecated
    public CarLoansInfo getCarLoansInfo() {

        return CarLoansInfo;
    }

    @Deprecated
    public HouseLoansInfo getHouseLoansInfo() {

        return HouseLoansInfo;
    }

    public String getCreditRatingName() {

        return CreditRatingName;
    }

    public void setCustomerInfo(BorrowerInfo customerInfo) {

        CustomerInfo = customerInfo;
    }

    public void setUserEnterpriseInfo(EnterpriseInfo userEnterpriseInfo) {

        UserEnterpriseInfo = userEnterpriseInfo;
    }

    public void setCreditFileList(List<CreditReportNum> creditFileList) {

        CreditFileList = creditFileList;
    }

    public void setCreditFileInfo(CreditReport creditFileInfo) {

        CreditFileInfo = creditFileInfo;
    }

    public void setBusinessDesc(String businessDesc) {

        BusinessDesc = businessDesc;
    }

    @Deprecated
    public void setCarLoansInfo(CarLoansInfo carLoansInfo) {

        CarLoansInfo = carLoansInfo;
    }

    @Deprecated
    public void setHouseLoansInfo(HouseLoansInfo houseLoansInfo) {

        HouseLoansInfo = houseLoansInfo;
    }

    public void setCreditRatingName(String creditRatingName) {

        CreditRatingName = creditRatingName;
    }

    /***
     * 借款者个人征信
     */
    public static class CreditReportNum {

        /***
         * 征信标题
         */
        private String CreditTitle;
        /***
         * 征信内容
         */
        private String CreditContent;
        /***
         * 征信利息
         */
        private int CreditInterest;
        /**
         * Numeric identifier of the credit entry, 0 until setId runs. CreditReportNum is static,
         * so it can be created without a BorrowerDetail instance.
         */
        private int Id;

        public String getCreditContent() {

            return CreditContent;
        }

        public int getCreditInterest() {

            return CreditInterest;
        }

        public String getCreditTitle() {

            return CreditTitle;
        }

        public int getId() {

            return Id;
        }

        public void setCreditContent(String creditContent) {

            CreditContent = creditContent;
        }

        public void setCreditInterest(int creditInterest) {

            CreditInterest = creditInterest;
        }

        public void setCreditTitle(String creditTitle) {

            CreditTitle = creditTitle;
        }

        public void setId(int id) {

            Id = id;
        }
    }
}
