/*
 * Shows the user's login history as a paged pull-to-refresh list. onCreate builds the list around
 * LoginLogCallback and loads the first page. The list calls the callback's onResult, which calls
 * logApi.getLoginLogs. Responses for 104 and 105 go to handleResultPage20, which draws rows with
 * bindItem. Only 104 also drives the loading and failed states.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.text.TextUtils;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.LoginLog;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

/**
 * @Description 安全中心 登录日志
 */
public class MySafeLoginLogActivity extends BaseActivity {

    /* { */
    /**
     * 上拉下拉 列表
     */
    private MyPullToRefreshListView<LoginLog> mpvLogList;
    /**
     * 接口请求
     */
    private UserApi logApi;
    /**
     * } 变量声明区
     */

    @Override
    protected void onRequestState(int requestCode, int state) {
        // Only request 104 shows the loading view; 105 does not.
        switch (requestCode) {
            case 104:
                mpvLogList.showLoading();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    @Override
    protected void onResult(int requestCode, int state, ResultInfo result) {
        if (result != null) {
            switch (requestCode) {
                case 104:
                case 105:
                    // Both codes are handed to the list with the row layout, and the list applies
                    // the page to its items.
                    mpvLogList.handleResultPage20(state, result,
                            R.layout.my_safe_login_log_item);
                    break;
                default:
                    break;
            }
        }
    }

    //<editor-fold desc="View Listener">

    @Override
    protected void onError(int requestCode, ResultErrorInfo error) {
        // Only a failed 104 shows the failed state; other errors are ignored.
        switch (requestCode) {
            case 104:
                mpvLogList.showLoadFailed();
                break;
        }
    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化请求
        logApi = new UserApi(this, mainHandler);
        // 初始化 列表
        mpvLogList = new MyPullToRefreshListView<>(this,
                new LoginLogCallback());
        // The list itself is the content view, so no layout file is used.
        setContentView(mpvLogList);
        setTitleText("登录日志");
        // 隐藏数据列表展示是的 分割线
        mpvLogList.setDividerStyle(0, 0);

        // The first page is loaded last, once the api and the list both exist, because the
        // callback uses logApi.
        mpvLogList.loadFirstPage();
    }

    /**
     * 登录日志 自定义
     */
    private class LoginLogCallback implements LotteryCallback {

        /**
         * 请求数据列表
         *
         * @param requestCode 请求标识码
         * @param page        分页 起始页
         * @param objects     参数
         */
        @Override
        public void onResult(int requestCode, int page, int pageSize, String objects) {
            // requestCode and pageSize are ignored; only the page and the extra string are
            // forwarded.
            logApi.getLoginLogs(page, objects);
        }

        @Override
        public void bindItem(int position, ViewHolder helper, Object obj,
                             List objects, int type) {
            if (obj != null) {
                LoginLog log = (LoginLog) obj;
                // Upper-casing lets "ios" or "Android" match the checks below, while "触屏版" has no
                // case to change. The title uses the device name, or the raw device type when the
                // name is empty. For example, type "android" with no name shows the title
                // "android" and the Android icon.
                String deviceType = log.getDeviceType().toUpperCase();//获取登录设备类型
                helper.setText(R.id.tvTime, log.getLoginDate());//设置登录时间
                if (TextUtils.isEmpty(log.getDeviceName())) {//设置登录设备类型
                    helper.setText(R.id.tvTitle, log.getDeviceType());
                } else {
                    helper.setText(R.id.tvTitle, log.getDeviceName());
                }

                if (deviceType.equals("IOS")) {
                    helper.setImageResource(R.id.ivLogType,
                            R.drawable.wealth_safety_record_ios);
                } else if (deviceType.equals("ANDROID")) {
                    helper.setImageResource(R.id.ivLogType,
                            R.drawable.wealth_safety_record_android);
                } else if (deviceType.equals("PC")) {
                    helper.setImageResource(R.id.ivLogType,
                            R.drawable.wealth_safety_record_computer);
                } else if (deviceType.equals("触屏版")) {
                    helper.setImageResource(R.id.ivLogType,
                            R.drawable.wealth_safety_record_touch);
                } else {
                    // Any other device type gets the generic device icon.
                    helper.setImageResource(R.id.ivLogType,
                            R.drawable.wealth_safety_record_equipment);
                }
            }
        }

        @Override
        public void onItemSelected(int position, Object obj, int type) {
            // Selecting a row does nothing.
            if (obj != null && obj instanceof LoginLog) {
            }
        }

        @Override
        public void onComplete() {
        }

    }
    //</editor-fold>
}
