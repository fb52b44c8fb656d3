/*
 * Builds the requests for investment listings, project and plan details, tender submission and
 * tender results. Each is a list of name/value pairs passed to the ApiClient singleton with the
 * inherited callback and listener and the class name of the reply bean. Four action names are each
 * requested by two methods that differ only in the bean the reply maps to; in each pair, one
 * method is marked deprecated. Paged calls fix their page size here, so callers supply only the
 * page index. Three detail calls send nothing at all when the project id is empty.
 */
package com.raldefen.request;

import android.os.Handler;
import android.text.TextUtils;

import com.raldefen.bean.BorrowerDetail;
import com.raldefen.bean.BorrowerInfoModel;
import com.raldefen.bean.InvestItem;
import com.raldefen.bean.InvestObjectDtail;
import com.raldefen.bean.InvestPayResultBean;
import com.raldefen.bean.InvestRecord;
import com.raldefen.bean.ObjectProduct;
import com.raldefen.bean.OldProjectDetail;
import com.raldefen.bean.Picture;
import com.raldefen.bean.Plan;
import com.raldefen.bean.ProjectDetail;
import com.raldefen.bean.ProjectDetailMore;
import com.raldefen.bean.ProjectItem;
import com.raldefen.bean.PurchaseParameter;
import com.raldefen.bean.TenderBean;
import com.raldefen.bean.WeObjectInfo;
import com.raldefen.bean.WeObjectProduct;
import com.raldefen.bean.WePlan;
import com.raldefen.bean.WePlanJoinInfo;
import com.raldefen.bean.WePlanMore;
import com.raldefen.bean.ZQZRModel;
import com.raldefen.util.CryptoUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 标的相关请求
 */
public class ProjectRequests extends RequestBase {
    /**
     * Both arguments go to RequestBase, and no other state is kept.
     */
    public ProjectRequests(CallListener callback, Handler listener) {
        super(callback, listener);
    }

    /**
     * 获取定期理财列表数据请求
     */
    public void getWePlanList(final int id, String sessionId) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        // No arguments are sent, and the reply is parsed as WePlan with the trailing true flag.
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "weplan_productlist", args, listener, WePlan.class.getName(), true);
    }

    /**
     * 投资首页项目列表数据请求
     */
    public void getWeAndProjectList(final int id, String sessionId, int pageIndex) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        // The page size is fixed at 10, so callers choose only pageIndex. pageIndex is sent
        // unchanged, with no check for zero or negatives.
        args.add(new BasicNameValuePair("PageSize", String.valueOf(10)));
        args.add(new BasicNameValuePair("PageIndex", String.valueOf(pageIndex)));

        ApiClient.getInstance().sendRequest(callback, id, sessionId, "Projects_GetWeAndProjectList", args, listener, InvestItem.class.getName(), true);
    }

    /**
     * 获取历史标的
     */
    public void getHistoryProductList(final int id, String sessionId, int projectTypeId,
                                      int pageIndex) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        // This list uses a page size of 20, and projectTypeId goes out under ProductTypeId.
        args.add(new BasicNameValuePair("PageSize", String.valueOf(20)));
        args.add(new BasicNameValuePair("PageIndex", String.valueOf(pageIndex)));
        args.add(new BasicNameValuePair("ProductTypeId", String.valueOf(projectTypeId)));
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "weplan_historyproductlist", args, listener, WePlan.class.getName(), true);
    }

    /**
     * 企业、个人基本资料
     *
     * @param id
     * @param sessionId
     * @param requestSource
     * @param projectId
     */
    public void getBorrowerInfo(int id, String sessionId, int requestSource, String projectId) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        args.add(new BasicNameValuePair("ProjectId", projectId));

        // Only ProjectId is sent, and the reply is parsed as BorrowerInfoModel with the trailing
        // true flag.
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "Projects_GetFQLBorrowerInfo", args, listener, BorrowerInfoModel.class.getName(), true);
    }

    /**
     * 获得标的图片
     *
     * @param id
     * @param sessionId
     * @param projectId
     */
    public void getProjectImage(int id, String sessionId, String projectId) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        args.add(new BasicNameValuePair("ProjectId", projectId));

        // ProjectId is forwarded unchanged, and the reply maps to Picture.
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "Projects_GetProjectImage", args, listener, Picture.class.getName(), true);
    }

    /**
     * 标的详情
     *
     * @param id
     * @param sessionId
     * @param projectId
     */
    @Deprecated
    public void getProjectDetail(int id, String sessionId, String projectId, int isTransfer) {
        // getObjectProjectDetail calls the same action with the same two fields but maps the reply
        // to InvestObjectDtail instead of ProjectDetail.
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        args.add(new BasicNameValuePair("ProjectId", projectId));
        // Concatenating with an empty string gives the same text as String.valueOf, so 1 becomes
        // "1".
        args.add(new BasicNameValuePair("isTransfer", "" + isTransfer));
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "projects_getprojectdetail", args, listener, ProjectDetail.class.getName());

    }

    /**
     * 发起定期理财认购
     *
     * @param id
     * @param sessionId
     * @param productId
     * @param payPwd
     * @param joinCopies         认购份数
     * @param repeatInvestType   续投类型
     */
    public void submitWePlan(final int id, String sessionId, String productId, String payPwd, int joinCopies, int repeatInvestType) {
        // The arguments and the encrypted pay password are built inside the try. If anything
        // throws, the catch only prints the stack trace and sends no error result, unlike
        // sendProject and applyStock in HomeRequests.
        try {
            List<NameValuePair> args = new ArrayList<NameValuePair>();
            args.add(new BasicNameValuePair("ProductId", productId));
            // joinCopies and repeatInvestType go out as decimal text, so 5 copies becomes "5".
            args.add(new BasicNameValuePair("JoinCopies", String.valueOf(joinCopies)));
            args.add(new BasicNameValuePair("PayPwd", CryptoUtil.encrypt(payPwd)));
            args.add(new BasicNameValuePair("RepeatInvestType", String.valueOf(repeatInvestType)));

            // The reply maps to InvestPayResultBean, the same bean used by submitTender and
            // getTenderResult.
            ApiClient.getInstance().sendRequest(callback, id, sessionId, "WePlan_Submit", args, listener, InvestPayResultBean.class.getName());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 发起投标接口
     *
     * @param id
     * @param sessionId
     * @param projectId
     * @param payPwd
     * @param investFunds
     * @param redPacketId
     */
    public void submitTender(final int id, String sessionId, String projectId, String payPwd, int investFunds, String redPacketId) {
        try {
            List<NameValuePair> args = new ArrayList<NameValuePair>();
            args.add(new BasicNameValuePair("ProjectId", projectId));
            // The pay password is encrypted. investFunds is an int sent under Number, so only
            // whole amounts can be expressed, for example 500 becomes "500".
            args.add(new BasicNameValuePair("PayPwd", CryptoUtil.encrypt(payPwd)));
            args.add(new BasicNameValuePair("Number", String.valueOf(investFunds)));
            // redPacketId is added unchanged, including when it is null or empty.
            args.add(new BasicNameValuePair("RedpacketId", redPacketId));

            ApiClient.getInstance().sendRequest(callback, id, sessionId, "Projects_Tender", args, listener, InvestPayResultBean.class.getName());
        } catch (Exception ex) {
            // As in submitWePlan, a failure is only printed, and the listener receives no error
            // for this id.
            ex.printStackTrace();
        }
    }

    /**
     * 过滤数据
     *
     * @param id
     * @param sessionId
     * @param dataType          截止日期
     * @param year_rate         年利率
     * @param investType        类型
     * @param OrderYearRate
     * @param OrderByDeadline
     * @param pageIndex         页数
     */
    public void getProjectListByFilter(int id, String sessionId, String dataType,
                                       String year_rate, String investType, int OrderYearRate, int OrderByDeadline,
                                       int pageIndex) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        // The three filter lists are strings the caller has already assembled. This method neither
        // parses nor checks their format.
        args.add(new BasicNameValuePair("DeadlineList", dataType));
        args.add(new BasicNameValuePair("YearRateList", year_rate));
        args.add(new BasicNameValuePair("ProjectTypeList", investType));
        // The two ordering flags are ints sent as text. The page size is fixed at 10, and
        // RequestSource is always "2".
        args.add(new BasicNameValuePair("OrderByYearRate", String.valueOf(OrderYearRate)));
        args.add(new BasicNameValuePair("OrderByDeadline", String.valueOf(OrderByDeadline)));
        args.add(new BasicNameValuePair("PageSize", String.valueOf(10)));
        args.add(new BasicNameValuePair("PageIndex", String.valueOf(pageIndex)));
        args.add(new BasicNameValuePair("RequestSource", "2"));

        ApiClient.getInstance().sendRequest(callback, id, sessionId, "Projects_GetProjectList", args, listener, ProjectItem.class.getName(), true);
    }

    /**
     * 获取产品类型列表
     *
     * @param id
     * @param sessionId
     */
    public void getProductTypeList(final int id, String sessionId) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        // No arguments are sent, and the reply maps to Plan.
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "weplan_producttypelist", args, listener, Plan.class.getName(), true);
    }

    /**
     * 标的列表--债权转让
     *
     * @param id
     * @param sessionId
     * @param pageIndex
     */
    public void getTransferList(int id, String sessionId, int pageIndex) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        // The page size is fixed at 10, the same as the investment list.
        args.add(new BasicNameValuePair("PageSize", String.valueOf(10)));
        args.add(new BasicNameValuePair("PageIndex", String.valueOf(pageIndex)));

        ApiClient.getInstance().sendRequest(callback, id, sessionId, "projects_gettransferlist", args, listener, ZQZRModel.class.getName(), true);
    }

    /**
     * 获得投标信息
     *
     * @param id
     * @param sessionId
     * @param requestSource 投标类型
     * @param projectId
     */
    public void getTenderData(int id, String sessionId, int requestSource, String projectId) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        // requestSource is sent under TenderType, the same field name that getTenderResult uses
        // for its tenderType.
        args.add(new BasicNameValuePair("TenderType", String.valueOf(requestSource)));
        args.add(new BasicNameValuePair("ProjectId", projectId));

        ApiClient.getInstance().sendRequest(callback, id, sessionId, "projects_gettenderdata", args, listener, TenderBean.class.getName());
    }

    /**
     * 获取余额和红包列表
     *
     * @param id
     * @param UserId
     * @param ProjectId
     */
    public void getFundAndRedPacketList(int id, String UserId, String ProjectId) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        args.add(new BasicNameValuePair("ProjectId", ProjectId));
        // UserId takes the position that every other method fills with sessionId.
        ApiClient.getInstance().sendRequest(callback, id, UserId, "Projects_GetFundAndRedPacketList", args, listener, PurchaseParameter.class.getName());
    }

    /**
     * 获取标的详情下拉
     *
     * @param id
     * @param sessionId
     * @param projectId
     * @param isTransfer
     */
    @Deprecated
    public void getDropDownProjectDetail(int id, String sessionId, String projectId, int isTransfer) {
        // TextUtils.isEmpty is true for both null and "", so an empty projectId sends nothing. The
        // caller then receives neither a reply nor an error.
        if (!TextUtils.isEmpty(projectId)) {
            List<NameValuePair> args = new ArrayList<NameValuePair>();
            args.add(new BasicNameValuePair("ProjectId", projectId));
            args.add(new BasicNameValuePair("isTransfer", "" + isTransfer));
            // This uses the same action and guard as getDropDownObjectProduct but maps the reply
            // to ProjectDetailMore.
            ApiClient.getInstance().sendRequest(callback, id, sessionId, "Projects_GetDropDownProjectDetail", args, listener, ProjectDetailMore.class.getName());
        }
    }

    /**
     * 定期理财产品详情
     *
     * @param id
     * @param sessionId
     * @param productId
     */
    @Deprecated
    public void getProductDetail(int id, String sessionId, String productId) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        args.add(new BasicNameValuePair("ProductId", productId));

        // This uses the same action as getWeObjectInfo but maps the reply to WePlan.
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "weplan_productdetail", args, listener, WePlan.class.getName());
    }

    /**
     * 获取标的投标信息
     *
     * @param id
     * @param sessionId
     * @param projectId
     * @param pageIndex
     */
    public void getSubscribeInfo(int id, String sessionId, String projectId, int pageIndex) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        args.add(new BasicNameValuePair("ProjectId", projectId));
        // The page size is fixed at 20 for subscription records.
        args.add(new BasicNameValuePair("PageSize", String.valueOf(20)));
        args.add(new BasicNameValuePair("PageIndex", String.valueOf(pageIndex)));

        // The reply is parsed as InvestRecord with the trailing true flag.
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "Projects_GetSubscribeInfo", args, listener, InvestRecord.class.getName(), true);
    }

    /**
     * 获取定期理财下拉信息
     *
     * @param id
     * @param sessionId
     * @param productId
     */
    @Deprecated
    public void getPullDownDetail(int id, String sessionId, String productId) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        args.add(new BasicNameValuePair("ProductId", productId));

        // This uses the same action as getWeObjectProduct but maps the reply to WePlanMore.
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "WePlan_GetPullDownDetail", args, listener, WePlanMore.class.getName());
    }

    /**
     * 获取理财详情加入信息
     *
     * @param id
     * @param sessionId
     * @param productId
     * @param pageIndex
     */
    public void getJoinInfo(int id, String sessionId, String productId, int pageIndex) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        // The page size is fixed at 20, matching getSubscribeInfo. Here the product id follows the
        // paging fields.
        args.add(new BasicNameValuePair("PageSize", String.valueOf(20)));
        args.add(new BasicNameValuePair("PageIndex", String.valueOf(pageIndex)));
        args.add(new BasicNameValuePair("ProductId", productId));

        ApiClient.getInstance().sendRequest(callback, id, sessionId, "WePlan_JoinInfo", args, listener, WePlanJoinInfo.class.getName(), true);
    }

    /**
     * SMB标的详情
     *
     * @param id
     * @param sessionId
     * @param projectId
     */
    public void getSmbProjectDetail(int id, String sessionId, String projectId) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        args.add(new BasicNameValuePair("ProjectId", projectId));

        // Only ProjectId is sent to the SMB detail action, and the reply maps to OldProjectDetail.
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "Projects_GetSMBProjectDetail", args, listener, OldProjectDetail.class.getName());
    }

    /***
     * 获得标的详情基本信息
     * **/
    public void getObjectProjectDetail(int id, String sessionId, String projectId, int isTransfer) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        args.add(new BasicNameValuePair("ProjectId", projectId));
        // String.valueOf produces the same text as the deprecated method's string concatenation,
        // so both requests look identical on the wire.
        args.add(new BasicNameValuePair("isTransfer", String.valueOf(isTransfer)));

        ApiClient.getInstance().sendRequest(callback, id, sessionId, "projects_getprojectdetail", args, listener, InvestObjectDtail.class.getName());
    }

    /**
     * 获取投标结果
     *
     * @param id
     * @param sessionId
     * @param subscribeId 投标表id
     */
    public void obtainTenderResult(int id, String sessionId, String subscribeId) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        args.add(new BasicNameValuePair("SubscribeId", subscribeId));

        // subscribeId is forwarded unchanged, and no reply bean is named.
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "projects_obtaintenderresult", args, listener, "");
    }

    /**
     * 标的详情下拉列表产品明细--标的详情
     *
     * @param id
     * @param sessionId
     * @param projectId
     * @param isTransfer
     */
    public void getDropDownObjectProduct(int id, String sessionId, String projectId, int isTransfer) {
        // With the same empty-id guard as the deprecated getDropDownProjectDetail, a null or ""
        // projectId means no request and no callback. The reply maps to ObjectProduct.
        if (!TextUtils.isEmpty(projectId)) {
            List<NameValuePair> args = new ArrayList<NameValuePair>();
            args.add(new BasicNameValuePair("ProjectId", projectId));
            args.add(new BasicNameValuePair("isTransfer", "" + isTransfer));
            ApiClient.getInstance().sendRequest(callback, id, sessionId, "Projects_GetDropDownProjectDetail", args, listener, ObjectProduct.class.getName());
        }
    }

    /**
     * 获取更多信息 --- 借款人详细信息
     *
     * @param id
     * @param sessionId
     * @param projectId
     */
    public void getDropDownBorrowerDetail(int id, String sessionId, String projectId) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        args.add(new BasicNameValuePair("ProjectId", projectId));

        // There is no empty-id guard here, so a null projectId is still sent.
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "Projects_GetDropDownBorrowerDetail", args, listener, BorrowerDetail.class.getName());
    }

    /**
     * 获取投标结果--标的投标
     *
     * @param id
     * @param sessionId
     * @param projectId
     * @param tenderType
     */
    public void getTenderResult(int id, String sessionId, String projectId, int tenderType) {
        // Like the drop-down calls, a null or empty projectId produces no request and no callback.
        if (!TextUtils.isEmpty(projectId)) {
            List<NameValuePair> args = new ArrayList<NameValuePair>();
            args.add(new BasicNameValuePair("ProjectId", projectId));
            args.add(new BasicNameValuePair("TenderType", String.valueOf(tenderType)));
            // The reply maps to InvestPayResultBean, matching the two submission calls.
            ApiClient.getInstance().sendRequest(callback, id, sessionId, "projects_gettenderresult", args, listener, InvestPayResultBean.class.getName());
        }
    }

    /***
     * 标的详情基本信息
     * **/
    public void getWeObjectInfo(int id , String sessionId , String productId){
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        args.add(new BasicNameValuePair("ProductId", productId));
        // This uses the same action as the deprecated getProductDetail but maps the reply to
        // WeObjectInfo.
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "weplan_productdetail", args, listener, WeObjectInfo.class.getName());
    }

    /***
     * 获取标的详情 -- 标的详情
     * **/
    public void getWeObjectProduct(int id , String sessionId , String productId){
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        args.add(new BasicNameValuePair("ProductId", productId));

        // This uses the same action as the deprecated getPullDownDetail but maps the reply to
        // WeObjectProduct.
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "WePlan_GetPullDownDetail", args, listener, WeObjectProduct.class.getName());
    }
}
