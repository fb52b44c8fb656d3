/*
 * Static information screen: onCreate inflates the introduction layout and sets its title. Every
 * request and navigation hook is left empty, so the screen loads no data and handles no replies.
 */
package com.raldefen.ui2;

import android.os.Bundle;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;

/**
 * MySettingTuanDaiIntroduceActivity
 *
 * ------------------------------------------
 */
public class MySettingTuanDaiIntroduceActivity extends BaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy.
     */
    private MySettingTuanDaiIntroduceActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_setting_tuandai_introduce);
        setTitleText("示例平台介绍");
        instance = this;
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

    /********************************* 响应请求 ************************************/
    protected void onRequestState(int requestId, int state) {
    }

    protected void onResult(int requestId, int state, ResultInfo result) {
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo error) {
    }

    @Override
    public void refreshData() {
        // Sets the page name to this class's simple name, as the other settings screens do.
        this.pageName = this.getClass().getSimpleName();
    }

}
