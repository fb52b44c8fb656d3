/*
 * Shows the identity-verification form, or a read-only view of the saved name and masked ID number
 * for an account that is already verified. onCreate reads the source type from the "arg1" extra,
 * which is 0 when absent. It does this before building the views, then creates the UserApi bound
 * to mainHandler. A result delivered to onResult marks the session identity as 1, saves the
 * trimmed name and card text to preferences and closes the screen. Unless the source type is 3, it
 * first hands the source type on to the card-binding step.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.account.UserSession;
import com.raldefen.util.IdCardFormatter;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.util.UiUtil;

/**
 * 说明:身份证验证
 */
public class MyTopUpIdentityActivity extends BaseActivity {
    /**
     * Created at the end of onCreate, after initViews, so it is still null while initViews runs.
     */
    UserApi requester;
    EditText nameEdit;
    EditText cardEdit;
    private int sourceType;
    private Button submitButton;

    private void initViews() {
        submitButton = (Button) findViewById(R.id.btnSubmit);
        nameEdit = (EditText) findViewById(R.id.edtName);
        cardEdit = (EditText) findViewById(R.id.edtCard);
        submitButton.setOnClickListener(new IdentitySubmitListener(this));

        // The saved "identity" flag picks the mode. When it is set, the submit button and tips are
        // hidden and both fields are filled and locked, so nothing on this screen can send a new
        // request.
        if (PreferenceHelper.getInstance().getBooleanOrFalse("identity")) {
            submitButton.setVisibility(View.GONE);
            findViewById(R.id.llyTips).setVisibility(View.GONE);
            nameEdit.setText(PreferenceHelper.getInstance().getString("realname") + " ");
            //身份证账号*号
            String idCard = PreferenceHelper.getInstance().getString("idcard");
            cardEdit.setText(IdCardFormatter.maskIdCard(idCard) + " ");
            nameEdit.setEnabled(false);
            cardEdit.setEnabled(false);
        }
    }

    @Override
    protected void onRequestState(int requestCode, int state) {
    }

    @Override
    protected void onResult(int requestCode, int state, ResultInfo result) {
        // requestCode and state are not checked, so any result delivered here is handled as a
        // successful verification.
        MessageUtils.showSnackbar("认证成功");
        UserSession.getInstance().updateIdentity(1);
        // Both values are trimmed before saving, so the padding space that initViews appends never
        // reaches preferences through this path.
        PreferenceHelper.getInstance().putString("realname", nameEdit.getText().toString().trim());
        PreferenceHelper.getInstance().putString("idcard", cardEdit.getText().toString().trim());
        // Source type 3 skips the follow-on binding step; every other value, including the default
        // 0, continues to it before finish.
        if (sourceType != 3) {
            UiUtil.bindCardValidateUser(this, sourceType);
        }
        finish();
    }

    @Override
    protected void onError(int requestCode, ResultErrorInfo error) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_top_up_identity);
        setTitleText("身份证认证");
        sourceType = getIntent().getIntExtra("arg1", 0);
        initViews();
        requester = new UserApi(this, mainHandler);
    }
}
