/*
 * Sends the activity and daily sign-in requests: share settings, sign-in, sign-in prizes,
 * invitation info, calculator recommendations, the sign-in history and the online activity list.
 * All methods but buildPagedParams work the same way. Each builds a list of name/value pairs from
 * its arguments and hands it to the single ApiClient instance. Along with the list go the
 * inherited callback, the request id, the caller's token or user id, an endpoint name, the
 * response class name and the handler captured in mHandler. Some calls also pass an extra true
 * flag.
 */
package com.raldefen.request;

import android.os.Handler;

import com.raldefen.bean.AdvertiseModel;
import com.raldefen.bean.CheckRecord;
import com.raldefen.bean.FindInvitationInfo;
import com.raldefen.bean.InvestItem;
import com.raldefen.bean.InvitemessageBean;
import com.raldefen.bean.UserSignInResponseModel;
import com.raldefen.bean.UserSignPrizeResponse;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ActivityApi extends RequestBase {
    /**
     * Field initializers run after the superclass constructor returns, so this copies the listener
     * value RequestBase already holds. Every request in this class passes that value to ApiClient
     * as its handler argument.
     */
    private final ResultCallback mHandler = listener;
    /**
     * Instantiates a new activity api.
     *
     * @param callListener the call listener
     * @param listener     the listener
     */
    public ActivityApi(CallListener callListener, Handler listener) {
        super(callListener, listener);
    }

    public void isSignedToday(int id, String userId) {
        List<NameValuePair> valuePairs = new ArrayList<>();

        // The pair list stays empty, so the call carries only the id, the userId and the endpoint
        // name. No response class name is given.
        ApiClient.getInstance().sendRequest(callback, id, userId, "user_issignedtoday", valuePairs, mHandler, "");
    }

    // 仅构建分页参数，不发送请求
    public void buildPagedParams(int id, String access_token, int page) {
        RequestParams params = new RequestParams();
        params.put("pageSize", 20);
        params.put("page", page);
    }

    /**
     * 获取分享设置
     */
    public void getSharedSetting(int id, String userToken, String FunctionType) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        // FunctionType is passed as given, with no check for null or empty text. This call and the
        // two list calls below add the trailing true flag to sendRequest.
        valuePairs.add(new BasicNameValuePair("FunctionType", FunctionType));
        ApiClient.getInstance().sendRequest(callback, id, userToken, "user_getsharedsetting", valuePairs, mHandler, InvitemessageBean.class.getName(), true);
    }


    /**
     * 用户签到
     */
    public void userSignIn(int id, String userId, String sign, String type) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        // The request carries a single Type pair. Because type is already a String, String.valueOf
        // returns it unchanged, or the text "null" when it is null.
        valuePairs.add(new BasicNameValuePair("Type", String.valueOf(type)));
        ApiClient.getInstance().sendRequest(callback, id, userId, "User_Sign", valuePairs, mHandler, UserSignInResponseModel.class.getName());
    }

    /**
     * 获取计算结果推荐项目
     */
    public void getCalcResultRecommend(int id, String userId) {
        List<NameValuePair> valuePairs = new ArrayList<>();

        ApiClient.getInstance().sendRequest(callback, id, userId, "activity_getcalcresultrecommend", valuePairs, mHandler, InvestItem.class.getName());
    }

    /**
     * 用户领取签到奖励
     */
    public void getUserSignPrize(int id, String userId, int type) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        // Here type is an int, so it is always sent as plain digits; for example, a type of 2 is
        // sent as "2".
        valuePairs.add(new BasicNameValuePair("Type", String.valueOf(type)));
        ApiClient.getInstance().sendRequest(callback,id, userId, "User_GetUserSignPrize", valuePairs, mHandler, UserSignPrizeResponse.class.getName());
    }
    /**
     * 获取邀请信息
     */
    public void getInvitationInfo(int id, String userId) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        // DeviceType is fixed here and does not depend on any argument.
        valuePairs.add(new BasicNameValuePair("DeviceType", "0"));
        ApiClient.getInstance().sendRequest(callback,id, userId, "activity_InvitationInfo", valuePairs, mHandler, FindInvitationInfo.class.getName());
    }


    /**
     * 获取用户签到列表
     */
    public void getUserSignList(int id, String token,int PageIndex) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        // The page size is fixed at 20 and only the index varies. For example, getUserSignList(id,
        // token, 3) sends PageIndex=3 and PageSize=20.
        valuePairs.add(new BasicNameValuePair("PageIndex",String.valueOf(PageIndex)));
        valuePairs.add(new BasicNameValuePair("PageSize", String.valueOf(20)));
        ApiClient.getInstance().sendRequest(callback, id, token, "User_getusersignlist", valuePairs, mHandler, CheckRecord.class.getName(), true);
    }


    /**
     * 获取线上活动列表
     */
    public void getOnlineActivity(int id, String token, int pageIndex) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        // The online activity list uses a fixed page size of 10 rather than 20, so a pageIndex of
        // 2 sends PageSize=10 and PageIndex=2.
        valuePairs.add(new BasicNameValuePair("PageSize", String.valueOf(10)));
        valuePairs.add(new BasicNameValuePair("PageIndex", String.valueOf(pageIndex)));
        ApiClient.getInstance().sendRequest(callback, id, token, "activity_getonlineactivity", valuePairs, mHandler, AdvertiseModel.class.getName(), true);
    }
}
