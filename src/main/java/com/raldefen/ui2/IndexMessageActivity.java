/*
 * Message centre with two ViewPager pages, notices and notifications, switched by two check boxes;
 * the notification page needs a login. A red dot shows on each tab when the stored new value is
 * greater than the stored old one, and leaving by the back key or the left title action writes the
 * new values back as old, so the dots are cleared next time. Choosing notifications without a
 * login sets needsRefresh, and onResume then shows notifications once a user id exists, otherwise
 * notices.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.FragmentPagerBaseAdapter;
import com.raldefen.ui.fragment.IndexMessageNoticeFragment;
import com.raldefen.ui.fragment.IndexMessageNotificationFragment;
import com.raldefen.util.NoticeNavigator;
import com.raldefen.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class IndexMessageActivity extends BaseActivity implements View.OnClickListener {

    ViewHolder viewFinder;

    CheckBox notificationCheckBox;

    CheckBox noticeCheckBox;

    private ViewPager viewPager;

    private IndexMessageNotificationFragment notificationFragment;
    /**
     * 最新通知新的时间
     */
    private long notificationTimeNew = 0;
    /**
     * 最新公告数量
     */
    private int noticeCountNew = 0;

    private boolean needsRefresh = false;

    private void initViews() {
        Intent intent = getIntent();
        // Starting page index comes from extra arg1, 0 for notices when it is absent.
        int currSel = intent.getIntExtra("arg1", 0);

        viewFinder = new ViewHolder(this.findViewById(R.id.layLMain), this);

        viewFinder.findClickable(R.id.layNotice);
        noticeCheckBox = (CheckBox) viewFinder.findClickable(R.id.ckNotice);

        viewFinder.findClickable(R.id.layNotification);
        notificationCheckBox = (CheckBox) viewFinder.findClickable(R.id.ckNotification);

        /**
         * 公告
         */
        int noticeCountOld = PreferenceHelper.getInstance().getInt("noticeCount", 0);
        noticeCountNew = PreferenceHelper.getInstance().getInt("noticeCountNew", 0);
        // The notice dot shows only when both counts are positive and the new count is larger.
        // Example: old 3 and new 5 show it; old 0 hides it even with new 5.
        if (noticeCountNew <= 0 || noticeCountOld <= 0 || noticeCountNew <= noticeCountOld) {
            viewFinder.setVisibility(R.id.imgNotice, View.GONE);
        } else {
            viewFinder.setVisibility(R.id.imgNotice, View.VISIBLE);
        }
        /**
         * 通知
         */
        long notificationTimeOld = PreferenceHelper.getInstance().getLong("notificationTimeOld");
        notificationTimeNew = PreferenceHelper.getInstance().getLong("notificationTimeNew");
        // Same rule as the notice dot, comparing the stored new and old notification times.
        if (notificationTimeNew <= 0 || notificationTimeOld <= 0 || notificationTimeNew <= notificationTimeOld) {
            viewFinder.setVisibility(R.id.imgNotification, View.GONE);
        } else {
            viewFinder.setVisibility(R.id.imgNotification, View.VISIBLE);
        }
        FragmentPagerBaseAdapter adapter;

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new IndexMessageNoticeFragment());
        notificationFragment = new IndexMessageNotificationFragment();

        Bundle args = new Bundle();
        // The notification fragment gets arg1 fixed at 0, and arg2 copied from this screen's
        // intent with 0 as default.
        args.putInt("arg1", 0);
        args.putInt("arg2", intent.getIntExtra("arg2", 0));
        notificationFragment.setArguments(args);

        fragmentList.add(notificationFragment);

        viewPager = (ViewPager) viewFinder.findView(R.id.vpPager);

        adapter = new FragmentPagerBaseAdapter(getSupportFragmentManager(), fragmentList,
                R.array.ranking);

        viewPager.setAdapter(adapter);

        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(currSel);
        // With only two pages, an offscreen limit of 1 keeps both fragments alive while either one
        // is shown.
        viewPager.setOffscreenPageLimit(1);

    }

    /**
     * Field initializers run before onCreate, so this listener exists when initViews attaches it.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new MessagePageChangeListener(this);

    @Override
    protected void onRequestState(int method, int state) {

    }

    @Override
    protected void onResult(int method, int state, ResultInfo ri) {

    }

    @Override
    protected void onError(int method, ResultErrorInfo ei) {

    }

    /**
     * Stores the new time and count as the old ones, the same writes the back key makes.
     */
    @Override
    protected void onLeftClick() {
        /**
         * 记录此次通知new的时间
         */
        PreferenceHelper.getInstance().putLong("notificationTimeOld", notificationTimeNew);
        PreferenceHelper.getInstance().putInt("noticeCount", noticeCountNew);
    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layNotice:
            case R.id.ckNotice:
                noticeCheckBox.setChecked(true);
                notificationCheckBox.setChecked(false);
                viewPager.setCurrentItem(0);
                viewFinder.setVisibility(R.id.imgNotice, View.GONE);
                break;
            case R.id.layNotification:
            case R.id.ckNotification:

                noticeCheckBox.setChecked(false);
                notificationCheckBox.setChecked(true);
                // When checkLogin returns false the pager stays on its page and needsRefresh is
                // set, though the boxes have already moved to notifications.
                if (!NoticeNavigator.checkLogin(this)) {
                    needsRefresh = true;
                    return;
                }
                viewPager.setCurrentItem(1);
                viewFinder.setVisibility(R.id.imgNotification, View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("消息");
        setContentView(R.layout.index_message_layout);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The back key saves the values and still goes on to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            /**
             * 记录此次通知new的时间
             */
            PreferenceHelper.getInstance().putLong("notificationTimeOld", notificationTimeNew);
            PreferenceHelper.getInstance().putInt("noticeCount", noticeCountNew);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume and only after initViews has built the pager. Without a user
        // id, the notice page is always shown.
        if (viewPager != null && (viewPager.getCurrentItem() == 1 || needsRefresh)) {
            if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
                noticeCheckBox.setChecked(true);
                notificationCheckBox.setChecked(false);
                viewPager.setCurrentItem(0);
            } else {
                noticeCheckBox.setChecked(false);
                notificationCheckBox.setChecked(true);
                viewPager.setCurrentItem(1);
            }
        }
        super.onResume();
    }
}
