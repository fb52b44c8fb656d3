/*
 * Base activity that wraps every subclass layout inside a shared frame with a title bar, a
 * scrolling notice bar and a reload-tips view; content passed to setContentView goes into the
 * inner content area. It collects network calls reported through onCall and cancels them on
 * destroy, and it registers two broadcast receivers and a home-key watcher for its own lifetime.
 * Page start and end are reported to MobclickAgent for every activity except MainActivity. On
 * resume after more than ten minutes in the background, it opens the gesture lock screen when the
 * current user has a gesture password. Three seconds after the first resume it requests page
 * notices if requestKey is set, and subclasses call setRequestId so that updateLoadState switches
 * between content and reload view.
 */
package com.raldefen.base;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import com.raldefen.R;
import com.raldefen.bean.PageNotice;
import com.raldefen.bean.PageTips;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.receiver.HomeKeyWatcher;
import com.raldefen.request.UserApi;
import com.raldefen.request.CallListener;
import com.raldefen.ui2.MainActivity;
import com.raldefen.ui2.MyGestureRecognitionActivity;
import com.raldefen.util.GestureUtil;
import com.raldefen.util.SessionTracker;
import com.raldefen.util.TrackingLogger;
import com.raldefen.view.AlwaysMarqueeTextView;
import com.raldefen.view.ProgressDialog;
import com.raldefen.view.ReloadTipsView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public abstract class BaseActivity extends AppCompatActivity implements CallListener {

    // 当前页面的根视图
    private static View baseView;
    /**
     * Receives calls from onCall. In onDestroy they are cancelled, the list is cleared and the
     * field is set to null.
     */
    private List<Call> pendingCalls = new ArrayList<>();
    /**
     * Becomes true only through setRequestId. Until then, updateLoadState shows the content
     * whatever it is passed.
     */
    private boolean hasRequest = false;
    /**
     * Makes sure the delayed notice task is posted on the first onResume only, and not on later
     * ones.
     */
    private boolean firstResume = true;
    private TextView titleView;
    private ImageView leftImageView, rightImageView;
    private RelativeLayout titleRightLayout, baseLayout;
    private Button rightButton;
    private LinearLayout contentLayout, titleLayout;
    private PageTips pageTips;
    private ReloadTipsView reloadView;
    /**
     * requestId is compared with the tag passed to updateLoadState. The two params are forwarded
     * unchanged to the page notice request in runScheduledTask.
     */
    int requestId, requestParam1, requestParam2;
    protected String requestKey;
    private View titleLine;
    private AlwaysMarqueeTextView afficheView;// 公告栏
    public boolean afficheEnabled = true;// 公告栏是否显示
    private Runnable delayedTask;
    private HomeKeyWatcher homeKeyWatcher;// 应用最小化监听器

    /**
     * Returns the root view of the BaseActivity that resumed most recently. onResume sets it, and
     * onDestroy clears it only if it still belongs to the activity being destroyed.
     */
    public static View getBaseView() {
        return baseView;
    }

    /**
     * Both receivers are registered in onCreate and unregistered in onDestroy, so they are active
     * for exactly the activity's lifetime.
     */
    BroadcastReceiver finishReceiver = new FinishReceiver(this);
    BroadcastReceiver clearTimeReceiver = new SessionResetReceiver(this);
    // 记录最小化时间
    static long lastPauseTime = -1;

    public String pageName;
    int pageIndex;
    boolean enterForegroundPending = false;// 是否刚从后台进入前台

    /**
     * Both handlers are bound to the main looper, so the tasks and messages they handle run on the
     * UI thread.
     */
    public Handler mainHandler = new ActivityMessageHandler(this, Looper.getMainLooper());

    Handler requestHandler = new NoticeMessageHandler(this, Looper.getMainLooper());

    protected abstract void onRequestState(int requestCode, int state);

    protected abstract void onResult(int requestCode, int state, ResultInfo result);

    protected abstract void onError(int requestCode, ResultErrorInfo error);

    public abstract void refreshData();

    protected abstract void onLeftClick();

    protected abstract void onReloadData();

    /**
     * Calls super.setContentView directly because this class overrides setContentView to insert
     * into contentLayout, and contentLayout does not exist until this frame has been inflated.
     */
    private void initBaseViews() {
        super.setContentView(R.layout.activity_base_layout);
        baseLayout = (RelativeLayout) findViewById(R.id.layBaseView);
        titleLine = findViewById(R.id.viewBaseLine);
        titleLayout = (LinearLayout) findViewById(R.id.layTitle);
        titleRightLayout = (RelativeLayout) findViewById(R.id.layRTitle);
        leftImageView = (ImageView) findViewById(R.id.imgLeft);
        rightButton = (Button) findViewById(R.id.btnRight);
        titleView = (TextView) findViewById(R.id.txtTitle);
        contentLayout = (LinearLayout) findViewById(R.id.layLContent);
        rightImageView = (ImageView) findViewById(R.id.ivRight);
        leftImageView.setOnClickListener(new FinishOnClickListener(this));
        reloadView = (ReloadTipsView) findViewById(R.id.rtvReload);
        reloadView.setOnReloadDataListener(new ReloadClickListener(this));
        afficheView = (AlwaysMarqueeTextView) findViewById(R.id.txtAffiche);
    }

    /**
     * Runs from the task posted on the first onResume. The request is made only when requestKey is
     * non-empty, and its reply is handled by requestHandler.
     */
    void runScheduledTask() {
        if (!TextUtils.isEmpty(requestKey)) {
            UserApi userApi = new UserApi(this, requestHandler);
            userApi.getPageNotices(148, "", requestKey, requestParam1, requestParam2);
        }
    }

    private void initHomeKeyWatcher() {
        homeKeyWatcher = new HomeKeyWatcher(this);
        homeKeyWatcher.setListener(new ActivityBackgroundListener(this));
        homeKeyWatcher.register();
    }

    /**
     * 是否启用公告栏
     *
     * @return 控件高度
     */
    public int updateAffiche(boolean enabled) {
        afficheEnabled = enabled;
        if (afficheEnabled && !TextUtils.isEmpty(afficheView.getText().toString())) {
            afficheView.setVisibility(View.VISIBLE);
        } else {
            afficheView.setVisibility(View.GONE);
        }
        // The height is read right after the visibility change and before the next layout pass, so
        // it reflects the previous layout.
        return afficheView.getHeight();
    }

    @Override
    public void onCall(Call call) {
        if (call != null) {
            pendingCalls.add(call);
        }
    }

    /**
     * Shows the error UI only when a request id was set and the tag matches it; any other case
     * shows the content. A state of 0 means failure. Error code 103 shows the network error, 101
     * shows the page tips or the default tips, and any other code shows the load error. Example:
     * after setRequestId(5) with no page tips, updateLoadState(0, 5, 101) hides the content and
     * shows the default tips.
     */
    public void updateLoadState(int state, int tag, int errorCode) {
        if (hasRequest && tag == requestId) {
            if (state == 0) {
                contentLayout.setVisibility(View.GONE);
                // state is 0 at this point, which equals View.VISIBLE, so the reload view becomes
                // visible.
                reloadView.setVisibility(state);

                if (errorCode == 103) {
                    reloadView.showNetError();
                } else if (errorCode == 101) {
                    if (pageTips != null) {
                        reloadView.showTips(pageTips);
                    } else {
                        reloadView.showDefaultTips();
                    }
                } else {
                    reloadView.showLoadError();
                }
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                reloadView.setVisibility(View.GONE);
            }
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            reloadView.setVisibility(View.GONE);
        }
    }

    protected void setRequestId(int requestId) {
        this.requestId = requestId;
        this.hasRequest = true;
    }

    public void setRequestParams(int param1, int param2) {
        requestParam1 = param1;
        requestParam2 = param2;
    }

    public void setPageTips(PageTips tips) {
        this.pageTips = tips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base frame is inflated during this call, so a subclass must call super.onCreate
        // before its own setContentView.
        super.onCreate(savedInstanceState);
        IntentFilter finishFilter = new IntentFilter();
        finishFilter.addAction("FinishAllActivity");
        registerReceiver(finishReceiver, finishFilter);
        IntentFilter clearTimerFilter = new IntentFilter();
        clearTimerFilter.addAction("ClearBackgroundTime");
        registerReceiver(clearTimeReceiver, clearTimerFilter);

        initBaseViews();
        initHomeKeyWatcher();// 启用home键监听
    }

    @Override
    protected void onDestroy() {
        // Mirrors the registrations made in onCreate. homeKeyWatcher was created in onCreate, so
        // it is non-null here.
        unregisterReceiver(finishReceiver);
        unregisterReceiver(clearTimeReceiver);
        homeKeyWatcher.unregister();// 释放应用最小化监听器
        loadingView = null;
        // Clears the shared root only if it is this activity's own frame, so the root of an
        // activity that resumed later is kept.
        if (baseView != null && baseView == findViewById(R.id.layBaseView)) {
            baseView = null;
        }
        if (pendingCalls != null) {
            for (Call call : pendingCalls) {
                if (call != null) {
                    call.cancel();
                }
            }
            pendingCalls.clear();
        }
        pendingCalls = null;

        // Removes the delayed notice task in case it has not yet run, so it cannot fire after the
        // activity is gone.
        if (delayedTask != null) {
            mainHandler.removeCallbacks(delayedTask);
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MainActivity is left out of page statistics here.
        if (!this.getClass().getName().equals(MainActivity.class.getName())) {
            MobclickAgent.onPageEnd(this.getClass().getName());
            MobclickAgent.onPause(this);
        }
        // lastPauseTime is static, so the next onResume of any BaseActivity measures its gap from
        // this pause.
        lastPauseTime = System.currentTimeMillis(); // 应用退到后台计时：begin
    }

    @Override
    protected void onResume() {
        super.onResume();
        baseView = findViewById(R.id.layBaseView);
        SessionTracker.onResume();
        if (!this.getClass().getName().equals(MainActivity.class.getName())) {
            MobclickAgent.onPageStart(this.getClass().getName()); // 统计页面
            MobclickAgent.onResume(this);
        }

        // 应用退到后台计时：end
        if (lastPauseTime != -1 && System.currentTimeMillis() - lastPauseTime > 10 * 60 * 1000
                && !TextUtils.isEmpty(MyApplication.getCurrentUserId())
                && GestureUtil.hasGesturePassword(MyApplication.getCurrentUserId()) && !isGestureActivityOnTop(this)) { // 判断是否已设置手势密码
            // 广播清除后台计时
            this.sendBroadcast(new Intent().setAction("ClearBackgroundTime"));
            // Reached only when the gap exceeds 10 * 60 * 1000 = 600000 ms, a user id exists, that
            // user has a gesture password, and the gesture screen is not already on top. For
            // example, a pause at 0 ms followed by a resume at 600001 ms qualifies. The reset
            // broadcast is sent before the lock screen is started.
            startActivity(new Intent(this, MyGestureRecognitionActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("where_from", "rest"));
        }
        // Restarts the timer at the current resume, so the same gap is not counted again.
        lastPauseTime = System.currentTimeMillis();

        // Runs on every resume, the first one included.
        refreshData();
        // 自定义事件统计
        TrackingLogger.logPageChange(pageName);
        // 延时执行任务
        if (firstResume) {
            firstResume = false;
            delayedTask = new ActivityRunnable(this);
            // Posted 3000 ms after the first resume, and removed again in onDestroy if it is still
            // pending.
            mainHandler.postDelayed(delayedTask, 3000);
        }

        // When enterForegroundPending is true, pageName must already be set, because equals is
        // called on it. The flag is then cleared so the event is logged once per return to the
        // foreground.
        if (enterForegroundPending && !pageName.equals("MainActivity")) {
            TrackingLogger.logTypedEvent(pageName, "APPEnterForeground");
            enterForegroundPending = false;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Replaces any earlier content. Inflating with a null parent drops the layout's own root
        // params, so MATCH_PARENT in both directions is applied instead.
        contentLayout.removeAllViews();
        View view = getLayoutInflater().inflate(layoutResID, null);
        contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected void hideLeftImage() {
        leftImageView.setVisibility(View.GONE);
    }

    protected void hideTitleBar() {
        // Takes the title bar out of the frame completely instead of only hiding it.
        baseLayout.removeView(titleLayout);
        titleLine.setVisibility(View.GONE);
    }

    public ProgressDialog loadingView;

    public boolean isGestureActivityOnTop(Context ctx) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) looks only at the top activity of the front task. On newer Android
        // versions it may report only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list.size() > 0 && MyGestureRecognitionActivity.class.getName().equals(list.get(0).topActivity.getClassName())) {
            return true;
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so Calligraphy applies the default font that MyApplication configures.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    protected void setTitleText(String title) {
        titleView.setText(title);
    }

    protected void setTitleResId(int title) {
        titleView.setText(title);
    }

    protected void setAfficheText(String affiche) {
        // A null or empty text leaves the current text and visibility unchanged.
        if(!TextUtils.isEmpty(affiche)){
            afficheView.setText(affiche);
            if (afficheEnabled) {
                afficheView.setVisibility(View.VISIBLE);
            } else {
                afficheView.setVisibility(View.GONE);
            }
        }
    }

    protected ImageView getLeftImageView() {
        return leftImageView;
    }

    protected void setCustomTitle(View view) {
        // Replaces the right-hand title area with the given view, which is appended at the end of
        // the title row.
        titleLayout.removeView(titleRightLayout);
        titleLayout.addView(view);
    }

    protected Button getRightButton() {
        return rightButton;
    }

    protected ImageView getRightImageView() {
        return rightImageView;
    }

    public void setPageIndex(int index) {
        pageIndex = index;
    }

    protected void showNotice(PageNotice pageNotice) {
        setAfficheText(pageNotice.getNoticesContent());
        // Only notices of type 1 become clickable; other types just show their text.
        if (pageNotice.getType() == 1) {
            afficheView.setOnClickListener(new NoticeClickListener(this, pageNotice));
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

    public TextView getAfficheView() {
        return afficheView;
    }
}
