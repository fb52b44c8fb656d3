/*
 * Shows the safety centre's identity-verification screen. initViews sets up a "skip" title button,
 * a submit button and a phone text view, each with its own listener class. If the stored
 * "identity" flag is true, it fills the name and ID-card fields from preferences, hides submit and
 * disables both fields. Any callback to onResult counts as success: the trimmed inputs are stored,
 * the session is updated, and the pay-password screen is started. A result code of 1812 from a
 * started screen is passed on to this screen's caller.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.account.UserSession;
import com.raldefen.util.IdCardFormatter;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PreferenceHelper;

/**
 * 安全中心：身份信息界面
 */
public class IndexMySafeIdentityActivity extends BaseActivity {

    private Button btnSubmit;


    EditText edtName;

    EditText edtCard;

    private TextView tvTel;

    /**
     * Created last in onCreate, after the listeners are attached; no click can reach them until
     * onCreate has returned.
     */
    UserApi requester;

    @Override
    protected void onRequestState(int tag, int state) {
    }

    /**
     * Neither tag nor returnCode is checked, so any result that arrives here is treated as a
     * passed verification.
     */
    @Override
    protected void onResult(int tag, int returnCode, ResultInfo result) {
        // 验证成功
        MessageUtils.showSnackbar("认证成功");
        UserSession.getInstance().updateIdentity(1);
        // The trimmed name and ID card are what initViews reads back when the "identity" flag is
        // set.
        PreferenceHelper.getInstance().putString("realname", edtName.getText().toString().trim());
        PreferenceHelper.getInstance().putString("idcard", edtCard.getText().toString().trim());
        // The activity finishes first, so the pay-password screen replaces this one instead of
        // stacking above it.
        finish();
        startActivityForResult(new Intent(this, IndexMySafeSetPayPswActivity.class), 0);

    }

    @Override
    protected void onError(int tag, ResultErrorInfo error) {
    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onReloadData() {
    }


    @Override
    public void refreshData() {
        this.pageName = this.getClass().getSimpleName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing 1812 up with setResult and closing lets a chain of screens started for result
        // close one after another.
        if (resultCode == 1812) {
            setResult(1812);
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_my_safe_identity);
        this.setTitleText("身份证认证");
        initViews();
        requester = new UserApi(this, mainHandler);
    }

    /**
     * 初始化View
     */
    private void initViews() {
        // The right title-bar button is turned into a visible "skip" action.
        getRightButton().setVisibility(View.VISIBLE);
        getRightButton().setText("跳过");
        getRightButton().setOnClickListener(new SafeIdentityCloseClickListener(this));

        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        edtName = (EditText) findViewById(R.id.edtName);

        edtCard = (EditText) findViewById(R.id.edtCard);

        btnSubmit.setOnClickListener(new SafeIdentitySubmitClickListener(this));

        // The defaults to false, so a first-time user sees empty, editable fields and the submit
        // button.
        if (PreferenceHelper.getInstance().getBoolean("identity", false)) {
            // 显示认证过的认证内容
            btnSubmit.setVisibility(View.GONE);
            // Both stored strings are shown with one trailing space, and the ID card is passed
            // through IdCardFormatter first, so these texts are not the raw stored values.
            edtName.setText(PreferenceHelper.getInstance().getString("realname") + " ");
            String realID = PreferenceHelper.getInstance().getString("idcard");
            edtCard.setText(IdCardFormatter.format(realID) + " ");

            edtName.setEnabled(false);
            edtCard.setEnabled(false);
        }

        tvTel = (TextView) findViewById(R.id.tvTel);
        tvTel.setOnClickListener(new CallPhoneClickListener(this));
    }

}
