/*
 * Builds the home-screen, news, fee-rate, fund-parameter and project-submission requests. Each
 * request is a list of name/value pairs handed to the ApiClient singleton together with an action
 * name and the class name of the bean the reply should map to. No method returns a value. Every
 * method reuses the callback and listener fields from RequestBase, so results come back through
 * those, and the int id is passed along unchanged. The two submission methods wrap their work in a
 * try, and the catch turns any exception into an error result for that id on the listener.
 */
package com.raldefen.request;

import android.os.Handler;

import com.raldefen.base.MyApplication;
import com.raldefen.bean.Amouncements;
import com.raldefen.bean.ApplyNetSharesWorth;
import com.raldefen.bean.ApplyStock;
import com.raldefen.bean.HomeCacheData;
import com.raldefen.bean.Introduce;
import com.raldefen.bean.InvestItem;
import com.raldefen.bean.ManagerCost;
import com.raldefen.bean.NetSharesWorthParameters;
import com.raldefen.bean.ProjectsCreditParam;
import com.raldefen.bean.RealTimeRanking;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.StatisticsData;
import com.raldefen.bean.StockParameters;
import com.raldefen.util.CryptoUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 首页相关请求
 */
public class HomeRequests extends RequestBase {

    /**
     * Both arguments go straight to RequestBase. The class keeps no state of its own, so one
     * instance can issue any number of these requests.
     */
    public HomeRequests(CallListener callback, Handler listener) {
        super(callback, listener);
    }

    /**
     * 获取首页项目列表数据请求
     */
    public void getProjectList(final int id, String sessionId) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();

        // The argument list is left empty, so the server sees only the action name and the
        // session. The trailing false differs from the true used by the news and ranking lists.
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "home_getprojectlist", args, listener, InvestItem.class.getName(), false);
    }

    /**
     * 首页项目点击滚动中奖记录
     */
    public void getUserTenderRanking(int id, String sessionId, int type) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        // The type goes out as its decimal text, so type 1 is sent as "1".
        args.add(new BasicNameValuePair("Type", String.valueOf(type)));

        ApiClient.getInstance().sendRequest(callback, id, sessionId, "Home_GetUserTenderRanking",
                args, listener, RealTimeRanking.class.getName(), true);

    }

    /**
     * 获取产品费率
     *
     * @param id
     * @param sessionId
     */
    public void getZcRate(int id, String sessionId, int projectType, double deadLine, double amount, double investRate, int deadLineType) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        // String.valueOf on a double always keeps a decimal part and switches to exponent form
        // from ten million up. So deadLine 12 is sent as "12.0", and an amount of 10000000 is sent
        // as "1.0E7".
        args.add(new BasicNameValuePair("Deadline", String.valueOf(deadLine)));
        args.add(new BasicNameValuePair("Amount", String.valueOf(amount)));
        args.add(new BasicNameValuePair("ProjectType", String.valueOf(projectType)));
        args.add(new BasicNameValuePair("InterestRate", String.valueOf(investRate)));
        args.add(new BasicNameValuePair("DeadType", String.valueOf(deadLineType)));

        // This uses the overload without the trailing boolean. The reply is mapped by the fully
        // qualified name that getName() returns for ManagerCost.
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "projects_getzcrate",
                args, listener, ManagerCost.class.getName());

    }

    /**
     * 获取新闻列表
     *
     * @param sessionId
     * @param pageIndex
     */
    public void getNewsList(int id, String sessionId, int pageIndex, int pageSize) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        // NewsType is a fixed value, so only the page size and index change between calls.
        // pageIndex is not checked for zero or negative values.
        args.add(new BasicNameValuePair("NewsType", "69"));
        args.add(new BasicNameValuePair("PageSize", String.valueOf(pageSize)));
        args.add(new BasicNameValuePair("PageIndex", String.valueOf(pageIndex)));

        ApiClient.getInstance().sendRequest(callback, id, sessionId, "home_GetNewsList",
                args, listener, Amouncements.class.getName(), true);
    }

    /***
     * 发起项目
     *
     * @param id
     * @param sessionId
     * @param applyNetSharesWorth
     */
    public void sendProject(int id, String sessionId, ApplyNetSharesWorth applyNetSharesWorth, String payPwd) {
        // Reading the bean and encrypting the pay password both happen inside the try. A null bean
        // or a failure in CryptoUtil.encrypt therefore skips sendRequest and ends in the catch.
        try {
            List<NameValuePair> args = new ArrayList<NameValuePair>();
            args.add(new BasicNameValuePair("ProjectType", String.valueOf(applyNetSharesWorth.getProjectType())));
            // Title, Description, Amount, LowerUnit, Deadline, InterestRate and RepaymentType come
            // from the bean already as strings and are added unchanged. Only the two type values
            // go through String.valueOf.
            args.add(new BasicNameValuePair("Title", applyNetSharesWorth.getTitle()));
            args.add(new BasicNameValuePair("Description", applyNetSharesWorth.getDescription()));
            args.add(new BasicNameValuePair("Amount", applyNetSharesWorth.getAmount()));
            args.add(new BasicNameValuePair("LowerUnit", applyNetSharesWorth.getLowerUnit()));
            args.add(new BasicNameValuePair("Deadline", applyNetSharesWorth.getDeadline()));
            args.add(new BasicNameValuePair("InterestRate", applyNetSharesWorth.getInterestRate()));
            args.add(new BasicNameValuePair("RepaymentType", applyNetSharesWorth.getRepaymentType()));
            args.add(new BasicNameValuePair("DeadType", String.valueOf(applyNetSharesWorth.getDeadlineType())));
            // The pay password is the only field passed through CryptoUtil.encrypt.
            args.add(new BasicNameValuePair("PayPwd", CryptoUtil.encrypt(payPwd)));

            // An empty class name is passed, so no reply bean is named for this action.
            ApiClient.getInstance().sendRequest(callback, id, sessionId, "Projects_JZGQSendProject", args, listener, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            // The error carries the same request id, code 0 and a fixed parameter-error message,
            // so the listener receives a failure instead of nothing.
            listener.sendErrorResult(id, new ResultErrorInfo(0, "参数错误"));
        }
    }

    /**
     * 配资申请
     *
     * @param id
     * @param sessionId
     * @param applyStock
     */
    public void applyStock(int id, String sessionId, ApplyStock applyStock) {
        // Follows the same pattern as sendProject, except that the pay password is read from the
        // ApplyStock bean instead of a separate parameter.
        try {
            List<NameValuePair> args = new ArrayList<NameValuePair>();
            args.add(new BasicNameValuePair("InvestRate", applyStock.getInvestRate()));
            args.add(new BasicNameValuePair("Amount", applyStock.getAmount()));
            args.add(new BasicNameValuePair("Lever", applyStock.getLever()));
            args.add(new BasicNameValuePair("DeadLine", applyStock.getDeadLine()));
            args.add(new BasicNameValuePair("PayPwd", CryptoUtil.encrypt(applyStock.getPayPwd())));

            ApiClient.getInstance().sendRequest(callback, id, sessionId, "Projects_ApplyStock", args, listener, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            listener.sendErrorResult(id, new ResultErrorInfo(0, "参数错误"));
        }
    }

    /**
     * 新闻详情
     *
     * @param id
     * @param sessionId
     * @param newsId
     */
    public void getNewsInfo(int id, String sessionId, String newsId) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        // newsId is forwarded unchanged. A null or empty id is not filtered here.
        args.add(new BasicNameValuePair("Id", newsId));

        ApiClient.getInstance().sendRequest(callback, id, sessionId, "home_getnewsinfo", args, listener, Amouncements.class.getName());
    }

    /**
     * Home_GetStatisticsData<br/>
     * 首页统计数据
     *
     * @param id
     * @param sessionId 用户编号
     */
    public void getStatisticsData(int id, String sessionId) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        // Type is fixed at "2", so callers cannot choose it.
        args.add(new BasicNameValuePair("Type", "2"));
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "Home_GetStatisticsData", args, listener,
                StatisticsData.class.getName());
    }

    /**
     * 获取股票参数
     *
     * @param id        请求ID
     * @param sessionId 用户编号
     */
    public void getStockParameters(int id, String sessionId) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "projects_getstockparameters", args,
                listener, StockParameters.class.getName());
    }

    /**
     * 获取基金净值信息
     *
     * @param id        请求ID
     * @param sessionId 用户编号
     */
    public void getFundInfo(int id, String sessionId) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "user_fundinfo", args,
                listener, NetSharesWorthParameters.class.getName());
    }

    /**
     * 获取债权转让参数
     *
     * @param id        请求ID
     * @param sessionId 用户编号
     */
    public void getCreditParam(int id, String sessionId) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "projects_creditparam", args,
                listener, ProjectsCreditParam.class.getName());
    }

    /**
     * 获取访问token
     *
     * @param id        请求ID
     * @param sessionId 用户编号
     */
    public void getVisitToken(int id, String sessionId) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        // Like the submission calls, this passes an empty class name, so the reply is not tied to
        // a bean type.
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "activity_getvisittoken", args,
                listener, "");
    }

    /**
     * Projects_sensitivewordlist<br/>
     * 获取敏感话列表接口
     *
     * @param id
     * @param sessionId 用户编号
     */
    public void getSensitiveWordList(int id, String sessionId) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        // The reply type is String itself rather than a bean class.
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "projects_sensitivewordlist", args,
                listener, String.class.getName(), true);
    }

    /**
     * 获取首页缓存数据请求
     */
    public void getCacheData(int id, String sessionId) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        // With no cached object, "0" is sent; otherwise that object's getCVersion() value is sent.
        // getHomeCache() is called twice, so the cache must not be cleared between the null check
        // and the read.
        args.add(new BasicNameValuePair("CVersion", MyApplication.getHomeCache() == null ? "0" : MyApplication.getHomeCache().getCVersion()));//0第一次请求
        args.add(new BasicNameValuePair("DeviceType", "0")); //0-Android
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "home_getcachedata", args, listener, HomeCacheData.class.getName());
    }
    /**
     * Introduce<br/>
     * 首页接口简介
     *
     * @param id        请求ID
     * @param sessionId 用户编号
     */
    public void getIntroduce(int id, String sessionId) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "home_introduce", args,
                listener, Introduce.class.getName());
    }

}
