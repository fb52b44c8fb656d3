/*
 * Builds the requests for the user's asset summary and financial-record views, passing name/value
 * pairs to the ApiClient singleton with the callback and listener inherited from RequestBase. Both
 * asset calls map their reply to UserWealth, while the record list and the month view use their
 * own models. One method takes a ready-made argument list from the caller instead of building it.
 */
package com.raldefen.request;

import android.os.Handler;

import com.raldefen.bean.MyFinancialListModel;
import com.raldefen.bean.MyFinancialMonthModel;
import com.raldefen.bean.UserWealth;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WealthRequests extends RequestBase {
    /**
     * Both arguments go to RequestBase, and the class holds no other state.
     */
    public WealthRequests(CallListener callback, Handler listener) {
        super(callback, listener);
    }

    /**
     * 获取我的资产信息
     *
     * @param id        请求ID
     * @param sessionId 用户编号
     */
    public void getUserWealth(int id, String sessionId) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "user_wealth", args, listener, UserWealth.class.getName());
    }

    public void getMyFinancialList(int id, String sessionId, int pageIndex, int financeType, String currentYear, String currentMonth, String currentDay, String timeStamp) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        // The page size is fixed at 20. Year, Month, Day and TimeStamp are strings passed exactly
        // as the caller formats them, and financeType goes under FinancialType.
        args.add(new BasicNameValuePair("PageSize", String.valueOf(20)));
        args.add(new BasicNameValuePair("PageIndex", String.valueOf(pageIndex)));
        args.add(new BasicNameValuePair("FinancialType", String.valueOf(financeType)));
        args.add(new BasicNameValuePair("Year", currentYear));
        args.add(new BasicNameValuePair("Month", currentMonth));
        args.add(new BasicNameValuePair("Day", currentDay));
        args.add(new BasicNameValuePair("TimeStamp", timeStamp));

        ApiClient.getInstance().sendRequest(callback, id, sessionId, "mywealth_getmyfinancialList", args, listener,
                MyFinancialListModel.class.getName());
    }

    /**
     * 获取我的资产信息
     *
     * @param id         请求ID
     * @param sessionId  用户编号
     * @param isValidate IsGetValidate
     */
    public void getUserWealthOther(final int id, String sessionId, String isValidate) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        // isValidate is sent unchanged under IsGetValidate. getUserWealth maps to the same bean
        // but sends no arguments.
        args.add(new BasicNameValuePair("IsGetValidate", isValidate));

        ApiClient.getInstance().sendRequest(callback, id, sessionId, "user_wealthother", args, listener,
                UserWealth.class.getName());
    }

    /**
     * 我的财务列表---选择时间获得
     *
     * @param id
     * @param sessionId
     * @param args
     */
    public void getFinancialMonth(final int id, String sessionId, List<NameValuePair> args) {
        // The caller builds args and the list is passed straight to sendRequest, so its field
        // names and values are entirely up to the caller.
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "mywealth_financialmonth", args, listener, MyFinancialMonthModel.class.getName());
    }

}
