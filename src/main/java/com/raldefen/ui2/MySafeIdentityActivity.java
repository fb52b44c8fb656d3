package com.raldefen.ui2;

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
 * @Description 身份认证
 */
public class MySafeIdentityActivity extends BaseActivity {
    /* { */
    /**
     * 客服热线
     */
    private TextView tvTel;
    /**
     * 提交认证按钮
     */
    private Button btnSubmit;
    /**
     * 真实姓名
     */
    EditText edtName;
    /**
     * 证件号码
     */
    EditText edtCard;
    /**
     * 身份认证 接口请求
     */
    UserApi identityApi;
    /**
     * }变量声明区
     */

    /**
     * 页面初始化
     */
    private void initViews() {
        // edtName and edtCard must be bound before the showSavedIdentity call below reads them.
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        edtName = (EditText) findViewById(R.id.edtName);
        edtCard = (EditText) findViewById(R.id.edtCard);
        //确认 监听
        btnSubmit.setOnClickListener(new MySafeIdentityConfirmClickListener(
                this));
        //重新加载数据
        showSavedIdentity();
        tvTel = (TextView) findViewById(R.id.tvTel);
        //拨打电话的监听
        tvTel.setOnClickListener(new MySafeIdentityCallPhoneClickListener(
                this));
    }

    /**
     * 初始化数据
     */
    private void showSavedIdentity() {

        // Only when the "identity" preference is true are the fields filled from storage and
        // locked. Otherwise they stay editable.
        if (PreferenceHelper.getInstance().getBooleanOrFalse("identity")) {
            btnSubmit.setVisibility(View.GONE);
            findViewById(R.id.llyTips).setVisibility(View.GONE);
            edtName.setText(PreferenceHelper.getInstance().getString(
                    "realname")
                    + " ");
            String card = PreferenceHelper.getInstance().getString("idcard");
            card = IdCardFormatter.formatIdCard(card);
            edtCard.setText(card + " ");
            edtName.setEnabled(false);
            edtCard.setEnabled(false);
        }
    }

    @Override
    protected void onRequestState(int requestCode, int state) {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    protected void onResult(int requestCode, int state, ResultInfo result) {
        // Any result is treated as success, and the typed name and id number are stored trimmed.
        // showSavedIdentity locks the fields only if "identity" is true; this method does not write that
        // key.
        MessageUtils.showSnackbar("认证成功");
        UserSession.getInstance().updateIdentity(1);
        PreferenceHelper.getInstance().putString("realname",
                edtName.getText().toString().trim());
        PreferenceHelper.getInstance().putString("idcard",
                edtCard.getText().toString().trim());
        //刷新加载数据
        showSavedIdentity();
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
        setContentView(R.layout.my_safe_identity);
        setTitleText("身份证认证");
        initViews();

        // initViews does not use identityApi, so it can be created afterwards.
        identityApi = new UserApi(this, mainHandler);
    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    //</editor-fold>
}
