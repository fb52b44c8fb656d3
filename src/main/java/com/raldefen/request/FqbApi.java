/*
 * Sends the installment-loan requests and reads back their results. This covers the organisation
 * list, audit records, school-roll authentication, personal and contact details, image upload,
 * product choice, loan submission and loan status. Each method builds name/value pairs and passes
 * them to the shared ApiClient with the inherited callback, the request id, the user token, an
 * endpoint name and the response class name. Most steps after product choice are keyed by the
 * ApplyId string that the caller supplies. Password fields are run through CryptoUtil.encrypt
 * before they are added to the pairs. Lists of beans are turned into JSON text with fastjson.
 */
package com.raldefen.request;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.raldefen.bean.Contacts;
import com.raldefen.bean.FqbApplyRecord;
import com.raldefen.bean.FqbGetApplyId;
import com.raldefen.bean.FqbIdentificationBean;
import com.raldefen.bean.FqbIdentificationImageUrl;
import com.raldefen.bean.FqbInfo;
import com.raldefen.bean.FqbLoanInfo;
import com.raldefen.bean.FqbLonedInfo;
import com.raldefen.bean.FqbSubmitInfo;
import com.raldefen.bean.FqbUserfulAmount;
import com.raldefen.bean.Fqb_Contactinfo;
import com.raldefen.bean.SchoolInfo;
import com.raldefen.util.CryptoUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FqbApi extends RequestBase {
    /**
     * Captures the inherited listener once the superclass constructor has finished, and serves as
     * the handler argument for every request here.
     */
    private final ResultCallback mHandler = listener;
    /**
     * Instantiates a new fqb api.
     *
     * @param callback the call listener
     * @param listener the listener
     */
    public FqbApi(CallListener callback, Handler listener) {
        super(callback, listener);
    }

    /**
     * 获取有钱花开放的机构列表
     *
     * @param id     the id
     * @param userId the user id
     */
    public void getFqbOrganization(int id, String userId) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        // No pairs are sent, so the organisation list depends only on the token. The trailing true
        // is passed to sendRequest.
        ApiClient.getInstance().sendRequest(callback, id, userId, "projects_fqborganization", valuePairs, mHandler, FqbInfo.class.getName(), true);
    }

    /**
     * 获取零钱包审核详情
     */
    public void getFqbAuditRecord(int id, String userId, int pageIndex) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        // pageIndex + "" turns the int into its digits; a page of 1 sends PageIndex=1 with a fixed
        // PageSize of 20.
        valuePairs.add(new BasicNameValuePair("PageIndex", pageIndex + ""));
        valuePairs.add(new BasicNameValuePair("PageSize", "20"));
        ApiClient.getInstance().sendRequest(callback, id, userId, "installmentreasure_getfqbauditrecord", valuePairs, mHandler, FqbApplyRecord.class.getName(), true);
    }

    /**
     * 校园学信网认证
     */
    public void getSchoolRollInformation(int id, String userId, String ApplyId) {
        List<NameValuePair> valuePairs = new ArrayList<>();

        // This uses a different sendRequest overload. A literal 0 follows the id, and ApplyId is
        // passed as the final argument instead of as a pair.
        ApiClient.getInstance().sendRequest(callback, id, 0, userId, "user_schoolrollinformation", valuePairs, mHandler, SchoolInfo.class.getName(), ApplyId);
    }

    /**
     * 保存零钱包个人详情
     */
    public void saveFqbPersonalInfo(int id, String userId, String ApplyId, SchoolInfo schooInfo, List<Contacts> list) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("ApplyId", ApplyId));
        // schooInfo must be non-null, because each getter is called on it directly. The numeric
        // and status getters go through String.valueOf, so they are sent as text.
        valuePairs.add(new BasicNameValuePair("Address", schooInfo.getAddress()));
        valuePairs.add(new BasicNameValuePair("EduClass", schooInfo.getEduClass()));
        valuePairs.add(new BasicNameValuePair("SesameCredit", String.valueOf(schooInfo.getSesameCredit())));
        valuePairs.add(new BasicNameValuePair("SesameGrantStatus", String.valueOf(schooInfo.getSesameGrantStatus())));
        valuePairs.add(new BasicNameValuePair("UserComRecStatus", String.valueOf(schooInfo.getUserComRecStatus())));
        // The List pair is added only for a non-empty contact list. With a null or empty list, the
        // request goes out without that key.
        if (list != null && list.size() > 0) {
            valuePairs.add(new BasicNameValuePair("List", JSON.toJSONString(list)));
        }

        ApiClient.getInstance().sendRequest(callback, id, userId, "user_savefqbpersonalinfo", valuePairs, mHandler, "");
    }

    /**
     * 借款复核提交
     */
    public void submitApplyLoan(int id, String userId, String ApplyId, String PayPwd) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("ApplyId", ApplyId));
        // If encryption throws, the stack trace is printed and no PayPwd pair is added. The
        // request is still sent with ApplyId alone. trim() strips any leading or trailing
        // whitespace from the encrypted text.
        try {
            valuePairs.add(new BasicNameValuePair("PayPwd", CryptoUtil.encrypt(PayPwd).trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.getInstance().sendRequest(callback, id, userId, "projects_fqbsubmitapplyloan", valuePairs, mHandler, "");
    }

    /**
     * 校园学信网认证
     */
    public void authenticateSchoolRoll(int id, String userId, String membertypeid, String Password, String ValidateCode) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        // The membertypeid argument is sent under the key UserName.
        valuePairs.add(new BasicNameValuePair("UserName", membertypeid));
        try {
            // A failed encryption drops the Pwd pair but still sends UserName and ValidateCode.
            // ValidateCode is added after this block, so it is sent either way.
            valuePairs.add(new BasicNameValuePair("Pwd", CryptoUtil.encrypt(Password).trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        valuePairs.add(new BasicNameValuePair("ValidateCode", ValidateCode));

        ApiClient.getInstance().sendRequest(callback, id, userId, "user_schoolrollauthenticate", valuePairs, mHandler, SchoolInfo.class.getName());
    }

    /**
     * 有钱花提交借款
     */
    public void submitFqbLoan(int id, String userId, String applyId, String deadline, String RepaymentType, String price, String paid, String Amount) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        // applyId is already a String, so String.valueOf only changes a null into the text "null".
        valuePairs.add(new BasicNameValuePair("ApplyId", String.valueOf(applyId)));
        valuePairs.add(new BasicNameValuePair("Deadline", deadline));
        valuePairs.add(new BasicNameValuePair("RepaymentType", RepaymentType));
        // Amounts go through as the caller's strings with no parsing or formatting. The paid
        // argument travels under the key PaiedAmount.
        valuePairs.add(new BasicNameValuePair("Price", price));
        valuePairs.add(new BasicNameValuePair("PaiedAmount", paid));
        valuePairs.add(new BasicNameValuePair("Amount", Amount));

        ApiClient.getInstance().sendRequest(callback, id, userId, "projects_fqbsubmitloan", valuePairs, mHandler, "");
    }

    /**
     * 有钱花提交图片数据
     */
    public void saveUploadImgs(int id, String userId, String ApplyId, String DelImageId, String OrgTypeId, List<FqbIdentificationBean> list) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("ApplyId", ApplyId));
        valuePairs.add(new BasicNameValuePair("OrgTypeId", OrgTypeId));
        valuePairs.add(new BasicNameValuePair("DelImageId", DelImageId));
        // Unlike saveFqbPersonalInfo, the list is always serialised, with no null or empty check.
        // JSON.toJSON builds a fastjson structure and toString renders it as JSON text.
        valuePairs.add(new BasicNameValuePair("list", JSON.toJSON(list).toString()));
        ApiClient.getInstance().sendRequest(callback, id, userId, "installmentreasure_saveuploadImgs", valuePairs, mHandler, "");
    }


    /**
     * 有钱花保存联系人信息
     */
    public void saveFqbContactInfo(int id, String userId, String ApplyId, List<Fqb_Contactinfo> list) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("ApplyId", String.valueOf(ApplyId)));
        // The contact list is serialised the same way as the image list above, again with no size
        // check.
        valuePairs.add(new BasicNameValuePair("list", JSON.toJSON(list).toString()));
        ApiClient.getInstance().sendRequest(callback, id, userId, "user_savefqbcontactinfo", valuePairs, mHandler, "");
    }

    /**
     * 校园学信网认证 获取个人信息
     */
    public void getFqbPersonalInfo(int id, String userId) {
        List<NameValuePair> valuePairs = new ArrayList<>();

        // No pairs are sent; the token alone selects whose details come back.
        ApiClient.getInstance().sendRequest(callback, id, userId, "user_getfqbpersonalinfo", valuePairs, mHandler, SchoolInfo.class.getName());
    }

    /**
     * 学校元数据验证
     */
    public void verifySchoolName(int id, String userId, String userName) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("UserName", userName));
        ApiClient.getInstance().sendRequest(callback, id, userId, "user_verificationschoolname", valuePairs, mHandler, "");
    }

    /**
     * 有钱花提交产品
     */
    public void submitFqbProduct(int id, String userId, String orgId, String productId) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        // orgId + "" leaves a non-null string unchanged and turns null into "null".
        valuePairs.add(new BasicNameValuePair("OrgId", orgId + ""));
        valuePairs.add(new BasicNameValuePair("ProductId", productId));

        ApiClient.getInstance().sendRequest(callback, id, userId, "projects_fqbsubmitproduct", valuePairs, mHandler, FqbGetApplyId.class.getName());
    }

    /**
     * 零钱包-余额
     */
    public void getAvailableAmount(int id, String userId, String ApplyId) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        // Only ApplyId is sent. The balance values come back as FqbUserfulAmount.
        valuePairs.add(new BasicNameValuePair("ApplyId", ApplyId));
        ApiClient.getInstance().sendRequest(callback, id, userId, "projects_getavimoneyandprepaidamount", valuePairs, mHandler, FqbUserfulAmount.class.getName());
    }

    /**
     * 零钱包-放弃按钮
     */
    public void deleteFqbApply(int id, String userId, String ApplyId) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("ApplyId", ApplyId));
        ApiClient.getInstance().sendRequest(callback, id, userId, "projects_delfqbdeleteapply", valuePairs, mHandler, "");
    }

    /**
     * 有钱花的审核信息
     */
    public void getFqbSubmitInit(int id, String userId, String ApplyId) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("ApplyId", ApplyId));
        ApiClient.getInstance().sendRequest(callback, id, userId, "projects_fqbsubmitInit", valuePairs, mHandler, FqbSubmitInfo.class.getName());
    }


    /**
     * 获取有钱花认证类型列表
     */
    public void getUploadImg(int id, String userId, String OrgTypeId) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("OrgTypeId", OrgTypeId));
        // The trailing true is passed, as for the other list-returning calls in this class.
        ApiClient.getInstance().sendRequest(callback, id, userId, "installmentreasure_getuploadimg", valuePairs, mHandler, FqbIdentificationBean.class.getName(), true);
    }

    /**
     * 上传图片
     */
    public void uploadImg(int id, String userId, String base64Image) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        // The caller supplies the image already Base64-encoded. The extension is always sent as
        // .jpg, whatever the image data holds.
        valuePairs.add(new BasicNameValuePair("HeadImage", base64Image));
        valuePairs.add(new BasicNameValuePair("ExtensionName", ".jpg"));
        ApiClient.getInstance().sendRequest(callback, id, userId, "installmentreasure_uploadimg", valuePairs, mHandler, FqbIdentificationImageUrl.class.getName());
    }

    /**
     * 获取零钱包联系人信息
     */
    public void getFqbContactInfo(int id, String useId, String ApplyId) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        // String.valueOf on a String only affects null, which is sent as "null".
        valuePairs.add(new BasicNameValuePair("ApplyId", String.valueOf(ApplyId)));
        ApiClient.getInstance().sendRequest(callback, id, useId, "user_getfqbcontactinfo", valuePairs, mHandler, Fqb_Contactinfo.class.getName(), true);
    }

    /**
     * 零钱包最近一笔借款状态
     */
    public void getFqbLoan(int id, String userId, String ApplyId) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("ApplyId", String.valueOf(ApplyId)));
        // ApplyId is the only pair sent. The reply is read as FqbLoanInfo.
        ApiClient.getInstance().sendRequest(callback, id, userId, "projects_fqbloan", valuePairs, mHandler, FqbLoanInfo.class.getName());
    }

    /**
     * 最近一笔借款详情
     */
    public void getNewestLoan(int id, String userId, String UserId) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        // Two user values travel here. The userId argument goes to sendRequest in the token
        // position, and UserId is sent as a separate pair.
        valuePairs.add(new BasicNameValuePair("UserId", UserId));
        ApiClient.getInstance().sendRequest(callback, id, userId, "projects_newestloan", valuePairs, mHandler, FqbLonedInfo.class.getName());
    }
}
