/*
 * Hosts the app's four-tab home screen: a ViewPager of four fragments kept in step with a
 * MaterialTabHost, whose bottom-bar style and per-tab icon URLs can come from cached home data.
 * Intent extras (a push payload and "enterType") pick the starting tab and may open a further
 * screen. Results for request tags 107 and 185 replace the stored user info and home cache and
 * then refresh the fragments. The pager, tab host and two fragments are static so static helpers
 * can switch tabs or reload wealth. Exiting takes two back presses within two seconds, and
 * destruction starts RecordService when no matching service is running.
 */
package com.raldefen.ui2;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.BaseFragment;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.AppImageModel;
import com.raldefen.bean.CheckEvent;
import com.raldefen.bean.HomeCacheData;
import com.raldefen.bean.ItemIconData;
import com.raldefen.bean.OperationData;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.UserInfo;
import com.raldefen.request.HomeRequests;
import com.raldefen.request.UserApi;
import com.raldefen.service.RecordService;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.fragment.FindFragmentNew;
import com.raldefen.ui.fragment.IndexFragment;
import com.raldefen.ui.fragment.InvestFragment;
import com.raldefen.ui.fragment.MyFragment;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.GestureUtil;
import com.raldefen.util.ImageDisplayer;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.util.PreferenceUtil;
import com.raldefen.util.RefreshCallback;
import com.raldefen.util.autoupdate.UpdateChecker;
import com.raldefen.view.materialtabs.MaterialTabHost;
import com.raldefen.view.materialtabs.Tab;
import com.raldefen.view.materialtabs.TabListener;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity implements RefreshCallback, TabListener {

    /**
     * Serves the fragments list to the pager; created in initViews.
     */
    private FragmentAdapter pagerAdapter;

    /**
     * Static so the static selectTab can reach it; it stays null until initViews runs, and
     * selectTab checks for that.
     */
    private static ViewPager viewPager;
    static MaterialTabHost tabHost;
    /**
     * The order of this list fixes the tab positions 0 to 3 that handlePushAction, onTabSelected
     * and selectTab rely on.
     */
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    /**
     * Indexed by tab position in initViews, so this and both icon arrays need at least as many
     * entries as the fragments list.
     */
    private String tabTitles[] = new String[]{"示例", "投资", "发现", "我"};
    /**
     * Passed as the first argument of setIcons, paired with the entry at the same index in
     * tabIcons.
     */
    private int tabIconsBlack[] = new int[]{R.drawable.home_tab_tuandai_black, R.drawable.home_tab_tozi_black,
            R.drawable.home_tab_faxian_black, R.drawable.home_tab_chifu_black};
    private int tabIcons[] = new int[]{R.drawable.home_tab_tuandai, R.drawable.home_tab_tozi, R.drawable.home_tab_faxian,
            R.drawable.home_tab_chifu};

    private static View billView;

    private UserApi homePresenter;

    private HomeRequests requestPresenter;

    private IndexFragment indexFragment;
    private static InvestFragment investFragment;
    private FindFragmentNew findFragment;
    private static MyFragment myFragment;

    /**
     * Set in onCreate and onPause; refreshHomeCache measures its five-minute threshold from this
     * time.
     */
    private long lastPauseTime2;

    private AlertDialog dialog;

    private TextView userNameView;

    /**
     * Tab index read from the "enterType" extra, default 0; a value above 0 also lets onCreate
     * handle a push payload directly.
     */
    private int enterType;
    /**
     * Set to true on every tab click; nothing in this class sets it back to false.
     */
    static boolean tabSelectedByUser = false;
    /**
     * Time of the last back press that showed the exit message; starting at 0 makes the first
     * press always show it.
     */
    private long lastBackPressTime = 0L;
    /**
     * 0 until confirmExit finishes the app, then 1; sent to RecordService as the "type" extra.
     */
    private int exitFlag = 0;


    Handler handler;
    /**
     * constructor method
     */
    public MainActivity() {
        // onCreate posts message 105 to this handler with a 6000 ms delay.
        handler = new MainMessageHandler(this);
    }

    /**
     * Looks up views, so it must run after setContentView; it also reads enterType, which onCreate
     * sets first.
     */
    private void initViews(Bundle savedInstanceState) {
        View mainView = findViewById(R.id.rlyMain);
        ViewHolder holder = new ViewHolder(mainView);

        billView = holder.findView(R.id.viewBill);

        viewPager = (ViewPager) holder.findView(R.id.viewPager);
        tabHost = (MaterialTabHost) this.findViewById(R.id.tabHost);
        // Replaces the list made at field initialisation, so the adapter reads only the four
        // fragments created below.
        fragments = new ArrayList<>();

        indexFragment = new IndexFragment();
        // Only the index fragment gets this activity as its callback; refreshData and
        // refreshHomeCache below implement that interface.
        indexFragment.setCallback(this);
        investFragment = new InvestFragment();
        findFragment = new FindFragmentNew();
        myFragment = new MyFragment();

        fragments.add(indexFragment);
        fragments.add(investFragment);
        fragments.add(findFragment);
        fragments.add(myFragment);

        pagerAdapter = new FragmentAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
        // Null-safe read: with no home cache, operationData is null and every tab keeps only its
        // bundled icons.
        OperationData operationData=MyApplication.getHomeCache()==null?null:MyApplication.getHomeCache().getHomeIconData();
        HashMap<Integer, ItemIconData> hashMap=null;
        String imgBackGround =null;
        String imgCursorBackGround =null;
        // Custom bottom-bar data is used only for show type 1 or 2. Both supply per-tab URLs; type
        // 2 also switches to large icons, transparent colours, a hidden tab line and a downloaded
        // background image.
        if (null!=operationData&&null!=operationData.getBottom()&&(operationData.getBottom().getShowType()==1||operationData.getBottom().getShowType()==2)) {
            if (operationData.getBottom().getShowType() == 2) {
                tabHost.setTabType("large_icon");
                tabHost.setClickAnim(false);
                // "#00000000" parses to a colour with zero alpha, so both colours are fully
                // transparent.
                tabHost.setPrimaryColor(Color.parseColor("#00000000"));
                tabHost.setAccentColor(Color.parseColor("#00000000"));
                holder.setVisibility(R.id.tab_line, View.GONE);
                ImageDisplayer imageDisplayer = new ImageDisplayer(0);
                imageDisplayer.displayImage(operationData.getBottom().getBackGroundUrl(), (ImageView) holder.findView(R.id.iv_indextabbanck));
            }
            hashMap=operationData.getBottom().getmSorList();
        }
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            // Reset on each pass so a tab with no map entry does not inherit the URLs of the tab
            // before it.
            imgBackGround=null;
            imgCursorBackGround=null;
            // The map is keyed by tab position: if it holds only key 2, the third tab gets both
            // URLs and the other tabs get null for each.
            if(hashMap!=null&&hashMap.get(i)!=null) {
                imgBackGround=hashMap.get(i).getImageUrl();
                imgCursorBackGround=hashMap.get(i).getCursorImageUrl();
            }
            tabHost.addTab(tabHost.newTab().setIcons(tabIconsBlack[i], tabIcons[i]).setIconUrls(imgBackGround,imgCursorBackGround).setText(tabTitles[i]).setBadgeVisibility(View.GONE).setTabListener(this));
        }
        // operationData may be null here when no usable home cache exists.
        DialogUtil.showOperationNotice(MainActivity.this,operationData);
        // A limit of 4 with four pages keeps every fragment alive while another page is shown.
        viewPager.setOffscreenPageLimit(4);
        // Applies the tab chosen by the launching intent; this is a no-op only if viewPager were
        // still null.
        selectTab(enterType);
    }

    /**
     * Reads the "Url" key of the JSON payload to choose a tab and, for most values, a screen to
     * open on top. For example {"Url":"ToRecharge"} selects tab 3 and then starts MyTopUpActivity.
     * An empty payload, a missing key or an unlisted value does nothing.
     */
    private void handlePushAction(String extra) {
        if (!TextUtils.isEmpty(extra)) {
            JSONObject jObject = JSONObject.parseObject(extra);
            if (jObject != null && jObject.containsKey("Url")) {
                String Url = jObject.getString("Url");
                if (Url.equals("ToInvest")) {
                    selectTab(1);
                } else if (Url.equals("ToMyInvestList")) {
                    selectTab(3);
                    Intent intent = new Intent(MainActivity.this, MyInvestListActivity.class);
                    startActivity(intent);
                } else if (Url.equals("ToMyWealth")) {
                    selectTab(3);
                } else if (Url.equals("ToMyLoanList")) {
                    selectTab(3);
                    Intent intent = new Intent(MainActivity.this, MyLoanListActivity.class);
                    startActivity(intent);
                } else if (Url.equals("ToRecharge")) {
                    selectTab(3);
                    Intent intent = new Intent(MainActivity.this, MyTopUpActivity.class);
                    startActivity(intent);

                } else if (Url.equals("ToMyWithDrawList")) {
                    selectTab(3);
                    Intent intent = new Intent(MainActivity.this, MyWithDrawRecordActivity.class);
                    startActivity(intent);
                } else if (Url.equals("ToNewsList")) {
                    selectTab(0);
                    Intent intent = new Intent(MainActivity.this, IndexMessageActivity.class);
                    startActivity(intent);
                } else if (Url.equals("ToSign")) {
                    selectTab(0);
                    Intent intent = new Intent(MainActivity.this, FindCheckActivity.class);
                    startActivity(intent);
                } else if (Url.equals("ToMyTBX")) {
                    selectTab(3);
                    Intent intent = new Intent(MainActivity.this, MyTreasureBoxActivity.class);
                    startActivity(intent);
                } else if (Url.equals("ToActivity")) {
                    // Only this branch reads more keys; Link and Title travel to the web view as
                    // an AppImageModel under the "arg1" extra.
                    String Link = jObject.getString("Link");
                    String Title = jObject.getString("Title");
                    AppImageModel appImageModel = new AppImageModel();
                    appImageModel.setLink(Link);
                    appImageModel.setTitle(Title);
                    selectTab(0);
                    Intent intent = new Intent(MainActivity.this, ADWebViewActivity.class).putExtra("arg1", appImageModel);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Static so any code can switch tabs; setCurrentItem also fires the page change listener set
     * in initViews.
     */
    public static void selectTab(int tab) {
        if (null != viewPager) {
            viewPager.setCurrentItem(tab);
        }
    }

    /**
     * Scans at most 120 running services and matches by substring, so any service whose class name
     * contains the given text counts. For example, "RecordService" would also match a class named
     * "RecordServiceHelper".
     */
    private boolean isServiceRunning(String serviceName) {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = activityManager.getRunningServices(120);
        boolean isRunning = false;
        for (int i = 0; i < runningService.size(); i++) {
            ActivityManager.RunningServiceInfo serviceInfo = runningService.get(i);
            if (serviceInfo.service.getClassName().toString().contains(serviceName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Dismisses any dialog already shown before creating a new one, so at most one is held in the
     * dialog field. The dialog is shown first, and the inflated layout is then set as its content.
     */
    private void showLayoutDialog(int layoutResID) {
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
        try {
            dialog = new AlertDialog.Builder(this).create();
            // The phone-authentication layout cannot be closed by an outside touch; it also gets
            // the user's phone number filled in below.
            if (layoutResID == R.layout.dialog_phone_authentication) {
                dialog.setCanceledOnTouchOutside(false);
            } else {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.show();
            View view = LayoutInflater.from(this).inflate(layoutResID, null);
            if (layoutResID == R.layout.dialog_phone_authentication) {
                userNameView = (TextView) view.findViewById(R.id.tvRegisterCompleteUserName);
                userNameView.setText(MyApplication.getUserInfo().getUserBaseInfo().getTelNO());
            }
            dialog.setContentView(view);

        } catch ( Exception e) {
        }
    }



    /**
     * Static entry point; it does nothing until myFragment has been assigned.
     */
    public static void loadWealth() {
        if (myFragment != null) {
            myFragment.loadWealth();
        }

    }

    /**
     * Runs from onDestroy. The "type" extra carries exitFlag, which is 1 only after a confirmed
     * double back press.
     */
    final void startRecordService() {
        if (!isServiceRunning("RecordService")) {
            Intent startRecord = new Intent(MainActivity.this, RecordService.class);
            startRecord.putExtra("type", exitFlag);
            startService(startRecord);
        }
    }

    @Override
    protected void onRequestState(int requestType, int state) {

    }

    /**
     * A null resultInfo is ignored. Tag 107 stores the result object as the current user info. Tag
     * 185 saves the home cache only when the return code is 1 and the object is non-null, and only
     * then refreshes the index, invest and find fragments.
     */
    @Override
    protected void onResult(int tag, int resultCode, ResultInfo resultInfo) {

        if (null != resultInfo) {
            switch (tag) {
                case 107:
                    MyApplication.setUserInfo((UserInfo) resultInfo.getResultObj());
                    break;
                case 185:
                    if (resultInfo.getReturnCode() == 1) {
                        if (null != resultInfo.getResultObj()) {
                            MyApplication.saveHomeCache((HomeCacheData) resultInfo.getResultObj());
                            if (indexFragment != null) {
                                indexFragment.initBanner();
                            }
                            if (investFragment != null) {
                                investFragment.refresh();
                            }
                            if (findFragment != null) {
                                findFragment.refreshBannerIfReady();
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onError(int tag, ResultErrorInfo errorInfo) {

    }

    /**
     * Runs on each tab click, even on the current tab, so re-clicking tab 1 refreshes the invest
     * list again.
     */
    @Override
    public void onTabSelected(Tab tab) {
        tabSelectedByUser = true;
        selectTab(tab.getPosition());
        if (tab.getPosition() == 1 && investFragment != null) {
            investFragment.refresh();
        }
    }

    @Override
    public void onTabUnselected(Tab tab) {

    }

    public interface TouchListener {
        boolean onTouch(MotionEvent event);
    }

    /**
     * Every listener here sees each touch before normal dispatch. Their return values are ignored,
     * so a listener cannot stop the event.
     */
    private ArrayList<TouchListener> touchListeners = new ArrayList<>(10);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (TouchListener listener : touchListeners) {
            listener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        // Only records the page name, "MainActivity".
        pageName = getClass().getSimpleName();
    }

    @Override
    public void refreshHomeCache() {
        // Fetches home data when more than five minutes have passed since the last pause, or when
        // no cache exists. Example: paused at 10:00 and resumed at 10:06 gives a gap of 360,000
        // ms, which is over 300,000, so a request is sent. On first launch, onCreate has just set
        // lastPauseTime2, so a fetch happens only if the cache is missing.
        if (System.currentTimeMillis() - lastPauseTime2 > 5 * 60 * 1000 || MyApplication.getHomeCache() == null) {
            requestPresenter.getCacheData(185, "");
        }
    }

    /**
     * Example: a press at 10,000 ms shows the message. A second press at 11,500 ms is within 2000
     * ms and exits. A second press at 12,500 ms instead shows the message again and restarts the
     * window.
     */
    public void confirmExit() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            MessageUtils.showSnackbar(getString(R.string.common_exit_msg));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // Set before finishing so that onDestroy passes type 1 to RecordService.
            exitFlag = 1;
            PreferenceUtil.putString("OperationAllData", "");
            ActivityStack.finishAllListed();
            ActivityStack.finishAllNamed();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles the two buttons of the layout dialog shown by showLayoutDialog and dismisses that
     * dialog for either one.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llyRegisterCompleteRec:
                Intent intent = new Intent(this, IndexMySafeIdentityActivity.class);
                startActivity(intent);
                dialog.dismiss();
                break;
            case R.id.llyRegisterCompleteNoRec:
                dialog.dismiss();
                break;
        }
    }

    /**
     * setContentView must come before initViews, and lastPauseTime2 is set so the onResume that
     * follows fetches only when the cache is missing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_layout);
        lastPauseTime2 = System.currentTimeMillis();
        hideTitleBar();
        homePresenter = new UserApi(this, mainHandler);
        requestPresenter = new HomeRequests(this, mainHandler);
        AnalyticsConfig.enableEncrypt(true);
        MobclickAgent.openActivityDurationTrack(false);
        enterType = getIntent().getIntExtra("enterType", 0);
        initViews(savedInstanceState);
        if (!TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
            homePresenter.getUserInfo(107, "");
        }
        // Starts a non-forced update check; the two false flags are passed through to
        // UpdateChecker unchanged.
        new UpdateChecker();
        UpdateChecker.checkUpdate(MainActivity.this, false, false);
        handler.sendEmptyMessageDelayed(105, 6000);
        boolean isFromGestureActivity = false;
        // Without extras, no push handling or gesture check takes place.
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing "where_from" extra counts as not coming from the gesture screen.
            isFromGestureActivity = getIntent().getExtras().getString("where_from") != null ? getIntent().getExtras().getString("where_from").equals("gesture_recognition") : false;
            // The push payload is handled here when no user is logged in, when coming back from
            // the gesture screen, or when a tab was requested. Otherwise a logged-in user with a
            // gesture password is sent to gesture recognition first, carrying all extras plus
            // where_from="push", unless the ad web view is in the foreground.
            if (TextUtils.isEmpty(MyApplication.getCurrentUserId()) || isFromGestureActivity || enterType > 0) {
                if (getIntent().hasExtra(JPushInterface.EXTRA_EXTRA)) {
                    handlePushAction(getIntent().getStringExtra(JPushInterface.EXTRA_EXTRA));
                }
            } else {
                if (!ADWebViewActivity.isForeground && GestureUtil.hasGesturePassword(MyApplication.getCurrentUserId())) {
                    startActivity(new Intent(MainActivity.this, MyGestureRecognitionActivity.class).putExtras(getIntent().getExtras()).putExtra("where_from", "push"));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        Log.i("logData","onDestroy....................");
        // Called before super.onDestroy, while exitFlag still shows whether the exit was
        // confirmed.
        startRecordService();
        super.onDestroy();
    }


    /**
     * Forwards check events to the find fragment when it exists.
     */
    public void onEvent(CheckEvent event) {
        if (null != findFragment) {
            findFragment.onCheckEvent(event);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to confirmExit; for every key the method returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            // Replacing the stored intent makes later getIntent calls see the new extras.
            setIntent(intent);
            if (intent.hasExtra(JPushInterface.EXTRA_EXTRA)) {
                handlePushAction(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            }
            // This selection runs after the push action, so it decides the final tab; an intent
            // without "enterType" ends on tab 0.
            enterType = intent.getIntExtra("enterType", 0);
            selectTab(enterType);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Marks the pause time that refreshHomeCache uses for its five-minute check.
        lastPauseTime2 = System.currentTimeMillis();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads back the fragment references under the class-name keys written in
        // onSaveInstanceState, replacing the instances made by initViews.
        myFragment = (MyFragment) getSupportFragmentManager().getFragment(savedInstanceState, MyFragment.class.getName());
        investFragment = (InvestFragment) getSupportFragmentManager().getFragment(savedInstanceState, InvestFragment.class.getName());
        indexFragment = (IndexFragment) getSupportFragmentManager().getFragment(savedInstanceState, IndexFragment.class.getName());
        findFragment = (FindFragmentNew) getSupportFragmentManager().getFragment(savedInstanceState, FindFragmentNew.class.getName());

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // A one-shot flag: the phone-authentication dialog appears once, then the flag is cleared
        // so later resumes skip it.
        if (PreferenceHelper.getInstance().getBooleanOrFalse("MAIN_ACTIVITY_FROM_REGISTER")) {
            showLayoutDialog(R.layout.dialog_phone_authentication);
            PreferenceHelper.getInstance().putBoolean("MAIN_ACTIVITY_FROM_REGISTER", false);
        }
        // Runs on every resume, so returning after a pause of more than five minutes refetches
        // home data.
        refreshHomeCache();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The keys here must match those read in onRestoreInstanceState.
        getSupportFragmentManager().putFragment(outState, MyFragment.class.getName(), myFragment);
        getSupportFragmentManager().putFragment(outState, InvestFragment.class.getName(), investFragment);
        getSupportFragmentManager().putFragment(outState, IndexFragment.class.getName(), indexFragment);
        getSupportFragmentManager().putFragment(outState, FindFragmentNew.class.getName(), findFragment);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // These broadcasts go out on every focus change, whether focus is gained or lost.
        sendBroadcast(new Intent("MyGestureRecognitionActivity.close"));// 发送广播让手势密码界面关闭
        sendBroadcast(new Intent("SpalshScreenActivity.close"));// 发送广播让闪屏界面关闭
    }

    /**
     * Inner class that reads the activity's fragments list directly, so its count follows that
     * list, which is four after initViews.
     */
    class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public BaseFragment getFragmentAt(int index) {
            return fragments.get(index);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance already built in initViews rather than creating a new fragment.
            return getFragmentAt(position);
        }
    }
}
