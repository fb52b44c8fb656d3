/*
 * Loads push settings under request 107 and builds a row for each category item, with a channel
 * checkbox only for channels whose value is not -1. It saves the edited list with request 147.
 * pushList is shared state: bindSettings takes it from the reply, updateChildSetting writes a
 * channel state into the item at a given index, and the save button sends it together with
 * newProjectMk. The row index and channel number given to each child's click listeners are the
 * same pair that updateChildSetting takes.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.request.UserApi;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.MySettingPushItemInfor;
import com.raldefen.bean.MySettingPushInfor;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MessageUtils;

import java.util.List;

public class MySettingPushNewActivity extends BaseActivity implements View.OnClickListener {

    private MySettingPushNewActivity instance;

    private UserApi requester;// 请求数据类

    private ViewHolder viewFinder;// 视图查找类

    private CheckBox newProjectCheckBox;
    /**
     * Starts at 0; bindSettings sets it from the loaded settings, and clicks on the checkbox
     * change it.
     */
    private int newProjectMk = 0;

    /**
     * Null until a load reply carries an object, and while it is null the about link does nothing.
     */
    private MySettingPushInfor pushSetting;
    /**
     * Set from pushSetting.getList() in bindSettings. updateChildSetting changes its items, and
     * btnSave sends it.
     */
    private List<MySettingPushItemInfor> pushList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_setting_push_new);
        setTitleText("推送设置");
        instance = this;

        initViews();

        requester = new UserApi(this, mainHandler);
        // The reply is handled by bindSettings through onResult. A failure of this load reaches
        // the empty onError, and onReloadData does not repeat it.
        requester.getPushSettings(107, "加载中");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        System.gc();
    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onReloadData() {
    }

    /********************************* 事件列表 ************************************/
    /**
     * 初始化控件
     */
    private void initViews() {
        viewFinder = new ViewHolder(findViewById(R.id.layRMain), this);
        newProjectCheckBox = (CheckBox) viewFinder
                .findClickable(R.id.ckNewProjectSetMk);
        viewFinder.findClickable(R.id.btnSave);
        viewFinder.findClickable(R.id.tvAbout);

    }

    /********************************* 事件响应 ************************************/
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ckNewProjectSetMk:// 新标通知设置
                // Only records the new state. Nothing is sent until btnSave is clicked.
                newProjectMk = newProjectCheckBox.isChecked() ? 1 : 0;
                break;

            case R.id.tvAbout:

                if (pushSetting != null && !TextUtils.isEmpty(pushSetting.getFollowUrl())) {
                    // Opens the web view screen, passing the follow content as "title" and the
                    // follow URL as "url".
                    Intent intent = new Intent(getApplication(), PublicWebViewActivity.class);
                    intent.putExtra("title", pushSetting.getFollowContent());
                    intent.putExtra("url", pushSetting.getFollowUrl());
                    startActivity(intent);
                }
                break;

            case R.id.btnSave:
                // Sends newProjectMk and the edited list in one request. Success shows a message,
                // and failures reach the empty onError.
                requester.savePushSettings(147, "保存中...", newProjectMk, pushList);
                break;
        }
    }

    /********************************* 响应请求 ************************************/
    protected void onRequestState(int requestId, int state) {
    }

    protected void onResult(int requestId, int state, ResultInfo result) {
        switch (requestId) {
            case 107:
                bindSettings(result);
                break;

            case 147:
                if (result != null && result.getReturnCode() == 1) {
                    MessageUtils.showSnackbar("设置成功！");
                }
                break;
        }
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo error) {
    }

    @Override
    public void refreshData() {
        this.pageName = this.getClass().getSimpleName();
    }

    /**
     * 数据获取后展现
     *
     * @param result
     */
    private void bindSettings(ResultInfo result) {
        if (result == null || result.getResultObj() == null) {
            return;
        }

        pushSetting = (MySettingPushInfor) result.getResultObj();
        // Any non-zero value counts as on, and newProjectMk is then taken from the box, so it is
        // always 0 or 1. E.g. a value of 2 checks the box and sets newProjectMk to 1.
        if (pushSetting.getNewProjectSetMk() == 0) {
            newProjectCheckBox.setChecked(false);
        } else {
            newProjectCheckBox.setChecked(true);
        }
        newProjectMk = newProjectCheckBox.isChecked() ? 1 : 0;
        viewFinder.setText(R.id.tvDesc, pushSetting.getNewProjectSetInfo());

        pushList = pushSetting.getList();
        // A null item gets no row but keeps its position, so the loop index i still matches the
        // item's index in pushList for updateChildSetting.
        if (pushList.size() > 0) {
            for (int i = 0; i < pushList.size(); i++) {
                MySettingPushItemInfor pushInfo = pushList.get(i);
                if (pushInfo != null) {
                    // Inflated without a parent, and the finished row is appended to laySetting at
                    // the end of this pass.
                    View v = LayoutInflater.from(this).inflate(R.layout.my_setting_push_item, null);
                    ViewHolder holder = new ViewHolder(v, null);

                    // Codes 2, 3 and 4 get a fixed label, and any other code leaves tvName as
                    // inflated.
                    switch (pushInfo.getChkName()) {
                        case 2://投资通知
                            holder.setText(R.id.tvName, "投资通知");
                            break;
                        case 3://借款通知
                            holder.setText(R.id.tvName, "借款通知");
                            break;
                        case 4://奖品通知
                            holder.setText(R.id.tvName, "奖品通知");
                            break;
                    }
                    holder.setText(R.id.tvDesc, pushInfo.getChkInfo());

                    LinearLayout laySetting1 = (LinearLayout) holder
                            .findView(R.id.laySetting1);
                    LinearLayout laySetting2 = (LinearLayout) holder
                            .findView(R.id.laySetting2);

                    // -1 marks a channel the item does not offer. Channels 1 to 3 always go in the
                    // first row.
                    if (pushInfo.getChk1() != -1) {
                        laySetting1.addView(createChildView("系统消息", pushInfo.getChk1(), i, 1));
                    }
                    if (pushInfo.getChk2() != -1) {
                        laySetting1.addView(createChildView("短信", pushInfo.getChk2(), i, 2));
                    }
                    if (pushInfo.getChk3() != -1) {
                        laySetting1.addView(createChildView("APP推送", pushInfo.getChk3(), i, 3));
                    }
                    if (pushInfo.getChk4() != -1) {
                        // Channels 4 and 5 fill the first row up to three children and then
                        // overflow into the second row, which is made visible only then. E.g. chk
                        // values -1,0,1,1,0 put channels 2, 3 and 4 in the first row and channel 5
                        // in the second.
                        if (laySetting1.getChildCount() < 3) {
                            laySetting1.addView(createChildView("微信服务号", pushInfo.getChk4(), i, 4));
                        } else {
                            laySetting2.setVisibility(View.VISIBLE);
                            laySetting2.addView(createChildView("微信服务号",
                                    pushInfo.getChk4(), i, 4));
                        }

                    }
                    if (pushInfo.getChk5() != -1) {
                        if (laySetting1.getChildCount() < 3) {
                            laySetting1.addView(createChildView("邮件", pushInfo.getChk5(), i, 5));
                        } else {
                            laySetting2.setVisibility(View.VISIBLE);
                            laySetting2
                                    .addView(createChildView("邮件", pushInfo.getChk5(), i, 5));
                        }

                    }

                    // With exactly two children in the second row, an empty weighted TextView is
                    // added as a third, so the row has three equal cells like the full first row
                    // above it.
                    if (laySetting2.getChildCount() == 2) {
                        TextView textView = new TextView(this);
                        textView.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                                1.0f));
                        laySetting2.addView(textView);
                    }

                    // Looked up on each pass, so rows are appended in list order.
                    LinearLayout layPushSetting = (LinearLayout) viewFinder
                            .findView(R.id.laySetting);
                    layPushSetting.addView(v);

                }

            }
        }

    }

    //子项视图
    private View createChildView(String caption, int state, int index, int pushType) {
        View v = LayoutInflater.from(this).inflate(R.layout.my_setting_push_item_child, null);
        // Weight 1.0 with MATCH_PARENT makes the children of a row share its width equally.
        v.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f));
        CheckBox checkBox = (CheckBox) v.findViewById(R.id.ckBox);
        // Any non-zero state is shown as checked.
        if (state == 0) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
        // The checkbox and its caption each get a listener carrying the row index and channel
        // number. These match the index and pushType arguments of updateChildSetting.
        checkBox.setOnClickListener(new MySettingPushCheckClickListener(
                this,
                checkBox,
                index,
                pushType));

        TextView textView = (TextView) v.findViewById(R.id.tvName);
        textView.setText(caption);
        textView.setOnClickListener(new MySettingPushToggleClickListener(
                this,
                checkBox,
                index,
                pushType));

        return v;
    }

    /**
     * Writes state into channel pushType (1 to 5) of the item at index, and any other pushType
     * changes nothing. index must be a valid position in pushList, which is set only after a load.
     */
    final void updateChildSetting(int index, int pushType, int state) {
        switch (pushType) {
            case 1:
                pushList.get(index).setChk1(state);
                break;
            case 2:
                pushList.get(index).setChk2(state);
                break;
            case 3:
                pushList.get(index).setChk3(state);
                break;
            case 4:
                pushList.get(index).setChk4(state);
                break;
            case 5:
                pushList.get(index).setChk5(state);
                break;
        }
    }
}
