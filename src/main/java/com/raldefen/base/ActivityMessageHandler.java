/*
 * Handles request-status messages on the activity's looper. Each message first closes any open
 * loading dialog. Its what code then selects one action: open a loading dialog, report an error,
 * log the user out, announce maintenance, or pass a result on. Outcomes reach the activity through
 * onResult, onError, onRequestState and updateLoadState. An exception during handling is swallowed
 * after one more attempt to close the dialog.
 */
package com.raldefen.base;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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

class ActivityMessageHandler extends Handler {
    final BaseActivity activity;

    ActivityMessageHandler(BaseActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // Closing first means every message, a new 102 included, replaces the current dialog.
            // Nulling the field lets case 102 store a fresh one.
            if (activity.loadingView != null && !activity.isFinishing()) {
                activity.loadingView.dismiss();
                activity.loadingView = null;
            }
            ResultErrorInfo error = null;
            switch (msg.what) {
                // On success the load state is left as it is, and the result goes straight to
                // onResult with the code 99.
                case 99: // 返回成功信息
                    activity.onResult(msg.what, msg.arg1, msg.obj == null ? null
                            : (ResultInfo) msg.obj);
                    break;
                // Shows a network-unavailable toast, makes the load-state view visible for request
                // arg1, and passes arg1 and arg2 to onRequestState.
                case 103:
                    SessionTracker.showMessage(activity, "当前网络不可用，请检查网络设置");
                    activity.updateLoadState(View.VISIBLE, msg.arg1, msg.what);
                    activity.onRequestState(msg.arg1, msg.arg2);
                    break;
                // Only a non-empty title opens a dialog, so a null or blank obj leaves none
                // showing.
                case 102:
                    String title = msg.obj == null ? "" : msg.obj.toString();
                    if (!TextUtils.isEmpty(title) && !activity.isFinishing()) {
                        activity.loadingView = ProgressDialog.showMessage(
                                activity, title);
                    }
                    break;
                case 100:// 请求失败
                    // The default text stays when obj is null or its message is empty.
                    String err = "请求失败";
                    if (msg.obj != null) {
                        error = (ResultErrorInfo) msg.obj;
                        err = ((ResultErrorInfo) msg.obj).getErrorMsg();
                        if (TextUtils.isEmpty(err))
                            err = "请求失败";
                    }
                    // The user sees text only when arg1 is neither the activity's requestId nor
                    // 111. For example, arg1 5 with requestId 5 stays silent but still reaches
                    // onError. Text containing either trade-password phrase opens the password
                    // dialog instead of a snackbar.
                    if (activity.requestId != msg.arg1
                            && msg.arg1 != 111) {
                        if (err.contains("交易密码错误")
                                || err.contains("交易密码已错误5次")) {
                            DialogUtil.showPasswordErrorDialog(activity, err);
                        } else {
                            MessageUtils.showSnackbar(err);
                        }
                    }
                    activity.updateLoadState(View.VISIBLE, msg.arg1, msg.what);
                    // With a null obj, the error is built from arg2 and the fallback text, so
                    // onError never receives null here.
                    if (error == null)
                        error = new ResultErrorInfo(msg.arg2, err);
                    activity.onError(msg.arg1, error);
                    break;
                case 182:
                    // A toast appears only when obj is present. With a null obj, errMsg stays null
                    // and the built error carries no message.
                    String errMsg = null;
                    if (null != msg.obj) {
                        errMsg = ((ResultErrorInfo) msg.obj).getErrorMsg();
                        if (TextUtils.isEmpty(errMsg))
                            errMsg = "请求失败";
                        SessionTracker.showMessage(activity, errMsg);
                    }
                    activity.updateLoadState(View.VISIBLE, msg.arg1, msg.what);
                    error = new ResultErrorInfo(msg.arg2, errMsg);
                    activity.onError(msg.arg1, error);
                    break;
                // Clears the gesture for the user id read before the user info is nulled. It then
                // drops cookies, selects the first tab, logs LogOut and opens the login screen in
                // a new task.
                case 97:
                    MessageUtils.showSnackbar("" + (String) msg.obj);
                    GestureUtil.clearGesture(MyApplication.getCurrentUserId());
                    MyApplication.setUserInfo(null);
                    CookieSyncManager.createInstance(activity);
                    CookieManager.getInstance().removeAllCookie();
                    MainActivity.selectTab(0);
                    TrackingLogger.logTypedEvent(activity.pageName, "LogOut");
                    // The current activity is kept only when isMainActivityOnTop reports true.
                    if (!activity.isMainActivityOnTop(activity)) {
                        activity.finish();
                    }
                    activity.startActivity(new Intent(activity,
                            IndexLoginActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case 98:
                    // Expects a ResultInfo carrying start and end times. The error sent to onError
                    // uses arg1 as its code and obj's text as its message.
                    ResultInfo resultInfo = (ResultInfo) msg.obj;
                    DialogUtil.showConfirmDialog(
                            activity,
                            "停机维护",
                            "为提供更好的服务，服务器正在停机维护中。\n预计维护时间为" + resultInfo.getStartTime() + "到" + resultInfo.getEndTime(),
                            "确定",
                            "取消",
                            null);
                    activity.onError(msg.arg1, new ResultErrorInfo(
                            msg.arg1, msg.obj == null ? "请求失败" : msg.obj
                            .toString()));
                    break;
                default:
                    // Hides the load-state view before delivering the result. If obj or its result
                    // object is null, the view is shown again with code 101, so an empty result
                    // ends with a visible state.
                    activity.updateLoadState(View.GONE, msg.arg1, msg.what);
                    activity.onResult(msg.what, msg.arg1, msg.obj == null ? null
                            : (ResultInfo) msg.obj);
                    if (null == msg.obj
                            || ((ResultInfo) msg.obj).getResultObj() == null) {
                        activity.updateLoadState(View.VISIBLE, msg.arg1, 101);
                    }
                    break;
            }
        } catch (Exception e) {
            // The field is not cleared here, and a dialog is left open when the failing message
            // was 102.
            if (activity.loadingView != null && msg.what != 102 && !activity.isFinishing()) {
                activity.loadingView.dismiss();
            }
        }
    }
}
