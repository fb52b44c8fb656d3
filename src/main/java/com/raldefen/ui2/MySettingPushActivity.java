/*
 * Shows and edits push-notification settings. initViews binds the views and hides the new-push
 * section, then onCreate asks UserApi for the settings under request id 107, and the reply comes
 * back through onRequestState, onResult or onError. A successful load shows the section and adds a
 * PushSettingListView of per-category items. Each of the two checkboxes sends its own request at
 * once (ids 11 and 12), and its state is stored in PreferenceHelper only on success or after it is
 * flipped back on error. The save button flattens the latest list into twenty channel values and
 * sends them as request 13.
 */
package com.raldefen.ui2;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.request.UserApi;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.MySettingPushInfor;
import com.raldefen.bean.MySettingPushItemInfor;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.view.PushSettingListView;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.util.UiHelper;
import com.raldefen.view.ObservableScrollView;
import com.raldefen.view.lockpattern.StringUtils;

import java.util.List;

/**
 * MySettingPushActivity
 * ------------------------------------------
 */
public class MySettingPushActivity extends BaseActivity implements
        View.OnClickListener {
    private MySettingPushActivity instance;
    private UserApi requester;// 请求数据类
    private ViewHolder viewFinder;// 视图查找类
    /**
     * Hidden in initViews and shown only when request 107 returns a non-null result, so the
     * settings stay out of view until the server answers.
     */
    private View newPushLayout;

    private CheckBox newNotificationBox, personalNotificationBox;
    private ObservableScrollView scrollView;
    private TextView followContentView;
    private LinearLayout personalContainer;
    private PushSettingListView pushItemView;
    /**
     * Filled by showSettings. A click on the follow label opens followUrl titled with
     * followContent, and nothing happens while the URL is empty.
     */
    private String followContent;
    private String followUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_setting_push);
        setTitleText("推送设置");
        this.instance = this;
        this.initViews();

        this.requester = new UserApi(this, mainHandler);
        // Uses the same id, 107, that the load request below passes and that onRequestState,
        // onResult and onError switch on.
        this.setRequestId(107);
        this.requester.getPushSettings(107, "加载中");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.instance = null;
        System.gc();
    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onReloadData() {
        // Reload repeats the first load as request 107. It is skipped if onCreate has not yet
        // created requester.
        if (this.requester != null) {
            this.requester.getPushSettings(107, "加载中");
        }
    }

    /**
     * 数据获取后展现
     *
     * @param infor 推送设置
     */
    private void showSettings(final MySettingPushInfor infor) {
        // viewFinder is null only before initViews has run.
        if (infor == null || viewFinder == null) {
            return;
        }
        followContent = infor.getFollowContent();
        // Appends a " >" marker to the label, e.g. content "Follow us" is shown as "Follow us >".
        followContentView.setText(followContent + " >");

        followUrl = infor.getFollowUrl();
        // Each call with a non-empty list adds a fresh PushSettingListView to personalContainer
        // and points pushItemView at it. saveAllSettings reads only that latest one.
        if (infor.getList() != null && infor.getList().size() > 0) {
            pushItemView = new PushSettingListView(this);
            pushItemView.setItems(infor.getList());
            personalContainer.addView(pushItemView);
        }
    }

    /********************************* 事件列表 ************************************/
    /**
     * 初始化控件
     */
    private void initViews() {
        this.viewFinder = new ViewHolder(this.findViewById(R.id.layLMain),
                this);
        newPushLayout = this.viewFinder
                .findView(R.id.ll_my_setting_push_new);
        // Kept hidden until onResult for request 107 makes it visible.
        UiHelper.getInstance().setViewVisible(newPushLayout, false);
        newNotificationBox = (CheckBox) this.viewFinder
                .findClickable(R.id.ckNewNotification);
        personalNotificationBox = (CheckBox) this.viewFinder
                .findClickable(R.id.ckPersonalNotification);

        scrollView = (ObservableScrollView) this.viewFinder
                .findView(R.id.osv_my_setting_push);

        // The returned view is not kept. Clicks on this button are handled by the
        // bt_setting_push_save case in onClick.
        this.viewFinder.findClickable(R.id.bt_setting_push_save);

        followContentView = (TextView) this.viewFinder
                .findClickable(R.id.tv_push_follow_content);

        personalContainer = (LinearLayout) this.viewFinder
                .findView(R.id.ll_personal_notification);

        // For one device brand, matched case-insensitively against Build.BRAND, overscroll effects
        // on the scroll view are switched off.
        if (Build.BRAND.toLowerCase().contains("meizu")) {
            scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

    }

    /**
     * 初始化数据
     */
    private void showLocalSettings() {
        // Reads the locally stored states, which default to false when a key was never written.
        // These keys are written in onResult on success and in onError after a revert.
        boolean newProjectSetMk = PreferenceHelper.getInstance().getBooleanOrFalse(
                "newNotification");
        newNotificationBox.setChecked(newProjectSetMk);

        boolean userSetMk = PreferenceHelper.getInstance().getBooleanOrFalse(
                "personalNotification");
        personalNotificationBox.setChecked(userSetMk);

    }

    /**
     * 保存全部推送设置
     */
    private void saveAllSettings() {

        // Nothing is sent until a settings list has been loaded and holds at least one item.
        if (pushItemView == null) {
            return;
        }
        List<MySettingPushItemInfor> list = pushItemView.getList();
        if (list == null || list.size() <= 0) {
            return;
        }

        // Every channel of every category starts at -1, so a category code absent from the list is
        // sent as "-1" for all five of its channels.
        int chk1_investment = -1;
        int chk2_investment = -1;
        int chk3_investment = -1;
        int chk4_investment = -1;
        int chk5_investment = -1;

        int chk1_loan = -1;
        int chk2_loan = -1;
        int chk3_loan = -1;
        int chk4_loan = -1;
        int chk5_loan = -1;

        int chk1_prize = -1;
        int chk2_prize = -1;
        int chk3_prize = -1;
        int chk4_prize = -1;
        int chk5_prize = -1;

        int chk1_other = -1;
        int chk2_other = -1;
        int chk3_other = -1;
        int chk4_other = -1;
        int chk5_other = -1;

        for (int i = 0; i < list.size(); i++) {
            MySettingPushItemInfor infor = list.get(i);
            // Category codes 2 to 5 fill the investment, loan, prize and other values, and any
            // other code is ignored. If a code appears twice, the later item's values win.
            switch (infor.getChkName()) {
                case 2:
                    chk1_investment = infor.getChk1();
                    chk2_investment = infor.getChk2();
                    chk3_investment = infor.getChk3();
                    chk4_investment = infor.getChk4();
                    chk5_investment = infor.getChk5();
                    break;
                case 3:
                    chk1_loan = infor.getChk1();
                    chk2_loan = infor.getChk2();
                    chk3_loan = infor.getChk3();
                    chk4_loan = infor.getChk4();
                    chk5_loan = infor.getChk5();
                    break;
                case 4:
                    chk1_prize = infor.getChk1();
                    chk2_prize = infor.getChk2();
                    chk3_prize = infor.getChk3();
                    chk4_prize = infor.getChk4();
                    chk5_prize = infor.getChk5();
                    break;
                case 5:
                    chk1_other = infor.getChk1();
                    chk2_other = infor.getChk2();
                    chk3_other = infor.getChk3();
                    chk4_other = infor.getChk4();
                    chk5_other = infor.getChk5();
                    break;
                default:
                    break;
            }
        }

        // Values go out as decimal strings in a fixed order: channels 1 to 5 of investment, then
        // loan, prize and other. E.g. a lone investment item with chk values 1,0,1,-1,-1 sends
        // "1","0","1","-1","-1" followed by fifteen "-1".
        this.requester.saveAllPushSettings(13, getString(R.string.tips_operation),
                chk1_investment + "", chk2_investment + "", chk3_investment + "",
                chk4_investment + "", chk5_investment + "",
                chk1_loan + "", chk2_loan + "", chk3_loan + "",
                chk4_loan + "", chk5_loan + "",
                chk1_prize + "", chk2_prize + "", chk3_prize + "",
                chk4_prize + "", chk5_prize + "",
                chk1_other + "", chk2_other + "", chk3_other + "",
                chk4_other + "", chk5_other + ""
        );
    }

    /********************************* 事件响应 ************************************/

    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ckNewNotification:// 新标通知设置
                // The box already shows its new state when onClick runs, so that state is sent as
                // 1 or 0 with type 1. The stored preference changes only once request 11 succeeds.
                int newProjectSetMk = newNotificationBox.isChecked() ? 1 : 0;
                this.requester.setNewBidPush(11,
                        getString(R.string.tips_operation), newProjectSetMk, 1);
                break;

            case R.id.ckPersonalNotification:// 用户个人通知

                int chk1 = personalNotificationBox.isChecked() ? 1
                        : 0;
                // Same call as above, but with type 2 and request id 12, so its reply is handled
                // in its own branch.
                this.requester.setNewBidPush(12,
                        getString(R.string.tips_operation), chk1, 2);
                break;

            case R.id.tv_push_follow_content:

                if (!StringUtils.isEmpty(followUrl)) {
                    UiHelper.getInstance()
                            .openAdWebView(this, followContent, followUrl);
                }
                break;

            case R.id.bt_setting_push_save:
                saveAllSettings();
                break;

        }

    }

    /********************************* 响应请求 ************************************/

    protected void onRequestState(int requestId, int state) {
        switch (requestId) {
            case 107:
                // Any state reported for the load request refills the two checkboxes from the
                // stored preferences.
                this.showLocalSettings();
                break;
        }
    }

    protected void onResult(int requestId, int state, ResultInfo result) {
        switch (requestId) {
            case 107:
                if (result != null) {
                    // A non-null result shows the section even when its result object is null, in
                    // which case showSettings returns early.
                    UiHelper.getInstance().setViewVisible(newPushLayout, true);
                    showSettings((MySettingPushInfor) result.getResultObj());
                }
                break;
            case 11:
                if (result != null && result.getReturnCode() == 1) {
                    MessageUtils.showSnackbar("设置成功！");
                    // The local copy follows the box only on return code 1. Any other code leaves
                    // the preference unchanged.
                    PreferenceHelper.getInstance().putBoolean(
                            "newNotification", newNotificationBox.isChecked());
                }
                break;

            case 12:
                if (result != null && result.getReturnCode() == 1) {
                    MessageUtils.showSnackbar("设置成功！");
                    PreferenceHelper.getInstance().putBoolean(
                            "personalNotification",
                            personalNotificationBox.isChecked());
                }
                break;

            case 13: {
                if (result != null && result.getReturnCode() == 1) {
                    MessageUtils.showSnackbar("设置成功！");
                }
            }
            break;

        }
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo error) {
        switch (requestId) {
            case 107:
                this.showLocalSettings();
                break;
            case 11:
                // Flips the box back to its state before the click, because onClick sent the
                // already-toggled value, and stores that restored value.
                newNotificationBox.setChecked(newNotificationBox.isChecked() ? false
                        : true);
                PreferenceHelper.getInstance().putBoolean(
                        "newNotification", newNotificationBox.isChecked());
                break;

            case 12:
                // Same restore-and-store step for the personal checkbox after request 12 fails.
                personalNotificationBox.setChecked(personalNotificationBox.isChecked() ? false
                        : true);
                PreferenceHelper.getInstance().putBoolean(
                        "personalNotification",
                        personalNotificationBox.isChecked());
                break;

        }
    }

    @Override
    public void refreshData() {
        // Sets the page name to the simple class name, "MySettingPushActivity".
        this.pageName = this.getClass().getSimpleName();
    }
}
