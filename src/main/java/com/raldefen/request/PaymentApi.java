/*
 * Builds the parameter lists for the payment endpoints (withdrawals, recharges through several
 * channels, bank card binding and changes, and record queries) and hands each list to the
 * ApiClient singleton. Each call also passes the action name, the caller's request code and token,
 * and either the class name of the bean the reply should map to or an empty string. Each request
 * method fills a fresh NameValuePair list in a fixed order and then makes one sendRequest call
 * with the inherited callback and listener. All of them return void and pass requestCode through
 * unchanged. Payment passwords go through CryptoUtil before they are added.
 */
package com.raldefen.request;

import android.net.Uri;
import android.os.Handler;

import com.raldefen.bean.ApplyTopupResult;
import com.raldefen.bean.BankCard;
import com.raldefen.bean.DrawMoneyInfo;
import com.raldefen.bean.EBRechargeInfo;
import com.raldefen.bean.FuiouOrderActionInfo;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.TopUpInfo;
import com.raldefen.bean.TopUpRecord;
import com.raldefen.bean.WeiXinInfo;
import com.raldefen.bean.WithdrawRecord;
import com.raldefen.util.CryptoUtil;
import com.raldefen.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 支付接口请求类
 */
public class PaymentApi extends RequestBase {

    /**
     * Both arguments go to RequestBase; the methods below use the inherited callback and listener
     * fields, not these parameters directly.
     */
    public PaymentApi(CallListener callListener, Handler mHandler) {
        super(callListener, mHandler);
    }

    /**
     * Sends only PayPwd, the encrypted and trimmed password. If encryption throws, the error is
     * logged and the request still goes out with an empty list; the reply is mapped to WeiXinInfo.
     */
    public void requestDrawVerification(final int requestCode, final int getMethod, final String userToken, final String payPwd) {
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        try {
            final String payPwdStr = CryptoUtil.encrypt(payPwd).trim();
            param.add(new BasicNameValuePair("PayPwd", payPwdStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().sendRequest(callback, requestCode, getMethod, userToken, "payment_drawverificationpaypwd", param, listener, WeiXinInfo.class.getName());
    }

    /**
     * Sends OrderId and Validatecode as given and passes an empty class name instead of a bean
     * class.
     */
    public void confirmEBRecharge(final int requestCode, int getMethod, final String userToken, final String orderId, final String validateCode) {
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        param.add(new BasicNameValuePair("OrderId", orderId));
        param.add(new BasicNameValuePair("Validatecode", validateCode));
        ApiClient.getInstance().sendRequest(callback, requestCode, getMethod, userToken, "Payment_EBRechargeConfirm", param, listener, "");
    }

    /**
     * Same as confirmEBRecharge plus RequestId, which is placed first; the values are forwarded
     * unchecked.
     */
    public void confirmEBindCard(final int requestCode, int getMethod, final String userToken, final String requestId, final String orderId, final String validateCode) {
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        param.add(new BasicNameValuePair("RequestId", requestId));
        param.add(new BasicNameValuePair("OrderId", orderId));
        param.add(new BasicNameValuePair("Validatecode", validateCode));
        ApiClient.getInstance().sendRequest(callback, requestCode, getMethod, userToken, "Payment_EBindcardConfirm", param, listener, "");
    }

    /**
     * All four values are forwarded as they are; this class neither computes nor checks SignPay.
     */
    public void payFuiouAction(final int requestCode, int getMethod, final String userToken, final String orderId, final String mchntorderId,
                               final String vercd, final String signPay) {
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        param.add(new BasicNameValuePair("OrderId", orderId));
        param.add(new BasicNameValuePair("MchntorderId", mchntorderId));
        param.add(new BasicNameValuePair("Vercd", vercd));
        param.add(new BasicNameValuePair("SignPay", signPay));
        ApiClient.getInstance().sendRequest(callback, requestCode, getMethod, userToken, "payment_fuioupayaction", param, listener, "");
    }


    /**
     * Fields go in a fixed order: Amount, PayPwd, MSCode, CouponAmount, CashCouponId, DrawType,
     * ApplyId. The reply to Payment_Drawmoney is mapped to DrawMoneyInfo.
     */
    public void drawMoney(int requestCode, int getMethd, final String userToken, final String amount, String payPwd,
                          final String msCode, final String couponAmount, final String cashCouponId, final String drawType, final String applyId) {
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        param.add(new BasicNameValuePair("Amount", amount));
        String payPwdStr;
        try {
            // If encryption throws, only PayPwd is left out and the other fields are still sent.
            payPwdStr = CryptoUtil.encrypt(payPwd).trim();
            param.add(new BasicNameValuePair("PayPwd", payPwdStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
        param.add(new BasicNameValuePair("MSCode", msCode));
        param.add(new BasicNameValuePair("CouponAmount", couponAmount));
        param.add(new BasicNameValuePair("CashCouponId", cashCouponId));
        param.add(new BasicNameValuePair("DrawType", drawType));
        param.add(new BasicNameValuePair("ApplyId", applyId));
        ApiClient.getInstance().sendRequest(callback, requestCode, getMethd, userToken, "Payment_Drawmoney", param, listener, DrawMoneyInfo.class.getName());
    }

    public void getBankAuditStatus(final int requestCode, final String userToken) {
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        // The list is empty, so only the token and the action name go out; the reply maps to
        // BankCard.
        ApiClient.getInstance().sendRequest(callback, requestCode, userToken, "Payment_GetBankAuditStatus", param, listener, BankCard.class.getName());
    }

    public void getWithdrawRecord(final int requestCode, final String userToken, final int pageIndex) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("PageIndex", String.valueOf(pageIndex)));
        // Page size is fixed at 20, so pageIndex alone picks the slice; the trailing true selects
        // a different sendRequest overload from the one most methods here use.
        params.add(new BasicNameValuePair("PageSize", String.valueOf(20)));
        ApiClient.getInstance().sendRequest(callback, requestCode, userToken, "Payment_GetWithdrawRecord", params, listener, WithdrawRecord.class.getName(), true);
    }

    public void getRechargeRecord(final int requestCode, final String userToken, final int pageIndex, final int type) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("PageIndex", String.valueOf(pageIndex)));
        params.add(new BasicNameValuePair("PageSize", String.valueOf(20)));
        // Like getWithdrawRecord with an added Type filter; for example, pageIndex 2 and type 1
        // send PageIndex=2, PageSize=20, Type=1.
        params.add(new BasicNameValuePair("Type", String.valueOf(type)));
        ApiClient.getInstance().sendRequest(callback, requestCode, userToken, "Payment_GetRechargeRecord", params, listener, TopUpRecord.class.getName(), true);
    }

    public void verifyImageUrl(final int requestCode, final String userToken, final Uri uri) {
        // ImageUtil encodes the image at uri to Base64, which is sent under HeadImage with the
        // extension always declared as .jpg, whatever the source format.
        String base64String = ImageUtil.uriToBase64(uri);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("HeadImage", base64String));
        params.add(new BasicNameValuePair("ExtensionName", ".jpg"));
        ApiClient.getInstance().sendRequest(callback, requestCode, userToken, "payment_verifyimgurl", params, listener, "");
    }

    public void addBank(final int requestCode, final String userToken, final BankCard bankCard) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The account number is taken from getBankCardNo.
        params.add(new BasicNameValuePair("BankAccountNo", bankCard.getBankCardNo()));
        params.add(new BasicNameValuePair("BankProvice", bankCard.getBankProvice()));
        params.add(new BasicNameValuePair("BankCity", bankCard.getBankCity()));
        params.add(new BasicNameValuePair("BankType", String.valueOf(bankCard.getBankType())));
        params.add(new BasicNameValuePair("OpenBankName", bankCard.getOpenBankName()));
        params.add(new BasicNameValuePair("OtherBankName", bankCard.getOtherBankName()));
        params.add(new BasicNameValuePair("ValidCode", bankCard.getValidCode()));
        // BankType and IsValidCode become text through String.valueOf, so the flag is sent as true
        // or false.
        params.add(new BasicNameValuePair("IsValidCode", String.valueOf(bankCard.isIsValidCode())));
        ApiClient.getInstance().sendRequest(callback, requestCode, userToken, "Payment_AddBank", params, listener, "");
    }

    public void cancelUpdateBank(final int requestCode, final String userToken, final String bankAccountNo) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("BankAccountNo", bankAccountNo));
        // Only the account number is sent, and no result bean is named.
        ApiClient.getInstance().sendRequest(callback, requestCode, userToken, "payment_cancleupdatebank", params, listener, "");
    }

    public void onlineRecharge(final int requestCode, final String userToken, final String amount, final String bankCode) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("Amount", amount));
        // Amount and bankCode are passed exactly as the caller formatted them.
        params.add(new BasicNameValuePair("bankCode", bankCode));
        ApiClient.getInstance().sendRequest(callback, requestCode, userToken, "payment_onlinerecharge", params, listener, "");
    }

    public void recharge(final int requestCode, final String userToken, final String moneyOrder, final String tradeDate, final String routeId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("MoneyOrder", moneyOrder));
        params.add(new BasicNameValuePair("TradeDate", tradeDate));
        // DeviceType is the constant 1; amount, trade date and route arrive as preformatted
        // strings, and the reply maps to ApplyTopupResult.
        params.add(new BasicNameValuePair("DeviceType", "1"));
        params.add(new BasicNameValuePair("RouteId", routeId));
        ApiClient.getInstance().sendRequest(callback, requestCode, userToken, "Payment_Recharge", params, listener, ApplyTopupResult.class.getName());
    }

    public void withdrawWithPassword(final int requestCode, final String userToken, final String amount, final String payPwd, final String msCode, final String couponAmount) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Unlike drawMoney, building and sending sit inside one try, so if encryption throws no
        // request goes out.
        try {
            params.add(new BasicNameValuePair("Amount", amount));
            params.add(new BasicNameValuePair("PayPwd", CryptoUtil.encrypt(payPwd)));
            params.add(new BasicNameValuePair("MSCode", msCode));
            params.add(new BasicNameValuePair("CouponAmount", couponAmount));

            ApiClient.getInstance().sendRequest(callback, requestCode, userToken, "Payment_Drawmoney", params, listener, "");
        } catch (Exception e) {
            e.printStackTrace();
            // The failure is reported to the listener under the same requestCode with code 0 and
            // the message 提现失败 (withdrawal failed).
            listener.sendErrorResult(requestCode, new ResultErrorInfo(0, "提现失败"));
        }

    }

    public void getWithdrawBasicInfo(final int requestCode, final String userToken) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Empty list again; the reply maps to BankCard, the bean also used by getBankAuditStatus
        // and getSupportBankInfo.
        ApiClient.getInstance().sendRequest(callback, requestCode, userToken, "Payment_GetWDBasicInfo", params, listener, BankCard.class.getName());
    }

    public void updateBank(final int requestCode, final String userToken, final BankCard bankCard) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Unlike addBank, this reads getBankAccountNo, adds OldBankAccountNo and VerifyImgUrl
        // (taken from getBankImageUrl), and sends no IsValidCode.
        params.add(new BasicNameValuePair("BankAccountNo", bankCard.getBankAccountNo()));
        params.add(new BasicNameValuePair("OldBankAccountNo", bankCard.getOldBankAccountNo()));
        params.add(new BasicNameValuePair("BankProvice", bankCard.getBankProvice()));
        params.add(new BasicNameValuePair("BankCity", bankCard.getBankCity()));
        params.add(new BasicNameValuePair("BankType", String.valueOf(bankCard.getBankType())));
        params.add(new BasicNameValuePair("OpenBankName", bankCard.getOpenBankName()));
        params.add(new BasicNameValuePair("OtherBankName", bankCard.getOtherBankName()));
        params.add(new BasicNameValuePair("ValidCode", bankCard.getValidCode()));
        params.add(new BasicNameValuePair("VerifyImgUrl", bankCard.getBankImageUrl()));
        ApiClient.getInstance().sendRequest(callback, requestCode, userToken, "Payment_UpdateBank", params, listener, "");
    }

    public void getSupportBankInfo(final int requestCode, final String userToken, final String bankAccountNo) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("BankAccountNo", bankAccountNo));
        // Sends only the card number; the reply maps to BankCard.
        ApiClient.getInstance().sendRequest(callback, requestCode, userToken, "payment_getsupportbankinfo", params, listener, BankCard.class.getName());
    }

    public void wxRecharge(final int requestCode, final String userToken, final String moneyOrder, final String OpenId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("MoneyOrder", moneyOrder));
        // DeviceType is fixed at 1 as in the other recharge calls; OpenId is passed through as
        // given and the reply maps to WeiXinInfo.
        params.add(new BasicNameValuePair("DeviceType", "1"));
        params.add(new BasicNameValuePair("OpenId", OpenId));
        ApiClient.getInstance().sendRequest(callback, requestCode, userToken, "payment_wxrecharge", params, listener, WeiXinInfo.class.getName());
    }

    public void drawMoneyTitle(int requestCode, String userToken, String amount, String couponAmount, String cashCouponId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Carries the same amount and coupon fields as drawMoney, but no password, code or draw
        // type, to the separate payment_drawmoneytitle action.
        params.add(new BasicNameValuePair("Amount", amount));
        params.add(new BasicNameValuePair("CouponAmount", couponAmount));
        params.add(new BasicNameValuePair("CashCouponId", cashCouponId));
        ApiClient.getInstance().sendRequest(callback, requestCode, userToken, "payment_drawmoneytitle", params, listener, "");
    }

    public void checkRechargeAllowed(int requestCode, String userToken) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Uses the same action as getRechargeInfo; this call names no result bean, while
        // getRechargeInfo maps the reply to TopUpInfo.
        ApiClient.getInstance().sendRequest(callback, requestCode, userToken, "Payment_IsAllowRecharge", params, listener, "");
    }

    public void ebRecharge(final int requestCode, final String userToken, final String moneyOrder) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("MoneyOrder", moneyOrder));
        // DeviceType is fixed at 1; the reply maps to EBRechargeInfo.
        params.add(new BasicNameValuePair("DeviceType", "1"));
        ApiClient.getInstance().sendRequest(callback, requestCode, userToken, "Payment_EBRecharge", params, listener, EBRechargeInfo.class.getName());
    }

    public void fuiouOrderAction(final int requestCode, final String userToken, final String moneyOrder, final String routeId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Same fields as recharge minus TradeDate; the reply maps to FuiouOrderActionInfo.
        params.add(new BasicNameValuePair("MoneyOrder", moneyOrder));
        params.add(new BasicNameValuePair("DeviceType", "1"));
        params.add(new BasicNameValuePair("RouteId", routeId));
        ApiClient.getInstance().sendRequest(callback, requestCode, userToken, "payment_fuiouorderaction", params, listener, FuiouOrderActionInfo.class.getName());
    }

    public void openBank(final int requestCode, final String userToken, final String bankProvice, final String bankCity, final String openBankName) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Sends province, city and branch name, with no card number.
        params.add(new BasicNameValuePair("BankProvice", bankProvice));
        params.add(new BasicNameValuePair("BankCity", bankCity));
        params.add(new BasicNameValuePair("OpenBankName", openBankName));
        ApiClient.getInstance().sendRequest(callback, requestCode, userToken, "Payment_OpenBank", params, listener, "");
    }

    public void getRechargeInfo(int requestCode, String userToken) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Same action as checkRechargeAllowed, but the reply is mapped to TopUpInfo.
        ApiClient.getInstance().sendRequest(callback, requestCode, userToken, "Payment_IsAllowRecharge", params, listener, TopUpInfo.class.getName());
    }

    public void verifyFuiouPhone(final int requestCode, String userToken, String phoneNo) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The phone number goes under the key MobileNo; no result bean is named.
        params.add(new BasicNameValuePair("MobileNo", phoneNo));
        ApiClient.getInstance().sendRequest(callback, requestCode, userToken, "payment_fuiouverifyphoneno", params, listener, "");
    }
}
