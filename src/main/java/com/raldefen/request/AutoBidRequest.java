package com.raldefen.request;

import android.os.Handler;

import com.raldefen.bean.AutoBid;
import com.raldefen.bean.AutoBidData;
import com.raldefen.bean.AutoBidProjectType;
import com.raldefen.bean.AutoBidRepaymentType;
import com.raldefen.bean.AutoBidUpStatus;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 自动投标
 */
public class AutoBidRequest extends RequestBase {

    public AutoBidRequest(CallListener callback, Handler handler) {
        super(callback, handler);
    }

    /**
     * 获取自动投标列表
     */
    public void getAutoBidList(int tag, String httpHead) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // No parameters are sent. The response is parsed into AutoBidData, named by class.
        ApiClient.getInstance().sendRequest(callback, tag, httpHead, "projects_autotenderlist", params, listener,
                AutoBidData.class.getName());
    }


    /**
     * 获取自动投标项目类型
     */
    public void getAutoBidProjectTypes(int tag, String httpHead, int type) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("InvestType", String.valueOf(type)));
        ApiClient.getInstance().sendRequest(callback, tag, httpHead, "projects_getautoprojecttype",
                params, listener, AutoBidProjectType.class.getName(), true);
    }

    /**
     * 投标信息新增或修改
     */
    public void addOrUpdateAutoBid(int tag, String httpHead, int addOrUpdate, AutoBid autoBid) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Id is sent only when addOrUpdate is 1. Any other value sends the record without an Id.
        if (addOrUpdate == 1) {
            params.add(new BasicNameValuePair("Id", autoBid.getId()));
        }
        // The parameter names below are the wire names, and renaming any of them changes the
        // request. Numeric getters go through String.valueOf; string getters are passed unchanged.
        params.add(new BasicNameValuePair("AddOrUpdate", String.valueOf(addOrUpdate)));
        params.add(new BasicNameValuePair("ProjectType", autoBid.getProjectType()));
        params.add(new BasicNameValuePair("RepaymentType", autoBid.getRepaymentType()));
        params.add(new BasicNameValuePair("StartRate", String.valueOf(autoBid.getStartRate())));
        params.add(new BasicNameValuePair("EndRate", String.valueOf(autoBid.getEndRate())));
        params.add(new BasicNameValuePair("StartDeadLine", String.valueOf(autoBid.getStartDeadLine())));
        params.add(new BasicNameValuePair("EndDeadLine", String.valueOf(autoBid.getEndDeadLine())));
        params.add(new BasicNameValuePair("ReservedAmout", autoBid.getReservedAmout()));
        params.add(new BasicNameValuePair("PreAmout", autoBid.getPreAmout()));
        params.add(new BasicNameValuePair("StartDate", autoBid.getStartDate()));
        params.add(new BasicNameValuePair("EndDate", autoBid.getEndDate()));
        params.add(new BasicNameValuePair("Status", String.valueOf(autoBid.getStatus())));
        params.add(new BasicNameValuePair("StartDeadType", String.valueOf(autoBid.getStartDeadType())));
        params.add(new BasicNameValuePair("EndDeadType", String.valueOf(autoBid.getEndDeadType())));
        // An empty class name means no typed bean is requested for the reply.
        ApiClient.getInstance().sendRequest(callback, tag, httpHead, "projects_autotenderaddorupdate", params, listener,
                "");
    }

    public void deleteAutoBid(int tag, String httpHead, String id) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("Id", id));
        ApiClient.getInstance().sendRequest(callback, tag, httpHead, "projects_autotenderdel", params, listener, "");
    }

    /**
     * This uses the same endpoint as deleteAutoBid, with InvestType added.
     */
    public void deleteAutoBidByType(int tag, String httpHead, String id, int investType) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("Id", id));
        params.add(new BasicNameValuePair("InvestType", String.valueOf(investType)));

        ApiClient.getInstance().sendRequest(callback, tag, httpHead, "projects_autotenderdel", params, listener, "");
    }

    /**
     * The reply is parsed into AutoBidUpStatus. Status and InvestType are sent as decimal text.
     */
    public void updateAutoBidStatus(int tag, String httpHead, String id, int status, int investType) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("Id", id));
        params.add(new BasicNameValuePair("Status", String.valueOf(status)));
        params.add(new BasicNameValuePair("InvestType", String.valueOf(investType)));

        // The same request shape as the other calls, with a typed reply.
        ApiClient.getInstance().sendRequest(callback, tag, httpHead, "projects_autotenderstatus", params, listener,
                AutoBidUpStatus.class.getName());
    }

    /**
     * 获取自动投标的还款类型
     */
    public void getRepaymentTypes(int tag, String httpHead) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Like the project type lookup, this passes the extra true flag to sendRequest.
        ApiClient.getInstance().sendRequest(callback, tag, httpHead, "projects_getrepaymenttype", params, listener,
                AutoBidRepaymentType.class.getName(), true);
    }

    /**
     * 计划表增改
     */
    public void addOrUpdateWePlan(int tag, String httpHead, int addOrUpdate, AutoBid autoBid) {
        // This sends only a subset of the auto bid fields, under the same Id rule as
        // addOrUpdateAutoBid.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (addOrUpdate == 1) {
            params.add(new BasicNameValuePair("Id", autoBid.getId()));
        }
        params.add(new BasicNameValuePair("AddOrUpdate", String.valueOf(addOrUpdate)));
        // Every value here goes through String.valueOf, so a null string getter is sent as the
        // text "null".
        params.add(new BasicNameValuePair("ProjectType", String.valueOf(autoBid.getProjectType())));
        params.add(new BasicNameValuePair("ReservedAmout", String.valueOf(autoBid.getReservedAmout())));
        params.add(new BasicNameValuePair("StartDate", String.valueOf(autoBid.getStartDate())));
        params.add(new BasicNameValuePair("EndDate", String.valueOf(autoBid.getEndDate())));
        params.add(new BasicNameValuePair("Status", String.valueOf(autoBid.getStatus())));
        // No typed bean is requested for the reply.
        ApiClient.getInstance().sendRequest(callback, tag, httpHead, "projects_autoweplanaddorupdate", params,
                listener, "");
    }
}
