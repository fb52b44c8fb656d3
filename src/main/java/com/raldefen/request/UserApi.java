/*
 * Builds the request parameters for the signed-in user's account, wealth, loan, push-setting,
 * message and password operations, and hands each request to the shared ApiClient singleton. Every
 * public method creates a fresh NameValuePair list and fills it from its own arguments under fixed
 * server field names. It then calls ApiClient.getInstance().sendRequest with the two listener
 * fields, the caller's request code, a loading message, an endpoint name and usually a bean class
 * name for the result. Apart from those two final listener fields the methods share no state, so
 * they can be called in any order and any number of times. Most password values pass through
 * CryptoUtil.encrypt before being added, and paged endpoints send PageIndex with a page size fixed
 * inside the method.
 */
package com.raldefen.request;

import android.net.Uri;
import android.os.Handler;

import com.raldefen.bean.AccountAmount;
import com.raldefen.bean.BankCard;
import com.raldefen.bean.BillDetailModel;
import com.raldefen.bean.BillModel;
import com.raldefen.bean.DeliveryDetails;
import com.raldefen.bean.GetFundAccountInfo;
import com.raldefen.bean.GetPaymentDetail;
import com.raldefen.bean.GetPlanListModel;
import com.raldefen.bean.GetUserInvestList;
import com.raldefen.bean.GetUserPrizeInfo;
import com.raldefen.bean.InviteRecord;
import com.raldefen.bean.LoginLog;
import com.raldefen.bean.MyInvestTransfer;
import com.raldefen.bean.MyLoanContractList;
import com.raldefen.bean.MyLoanDetail;
import com.raldefen.bean.MyLoanList;
import com.raldefen.bean.MyLoanPrePayment;
import com.raldefen.bean.MySettingPushInfor;
import com.raldefen.bean.NewUserArea;
import com.raldefen.bean.PageNotice;
import com.raldefen.bean.Prize;
import com.raldefen.bean.PrizeList;
import com.raldefen.bean.PrizeRecord;
import com.raldefen.bean.MySettingPushItemInfor;
import com.raldefen.bean.RateContrastList;
import com.raldefen.bean.ShippingAddress;
import com.raldefen.bean.StockAccount;
import com.raldefen.bean.SystemMsg;
import com.raldefen.bean.UserBaseInfo;
import com.raldefen.bean.UserInfo;
import com.raldefen.bean.WePlanDetail;
import com.raldefen.bean.WePlanFTBDetail;
import com.raldefen.bean.WePlanXDetail;
import com.raldefen.bean.WePlanXTradeRecord;
import com.raldefen.bean.WePlanXTransfer;
import com.raldefen.util.CryptoUtil;
import com.raldefen.util.DeviceUtil;
import com.raldefen.util.ImageUtil;
import com.raldefen.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 用户的Api
 */
public class UserApi extends RequestBase {
    /**
     * Field initializers run after the super(l, h) call returns, so this captures whatever
     * CallListener RequestBase holds in callback at that moment; every request in this class
     * passes it as the first argument to sendRequest.
     */
    private final CallListener httpResponseListener = callback;
    /**
     * Captured the same way from RequestBase's listener right after construction; every
     * sendRequest call passes it as the argument that follows the NameValuePair list.
     */
    private final ResultCallback callListener = listener;

    /**
     * Both listener fields are final and are read from RequestBase only once, while this
     * constructor runs, so pointing requests at different listeners needs a new UserApi instance.
     */
    public UserApi(CallListener l, Handler h) {
        super(l, h);
    }

    /**
     * 设置支付信息
     * 
     * @param requestCode
     *            请求码
     * @param responseCode
     *            响应码
     * @param loadingMessage
     *            加载中提示信息
     * @param setType
     *            设置类型
     * @param bankAccountNo
     *            银行卡账号
     * @param mobileNo
     *            手机号
     * @param payPwd
     *            支付密码
     * @param realName
     *            真实姓名
     * @param identityNo
     *            证件号
     * @param validateCode
     *            验证码
     */
    public void setPaymentInfo(int requestCode, int responseCode, String loadingMessage, int setType, String bankAccountNo,
            String mobileNo, String payPwd, String realName, String identityNo, String validateCode) {
        // Collects the bank account, phone number, pay password, real name, ID number and
        // verification code under their server field names. The pay password is added exactly as
        // passed, with no CryptoUtil step in this method.
        List<NameValuePair> args = new ArrayList<>();
        args.add(new BasicNameValuePair("BankAccountNo", bankAccountNo));
        args.add(new BasicNameValuePair("MobileNo", mobileNo));
        args.add(new BasicNameValuePair("PayPwd", payPwd));
        args.add(new BasicNameValuePair("RealName", realName));
        args.add(new BasicNameValuePair("IdentityNo", identityNo));
        args.add(new BasicNameValuePair("ValidateCode", validateCode));
        // setType + "" produces the int's decimal text, so 2 becomes "2", the same text
        // String.valueOf gives in the other methods.
        args.add(new BasicNameValuePair("SetType", setType + ""));
        // This is the only call in the class that uses the sendRequest overload taking
        // responseCode between requestCode and the loading message; it passes an empty string
        // where other calls pass a result class name.
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, responseCode, loadingMessage,
                "Payment_SetUserInfo", args, callListener, "");
    }

    /**
     * 获取用户信息，实体类：UserInfo
     * 
     * @param requestCode
     *            请求码
     * @param LoadingMessage
     *            提示信息
     */
    public void getUserInfo(int requestCode, String LoadingMessage) {
        // Sends an empty argument list and names UserInfo as the result type; the list is still
        // passed because sendRequest takes the arguments positionally.
        List<NameValuePair> param = new ArrayList<>();
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, LoadingMessage, "user_userbaseinfo",
                param, callListener, UserInfo.class.getName());
    }

    /**
     * 获取抵现券record，实体类：PrizeRecord
     * 
     * @param requestCode
     *            请求码
     * @param LoadingMessage
     *            提示信息
     */
    public void getPrizeRecords(int requestCode, String LoadingMessage,int pageIndex) {
        List<NameValuePair> param = new ArrayList<>();
        // PageSize is fixed at 20, so pageIndex alone chooses the page: with pageIndex 3 the
        // server receives PageSize=20 and PageIndex=3.
        param.add(new BasicNameValuePair("PageSize", String
                .valueOf(20)));
        param.add(new BasicNameValuePair("PageIndex", String
                .valueOf(pageIndex)));
        // The trailing true selects the sendRequest overload with an extra boolean, which this
        // class passes for most of its paged list calls and for a few unpaged ones such as
        // getPrize and getLoginLogs.
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, LoadingMessage, "mywealth_gettbxalllist",
                param, callListener, PrizeRecord.class.getName(), true);
    }

    /**
     * 获取账单，实体类：BillModel
     * 
     * @param requestCode
     *            请求码
     * @param LoadingMessage
     *            提示信息
     * @param type
     *            类型
     */
    public void getBillList(int requestCode, String LoadingMessage, int pageIndex, int type) {
        // Same fixed page size of 20 as the other bill and wealth lists; only the Type filter is
        // added on top of the paging pair.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("PageSize", String.valueOf(20)));
        param.add(new BasicNameValuePair("PageIndex", String.valueOf(pageIndex)));
        // type is sent as its decimal text without range checks, so any int the caller passes
        // reaches the server unchanged.
        param.add(new BasicNameValuePair("Type", String.valueOf(type)));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, LoadingMessage, "bill_userbilllist",
                param, callListener, BillModel.class.getName(), true);
    }

    /**
     * 获取购买项目列表，实体类：GetUserInvestList
     * 
     * @param requestCode
     *            请求码
     * @param LoadingMessage
     *            提示信息
     * @param pageIndex
     *            页索引
     * @param redeemMk
     *            状态
     * @param settleState
     *            投资类型
     */
    public void getMyInvestList(int requestCode, String LoadingMessage, int pageIndex, int redeemMk, int settleState) {
        // The parameter names differ from the wire names: redeemMk is sent as Status and
        // settleState as InvestType, so callers must keep that argument order even though the
        // names do not match.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("PageSize", String.valueOf(20)));
        param.add(new BasicNameValuePair("PageIndex", String.valueOf(pageIndex)));
        param.add(new BasicNameValuePair("Status", String.valueOf(redeemMk)));
        param.add(new BasicNameValuePair("InvestType", String.valueOf(settleState)));

        // The result is named as GetUserInvestList, the same class getMyFtbInvestList uses for its
        // list.
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, LoadingMessage, "MyWealth_GetMyInvestList",
                param, callListener, GetUserInvestList.class.getName(), true);
    }

    /**
     * 获取抵现卷record
     * 
     * @param requestCode
     *            请求码
     * @param LoadingMessage
     *            提示信息
     * @param pageIndex
     *            页索引
     * @param userPrizeType
     *            抵现券状态
     * @param TBXType
     *            抵现券类型
     * @param orderByDate
     *            排序方式
     */
    public void getPrizeList(int requestCode, String LoadingMessage, int pageIndex, int userPrizeType, int TBXType,
            int orderByDate) {
        // Builds the filter for the TBX list: paging, status, kind and sort order, each as decimal
        // text.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("PageIndex", String.valueOf(pageIndex)));
        // This list uses a page size of 10, not the 20 used by the other paged calls, so the same
        // pageIndex covers a different range of entries here; with pageIndex 2 the server receives
        // PageIndex=2 and PageSize=10.
        param.add(new BasicNameValuePair("PageSize", String.valueOf(10)));
        param.add(new BasicNameValuePair("UserPrizeType", String.valueOf(userPrizeType)));
        param.add(new BasicNameValuePair("TBXType", String.valueOf(TBXType)));
        param.add(new BasicNameValuePair("OrderByDate", String.valueOf(orderByDate)));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, LoadingMessage, "mywealth_GetTBXList",
                param, callListener, PrizeList.class.getName(), true);
    }

    /**
     * 获取W计划
     * 
     * @param requestCode
     *            请求码
     * @param LoadingMessage
     *            提示信息
     * @param pageIndex
     *            页索引
     * @param planType
     *            计划类型
     * @param weType
     *            W计划状态
     * @param weDate
     *            日期
     */
    public void getPlanList(int requestCode, String LoadingMessage, int pageIndex, int planType, int weType, String weDate) {
        // Sends paging plus three filters; PageSize is 20 as in most lists.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("PageSize", String.valueOf(20)));
        param.add(new BasicNameValuePair("PageIndex", String.valueOf(pageIndex)));
        // Type carries weType and PlanType carries planType, so the two int arguments are not sent
        // in the order they appear in the signature.
        param.add(new BasicNameValuePair("Type", String.valueOf(weType)));
        param.add(new BasicNameValuePair("PlanType", String.valueOf(planType)));
        // weDate is a String, so String.valueOf(Object) is chosen and a null date is sent as the
        // four-letter text "null" rather than being left out.
        param.add(new BasicNameValuePair("CurrentDate", String.valueOf(weDate)));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, LoadingMessage, "MyWealth_GetPlanList",
                param, callListener, GetPlanListModel.class.getName(), true);
    }

    /**
     * user_buyvip
     * 
     * @param requestCode
     *            请求code
     * @param message
     *            加载信息
     * @param type
     *            购买方式
     * @param month
     *            购买时长
     * @param payPwd
     *            交易密码（加密后提交）
     */
    public void buyVip(int requestCode, String message, int type, int month, String payPwd) {
        // Type and Month are added first so that they are present whatever happens to the password
        // step below.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("Type", String.valueOf(type)));
        param.add(new BasicNameValuePair("Month", String.valueOf(month)));
        try {
            // The password is encrypted and trimmed before sending; if CryptoUtil.encrypt throws,
            // the stack trace is printed, no PayPwd pair is added, and the request below still
            // goes out with only Type and Month.
            param.add(new BasicNameValuePair("PayPwd", CryptoUtil.encrypt(payPwd)
                    .trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty string is passed where other calls name a result class.
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, message, "user_buyvip", param,
                callListener, "");
    }

    /**
     * 接口名称：保存推送信息的接口
     * 
     * @param requestCode
     *            请求码
     * @param message
     *            加载提示信息
     * @param newProjectSetMk
     *            新标种类推送
     * @param pushInfoList
     *            pushInfoList
     */
    public void savePushSettings(int requestCode, String message, int newProjectSetMk, List<MySettingPushItemInfor> pushInfoList) {
        // NewProjectSetMk is always added first; when pushInfoList is null or empty it is the only
        // parameter sent.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("NewProjectSetMk", String.valueOf(newProjectSetMk)));
        // The null and size checks let a null or empty list fall through to the request instead of
        // throwing.
        if (pushInfoList != null && pushInfoList.size() > 0) {
            for (int i = 0; i < pushInfoList.size(); i++) {
                MySettingPushItemInfor pushInfo = pushInfoList.get(i);
                // Null entries in the list are skipped without adding anything.
                if (pushInfo != null) {
                    // Each item's chk name selects a key group: 2, 3 or 4 write Chk2_*, Chk3_* or
                    // Chk4_* with the item's five values in order, and any other value adds
                    // nothing. For an item with chk name 3 and values 1,0,1,0,0 the list gains
                    // Chk3_1=1, Chk3_2=0, Chk3_3=1, Chk3_4=0, Chk3_5=0. Two items with the same
                    // chk name add the same five keys twice.
                    switch (pushInfo.getChkName()) {
                        case 2:
                            param.add(new BasicNameValuePair("Chk2_1", String.valueOf(pushInfo.getChk1())));
                            param.add(new BasicNameValuePair("Chk2_2", String.valueOf(pushInfo.getChk2())));
                            param.add(new BasicNameValuePair("Chk2_3", String.valueOf(pushInfo.getChk3())));
                            param.add(new BasicNameValuePair("Chk2_4", String.valueOf(pushInfo.getChk4())));
                            param.add(new BasicNameValuePair("Chk2_5", String.valueOf(pushInfo.getChk5())));
                            break;
                        case 3:
                            param.add(new BasicNameValuePair("Chk3_1", String.valueOf(pushInfo.getChk1())));
                            param.add(new BasicNameValuePair("Chk3_2", String.valueOf(pushInfo.getChk2())));
                            param.add(new BasicNameValuePair("Chk3_3", String.valueOf(pushInfo.getChk3())));
                            param.add(new BasicNameValuePair("Chk3_4", String.valueOf(pushInfo.getChk4())));
                            param.add(new BasicNameValuePair("Chk3_5", String.valueOf(pushInfo.getChk5())));
                            break;
                        case 4:
                            param.add(new BasicNameValuePair("Chk4_1", String.valueOf(pushInfo.getChk1())));
                            param.add(new BasicNameValuePair("Chk4_2", String.valueOf(pushInfo.getChk2())));
                            param.add(new BasicNameValuePair("Chk4_3", String.valueOf(pushInfo.getChk3())));
                            param.add(new BasicNameValuePair("Chk4_4", String.valueOf(pushInfo.getChk4())));
                            param.add(new BasicNameValuePair("Chk4_5", String.valueOf(pushInfo.getChk5())));
                            break;
                    }
                }
            }
        }
        // Uses the same endpoint as saveAllPushSettings, but this path has no Chk5 group, always
        // carries NewProjectSetMk, and passes an empty string instead of SystemMsg as the last
        // argument.
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, message, "user_saveuserpushsetting",
                param, callListener, "");
    }

    /**
     * 接口名称：头像上传
     * 
     * @param requestCode
     *            请求码
     * @param message
     *            加载提示信息
     * @param fileUri
     *            文件路径
     */
    public void uploadHeadImage(int requestCode, String message, Uri fileUri) {
        // ImageUtil reads the image at fileUri and turns it into Base64 text right here, before
        // sendRequest is called, so the encoding work happens on the caller's thread and grows
        // with the image size.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("HeadImage", ImageUtil.uriToBase64(fileUri)));
        // ExtensionName is always ".jpg", whatever format the file at fileUri actually has.
        param.add(new BasicNameValuePair("ExtensionName", ".jpg"));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, message, "user_headimage", param,
                callListener, "");
    }

    /**
     * 接口名称：修改用户详细信息
     * 
     * @param requestCode
     *            请求码
     * @param message
     *            加载提示信息
     * @param info
     *            个人详细信息
     */
    public void updateUserDetail(int requestCode, String message, UserBaseInfo info) {
        // info must not be null: every field is read through its getter, so a null info throws
        // NullPointerException before any request is made.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("NickName", info.getNickName()));
        param.add(new BasicNameValuePair("Graduation", info.getGraduation()));
        param.add(new BasicNameValuePair("University", info.getUniversity()));
        param.add(new BasicNameValuePair("Marriage", info.getMarriage()));
        param.add(new BasicNameValuePair("Address", info.getAddress()));
        param.add(new BasicNameValuePair("OfficeDomain", info.getOfficeDomain()));
        param.add(new BasicNameValuePair("OfficeScale", info.getOfficeScale()));
        param.add(new BasicNameValuePair("Position", info.getPosition()));
        param.add(new BasicNameValuePair("Salary", info.getSalary()));
        // The two boolean flags are sent as the text "true" or "false".
        param.add(new BasicNameValuePair("IsHaveHouse", String.valueOf(info.isIsHaveHouse())));
        param.add(new BasicNameValuePair("IsHaveCar", String.valueOf(info.isIsHaveCar())));
        param.add(new BasicNameValuePair("ContactName", info.getContactName()));
        param.add(new BasicNameValuePair("ContactTelNo", info.getContactTelNo()));
        // ContactRelationship goes through String.valueOf, so it is sent as text whatever type the
        // getter returns.
        param.add(new BasicNameValuePair("ContactRelationship", String.valueOf(info.getContactRelationship())));
        // The reply is named as UserInfo, the class getUserInfo uses, not UserBaseInfo, which is
        // the type both getUserDetail and this method's input use.
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, message, "user_updateuserdetail",
                param, callListener, UserInfo.class.getName());
    }


    /**
     * 接口名称：获取账单明细
     * 
     * @param requestCode
     *            请求码
     * @param message
     *            加载提示信息
     * @param fundDetailId
     *            账单明细ID
     */
    public void getBillDetail(int requestCode, String message, String fundDetailId) {
        List<NameValuePair> param = new ArrayList<>();
        // fundDetailId is already a String, so String.valueOf only changes a null id into the text
        // "null".
        param.add(new BasicNameValuePair("FundDetailId", String.valueOf(fundDetailId)));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, message, "bill_userbilldetail",
                param, callListener, BillDetailModel.class.getName());
    }

    /**
     * 接口名称：项目的借款详情，实体类: MyLoanDetail
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            提示信息
     * @param projectId
     *            项目ID
     * @param pageIndex
     *            页码
     */
    public void getMyLoanDetail(int requestCode, String loadingMessage, String projectId,int pageIndex) {
        // Sends ProjectId plus paging, but unlike most paged calls it uses the sendRequest
        // overload without the trailing boolean.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("ProjectId", projectId));
        param.add(new BasicNameValuePair("PageSize", String
                .valueOf(20)));
        param.add(new BasicNameValuePair("PageIndex", String
                .valueOf(pageIndex)));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage, "mywealth_getmyloandetail",
                param, callListener, MyLoanDetail.class.getName());
    }


    /**
     * 接口名称:获取特定页公告
     * 
     * @param requestCode
     *            请求码
     * @param message
     *            加载提示信息
     * @param pageCode
     *            页面编码
     * @param type
     *            公告类型
     * @param subType
     *            广告位类型
     */
    public void getPageNotices(int requestCode, String message, String pageCode, int type, int subType) {
        // PageCode is sent as given; Type and SubType go as decimal text, so the caller chooses
        // both notice kind and slot type.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("PageCode", pageCode));
        param.add(new BasicNameValuePair("Type", String.valueOf(type)));
        param.add(new BasicNameValuePair("SubType", String.valueOf(subType)));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, message, "activity_getpagenoticelist",
                param, callListener, PageNotice.class.getName());
    }

    /**
     * 接口名称：申请转让
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            提示信息
     * @param weOrderId
     *            申请转让编号
     * @param payPwd
     *            交易密码
     */
    public void applyWePlanTransfer(int requestCode, String loadingMessage, String weOrderId, String payPwd) {
        // WeOrderId is added outside the try block, so it is still sent when encrypting the
        // password throws and PayPwd is left out.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("WeOrderId", weOrderId));
        try {
            param.add(new BasicNameValuePair("PayPwd", CryptoUtil.encrypt(payPwd)
                    .trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No result class is named; the caller only learns the outcome through the listeners.
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage,
                "mywealth_applywefqbtransfer", param, callListener, "");
    }


    /**
     * 接口名称：创建收货地址订单
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            加载提示信息
     * @param productId
     *            产品Id
     * @param id
     *            奖品或展期id
     * @param shippingAddress
     *            收货地址
     */
    public void placeAddressOrder(int requestCode, String loadingMessage, String productId, String id,
            ShippingAddress shippingAddress) {
        // All address fields come from shippingAddress, which must not be null; the recipient's
        // full name goes out as UserName and the mobile phone as TelNo.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("ProductId", productId));
        param.add(new BasicNameValuePair("Id", id));
        param.add(new BasicNameValuePair("UserName", shippingAddress.getM_FullName()));
        // The key is spelled Arddress, matching the getter; the server receives exactly this key,
        // so changing the spelling changes the field it sees.
        param.add(new BasicNameValuePair("Arddress", shippingAddress.getM_Arddress()));
        param.add(new BasicNameValuePair("TelNo", shippingAddress.getM_MobilePhone()));
        param.add(new BasicNameValuePair("AddressId", shippingAddress.getM_AddressId()));
        // Province, city and district ids are passed as the strings held by the address, with no
        // lookup here.
        param.add(new BasicNameValuePair("ProId", shippingAddress.getM_ProId()));
        param.add(new BasicNameValuePair("CityId", shippingAddress.getM_CityId()));
        param.add(new BasicNameValuePair("DisId", shippingAddress.getM_DisId()));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage,
                "mywealth_getaddorder", param, callListener, "");
    }


    /**
     * 补保证金
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            提示信息
     * @param projectId
     *            项目id
     * @param payPwd
     *            交易密码
     * @param margin
     *            保证金
     */
    public void addMargin(int requestCode, String loadingMessage, String projectId, String payPwd, String margin) {
        // margin is sent under the key Amount as the text the caller supplied, with no parsing or
        // formatting in this method.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("ProjectId", projectId));
        param.add(new BasicNameValuePair("Amount", margin));
        // If encryption throws, ProjectId and Amount are still sent without PayPwd, since they
        // were added before the try block.
        try {
            param.add(new BasicNameValuePair("PayPwd", CryptoUtil.encrypt(payPwd)
                    .trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage, "projects_addmargin",
                param, callListener, "");
    }


    /**
     * 接口名称：保存全部推送信息的接口
     * 
     * @param requestCode
     *            请求码
     * @param message
     *            加载提示信息
     *            其余参数依次为 Chk2_1 至 Chk5_5 的值
     */
    public void saveAllPushSettings(int requestCode, String message, String Chk2_1, String Chk2_2, String Chk2_3, String Chk2_4, String Chk2_5,
                                    String Chk3_1, String Chk3_2, String Chk3_3, String Chk3_4, String Chk3_5, String Chk4_1, String Chk4_2,
                                    String Chk4_3, String Chk4_4, String Chk4_5, String Chk5_1, String Chk5_2, String Chk5_3, String Chk5_4, String Chk5_5) {
        // Unlike savePushSettings, this sends all twenty Chk keys, groups 2 to 5 with five values
        // each, in fixed order, and sends no NewProjectSetMk; null arguments are passed through to
        // BasicNameValuePair as they are.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("Chk2_1", Chk2_1));
        param.add(new BasicNameValuePair("Chk2_2", Chk2_2));
        param.add(new BasicNameValuePair("Chk2_3", Chk2_3));
        param.add(new BasicNameValuePair("Chk2_4", Chk2_4));
        param.add(new BasicNameValuePair("Chk2_5", Chk2_5));

        param.add(new BasicNameValuePair("Chk3_1", Chk3_1));
        param.add(new BasicNameValuePair("Chk3_2", Chk3_2));
        param.add(new BasicNameValuePair("Chk3_3", Chk3_3));
        param.add(new BasicNameValuePair("Chk3_4", Chk3_4));
        param.add(new BasicNameValuePair("Chk3_5", Chk3_5));

        param.add(new BasicNameValuePair("Chk4_1", Chk4_1));
        param.add(new BasicNameValuePair("Chk4_2", Chk4_2));
        param.add(new BasicNameValuePair("Chk4_3", Chk4_3));
        param.add(new BasicNameValuePair("Chk4_4", Chk4_4));
        param.add(new BasicNameValuePair("Chk4_5", Chk4_5));

        param.add(new BasicNameValuePair("Chk5_1", Chk5_1));
        param.add(new BasicNameValuePair("Chk5_2", Chk5_2));
        param.add(new BasicNameValuePair("Chk5_3", Chk5_3));
        param.add(new BasicNameValuePair("Chk5_4", Chk5_4));
        param.add(new BasicNameValuePair("Chk5_5", Chk5_5));
        // Names SystemMsg as the result type, whereas savePushSettings passes an empty string to
        // this same endpoint.
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, message, "user_saveuserpushsetting",
                param, callListener, SystemMsg.class.getName());
    }


    /**
     * 获取W计划详情，实体类：WePlanXDetail
     * 
     * @param requestCode
     *            请求码
     * @param message
     *            加载信息
     * @param investId
     *            投资id
     * @param isWeFqb
     *            是否为转让标的
     * @param pageIndex
     *            页索引
     */
    public void getWePlanXDetail(int requestCode, String message, String investId, boolean isWeFqb, int pageIndex) {
        // Shares the MyWealth_GetMyWeDetail endpoint with getWePlanDetail but also sends IsWeFQB
        // and names WePlanXDetail as the result type, so the two calls decode the same endpoint's
        // reply into different classes.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("InvestId", investId));
        // isWeFqb + "" yields "true" or "false".
        param.add(new BasicNameValuePair("IsWeFQB", isWeFqb + ""));
        param.add(new BasicNameValuePair("PageSize", String.valueOf(20)));
        param.add(new BasicNameValuePair("PageIndex", String.valueOf(pageIndex)));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, message, "MyWealth_GetMyWeDetail",
                param, callListener, WePlanXDetail.class.getName());
    }

    /**
     * 支付密码开关
     * 
     * @param requestCode
     *            请求码
     * @param payPwd
     *            支付密码
     * @param Status
     *            开关状态
     */
    public void updatePayPwdStatus(int requestCode, String payPwd, boolean Status) {
        // There is no loading-message parameter; a fixed loading text is passed to sendRequest
        // instead.
        List<NameValuePair> param = new ArrayList<>();
        try {
            // Status is added inside the try before encryption, so it stays in the list when
            // CryptoUtil.encrypt throws and only PassWord is missing.
            param.add(new BasicNameValuePair("Status", String.valueOf(Status)));
            param.add(new BasicNameValuePair("PassWord", CryptoUtil.encrypt(payPwd)
                    .trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, "加载中...", "Pwd_UpdatePayPwdStatus",
                param, callListener, "");
    }

    /**
     * 查询股票的账号
     * @param requestCode 请求码
     * @param message 加载提示信息
     */
    public void getStockAccount(int requestCode, String message) {
        // Sends no parameters and names StockAccount as the result type.
        List<NameValuePair> param = new ArrayList<>();
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, message, "mywealth_getgpaccount",
                param, callListener, StockAccount.class.getName());
    }

    /**
     * 获取提前还款列表，实体类：MyLoanPrePayment
     * 
     * @param requestCode
     *            请求码
     * @param LoadingMessage
     *            提示信息
     */
    public void getPrepaymentList(int requestCode, String LoadingMessage, int pageIndex) {
        // Only paging is sent; the result is named MyLoanPrePayment and the trailing true is
        // passed as for the other paged lists.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("PageSize", String.valueOf(20)));
        param.add(new BasicNameValuePair("PageIndex", String.valueOf(pageIndex)));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, LoadingMessage, "mywealth_prepaymentlist",
                param, callListener, MyLoanPrePayment.class.getName(), true);
    }

    /**
     * 获取借款列表，实体类：MyLoanList
     * 
     * @param requestCode
     *            请求码
     * @param LoadingMessage
     *            提示信息
     */
    public void getMyLoanList(int requestCode, String LoadingMessage, int pageIndex, int statusType) {
        // Takes the same parameters and result class as getOverdueList; only the endpoint name
        // differs, so the two lists share MyLoanList parsing.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("PageSize", String.valueOf(20)));
        param.add(new BasicNameValuePair("PageIndex", String.valueOf(pageIndex)));
        // statusType is sent as decimal text without checks; the server decides which values it
        // accepts.
        param.add(new BasicNameValuePair("StatusType", String.valueOf(statusType)));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, LoadingMessage, "mywealth_getmyloanlist",
                param, callListener, MyLoanList.class.getName(), true);
    }

    /**
     * 接口名称：获取转让的手续费
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            提示信息
     * @param weOrderId
     *            W计划Id
     */
    public void getWePlanTransferFee(int requestCode, String loadingMessage, String weOrderId) {
        // Only WeOrderId is sent; the fee comes back under the MyInvestTransfer result class.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("WeOrderId", weOrderId));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage,
                "mywealth_wefqbtransferfee", param, callListener, MyInvestTransfer.class.getName());
    }


    /**
     * 我的转让的投资记录
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            提示信息
     * @param investId
     *            投资Id
     * @param pageIndex
     *            页码
     */
    public void getWePlanTradeRecords(int requestCode, String loadingMessage, String investId,int pageIndex) {
        // Pages the records of one investment: InvestId identifies it, and PageSize 20 with
        // pageIndex picks the page.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("InvestId", investId));
        param.add(new BasicNameValuePair("PageSize", String
                .valueOf(20)));
        param.add(new BasicNameValuePair("PageIndex", String
                .valueOf(pageIndex)));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage,
                "mywealth_getmywefqbinrecord", param, callListener, WePlanXTradeRecord.class.getName(), true);
    }

    /**
     * 转入股票账户
     * @param requestCode 请求码
     * @param message 提示信息
     * @param projectId 项目Id
     * @param payPwd 支付密码
     */
    public void transferToGpAccount(int requestCode, String message, String projectId,String payPwd) {
        // ProjectId is added before the try, so it is still sent if encrypting the password fails
        // and PayPwd is absent.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("ProjectId", projectId));
        try {
            param.add(new BasicNameValuePair("PayPwd", CryptoUtil.encrypt(payPwd)
                    .trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, message, "mywealth_transfertogpaccount",
                param, callListener, "");
    }

    /**
     * api user_invitation
     * 
     * @param requestCode
     *            请求code
     * @param message
     *            加载信息
     */
    public void getInvitations(int requestCode, String message) {
        // Sends no parameters and names InviteRecord as the result type.
        List<NameValuePair> param = new ArrayList<>();
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, message, "user_invitation", param,
                callListener, InviteRecord.class.getName());
    }

    /**
     * 摇奖
     * @param requestCode 请求码
     * @param message 加载提示信息
     * @param number 抽奖次数
     */
    public void getPrize(int requestCode, String message,int number) {
        // number is the draw count sent as Number; it is not range-checked, so zero or negative
        // values reach the server as given.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("Number", String
                .valueOf(number)));
        // This unpaged call still uses the overload with the trailing true and names Prize as the
        // result type.
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, message, "mywealth_gettbx",
                                                                            param, callListener, Prize.class.getName(), true);

    }

    /**
     * 获取逾期列表，实体类：MyLoanList
     * 
     * @param requestCode
     *            请求码
     * @param LoadingMessage
     *            提示信息
     */
    public void getOverdueList(int requestCode, String LoadingMessage, int pageIndex, int statusType) {
        // Identical parameters and result class to getMyLoanList; only the overdue endpoint
        // differs.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("PageSize", String.valueOf(20)));
        param.add(new BasicNameValuePair("PageIndex", String.valueOf(pageIndex)));
        param.add(new BasicNameValuePair("StatusType", String.valueOf(statusType)));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, LoadingMessage, "mywealth_getoverduerecordlist",
                param, callListener, MyLoanList.class.getName(), true);
    }


    /**
     * 接口名称：取消转让
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            提示信息
     * @param weOrderId
     *            W计划订单id
     */
    public void cancelWePlanTransfer(int requestCode, String loadingMessage, String weOrderId) {
        // Needs only WeOrderId; unlike applyWePlanTransfer no pay password is sent to cancel.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("WeOrderId", weOrderId));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage,
                "mywealth_cancelwefqbtransfer", param, callListener, "");
    }


    /**
     * 接口名称：查询电子借款协议
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            提示信息
     * @param id
     *            合同id
     */
    public void getLoanContracts(int requestCode, String loadingMessage, String id,int pageIndex) {
        // The contract id is sent under the key Id together with paging of 20 per page.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("Id", id));
        param.add(new BasicNameValuePair("PageSize", String
                .valueOf(20)));
        param.add(new BasicNameValuePair("PageIndex", String
                .valueOf(pageIndex)));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage,
                "mywealth_loancontractslist", param, callListener, MyLoanContractList.class.getName(), true);
    }


    /**
     * 接口名称：提交提前还款请求
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            提示信息
     * @param projectId
     *            产品Id
     */
    public void submitPrepayment(int requestCode, String loadingMessage, String projectId,String payPwd) {
        // ProjectId is added outside the try, so it is still sent when encrypting payPwd fails and
        // PayPwd is missing.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("ProjectId", projectId));
        try {
            param.add(new BasicNameValuePair("PayPwd", CryptoUtil.encrypt(payPwd)
                    .trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage, "mywealth_prepaymentsubmit",
                param, callListener, "");
    }

    /**
     * 接口名称：获取详细的用户信息
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            加载提示信息
     */
    public void getUserDetail(int requestCode, String loadingMessage) {
        // Sends no parameters and names UserBaseInfo as the result, the same type updateUserDetail
        // takes as input.
        List<NameValuePair> param = new ArrayList<>();
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage,
                "user_userdetailinfo", param, callListener, UserBaseInfo.class.getName());
    }


    /**
     * 接口名称：查询新手专区的项目
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            加载提示
     * @param pageIndex
     *            页码
     */
    public void getNewUserAreas(int requestCode, String loadingMessage, int pageIndex) {
        // Adds PageIndex before PageSize, and uses the overload without the trailing boolean,
        // unlike most other paged lists here.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("PageIndex", String
                .valueOf(pageIndex)));
        param.add(new BasicNameValuePair("PageSize", String
                .valueOf(20)));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage,
                "home_getnewhandlist", param, callListener, NewUserArea.class.getName());
    }


    /**
     * 接口名称：获取系统消息
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            提示信息
     * @param pageIndex
     *            页码
     * @param noticeType
     *            消息类型
     */
    public void getSystemMessages(int requestCode, String loadingMessage, int pageIndex, int noticeType) {
        // Sends paging plus NoticeType as decimal text; the result is named SystemMsg, the class
        // getSystemMessageInfo also uses.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("PageIndex", String
                .valueOf(pageIndex)));
        param.add(new BasicNameValuePair("PageSize", String
                .valueOf(20)));
        param.add(new BasicNameValuePair("NoticeType", String
                .valueOf(noticeType)));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage,
                "user_getsysmessage", param, callListener, SystemMsg.class.getName(), true);
    }

    /**
     * 验证交易密码
     *
     * @param requestCode
     *            请求code
     * @param message
     *            加载信息
     * @param password
     *            密码
     */
    public void checkPayPwd(int requestCode, String message, String password) {
        // If encryption throws, the list stays empty and the request still goes out with no
        // parameters at all.
        List<NameValuePair> param = new ArrayList<>();
        try {
            param.add(new BasicNameValuePair("PayPwd", CryptoUtil.encrypt(password)
                    .trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Passes null rather than an empty string as the result class name; it is the only call in
        // this class that does so.
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, message, "mywealth_CheckPayPwd",
                param, callListener, null);
    }

    /**
     * 获取我的W计划详情
     * @param requestCode 请求码
     * @param loadingMessage 提示信息
     * @param investId 投资编号
     * @param pageIndex 页码
     */
    public void getWePlanDetail(int requestCode, String loadingMessage, String investId, int pageIndex) {
        // Same endpoint as getWePlanXDetail but without IsWeFQB, and the reply is named
        // WePlanDetail.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("InvestId", investId));
        param.add(new BasicNameValuePair("PageSize", String
                .valueOf(20)));
        param.add(new BasicNameValuePair("PageIndex", String
                .valueOf(pageIndex)));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage,
                "MyWealth_GetMyWeDetail", param, callListener, WePlanDetail.class.getName());
    }


    /**
     * 接口名称：申请止损
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            加载提示信息
     * @param projectId
     *            项目Id
     * @param payPwd
     *            交易密码
     */
    public void applyStopSecurity(int requestCode, String loadingMessage, String projectId, String payPwd) {
        // ProjectId is added before the try, so a failed encryption still sends it with PayPwd
        // left out.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("ProjectId", projectId));
        try {
            param.add(new BasicNameValuePair("PayPwd", CryptoUtil.encrypt(payPwd)
                    .trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage,
                "mywealth_applystopscurity", param, callListener, "");
    }


    /**
     * 接口名称：获取登录日志
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            提示信息
     */
    public void getLoginLogs(int requestCode, String loadingMessage) {
        // Sends no paging fields yet still passes the trailing true; LoginLog is named as the
        // result type.
        List<NameValuePair> param = new ArrayList<>();
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage,
                "UserLogReg_LoginLog", param, callListener, LoginLog.class.getName(), true);
    }


    /**
     * 接口名称：设置新手专区的推送
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            加载提示信息
     * @param isEnable
     *            开关
     * @param settingType
     *            推送类型
     */
    public void setNewBidPush(int requestCode, String loadingMessage, int isEnable, int settingType) {
        // isEnable is an int, not a boolean, and is sent as decimal text along with SettingType.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("IsEnable", String
                .valueOf(isEnable)));
        param.add(new BasicNameValuePair("SettingType", String
                .valueOf(settingType)));
        // An empty string is passed where other calls name a result class.
        ApiClient
                .getInstance()
                .sendRequest(httpResponseListener, requestCode, loadingMessage, "user_setnewbidpush", param, callListener,
                                                                "");
    }

    /**
     * 接口名称：获取提前还款的实际金额和可用余额
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            加载提示信息
     * @param projectId
     *            项目Id
     */
    public void getPrepaymentAmount(int requestCode, String loadingMessage, String projectId) {
        // Only ProjectId is sent; the amount and balance come back under the AccountAmount result
        // class.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("ProjectId", projectId));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage,
                "mywealth_getprepaymentactualamountandbalance", param, callListener, AccountAmount.class.getName());
    }

    /**
     * 我的房屋宝投资记录
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            提示信息
     * @param investId
     *            投资编号
     * @param pageIndex
     *            加载页
     */
    public void getMyFtbInvestList(int requestCode, String loadingMessage, String investId, int pageIndex) {
        // Uses the GetUserInvestList result class, the same as getMyInvestList, but filters by
        // InvestId instead of status and type.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("InvestId", investId));
        param.add(new BasicNameValuePair("PageSize", String
                .valueOf(20)));
        param.add(new BasicNameValuePair("PageIndex", String
                .valueOf(pageIndex)));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage,
                "mywealth_getmyftbinvestlist", param, callListener, GetUserInvestList.class.getName(), true);
    }

    /**
     * 接口名称：结束发行
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            提示信息
     * @param projectId
     *            项目ID
     * @param payPwd
     *            交易密码
     */
    public void endIssuing(int requestCode, String loadingMessage, String projectId, String payPwd) {
        // ProjectId is added before the try, so a failed encryption still sends it with PayPwd
        // left out.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("ProjectId", projectId));
        try {
            param.add(new BasicNameValuePair("PayPwd", CryptoUtil.encrypt(payPwd).trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage,
                "mywealth_endissuing", param, callListener, "");
    }

    /**
     * 验证密码是否正确
     * @param requestCode 请求码
     * @param password 密码
     */
    public void verifyPayPwd(int requestCode,String password) {
        // Uses a fixed loading text and sends the encrypted password under PassWord, whereas
        // checkPayPwd sends it under PayPwd to a different endpoint.
        List<NameValuePair> param = new ArrayList<>();
        try {
            // If encryption throws, the request goes out with an empty list.
            param.add(new BasicNameValuePair("PassWord", CryptoUtil.encrypt(password).trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, "提交中…", "pwd_verifypwd",
                param, callListener, "");
    }

    /**
     * 获取投资详情
     *
     * @param requestCode
     *            请求code
     * @param message
     *            加载信息
     * @param subScribeId
     *            投资唯一编号
     */
    public void getInvestDetail(int requestCode, String message, String subScribeId) {
        // The investment id is sent under SubScribeId and the reply is named GetPaymentDetail.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("SubScribeId", subScribeId));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, message, "MyWealth_GetMyInvestDetail",
                param, callListener, GetPaymentDetail.class.getName());
    }

    /**
     * 获取我的房屋宝W计划详情
     *
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            提示信息
     * @param investId
     *            投资编号
     * @param pageIndex
     *            页码
     */
    public void getFtbWePlanDetail(int requestCode, String loadingMessage, String investId,int pageIndex) {
        // Pages one investment's detail with PageSize 20; the reply is named WePlanFTBDetail and
        // no trailing boolean is passed.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("InvestId", investId));
        param.add(new BasicNameValuePair("PageSize", String
                .valueOf(20)));
        param.add(new BasicNameValuePair("PageIndex", String
                .valueOf(pageIndex)));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage,
                "mywealth_getmyftbwedetail", param, callListener, WePlanFTBDetail.class.getName());
    }

    /**
     * 提交反馈消息
     * @param requestCode 请求码
     * @param loadingMessage 提示信息
     * @param content 反馈内容
     * @param email 邮箱
     */
    public void sendFeedback(int requestCode, String loadingMessage, String content, String email) {
        // Beyond the content and email, device and account details are gathered at call time from
        // DeviceUtil and PreferenceUtil.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("Email", email));
        param.add(new BasicNameValuePair("Content", content));
        param.add(new BasicNameValuePair("DeviceID", DeviceUtil.getDeviceId()));
        // UserName and TelNo are read from stored preferences under the keys userName and phone,
        // so they carry whatever was last saved there.
        param.add(new BasicNameValuePair("UserName", PreferenceUtil.getInstance().getString("userName")));
        // DeviceType joins brand and model with one space, so brand B and model M are sent as "B
        // M".
        param.add(new BasicNameValuePair("DeviceType", DeviceUtil.getBrand() + " " + DeviceUtil.getModel()));
        param.add(new BasicNameValuePair("SystemVersion", DeviceUtil.getOsVersion()));
        param.add(new BasicNameValuePair("TelNo", PreferenceUtil.getInstance().getString("phone")));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage,
                "user_seedfeedbackinfo", param, callListener, "");
    }

    /**
     * 接口名称：修改交易密码
     * @param requestCode 请求码
     * @param password 密码
     */
    public void updatePayPwdNoNeed(int requestCode,String password) {
        // Uses a fixed loading text; if encryption throws, the request is sent with no PassWord
        // and an empty list.
        List<NameValuePair> param = new ArrayList<>();
        try {
            param.add(new BasicNameValuePair("PassWord", CryptoUtil.encrypt(password).trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, "提交中…", "pwd_updatepaypwdnoneed",
                param, callListener, "");
    }


    /**
     * 接口名称：标记系统消息为已读
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            加载提示信息
     * @param sysMessageId
     *            消息Id
     */
    public void markSystemMessageRead(int requestCode, String loadingMessage, String sysMessageId) {
        // Only SysMessageId is sent; the empty string stands where other calls name a result
        // class.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("SysMessageId", sysMessageId));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage,
                "user_readsysmessage", param, callListener, "");
    }


    /**
     * 接口名称：发送短信验证码
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            加载提示信息
     * @param telNo
     *            手机号
     * @param type
     *            验证码类型
     */
    public void sendSmsCode(int requestCode, String loadingMessage, String telNo, int type) {
        // Same parameters as sendVoiceCode; only the endpoint decides whether the code goes out by
        // text message or voice.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("TelNo", telNo));
        param.add(new BasicNameValuePair("Type", String.valueOf(type)));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage, "sms_send",
                param, callListener, "");
    }


    /**
     * 接口名称：通过短信验证方式修改密码
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            加载的提示信息
     * @param validateCode
     *            验证码
     * @param payPwd
     *            新支付密码
     */
    public void updateFindPayPwd(int requestCode, String loadingMessage, String validateCode, String payPwd) {
        // ValidateCode is added first inside the try, so it stays in the list when encryption
        // throws and only PassWord is missing.
        List<NameValuePair> param = new ArrayList<>();
        try {
            param.add(new BasicNameValuePair("ValidateCode", validateCode));
            param.add(new BasicNameValuePair("PassWord", CryptoUtil.encrypt(payPwd).trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage,
                "Pwd_UpdateFindPayPwd", param, callListener, "");
    }


    /**
     * 接口名称：获取推送的配置信息
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            加载提示信息
     */
    public void getPushSettings(int requestCode, String loadingMessage) {
        // Sends no parameters and names MySettingPushInfor as the result type.
        List<NameValuePair> param = new ArrayList<>();
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage,
                "user_getuserpushsetting", param, callListener, MySettingPushInfor.class.getName());
    }

    /**
     * 实名验证
     * 
     * @param requestCode
     *            请求code
     * @param realName
     *            真实姓名
     * @param idCardNo
     *            身份证信息
     */
    public void validateRealName(int requestCode, String realName, String idCardNo) {
        // The name and ID number are sent under the keys Realname and Idcard, with a fixed loading
        // text.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("Realname", realName));
        param.add(new BasicNameValuePair("Idcard", idCardNo));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, "加载中...", "User_ValidateRealName",
                param, callListener, "");
    }


    /**
     * 接口名称：语音验证码
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            加载提示信息
     * @param telNo
     *            手机号码
     * @param type
     *            验证码类型
     */
    public void sendVoiceCode(int requestCode, String loadingMessage, String telNo, int type) {
        // Same TelNo and Type pair as sendSmsCode, sent to the voice code endpoint.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("TelNo", telNo));
        param.add(new BasicNameValuePair("Type", String.valueOf(type)));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage,
                "sms_sendvoicecode", param, callListener, "");
    }


    /**
     * 接口名称：获取账户信息
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            加载提示信息
     */
    public void getFundAccountInfo(int requestCode, String loadingMessage) {
        // Sends no parameters to bill_userbill and names GetFundAccountInfo as the result type.
        List<NameValuePair> param = new ArrayList<>();
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage,
                "bill_userbill", param, callListener, GetFundAccountInfo.class.getName());
    }

    /**
     * 绑定手机
     * 
     * @param requestCode
     *            请求code
     * @param mobile
     *            手机号
     * @param validateCode
     *            验证号
     */
    public void bindMobile(int requestCode, String mobile, String validateCode) {
        // Sends the number and code under Mobile and ValidateCode with a fixed loading text and no
        // result class.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("Mobile", mobile));
        param.add(new BasicNameValuePair("ValidateCode", validateCode));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, "加载中...", "User_BindMobile",
                param, callListener, "");
    }


    /**
     * 接口名称：获取收货地址
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            加载提示信息
     */
    public void getShippingAddress(int requestCode, String loadingMessage) {
        // The result class is ShippingAddress, the same type placeAddressOrder reads its address
        // fields from.
        List<NameValuePair> param = new ArrayList<>();
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage, "mywealth_getaddress",
                param, callListener, ShippingAddress.class.getName());
    }


    /**
     * 接口名称：修改密码
     * 
     * @param requestCode
     *            请求码
     * @param newPassword
     *            新密码
     * @param oldPassword
     *            旧密码
     */
    public void updatePassword(int requestCode, String newPassword, String oldPassword) {
        // newPassword comes first in this signature. The new password is encrypted first: if that
        // throws, neither pair is added; if only the second encryption throws, PassWord is sent
        // without OldPwd.
        List<NameValuePair> param = new ArrayList<>();
        try {
            param.add(new BasicNameValuePair("PassWord", CryptoUtil.encrypt(newPassword).trim()));
            param.add(new BasicNameValuePair("OldPwd", CryptoUtil.encrypt(oldPassword).trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, "加载中...", "Pwd_UpdatePwd",
                param, callListener, "");
    }

    /**
     * 接口名称：获取W计划转让的初始化参数
     * @param requestCode 请求码
     * @param weOrderId W计划Id
     */
    public void getWePlanTransferInit(int requestCode,String weOrderId) {
        // Passes an empty loading message; WePlanXTransfer is named as the result type.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("WeOrderId", weOrderId));
        ApiClient
                .getInstance()
                .sendRequest(httpResponseListener, requestCode, "", "mywealth_mywefqbparmsinit", param, callListener,
                                                                WePlanXTransfer.class.getName());
    }


    /**
     * 接口名称：修改支付密码或交易密码
     * 
     * @param requestCode
     *            请求码
     * @param oldPassword
     *            旧密码
     * @param newPassword
     *            新密码
     */
    public void updatePayPwd(int requestCode, String oldPassword, String newPassword) {
        // The argument order is old then new, the reverse of updatePassword. OldPwd is encrypted
        // first: if that throws, neither pair is added; if the second encryption throws, only
        // OldPwd is sent.
        List<NameValuePair> param = new ArrayList<>();
        try {
            param.add(new BasicNameValuePair("OldPwd", CryptoUtil.encrypt(oldPassword).trim()));
            param.add(new BasicNameValuePair("PassWord", CryptoUtil.encrypt(newPassword).trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, "加载中...", "Pwd_UpdatePayPwd",
                param, callListener, "");
    }


    /**
     * 接口名称：获取奖品详细信息
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            加载提示
     * @param prizeId
     *            奖品Id
     */
    public void getUserPrizeInfo(int requestCode, String loadingMessage, String prizeId) {
        // Sends PrizeId and names GetUserPrizeInfo as the result type.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("PrizeId", prizeId));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage,
                "mywealth_getuserprize", param, callListener, GetUserPrizeInfo.class.getName());
    }

    /**
     * 接口名称：兑换VIP的接口
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            加载提示信息
     * @param cardPwd
     *            充值卡密码
     */
    public void exchangeVip(int requestCode, String loadingMessage, String cardPwd) {
        // The encrypted card password is added without the trim() the password methods apply; if
        // encryption throws, the request goes out with no parameters.
        List<NameValuePair> param = new ArrayList<>();
        try {
            param.add(new BasicNameValuePair("CardPwd", CryptoUtil.encrypt(cardPwd)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance()
                .sendRequest(httpResponseListener, requestCode, loadingMessage, "user_exchangevip", param, callListener, "");
    }


    /**
     * 接口名称：标的加息列表
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            加载提示信息
     * @param projectId
     *            项目Id
     */
    public void getRateContrastList(int requestCode, String loadingMessage, String projectId) {
        // Only ProjectId is sent; RateContrastList is named as the result type and the trailing
        // true is passed.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("ProjectId", projectId));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage,
                "Projects_GetRateContrastList", param, callListener, RateContrastList.class.getName(), true);
    }


    /**
     * 接口名称：奖品投递详情
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            加载提示信息
     * @param prizeId
     *            奖品投递主键
     */
    public void getDeliveryDetails(int requestCode, String loadingMessage, String prizeId) {
        // prizeId goes under the key PrizeId, the same key getUserPrizeInfo uses, but to the
        // logistics endpoint with DeliveryDetails as the result type.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("PrizeId", prizeId));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage,
                "mywealth_viewlogistics", param, callListener, DeliveryDetails.class.getName(), true);
    }

    /**
     * 获取银行卡信息
     *
     * @param requestCode 请求码
     * @param message     加载信息
     * @param cardNo      银行卡号
     */
    public void getBankInfo(int requestCode, String message, String cardNo) {
        // cardNo is sent under BankAccountNo, the same key setPaymentInfo uses, and the reply is
        // named BankCard.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("BankAccountNo", cardNo));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, message, "Payment_GetBankInfo",
                param, callListener, BankCard.class.getName());
    }

    /**
     * 接口名称：申请退出W计划
     * @param requestCode 请求码
     * @param weOrderId W计划ID
     * @param payPw 支付密码
     */
    public void applyWePlanDropout(int requestCode,String weOrderId,String payPw) {
        // payPw is sent under the key PayPw exactly as passed, with no CryptoUtil step in this
        // method, and the loading message is empty.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("WeOrderId", weOrderId));
        param.add(new BasicNameValuePair("PayPw", payPw));
        ApiClient
                .getInstance()
                .sendRequest(httpResponseListener, requestCode, "", "mywealth_mywefqbdropoutapply", param, callListener, "");
    }


    /**
     * 接口名称：获取系统消息详情
     * 
     * @param requestCode
     *            请求码
     * @param loadingMessage
     *            加载提示信息
     * @param sysMessageId
     *            消息Id
     */
    public void getSystemMessageInfo(int requestCode, String loadingMessage, String sysMessageId) {
        // Sends SysMessageId and names SystemMsg as the result type, the same class the system
        // message list uses.
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("SysMessageId", sysMessageId));
        ApiClient.getInstance().sendRequest(httpResponseListener, requestCode, loadingMessage,
                "user_getsysmessageinfo", param, callListener, SystemMsg.class.getName());
    }


}
