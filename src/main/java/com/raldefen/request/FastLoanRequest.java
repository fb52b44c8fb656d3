package com.raldefen.request;

import android.os.Handler;

import com.raldefen.bean.FastLoanPlanList;
import com.raldefen.bean.Province;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 闪电贷
 */
public class FastLoanRequest extends RequestBase {

    public FastLoanRequest(CallListener callback, Handler handler) {
        super(callback, handler);
    }

    /**
     * No parameters are sent. The reply is parsed as FastLoanPlanList.
     */
    public void getFastLoanPlanList(int tag, String httpHead) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        ApiClient.getInstance().sendRequest(callback, tag, httpHead, "projects_zhapplyprogram", params, listener,
                FastLoanPlanList.class.getName());
    }

    /**
     * 闪电贷提交接口
     */
    public void submitFastLoanApplication(int tag, String httpHead, String appTypeId, String appName, String phone,
                                          String areaCode, String code) {

        // All five values are passed as received, with no checking. The names are the wire names.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("AppTypeId", appTypeId));
        params.add(new BasicNameValuePair("AppName", appName));
        params.add(new BasicNameValuePair("Phone", phone));
        params.add(new BasicNameValuePair("AreaCode", areaCode));
        params.add(new BasicNameValuePair("Code", code));

        // An empty class name means no typed bean for the reply.
        ApiClient.getInstance().sendRequest(callback, tag, httpHead, "projects_zhapplyloansubmit", params, listener,
                "");
    }


    /**
     * 闪电贷城市列表
     */
    public void getZhLoanCities(int tag, String httpHead) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The reply is parsed as Province, with the extra true flag used by the other list
        // lookups.
        ApiClient.getInstance().sendRequest(callback, tag, httpHead, "projects_zhloancity", params, listener,
                Province.class.getName(), true);
    }
}
