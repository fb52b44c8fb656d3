/*
 * Handles request-status messages for a fragment. It closes the loading dialog, then branches on
 * the what code to show a dialog, report errors, log out, announce maintenance or forward results.
 * Unlike the activity handler, it never touches the load-state view and applies no request-id
 * filter. Logout and maintenance dialogs use hostActivity, and any exception is dropped silently.
 */
package com.raldefen.base;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui2.IndexLoginActivity;
import com.raldefen.ui2.MainActivity;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.GestureUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.SessionTracker;
import com.raldefen.util.TrackingLogger;
import com.raldefen.view.ProgressDialog;

class FragmentMessageHandler extends Handler {
    final BaseFragment fragment;

    FragmentMessageHandler(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // Message 102 leaves the current dialog open, and loadingView keeps its reference
            // after dismissal. If getActivity() is null here, the exception is caught below and
            // the message is dropped.
            if (fragment.loadingView != null && msg.what != 102 && !fragment.getActivity().isFinishing()) {
                fragment.loadingView.dismiss();
            }
            ResultErrorInfo error = null;
            switch (msg.what) {
                case 103:
                    // Passes arg1 as both arguments of onRequestState.
                    SessionTracker.showMessage(fragment.getActivity(), "当前网络不可用，请检查网络设置");
                    fragment.onRequestState(msg.arg1, msg.arg1);
                    break;
                case 102:
                    String title = msg.obj == null ? "" : msg.obj.toString();
                    // Also checks for a null host activity, since a detached fragment has none.
                    if (!TextUtils.isEmpty(title) && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                        fragment.loadingView = ProgressDialog.showMessage(
                                fragment.getActivity(), title);
                    }
                    break;
                case 100:// 请求失败
                    String err = "请求失败";
                    if (msg.obj != null) {
                        error = (ResultErrorInfo) msg.obj;
                        err = ((ResultErrorInfo) msg.obj).getErrorMsg();
                        if (TextUtils.isEmpty(err))
                            err = "请求失败";
                    }
                    // Every 100 message shows text: either the password dialog or a snackbar,
                    // whatever the request id.
                    if (err.contains("交易密码错误")
                            || err.contains("交易密码已错误5次")) {
                        DialogUtil.showPasswordErrorDialog(fragment.getActivity(), err);
                    } else {
                        MessageUtils.showSnackbar(err);
                    }
                    if (error == null)
                        error = new ResultErrorInfo(msg.arg2, err);
                    fragment.onError(msg.arg1, error);
                    break;
                case 182:
                    // As in the activity handler, a null obj yields an error with a null message
                    // and no toast.
                    String errMsg = null;
                    if (null != msg.obj) {
                        errMsg = ((ResultErrorInfo) msg.obj).getErrorMsg();
                        if (TextUtils.isEmpty(errMsg))
                            errMsg = "请求失败";
                        SessionTracker.showMessage(fragment.getActivity(), errMsg);
                    }
                    error = new ResultErrorInfo(msg.arg2, errMsg);
                    fragment.onError(msg.arg1, error);
                    break;
                // Same logout sequence as the activity handler, using hostActivity for cookies and
                // finishing, with the login screen started from the fragment.
                case 97:
                    MessageUtils.showSnackbar("" + (String) msg.obj);
                    GestureUtil.clearGesture(MyApplication.getCurrentUserId());
                    MyApplication.setUserInfo(null);
                    CookieSyncManager.createInstance(fragment.hostActivity);
                    CookieManager.getInstance().removeAllCookie();
                    MainActivity.selectTab(0);
                    TrackingLogger.logTypedEvent(fragment.pageName, "LogOut");
                    if (!fragment.isMainActivityOnTop(fragment.hostActivity)) {
                        fragment.hostActivity.finish();
                    }
                    fragment.startActivity(new Intent(fragment.hostActivity,
                            IndexLoginActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case 98:
                    // Needs a ResultInfo in obj for the maintenance times. The onError code is
                    // arg1 rather than arg2.
                    ResultInfo resultInfo = (ResultInfo) msg.obj;
                    DialogUtil.showConfirmDialog(
                            fragment.hostActivity,
                            "停机维护",
                            "为提供更好的服务，服务器正在停机维护中。\n预计维护时间为" + resultInfo.getStartTime() + "到" + resultInfo.getEndTime(),
                            "确定",
                            "取消",
                            null);
                    fragment.onError(msg.arg1, new ResultErrorInfo(
                            msg.arg1, msg.obj == null ? "请求失败" : msg.obj
                            .toString()));
                    break;
                default:
                    // Unlike the activity handler, other codes only forward the result and never
                    // show a load state.
                    fragment.onResult(msg.what, msg.arg1, msg.obj == null ? null
                            : (ResultInfo) msg.obj);
                    break;
            }
        } catch (Exception e) {
        }
    }
}
