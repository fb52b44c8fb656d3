/*
 * Carries one parsed server reply to the screens. The envelope is returnCode and returnMessage.
 * The payload is resultObj with totalCount, both set only through the constructors. The rest are
 * flat summary values copied out of a Data object through their setters and read back by screens
 * through their getters. Nothing is derived or checked here: each field holds Java's default (0,
 * 0.0, false or null) until something sets it, so a key missing from the reply cannot be told
 * apart from a real zero or false.
 */
package com.raldefen.bean;

import java.util.List;

/**
 * One reply as the screens receive it: ReturnCode and ReturnMessage, the parsed Data
 * (resultObj: a bean, or a list with its Total), and the summary keys ApiClient.parseResultInfo
 * reads from a Data object.
 */
public class ResultInfo {
    /**
     * No constructor touches returnCode or returnMessage, so an object built from Data reports
     * code 0 and a null message until the setters are called.
     */
    private int returnCode;
    private String returnMessage;
    private String objId;
    /**
     * totalCount and resultObj have no setters, so they are fixed at construction; the no-argument
     * constructor leaves them at 0 and null.
     */
    private int totalCount;
    private Object resultObj;

    private int newProjectSetMk;
    private int personalSetMk;
    private String userId;
    private String headImage;
    /**
     * Money values come in two types. accountAmount, amountReceived, totalInvest and similar
     * fields are Strings kept as sent, while amountFee, unitAmount, totalRecharge and the borrow
     * totals are doubles. A String amount must be parsed before any arithmetic.
     */
    private String accountAmount;
    private String fundDetailId;
    private String amountReceived;
    private String totalInvest;
    /**
     * onCount and finishedCount are counts, not amounts, and stay 0 when the reply omits them.
     */
    private int onCount;
    private int finishedCount;
    private String amountCast;
    private String principalInterest;
    private int rankId;
    private String orderNo;
    private String targetUrl;
    private String startTime;
    private String endTime;
    private int castedShares;
    private String bankImageUrl;
    private String loginToken;
    private String token;
    private double amountFee;
    private String amount;
    private int amountFeeSource;
    private int expectedBuyShares;
    private double unitAmount;
    private int deadline;
    private double maxRate;
    private double minRate;
    private String chargeManagerRate;
    private String url;
    private String subscribeId;
    private int subscribeType;
    private String msg;
    private double prizeMoney;
    private double totalRecharge;
    /**
     * The Borrorw spelling is used in field, setter and getter names alike. currentBorrorwTotal
     * and historyBorrorwTotal are int counts, while currentBorrorw and historyBorrorw are double
     * amounts.
     */
    private int currentBorrorwTotal;
    private int historyBorrorwTotal;
    private double repayedBorrow;
    private double netPayOutInterest;
    private double repayingBorrorw;
    private double duePayOutInterest;
    private double totalBorrow;
    private double currentBorrorw;
    private double historyBorrorw;
    private String rulesText;
    private String promptText;
    /**
     * isSignToDay is set by the three-argument constructor or by setIsSignToDay, and read through
     * getIsSignToDay, a get-prefixed name rather than the usual is form.
     */
    private boolean isSignToDay;
    private int overDueRecordCount;
    private String principalReceive;
    private String interestReceive;
    private String applyId;

    /**
     * Leaves every field at its default; the caller fills the envelope and summary values through
     * the setters afterwards.
     */
    public ResultInfo() {
    }

    /**
     * A bean (total 0), or a list with the reply's Total.
     */
    public ResultInfo(int totalCount, Object resultObj) {
        // For a paged list, e.g. 10 rows of a reply whose Total is 35, totalCount becomes 35 and
        // resultObj the 10-element list. The object is stored as passed; no copy is made here.
        this.totalCount = totalCount;
        this.resultObj = resultObj;
    }

    public ResultInfo(int totalCount, List<?> list, boolean isSignToDay) {
        // Delegates to the two-argument constructor so totalCount and resultObj are set the same
        // way, then adds the sign-in flag.
        this(totalCount, list);
        this.isSignToDay = isSignToDay;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Returns the message as set; it is null when setReturnMessage was never called.
     */
    public String getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    /**
     * Returns the count fixed at construction. A bean reply made with a total of 0 reports 0 here
     * even though resultObj holds one bean.
     */
    public int getTotalCount() {
        return totalCount;
    }

    /**
     * The result is typed as Object, so callers check its runtime type before casting, as
     * ADWebViewActivity does with instanceof List before passing it to the invite dialog.
     */
    public Object getResultObj() {
        return resultObj;
    }

    public void setNewProjectSetMk(int newProjectSetMk) {
        this.newProjectSetMk = newProjectSetMk;
    }

    public void setPersonalSetMk(int personalSetMk) {
        this.personalSetMk = personalSetMk;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getFundDetailId() {
        return fundDetailId;
    }

    public void setFundDetailId(String fundDetailId) {
        this.fundDetailId = fundDetailId;
    }

    public String getAmountReceived() {
        return amountReceived;
    }

    public void setAmountReceived(String amountReceived) {
        this.amountReceived = amountReceived;
    }

    public String getTotalInvest() {
        return totalInvest;
    }

    public void setTotalInvest(String totalInvest) {
        this.totalInvest = totalInvest;
    }

    public int getOnCount() {
        return onCount;
    }

    public void setOnCount(int onCount) {
        this.onCount = onCount;
    }

    public int getFinishedCount() {
        return finishedCount;
    }

    public void setFinishedCount(int finishedCount) {
        this.finishedCount = finishedCount;
    }

    public String getAmountCast() {
        return amountCast;
    }

    public void setAmountCast(String amountCast) {
        this.amountCast = amountCast;
    }

    public String getPrincipalInterest() {
        return principalInterest;
    }

    public void setPrincipalInterest(String principalInterest) {
        this.principalInterest = principalInterest;
    }

    public void setRankId(int rankId) {
        this.rankId = rankId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setCastedShares(int castedShares) {
        this.castedShares = castedShares;
    }

    public String getBankImageUrl() {
        return bankImageUrl;
    }

    public void setBankImageUrl(String bankImageUrl) {
        this.bankImageUrl = bankImageUrl;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public double getAmountFee() {
        return amountFee;
    }

    public void setAmountFee(double amountFee) {
        this.amountFee = amountFee;
    }

    /**
     * amount is a String while amountFee beside it is a double; amountFeeSource is an int code
     * kept as sent.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getAmountFeeSource() {
        return amountFeeSource;
    }

    public void setAmountFeeSource(int amountFeeSource) {
        this.amountFeeSource = amountFeeSource;
    }

    public void setExpectedBuyShares(int expectedBuyShares) {
        this.expectedBuyShares = expectedBuyShares;
    }

    public void setUnitAmount(double unitAmount) {
        this.unitAmount = unitAmount;
    }

    public void setDeadline(int deadline) {
        this.deadline = deadline;
    }

    public void setMaxRate(double maxRate) {
        this.maxRate = maxRate;
    }

    public void setMinRate(double minRate) {
        this.minRate = minRate;
    }

    public void setChargeManagerRate(String chargeManagerRate) {
        this.chargeManagerRate = chargeManagerRate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSubscribeId() {
        return subscribeId;
    }

    public void setSubscribeId(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    public int getSubscribeType() {
        return subscribeType;
    }

    public void setSubscribeType(int subscribeType) {
        this.subscribeType = subscribeType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPrizeMoney(double prizeMoney) {
        this.prizeMoney = prizeMoney;
    }

    public double getTotalRecharge() {
        return totalRecharge;
    }

    public void setTotalRecharge(double totalRecharge) {
        this.totalRecharge = totalRecharge;
    }

    public void setCurrentBorrorwTotal(int currentBorrorwTotal) {
        this.currentBorrorwTotal = currentBorrorwTotal;
    }

    public void setHistoryBorrorwTotal(int historyBorrorwTotal) {
        this.historyBorrorwTotal = historyBorrorwTotal;
    }

    public void setRepayedBorrow(double repayedBorrow) {
        this.repayedBorrow = repayedBorrow;
    }

    public void setNetPayOutInterest(double netPayOutInterest) {
        this.netPayOutInterest = netPayOutInterest;
    }

    public double getRepayingBorrorw() {
        return repayingBorrorw;
    }

    public void setRepayingBorrorw(double repayingBorrorw) {
        this.repayingBorrorw = repayingBorrorw;
    }

    public double getDuePayOutInterest() {
        return duePayOutInterest;
    }

    public void setDuePayOutInterest(double duePayOutInterest) {
        this.duePayOutInterest = duePayOutInterest;
    }

    public void setTotalBorrow(double totalBorrow) {
        this.totalBorrow = totalBorrow;
    }

    public void setCurrentBorrorw(double currentBorrorw) {
        this.currentBorrorw = currentBorrorw;
    }

    public void setHistoryBorrorw(double historyBorrorw) {
        this.historyBorrorw = historyBorrorw;
    }

    public String getRulesText() {
        return rulesText;
    }

    public void setRulesText(String rulesText) {
        this.rulesText = rulesText;
    }

    public String getPromptText() {
        return promptText;
    }

    public void setPromptText(String promptText) {
        this.promptText = promptText;
    }

    /**
     * Returns false unless the flag was set, which is also the value a reply without the key
     * yields.
     */
    public boolean getIsSignToDay() {
        return isSignToDay;
    }

    public void setIsSignToDay(boolean isSignToDay) {
        this.isSignToDay = isSignToDay;
    }

    public int getOverDueRecordCount() {
        return overDueRecordCount;
    }

    public void setOverDueRecordCount(int overDueRecordCount) {
        this.overDueRecordCount = overDueRecordCount;
    }

    public String getPrincipalReceive() {
        return principalReceive;
    }

    public void setPrincipalReceive(String principalReceive) {
        this.principalReceive = principalReceive;
    }

    public String getInterestReceive() {
        return interestReceive;
    }

    public void setInterestReceive(String interestReceive) {
        this.interestReceive = interestReceive;
    }

    /**
     * applyId, like the other id fields here, is kept as a String, so leading zeros and long
     * values pass through unchanged.
     */
    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }
}
