/*
 * A settings page for the gesture password, with one switch to turn it on and one to hide its
 * track. Both flags are stored per current user through GestureUtil. onCreate and onResume reload
 * them, and setUpdateStatus and setShowOrNot write them back. Turning the gesture on opens the
 * creation page when none is saved, and otherwise opens verification. Changing the gesture always
 * goes through verification. A result code of 1802 from verification flips the on/off flag.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.util.GestureUtil;

/**
 * @Description 手势密码页面
 */
public class MySafeGestureActivity extends BaseActivity implements
        View.OnClickListener {

    /* { */
    /**
     * 是否开启手势密码
     */
    private boolean isOpen;
    /**
     * 手势密码开关
     */
    private CheckBox cbOpen;
    /**
     * 手势密码是否隐藏
     */
    private boolean isHide;
    /**
     * 手势密码隐藏显示开关
     */
    private CheckBox cbShow;
    /**
     * 手势密码修改 显示状态
     */
    private LinearLayout llyUpdate;
    /**
     * 手势密码开关状态
     */
    private TextView tvOpen;
    /**
     * 手势密码 修改
     */
    private RelativeLayout rlyUpdate;
    /**
     * } 变量声明区
     */


    /**
     * 设置密码是否隐藏 写入本地
     */
    private void setShowOrNot(boolean isHide) {
        // 保存显示轨迹设置
        GestureUtil.saveTrackSetting(MyApplication.getCurrentUserId(), isHide);
    }


    /**
     * 设置密码开关的修改框
     */
    private void setUpdateStatus(boolean isOpen) {
        // This both updates the row and saves the flag, so the calls on load write back the value
        // just read.
        if (isOpen) {
            llyUpdate.setVisibility(View.VISIBLE);
            tvOpen.setText("手势密码：开启");
        } else {
            llyUpdate.setVisibility(View.GONE);
            tvOpen.setText("手势密码：关闭");
        }
        GestureUtil.saveGestureOpen(MyApplication.getCurrentUserId(), isOpen);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        cbOpen = (CheckBox) findViewById(R.id.cbOpen);
        cbShow = (CheckBox) findViewById(R.id.cbShow);
        llyUpdate = (LinearLayout) findViewById(R.id.llyUpdate);
        tvOpen = (TextView) findViewById(R.id.tvOpen);
        rlyUpdate = (RelativeLayout) findViewById(R.id.rlyMySafeGestureUpdate);
        rlyUpdate.setOnClickListener(this);
        cbOpen.setOnClickListener(this);
        cbShow.setOnClickListener(this);
    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    @Override
    protected void onRequestState(int requestCode, int state) {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. Both verification launches use request code 0, so
        // either one returning 1802 flips isOpen.
        if (resultCode == 1802) {
            isOpen = !isOpen;
            setUpdateStatus(isOpen);
        }
    }

    /**
     * 控件点击 监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cbOpen:// 勾选后生成密码
                // With no saved gesture, the creation page is started without a result. The new
                // state is then picked up by onResume when this page returns.
                if (TextUtils.isEmpty(GestureUtil.getGesturePassword(MyApplication
                        .getCurrentUserId()))) {
                    startActivity(new Intent(this, MyGestureCreateActivity.class));
                } else {
                    startActivityForResult(new Intent(this,
                                    MyGestureRecognitionActivity.class).putExtra(
                                    "where_from", "gesture_setting_isopen"),
                            0);
                }
                break;

            case R.id.cbShow:
                // The hide flag is flipped and saved at once, with no verification.
                isHide = !isHide;
                setShowOrNot(isHide);// 设置密码隐藏状态
                break;

            case R.id.rlyMySafeGestureUpdate:
                // where_from tells the verification page which flow it came from. Here it is the
                // change flow, and in the toggle case it is the open/close flow.
                startActivityForResult(new Intent(this,
                                MyGestureRecognitionActivity.class).putExtra("where_from",
                                "gesture_setting"),
                        0);
                break;

            default:
                break;
        }

    }

    @Override
    protected void onResult(int requestCode, int state, ResultInfo result) {

    }

    //<editor-fold desc="View Listener">

    @Override
    protected void onError(int requestCode, ResultErrorInfo error) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_safe_gesture);
        setTitleText("手势密码");
        initViews();
        // 判断是否已经设过手势密码，并且是打开状态
        isOpen = GestureUtil.isGestureOpen(MyApplication.getCurrentUserId());
        isHide = GestureUtil.getTrackSetting(MyApplication.getCurrentUserId());

        // The checkboxes are not set here; onResume, which follows onCreate, syncs them.
        setUpdateStatus(isOpen);
        setShowOrNot(isHide);
    }


    /**
     * 重新读取本地保存的手势密码状态
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 判断是否已经设过手势密码，并且是打开状态
        isOpen = GestureUtil.isGestureOpen(MyApplication.getCurrentUserId());
        isHide = GestureUtil.getTrackSetting(MyApplication.getCurrentUserId());
        setUpdateStatus(isOpen);
        setShowOrNot(isHide);
        // Resetting the checkboxes from storage undoes the automatic toggle of a click that only
        // opened another page and changed nothing.
        cbOpen.setChecked(isOpen);
        cbShow.setChecked(isHide);
    }

    //</editor-fold>
}
