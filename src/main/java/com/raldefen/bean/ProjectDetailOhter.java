/*
 * Carries a borrower's profile and repayment history for a project detail view: display fields
 * such as nickname, avatar link and rating, counts of prepaid, on-time, overdue, bad-debt and
 * bought-back items, amounts that arrive as text, and nested car, house, consumer and credit-file
 * records. Each value moves in and out only through its matching getter and setter. No method
 * computes, validates or relates one field to another, so a total such as the borrowing count is
 * never checked against the per-status counts. Counts are primitive ints that read 0 when never
 * set, while amounts and rates are Strings that read null.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 项目详情－其他
 */
public class ProjectDetailOhter implements Serializable {
    private String UserAvatarUrl;
    private String NickName;
    /**
     * MemberLevel and Rating are free text, so no ordering or range is enforced; comparing two
     * levels needs the caller to parse them first.
     */
    private String MemberLevel;
    private String Rating;
    /**
     * The link is a plain String with no URL check; an empty or malformed value is stored
     * unchanged.
     */
    private String ModeURL;


    /**
     * 借款人还款记录
     */
    /*逾期本息*/
    private String AlsoPrincipalInterest;
    /*当前逾期金额*/
    private String AlsoBePrincipalInterest;
    /*借款笔数*/
    private String Total;
    /*预警*/
    private String EarlyWarnAmount;
    /*提前*/
    private int PrepaymentTime;
    /*按时*/
    private int OnTimepayTime;
    /*逾期(含代还款)*/
    private int OverdueAdvanceTime;
    /*对应保证金额*/
    private String DepositAmount;
    /*逾期笔数*/
    private String TotalOverdue;
    /*月份坏账率*/
    private String AllMonthBadrate;
    /*押标*/
    private String EveningUpAmount;
    /*当前次数*/
    private int InstallmentsOverdue;
    /*分期标总数*/
    private int TotalSumShares;
    /*剩余可投标*/
    private int ItemsBeAlso;
    /*正常还款标*/
    private int HasItems;
    /*当前逾期标*/
    private int HasAlsoItems;
    /*坏账标*/
    private int BadShares;
    /*回购标*/
    private int BuybackShares;
    /*申请借款标*/
    private int ApplyBorrowProjectCount;
    /*授信额度*/
    private String LineCredit;
    /*保证金*/
    private String AmountUsedDesc;
    /*保证措施*/
    private String ControlDesc;
    /*信用报告*/
    private String CreditRatingName;//="信用评级"
    /*借款用途*/
    private String BusinessDesc;
    /*公司介绍*/
    private String AssetsDesc;
    /**
     * The rate is text, not a number, so it stays exactly as received, including any percent sign,
     * and must be parsed before any arithmetic.
     */
    private String InterestRate;

    /**
     * OrganizationCode, ProjectIntroduction and CompanyName have no notes of their own and, like
     * every other reference field here, accept null.
     */
    private String OrganizationCode;
    private String ProjectIntroduction;
    private String CompanyName;
    /*企业信息*/
    private String CompanyUrl;
    /*法人介绍*/
    private String IntroductUrl;
    /**
     * Display name for the link in IntroductUrl; the two are set separately, so one can be present
     * without the other.
     */
    private String IntroductUrlName;
    /*车贷*/
    private CarLoansInfo CarLoansInfo;

    /*房贷*/
    private HouseLoansInfo HouseLoansInfo;

    /*消费信贷*/
    private CustomerInfo CustomerInfo;

    /*征信档案*/
    private CreditFileInfo CreditFileInfo;

    /**
     * Getters hand back the stored value directly; Strings are immutable, so a caller cannot
     * change the bean through them, but the nested records further down come back as the same
     * shared instance.
     */
    public String getAllMonthBadrate() {
        return AllMonthBadrate;
    }

    public String getAlsoBePrincipalInterest() {
        return AlsoBePrincipalInterest;
    }

    public String getAlsoPrincipalInterest() {
        return AlsoPrincipalInterest;
    }

    public String getAmountUsedDesc() {
        return AmountUsedDesc;
    }

    /**
     * Counts such as this are ints with no lower bound; a negative value from the source is stored
     * and returned unchanged.
     */
    public int getApplyBorrowProjectCount() {
        return ApplyBorrowProjectCount;
    }

    public String getAssetsDesc() {
        return AssetsDesc;
    }

    public int getBadShares() {
        return BadShares;
    }

    public String getBusinessDesc() {
        return BusinessDesc;
    }

    public int getBuybackShares() {
        return BuybackShares;
    }

    /**
     * Returns the nested record itself, so changes made through the returned object alter this
     * bean; the result is null when the car-loan part was never set.
     */
    public CarLoansInfo getCarLoansInfo() {
        return CarLoansInfo;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getCompanyUrl() {
        return CompanyUrl;
    }

    public String getControlDesc() {
        return ControlDesc;
    }

    public CreditFileInfo getCreditFileInfo() {
        return CreditFileInfo;
    }

    public String getCreditRatingName() {
        return CreditRatingName;
    }

    public CustomerInfo getCustomerInfo() {
        return CustomerInfo;
    }

    public String getDepositAmount() {
        return DepositAmount;
    }

    public String getEarlyWarnAmount() {
        return EarlyWarnAmount;
    }

    public String getEveningUpAmount() {
        return EveningUpAmount;
    }

    /**
     * HasAlsoItems, HasItems, ItemsBeAlso and TotalSumShares are independent counters; nothing
     * keeps their sum equal to any total.
     */
    public int getHasAlsoItems() {
        return HasAlsoItems;
    }

    public int getHasItems() {
        return HasItems;
    }

    public HouseLoansInfo getHouseLoansInfo() {
        return HouseLoansInfo;
    }

    public int getInstallmentsOverdue() {
        return InstallmentsOverdue;
    }

    public String getInterestRate() {
        return InterestRate;
    }

    public String getIntroductUrl() {
        return IntroductUrl;
    }

    public String getIntroductUrlName() {
        return IntroductUrlName;
    }

    public int getItemsBeAlso() {
        return ItemsBeAlso;
    }

    public String getLineCredit() {
        return LineCredit;
    }

    public String getMemberLevel() {
        return MemberLevel;
    }

    public String getModeURL() {
        return ModeURL;
    }

    public String getNickName() {
        return NickName;
    }

    /**
     * OnTimepayTime, PrepaymentTime and OverdueAdvanceTime are separate int tallies; any ratio
     * built from them has to be computed by the caller, who must also handle a zero denominator.
     */
    public int getOnTimepayTime() {
        return OnTimepayTime;
    }

    public String getOrganizationCode() {
        return OrganizationCode;
    }

    public int getOverdueAdvanceTime() {
        return OverdueAdvanceTime;
    }

    public int getPrepaymentTime() {
        return PrepaymentTime;
    }

    public String getProjectIntroduction() {
        return ProjectIntroduction;
    }

    public String getRating() {
        return Rating;
    }

    public String getTotal() {
        return Total;
    }

    public String getTotalOverdue() {
        return TotalOverdue;
    }

    public int getTotalSumShares() {
        return TotalSumShares;
    }

    public String getUserAvatarUrl() {
        return UserAvatarUrl;
    }

    /**
     * Setters in this first group assign through "this.", while later ones assign the bare field
     * name; both forms write the same field because no parameter has the field's spelling.
     */
    public void setAllMonthBadrate(String allMonthBadrate) {
        this.AllMonthBadrate = allMonthBadrate;
    }

    public void setAlsoBePrincipalInterest(String alsoBePrincipalInterest) {
        this.AlsoBePrincipalInterest = alsoBePrincipalInterest;
    }

    public void setAlsoPrincipalInterest(String alsoPrincipalInterest) {
        this.AlsoPrincipalInterest = alsoPrincipalInterest;
    }

    public void setAmountUsedDesc(String amountUsedDesc) {
        this.AmountUsedDesc = amountUsedDesc;
    }

    public void setApplyBorrowProjectCount(int applyBorrowProjectCount) {
        this.ApplyBorrowProjectCount = applyBorrowProjectCount;
    }

    public void setAssetsDesc(String assetsDesc) {
        this.AssetsDesc = assetsDesc;
    }

    public void setBadShares(int badShares) {
        this.BadShares = badShares;
    }

    public void setBusinessDesc(String businessDesc) {
        this.BusinessDesc = businessDesc;
    }

    public void setBuybackShares(int buybackShares) {
        this.BuybackShares = buybackShares;
    }

    /**
     * The field CarLoansInfo has the same simple name as its type; in an expression Java resolves
     * that name to the field, so this line assigns the field rather than naming the class.
     */
    public void setCarLoansInfo(CarLoansInfo carLoansInfo) {
        CarLoansInfo = carLoansInfo;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setCompanyUrl(String companyUrl) {
        CompanyUrl = companyUrl;
    }

    public void setControlDesc(String controlDesc) {
        this.ControlDesc = controlDesc;
    }

    /**
     * The same field-over-type resolution as in the car-loan setter applies here and in the
     * HouseLoansInfo and CustomerInfo setters.
     */
    public void setCreditFileInfo(CreditFileInfo creditFileInfo) {
        CreditFileInfo = creditFileInfo;
    }

    public void setCreditRatingName(String creditRatingName) {
        CreditRatingName = creditRatingName;
    }

    public void setCustomerInfo(CustomerInfo customerInfo) {
        CustomerInfo = customerInfo;
    }

    public void setDepositAmount(String depositAmount) {
        DepositAmount = depositAmount;
    }

    public void setEarlyWarnAmount(String earlyWarnAmount) {
        EarlyWarnAmount = earlyWarnAmount;
    }

    public void setEveningUpAmount(String eveningUpAmount) {
        EveningUpAmount = eveningUpAmount;
    }

    public void setHasAlsoItems(int hasAlsoItems) {
        HasAlsoItems = hasAlsoItems;
    }

    public void setHasItems(int hasItems) {
        HasItems = hasItems;
    }

    public void setHouseLoansInfo(HouseLoansInfo houseLoansInfo) {
        HouseLoansInfo = houseLoansInfo;
    }

    public void setInstallmentsOverdue(int installmentsOverdue) {
        InstallmentsOverdue = installmentsOverdue;
    }

    public void setInterestRate(String interestRate) {
        InterestRate = interestRate;
    }

    public void setIntroductUrl(String introductUrl) {
        IntroductUrl = introductUrl;
    }

    public void setIntroductUrlName(String introductUrlName) {
        IntroductUrlName = introductUrlName;
    }

    public void setItemsBeAlso(int itemsBeAlso) {
        ItemsBeAlso = itemsBeAlso;
    }

    public void setLineCredit(String lineCredit) {
        LineCredit = lineCredit;
    }

    public void setMemberLevel(String memberLevel) {
        MemberLevel = memberLevel;
    }

    public void setModeURL(String modeURL) {
        ModeURL = modeURL;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setOnTimepayTime(int onTimepayTime) {
        OnTimepayTime = onTimepayTime;
    }

    public void setOrganizationCode(String organizationCode) {
        OrganizationCode = organizationCode;
    }

    public void setOverdueAdvanceTime(int overdueAdvanceTime) {
        OverdueAdvanceTime = overdueAdvanceTime;
    }

    public void setPrepaymentTime(int prepaymentTime) {
        PrepaymentTime = prepaymentTime;
    }

    public void setProjectIntroduction(String projectIntroduction) {
        ProjectIntroduction = projectIntroduction;
    }

    public void setRating(String rating) {
        Rating = rating;
    }

    /**
     * Total is a String even though it holds a count, so "0", an empty string and null are all
     * different values here, and none of them is converted.
     */
    public void setTotal(String total) {
        Total = total;
    }

    public void setTotalOverdue(String totalOverdue) {
        TotalOverdue = totalOverdue;
    }

    public void setTotalSumShares(int totalSumShares) {
        TotalSumShares = totalSumShares;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        UserAvatarUrl = userAvatarUrl;
    }
}
