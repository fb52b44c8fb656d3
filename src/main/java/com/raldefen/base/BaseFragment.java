/*
 * Base fragment that tracks network calls and analytics in the same way as BaseActivity: it
 * records calls reported through onCall and cancels them on destroy, and it registers a home-key
 * watcher in onCreate. Visibility is delegated to a FragmentVisibilityHelper that is fed from
 * onResume, onPause, setUserVisibleHint and onActivityCreated. The helper calls back
 * onVisibilityUpdate, which refreshes data and logs a page change each time the fragment becomes
 * visible. Page start and end are reported to MobclickAgent on every resume and pause.
 */
package com.raldefen.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.receiver.HomeKeyWatcher;
import com.raldefen.request.CallListener;
import com.raldefen.ui.account.FragmentVisibilityHelper;
import com.raldefen.ui2.MainActivity;
import com.raldefen.util.TrackingLogger;
import com.raldefen.view.ProgressDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public abstract class BaseFragment extends Fragment implements CallListener, FragmentVisibilityHelper.VisibilityCallback {

    /**
     * Cancelled and then set to null in onDestroy.
     */
    private List<Call> pendingCalls = new ArrayList<Call>();
    private HomeKeyWatcher homeKeyWatcher;
    protected String pageName;
    boolean enterForegroundPending = false;// 是否刚从后台进入前台
    /**
     * Set in setUserVisibleHint. It is true only when the hint is true and the fragment is visible
     * at that moment.
     */
    boolean visibleToUser = false;

    protected abstract void onRequestState(int requestCode, int state);

    protected abstract void onResult(int requestCode, int state, ResultInfo result);

    protected abstract void onError(int requestCode, ResultErrorInfo error);

    public abstract void refreshData();

    protected Handler mainHandler = new FragmentMessageHandler(this);
    /**
     * Created together with the fragment, with this fragment passed as both the target and the
     * callback.
     */
    private FragmentVisibilityHelper helper = new FragmentVisibilityHelper(this, this);

    // 注册应用前后台切换监听
    private void initHomeKeyWatcher() {
        // getActivity() is usable here because the method is only called from onCreate, after the
        // fragment has been attached.
        homeKeyWatcher = new HomeKeyWatcher(getActivity());
        homeKeyWatcher.setListener(new FragmentBackgroundListener(this));
        homeKeyWatcher.register();
    }

    public Activity hostActivity;

    @Override
    public void onCall(Call call) {
        if (call != null) {
            pendingCalls.add(call);
        }
    }

    @Override
    public void onChildVisibility(boolean visible) {
        helper.setPending(visible);
    }

    @Override
    public void onVisibilityUpdate(boolean visible, boolean firstVisible) {
        // firstVisible is ignored, so every change to visible refreshes the data and logs the page
        // change.
        if (visible) {
            refreshData();
            // 自定义事件统计
            TrackingLogger.logPageChange(pageName);
        }
    }

    public boolean isMainActivityOnTop(Context ctx) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list.size() > 0 && MainActivity.class.getName().equals(list.get(0).topActivity.getClassName())) {
            return true;
        }
        return false;
    }

    @Override
    public void onVisibleHint(boolean visible) {
        // Calls the superclass directly to bypass this class's override, which would otherwise
        // pass the change back to the helper.
        super.setUserVisibleHint(visible);
    }

    @Override
    public boolean isContentVisible() {
        return helper.isPending();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        helper.notifyParentHidden();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is captured once, at creation.
        hostActivity = getActivity();
        initHomeKeyWatcher();// 启用home键监听
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // homeKeyWatcher was created in onCreate, so it exists by the time it is unregistered
        // here.
        homeKeyWatcher.unregister();// 释放应用最小化监听器
        if (pendingCalls != null) {
            for (Call call : pendingCalls) {
                if (call != null) {
                    call.cancel();
                }
            }
            pendingCalls.clear();
            pendingCalls = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        helper.onHidden();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        helper.onShown();
        MobclickAgent.onPageStart(this.getClass().getName()); // 统计页面
        // The foreground event is logged only when the fragment is visible to the user and has a
        // page name. The flag is then cleared so the event is logged once per return.
        if (visibleToUser && enterForegroundPending && !TextUtils.isEmpty(pageName)) {
            TrackingLogger.logTypedEvent(pageName, "APPEnterForeground");
            enterForegroundPending = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The helper is told about the change before visibleToUser and the superclass state are
        // updated.
        helper.dispatchVisibility(isVisibleToUser);
        // 记录当前是否对用户可见
        visibleToUser = isVisibleToUser && isVisible();
        super.setUserVisibleHint(isVisibleToUser);
    }

    protected ProgressDialog loadingView;
}
