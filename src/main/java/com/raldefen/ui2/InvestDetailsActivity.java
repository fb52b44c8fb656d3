/*
 * Shows an investment details page with a contract link and a login prompt. The contract type from
 * the "type" extra selects both the title shown in book-title brackets and the page URL handed to
 * PublicWebViewActivity. The login prompt is created, shown or hidden on each resume, depending on
 * whether a current user id exists.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.ProjectDetail;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.view.LoginRegisterView;
import com.raldefen.util.MessageUtils;

/**
 * 投资页面
 */
@SuppressWarnings("unused")
@Deprecated
public class InvestDetailsActivity extends BaseActivity implements View.OnClickListener {
    protected ProjectDetail projectDetail;
    private TextView serviceArgumentsView;
    private int contractType;
    private LoginRegisterView loginPromptView;

    /**
     * Types without a case, including the default 0 and types 16 and 17, return an empty URL.
     */
    private String getContractUrl(int typeId) {
        String url = "";
        switch (typeId) {
            case 1:
            case 3:
                url = "http://www.lending-platform.example/member/contract/ContractType1.html";
                break;
            case 6:
            case 7:
                url = "http://www.lending-platform.example/member/contract/ContractType6.html";
                break;
            case 9:
            case 10:
            case 11:
                url = "http://www.lending-platform.example/member/contract/ContractType11.html";
                break;
            case 15:
                url = "http://www.lending-platform.example/member/contract/fqbServiceContract.html";
                break;
            case 100:
                url = "http://www.lending-platform.example/member/contract/WePlanServiceContract.html";
                break;
        }
        return url;
    }

    /**
     * Covers the same types as getContractUrl plus 16 and 17; any other type yields an empty
     * title, shown as empty brackets.
     */
    private String getContractTitle(int typeId) {
        String title = "";
        switch (typeId) {
            case 1:
            case 3:
                title = "商友贷合同";
                break;
            case 6:
            case 7:
                title = "借款合同";
                break;
            case 9:
            case 10:
            case 11:
                title = "微团贷合同";
                break;
            case 15:
                title = "示例平台分期宝专区服务协议";
                break;
            case 16:
            case 17:
                title = "股票配资专区服务协议";
                break;
            case 100:
                title = "We计划服务协议";
                break;
        }
        return title;
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void initViews() {
        serviceArgumentsView = (TextView) findViewById(R.id.tvServiceAguments);
        serviceArgumentsView.setOnClickListener(this);
        showContractTitle();
    }

    private void showContractTitle() {
        // Type 6, for example, shows "《借款合同》".
        serviceArgumentsView.setText("《" + getContractTitle(contractType) + "》");
    }

    //未登录时显示登录注册提示
    private void checkLoginState() {
        // Logged out with no prompt creates the prompt once and adds it to layBtn. Logged in with
        // a prompt hides it, and logged out with a prompt shows it again. Logged in without a
        // prompt changes nothing.
        if (TextUtils.isEmpty(MyApplication.getCurrentUserId())
                && loginPromptView == null) {
            loginPromptView = new LoginRegisterView(this);
            RelativeLayout layBtn = (RelativeLayout) findViewById(R.id.layBtn);
            layBtn.addView(loginPromptView);
        } else if (!TextUtils.isEmpty(MyApplication.getCurrentUserId())
                && loginPromptView != null) {
            loginPromptView.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
            loginPromptView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRequestState(int requestCode, int requestState) {

	}

    @Override
	protected void onResult(int requestCode, int requestState,
                            ResultInfo resultInfo) {
	}

    @Override
    protected void onError(int requestCode, ResultErrorInfo errorInfo) {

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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvServiceAguments:
                // Titles for types 16 and 17 contain the checked text, so those types show a
                // notice instead of opening a page; getContractUrl has no URL for them.
                if (serviceArgumentsView.getText().toString().contains("股票")) {
                    MessageUtils.showSnackbar("股票配资栏目已下线");
                } else {
                    // The web page receives the URL and title for the same contract type, with
                    // "fromad" set to false.
                    Intent intent = new Intent(InvestDetailsActivity.this,
                            PublicWebViewActivity.class);
                    intent.putExtra("url",
                            getContractUrl(contractType));
                    intent.putExtra("title",
                            getContractTitle(contractType));
                    intent.putExtra("fromad", false);
                    startActivity(intent);
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.invest_invest_details);
        setTitleText("投资详情");
        setRequestId(107);
        // A missing extra gives 0, which has neither a title nor a URL.
        contractType = getIntent().getIntExtra("type", 0);
        projectDetail = (ProjectDetail) getIntent().getSerializableExtra("mProjectDetail");
        // initViews shows the contract title at once, so contractType must be read first.
        initViews();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a login finished on another screen updates the prompt.
        checkLoginState();
    }
}
