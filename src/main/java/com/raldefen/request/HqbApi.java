/*
 * Sends the flexible-savings requests: project details, the auto-transfer switch, earnings and
 * transaction history, single transaction details, transfer-in and transfer-out with their setup
 * data. Each method fills a name/value list and hands it to the shared ApiClient with the
 * inherited callback, the request id, a token, an endpoint name and a response class name. The two
 * submit calls encrypt the payment password with CryptoUtil before sending. The paged history
 * calls also pass a trailing true flag.
 */
package com.raldefen.request;

import android.os.Handler;

import com.raldefen.bean.EarningsRecord;
import com.raldefen.bean.HqbInfo;
import com.raldefen.bean.HqbTradeDetails;
import com.raldefen.bean.HqbTradeRecording;
import com.raldefen.bean.HqbTransferred;
import com.raldefen.bean.Hqb_RollOut;
import com.raldefen.util.CryptoUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HqbApi extends RequestBase {
    /**
     * This is set after the RequestBase constructor runs, and it is reused as the handler for
     * every call below.
     */
    private final ResultCallback mHandler = listener;

    /**
     * Instantiates a new hqb api.
     *
     * @param callback the call listener
     * @param listener the listener
     */
    public HqbApi(CallListener callback, Handler listener) {
        super(callback, listener);
    }

    /**
     * 获取活期宝  计划项目
     */
    public void getHqbProjectDetail(int id) {
        List<NameValuePair> valuePairs = new ArrayList<>();

        // The method takes no token, and an empty string is passed in that position. This is the
        // only request here that works without the caller's token.
        ApiClient.getInstance().sendRequest(callback, id, "", "hqb_projectDetail", valuePairs, mHandler, HqbInfo.class.getName());
    }

    /**
     * 活期宝 更改自动转入状态
     */
    public void getHqbTransferred(int id, String userToken) {
        List<NameValuePair> valuePairs = new ArrayList<>();

        ApiClient.getInstance().sendRequest(callback, id, userToken, "hqb_Transferred", valuePairs, mHandler, HqbTransferred.class.getName());
    }

    /**
     * 活期宝 收益记录
     */
    public void getHqbGainRecording(int id, String userToken, int PageIndex) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        // The earnings history is paged at a fixed 20 rows. For example, PageIndex 2 sends
        // PageIndex=2 and PageSize=20.
        valuePairs.add(new BasicNameValuePair("PageIndex", String.valueOf(PageIndex)));
        valuePairs.add(new BasicNameValuePair("PageSize", String.valueOf(20)));

        ApiClient.getInstance().sendRequest(callback, id, userToken, "hqb_gainrecording", valuePairs, mHandler, EarningsRecord.class.getName(), true);
    }

    /**
     * 活期宝 获取单比交易明细
     */
    public void getHqbTransactionDetail(int id, String userToken, int FundType, String FundDetailId) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        // FundType is turned into digits by + ""; a FundType of 1 sends "1" next to the
        // FundDetailId string.
        valuePairs.add(new BasicNameValuePair("FundType", FundType + ""));
        valuePairs.add(new BasicNameValuePair("FundDetailId", FundDetailId));

        ApiClient.getInstance().sendRequest(callback, id, userToken, "hqb_transactionrecordingdetail", valuePairs, mHandler, HqbTradeDetails.class.getName());
    }

    /**
     * 活期宝 转出
     */
    public void submitRollOut(int id, String userToken, String Amount, int Type, String Limits, String PayPwd) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("Amount", Amount));
        valuePairs.add(new BasicNameValuePair("Type", Type + ""));
        // The Limits argument is sent under the key CouponAmount. Type is sent as its decimal
        // digits.
        valuePairs.add(new BasicNameValuePair("CouponAmount", Limits));
        try {
            // If encryption throws, the trace is printed and the transfer-out is still sent
            // without a PayPwd pair.
            valuePairs.add(new BasicNameValuePair("PayPwd", CryptoUtil.encrypt(PayPwd).trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.getInstance().sendRequest(callback, id, userToken, "hqb_rolloutsubmit", valuePairs, mHandler, "");
    }

    /**
     * 活期宝 转入
     */
    public void submitShiftTo(int id, String userToken, String Amount, String ProjectId, String PayPwd) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("Amount", Amount));
        valuePairs.add(new BasicNameValuePair("ProjectId", ProjectId));
        try {
            // The transfer-in follows the same rule: a failed encryption leaves out PayPwd but
            // still sends Amount and ProjectId.
            valuePairs.add(new BasicNameValuePair("PayPwd", CryptoUtil.encrypt(PayPwd).trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.getInstance().sendRequest(callback, id, userToken, "hqb_shifttosubmit", valuePairs, mHandler, "");
    }

    /**
     * 活期宝 转入转出初始化信息
     */
    public void getHqbRollOut(int id, String userToken) {
        List<NameValuePair> valuePairs = new ArrayList<>();

        ApiClient.getInstance().sendRequest(callback, id, userToken, "hqb_rollout", valuePairs, mHandler, Hqb_RollOut.class.getName());
    }

    /**
     * 活期宝 提现交易记录
     */
    public void getHqbTradeRecording(int id, String userToken, int PageIndex) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("PageIndex", String.valueOf(PageIndex)));
        valuePairs.add(new BasicNameValuePair("PageSize", String.valueOf(20)));

        // The trade history uses the same fixed page size of 20 as the earnings history, plus the
        // trailing true flag.
        ApiClient.getInstance().sendRequest(callback, id, userToken, "hqb_TransactionRecording", valuePairs, mHandler, HqbTradeRecording.class.getName(), true);
    }
}
