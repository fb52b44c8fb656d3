/*
 * Shows the current-deposit introduction and forwards the user to transfer-in with the ProjectId
 * extra read in onCreate. onClick sends users without a current user id to login, tagged
 * "hqb_detail" and carrying the id. Logged-in users with an id go to HqbTurnToActivity. Those with
 * an empty id go back to HqbActivity, and this screen finishes.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;

/**
 * 活期宝详情介绍
 */
public class HqbDetailIntroduceActivity extends BaseActivity {

    private String projectId;
    @Override
    protected void onRequestState(int action, int state) {

    }

    @Override
    protected void onResult(int action, int page, ResultInfo result) {

    }

    @Override
    protected void onError(int action, ResultErrorInfo error) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_trun_in:
                if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
                    startActivity(new Intent(this, IndexLoginActivity.class).putExtra("where_from", "hqb_detail")
                            .putExtra("ProjectId", projectId));
                } else {
                    // An empty id comes from HqbActivity when its detail had not loaded; reopening
                    // HqbActivity fetches the detail again in its onResume.
                    if (!TextUtils.isEmpty(projectId)) {
                        startActivity(new Intent(this, HqbTurnToActivity.class).putExtra("ProjectId", projectId));
                    } else {
                        startActivity(new Intent(this, HqbActivity.class));
                        finish();
                    }
                }
                break;
            case R.id.btn_back:
                finish();
                onLeftClick();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.str_detail_title));
        setContentView(R.layout.activity_hqb_detail_introduce);
        // This is null when the extra is absent; TextUtils.isEmpty in onClick treats that the same
        // as an empty id.
        projectId = getIntent().getStringExtra("ProjectId");
    }
}
