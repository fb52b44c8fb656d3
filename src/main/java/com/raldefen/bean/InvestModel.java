/*
 * Holds one loan listing as a serializable bean: borrower profile text, loan terms, share counts,
 * rates, status, and nested credit, borrower-project, car-loan, house-loan and user objects. Apart
 * from SubTypeId, the isCar flag and the nested objects, every value is kept as a String,
 * including amounts, counts, rates and dates, so callers must parse it and handle null for any
 * value that was never set. Each getter returns its field as stored and each setter stores its
 * argument unchanged. Nothing validates, converts or cross-checks values, so setters can run in
 * any order and nested objects are shared by reference.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * Implementing Serializable means every non-transient field is written with the object, so the
 * nested CreditFileInfo, ProjectBorrowInfo, CarLoansInfo, HouseLoansInfo and UserBaseInfo values
 * must themselves be serializable whenever they are non-null.
 */
public class InvestModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps streams written before a compatible field change readable;
     * without it the runtime would derive an ID from the class shape, and any member change would
     * alter it.
     */
    private static final long serialVersionUID = 1L;


    /**
     * 添加日期
     */
    private String AddDate;
    /**
     * 年龄
     */
    private String Age;
    /**
     * 借款用途描述
     */
    private String AmountUsedDesc;
    /**
     * 资产情况
     */
    private String AssetsDesc;
    /**
     * 银行所在城市
     */
    private String BankCity;
    /**
     * 经营情况
     */
    private String BusinessDesc;
    /**
     * 回购数量
     */
    private String BuybackShares;
    /**
     * 已投份数
     */
    private String CastedShares;
    /**
     * 评论数
     */
    private String CommentCount;
    /**
     * 控制情况
     */
    private String ControlDesc;
    /**
     * 授信金额
     */
    private String CreditGrantingAmount;
    /**
     * 信用等级
     */
    private String CreditRatingName;
    /**
     * 征信信息
     */
    private CreditFileInfo CreditRecord;
    /**
     * 借款期限类型
     */
    private String DeadLinePeriod;
    /**
     * 借款期限
     */
    private String Deadline;
    /**
     * 学历
     */
    private String Degree;
    /**
     * 违约保证金
     */
    private String DepositAmount;
    /**
     * 预警金额
     */
    private String EarlyWarnAmount;
    /**
     * 公司名称
     */
    private String EnterpriseName;
    /**
     * 逾期金额
     */
    private String EveningUpAmount;
    /**
     * 担保方式
     */
    private String GuaranteeType;
    /**
     * 车/房负债
     */
    private String HouseFactor;
    /**
     * 借款标的ID
     */
    private String ID;
    /**
     * 列表图片地址
     */
    private String ImageUrl;
    /**
     * 所属行业
     */
    private String IndustryInvolved;
    /**
     * 婚姻情况
     */
    private String MaritalStatus;
    /**
     * 风险控制措施
     */
    private String MeasureAdvantage;
    /**
     * 月收入
     */
    private String MonthlyInComeAmount;
    /**
     * 昵称
     */
    private String NickName;
    /**
     * 排序
     */
    private String OrderBy;
    /**
     * 职位
     */
    private String Position;


    /**
     * The field has the same name as its type. In declarations such as the getter's return type,
     * the simple name still means the type, but inside a method body an unqualified
     * ProjectBorrowInfo resolves to this field, not the class.
     */
    private com.raldefen.bean.ProjectBorrowInfo ProjectBorrowInfo;
    /**
     * 车贷信息
     */
    private com.raldefen.bean.CarLoansInfo ProjectCar;
    /**
     * 房贷信息
     */
    private com.raldefen.bean.HouseLoansInfo ProjectHouse;
    /**
     * 项目简介
     */
    private String ProjectIntroduction;
    /**
     * 发布者利率
     */
    private String PublisherRate;
    /**
     * 期限类型(用于利率计算)
     */
    private String RatePeriod;
    /**
     * 信用等级
     */
    private String Rating;
    /**
     * 真实名称
     */
    private String RealName;
    /**
     * 剩余份数
     */
    private String RemainShares;
    /**
     * 还款类型描述
     */
    private String RepaymentTypeDesc;
    /**
     * 还款类型
     */
    private String RepaymentTypeId;
    /**
     * 性别
     */
    private String Sex;
    /**
     * 标状态
     */
    private String StatusId;
    /**
     * 标的子类型Id
     */
    private int SubTypeId;
    /**
     * 电话号码
     */
    private String TelNo;
    /**
     * 满标日期
     */
    private String TenderDate;
    /**
     * 标题
     */
    private String Title;
    /**
     * 借款总金额
     */
    private String TotalAmount;
    /**
     * 总份数
     */
    private String TotalShares;
    /**
     * 平台利率
     */
    private String TuandaiRate;
    /**
     * 标的类型描述
     */
    private String TypeDesc;
    /**
     * 散标的类型ID
     */
    private String TypeId;
    /**
     * 单位地址
     */
    private String UnitAddress;
    /**
     * 单位金额
     */
    private String UnitAmount;
    /**
     * 个人添加日期
     */
    private String UserAddData;
    /**
     * 用户图像
     */
    private String UserAvatarUrl;
    /**
     * Null until setUserInfo is called. The getter hands back this same instance, so changes a
     * caller makes to it are visible through this model.
     */
    private UserBaseInfo UserInfo;
    /**
     * 年利率
     */
    private String YearRate;

    /**
     * 是否车贷
     */
    private boolean isCar;


    /**
     * Bean introspection derives property names from accessors, not fields, so this pair forms
     * property addDate even though the field is AddDate.
     */
    public String getAddDate() {
        return AddDate;
    }

    /**
     * Age is text, not a number; a caller needing arithmetic must parse it and handle null or
     * non-numeric content itself.
     */
    public String getAge() {
        return Age;
    }

    public String getAmountUsedDesc() {
        return AmountUsedDesc;
    }

    public String getAssetsDesc() {
        return AssetsDesc;
    }

    public String getBankCity() {
        return BankCity;
    }

    public String getBusinessDesc() {
        return BusinessDesc;
    }

    /**
     * BuybackShares, CastedShares, RemainShares and TotalShares are independent strings. No code
     * here keeps, for example, cast plus remaining equal to total; each setter overwrites only its
     * own value.
     */
    public String getBuybackShares() {
        return BuybackShares;
    }

    public String getCastedShares() {
        return CastedShares;
    }

    public String getCommentCount() {
        return CommentCount;
    }

    public String getControlDesc() {
        return ControlDesc;
    }

    public String getCreditGrantingAmount() {
        return CreditGrantingAmount;
    }

    public String getCreditRatingName() {
        return CreditRatingName;
    }

    /**
     * Returns the stored CreditFileInfo reference, or null if setCreditRecord was never called.
     */
    public CreditFileInfo getCreditRecord() {
        return CreditRecord;
    }

    public String getDeadLinePeriod() {
        return DeadLinePeriod;
    }

    public String getDeadline() {
        return Deadline;
    }

    public String getDegree() {
        return Degree;
    }

    public String getDepositAmount() {
        return DepositAmount;
    }

    public String getEarlyWarnAmount() {
        return EarlyWarnAmount;
    }

    public String getEnterpriseName() {
        return EnterpriseName;
    }

    public String getEveningUpAmount() {
        return EveningUpAmount;
    }

    public String getGuaranteeType() {
        return GuaranteeType;
    }

    public String getHouseFactor() {
        return HouseFactor;
    }

    /**
     * Introspection leaves a name whose first two letters are capitals unchanged, so getID and
     * setID form property ID, not iD.
     */
    public String getID() {
        return ID;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getIndustryInvolved() {
        return IndustryInvolved;
    }

    public String getMaritalStatus() {
        return MaritalStatus;
    }

    public String getMeasureAdvantage() {
        return MeasureAdvantage;
    }

    public String getMonthlyInComeAmount() {
        return MonthlyInComeAmount;
    }

    public String getNickName() {
        return NickName;
    }

    public String getOrderBy() {
        return OrderBy;
    }

    public String getPosition() {
        return Position;
    }

    /**
     * Uses the simple type name; in a return-type position it resolves to the class, not the
     * same-named field.
     */
    public ProjectBorrowInfo getProjectBorrowInfo() {
        return ProjectBorrowInfo;
    }

    /**
     * ProjectCar and ProjectHouse are independent. Both, either or neither may be set, and nothing
     * links them to the isCar flag.
     */
    public CarLoansInfo getProjectCar() {
        return ProjectCar;
    }

    public HouseLoansInfo getProjectHouse() {
        return ProjectHouse;
    }

    public String getProjectIntroduction() {
        return ProjectIntroduction;
    }

    public String getPublisherRate() {
        return PublisherRate;
    }

    public String getRatePeriod() {
        return RatePeriod;
    }

    public String getRating() {
        return Rating;
    }

    public String getRealName() {
        return RealName;
    }

    public String getRemainShares() {
        return RemainShares;
    }

    public String getRepaymentTypeDesc() {
        return RepaymentTypeDesc;
    }

    public String getRepaymentTypeId() {
        return RepaymentTypeId;
    }

    public String getSex() {
        return Sex;
    }

    public String getStatusId() {
        return StatusId;
    }

    /**
     * SubTypeId is a primitive int, so an unset value reads as 0 and cannot be told apart from a
     * real sub-type of 0.
     */
    public int getSubTypeId() {
        return SubTypeId;
    }

    public String getTelNo() {
        return TelNo;
    }

    public String getTenderDate() {
        return TenderDate;
    }

    public String getTitle() {
        return Title;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public String getTotalShares() {
        return TotalShares;
    }

    public String getTuandaiRate() {
        return TuandaiRate;
    }

    public String getTypeDesc() {
        return TypeDesc;
    }

    public String getTypeId() {
        return TypeId;
    }

    public String getUnitAddress() {
        return UnitAddress;
    }

    public String getUnitAmount() {
        return UnitAmount;
    }

    public String getUserAddData() {
        return UserAddData;
    }

    public String getUserAvatarUrl() {
        return UserAvatarUrl;
    }

    public UserBaseInfo getUserInfo() {
        return UserInfo;
    }

    /**
     * The yearly rate is stored as text, exactly as set; PublisherRate and the platform rate are
     * separate strings with no computed relation to it.
     */
    public String getYearRate() {
        return YearRate;
    }

    /**
     * Because the boolean getter uses the is prefix, introspection names the property car. It
     * defaults to false until setCar is called.
     */
    public boolean isCar() {
        return isCar;
    }

    public void setAddDate(String AddDate) {
        this.AddDate = AddDate;
    }

    public void setAge(String Age) {
        this.Age = Age;
    }

    public void setAmountUsedDesc(String AmountUsedDesc) {
        this.AmountUsedDesc = AmountUsedDesc;
    }

    public void setAssetsDesc(String AssetsDesc) {
        this.AssetsDesc = AssetsDesc;
    }

    public void setBankCity(String BankCity) {
        this.BankCity = BankCity;
    }

    public void setBusinessDesc(String BusinessDesc) {
        this.BusinessDesc = BusinessDesc;
    }

    public void setBuybackShares(String BuybackShares) {
        this.BuybackShares = BuybackShares;
    }

    /**
     * Pairs with isCar to form the read-write property car; the parameter name, not the field
     * name, follows that property.
     */
    public void setCar(boolean car) {
        isCar = car;
    }

    public void setCastedShares(String CastedShares) {
        this.CastedShares = CastedShares;
    }

    public void setCommentCount(String CommentCount) {
        this.CommentCount = CommentCount;
    }

    public void setControlDesc(String ControlDesc) {
        this.ControlDesc = ControlDesc;
    }

    public void setCreditGrantingAmount(String CreditGrantingAmount) {
        this.CreditGrantingAmount = CreditGrantingAmount;
    }

    public void setCreditRatingName(String CreditRatingName) {
        this.CreditRatingName = CreditRatingName;
    }

    /**
     * Stores the reference as passed, including null; later changes to that object show through
     * getCreditRecord.
     */
    public void setCreditRecord(CreditFileInfo CreditRecord) {
        this.CreditRecord = CreditRecord;
    }

    public void setDeadLinePeriod(String DeadLinePeriod) {
        this.DeadLinePeriod = DeadLinePeriod;
    }

    public void setDeadline(String Deadline) {
        this.Deadline = Deadline;
    }

    public void setDegree(String Degree) {
        this.Degree = Degree;
    }

    public void setDepositAmount(String DepositAmount) {
        this.DepositAmount = DepositAmount;
    }

    public void setEarlyWarnAmount(String EarlyWarnAmount) {
        this.EarlyWarnAmount = EarlyWarnAmount;
    }

    public void setEnterpriseName(String EnterpriseName) {
        this.EnterpriseName = EnterpriseName;
    }

    public void setEveningUpAmount(String EveningUpAmount) {
        this.EveningUpAmount = EveningUpAmount;
    }

    public void setGuaranteeType(String GuaranteeType) {
        this.GuaranteeType = GuaranteeType;
    }

    public void setHouseFactor(String HouseFactor) {
        this.HouseFactor = HouseFactor;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public void setIndustryInvolved(String IndustryInvolved) {
        this.IndustryInvolved = IndustryInvolved;
    }

    public void setMaritalStatus(String MaritalStatus) {
        this.MaritalStatus = MaritalStatus;
    }

    public void setMeasureAdvantage(String MeasureAdvantage) {
        this.MeasureAdvantage = MeasureAdvantage;
    }

    public void setMonthlyInComeAmount(String MonthlyInComeAmount) {
        this.MonthlyInComeAmount = MonthlyInComeAmount;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public void setOrderBy(String OrderBy) {
        this.OrderBy = OrderBy;
    }

    public void setPosition(String Position) {
        this.Position = Position;
    }

    public void setProjectBorrowInfo(ProjectBorrowInfo ProjectBorrowInfo) {
        this.ProjectBorrowInfo = ProjectBorrowInfo;
    }

    public void setProjectCar(CarLoansInfo ProjectCar) {
        this.ProjectCar = ProjectCar;
    }

    public void setProjectHouse(HouseLoansInfo ProjectHouse) {
        this.ProjectHouse = ProjectHouse;
    }

    public void setProjectIntroduction(String ProjectIntroduction) {
        this.ProjectIntroduction = ProjectIntroduction;
    }

    public void setPublisherRate(String PublisherRate) {
        this.PublisherRate = PublisherRate;
    }

    public void setRatePeriod(String RatePeriod) {
        this.RatePeriod = RatePeriod;
    }

    public void setRating(String Rating) {
        this.Rating = Rating;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public void setRemainShares(String RemainShares) {
        this.RemainShares = RemainShares;
    }

    public void setRepaymentTypeDesc(String RepaymentTypeDesc) {
        this.RepaymentTypeDesc = RepaymentTypeDesc;
    }

    public void setRepaymentTypeId(String RepaymentTypeId) {
        this.RepaymentTypeId = RepaymentTypeId;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public void setStatusId(String StatusId) {
        this.StatusId = StatusId;
    }

    /**
     * A primitive setter, so passing null through a boxed Integer would fail with a
     * NullPointerException on unboxing.
     */
    public void setSubTypeId(int SubTypeId) {
        this.SubTypeId = SubTypeId;
    }

    public void setTelNo(String TelNo) {
        this.TelNo = TelNo;
    }

    public void setTenderDate(String TenderDate) {
        this.TenderDate = TenderDate;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setTotalAmount(String TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    public void setTotalShares(String TotalShares) {
        this.TotalShares = TotalShares;
    }

    public void setTuandaiRate(String TuandaiRate) {
        this.TuandaiRate = TuandaiRate;
    }

    public void setTypeDesc(String TypeDesc) {
        this.TypeDesc = TypeDesc;
    }

    public void setTypeId(String TypeId) {
        this.TypeId = TypeId;
    }

    public void setUnitAddress(String UnitAddress) {
        this.UnitAddress = UnitAddress;
    }

    public void setUnitAmount(String UnitAmount) {
        this.UnitAmount = UnitAmount;
    }

    public void setUserAddData(String UserAddData) {
        this.UserAddData = UserAddData;
    }

    public void setUserAvatarUrl(String UserAvatarUrl) {
        this.UserAvatarUrl = UserAvatarUrl;
    }

    /**
     * Keeps the caller's UserBaseInfo instance rather than a copy.
     */
    public void setUserInfo(UserBaseInfo UserInfo) {
        this.UserInfo = UserInfo;
    }

    /**
     * No format or range check is applied; whatever text is passed is returned by getYearRate.
     */
    public void setYearRate(String YearRate) {
        this.YearRate = YearRate;
    }
}
