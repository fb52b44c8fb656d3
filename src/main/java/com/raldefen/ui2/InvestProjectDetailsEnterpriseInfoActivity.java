/*
 * Shows a guarantor enterprise's name, registration number, type and description from the
 * EnterpriseInfo object passed as the "arg1" Intent extra. It sends no requests, so the request
 * callbacks are empty.
 */
package com.raldefen.ui2;

import android.os.Bundle;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.EnterpriseInfo;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;

import java.io.Serializable;

/**
 * 投资项目-担保方
 */
public class InvestProjectDetailsEnterpriseInfoActivity extends BaseActivity {

    private InvestProjectDetailsEnterpriseInfoActivity activity;

    @Override
    protected void onRequestState(int type, int state) {
    }

    @Override
    protected void onResult(int type, int rspType, ResultInfo result) {

    }

    private void showEnterpriseInfo() {
        Serializable serializable = getIntent().getSerializableExtra("arg1");
        // When the extra is missing, the views keep whatever the layout gives them.
        if (serializable != null) {
            EnterpriseInfo enterpriseInfo = (EnterpriseInfo) serializable;
            // The one-argument ViewHolder is used here because this screen only sets text and
            // handles no clicks.
            ViewHolder helper = new ViewHolder(findViewById(R.id.svMain));
            helper.setText(R.id.tvName, enterpriseInfo.getEnterpriseName());
            helper.setText(R.id.tvNo, enterpriseInfo.getRegistrationNo());
            helper.setText(R.id.tvType, enterpriseInfo.getEnterpriseType());
            // Eight leading spaces give the description a first-line paragraph indent.
            helper.setText(R.id.tvIntro, "        " + enterpriseInfo.getEnterpriseDescription());
        }
    }

    @Override
    protected void onError(int type, ResultErrorInfo message) {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invest_project_details_enterprise_info);
        setTitleText("担保方");
        activity = this;
        // Runs after setContentView because it looks up svMain and its child views.
        showEnterpriseInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity = null;
        System.gc();
    }

}
