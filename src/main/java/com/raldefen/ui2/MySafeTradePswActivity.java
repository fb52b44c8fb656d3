/*
 * Turns the trade password switch on or off after the user confirms the password in a popup.
 * onCreate loads the current switch state from the session before initViews, so the toggle icon
 * matches it. showPayPopup opens an input popup with this activity as its click listener. The
 * popup's confirm button sends the password together with the inverted state as request 147. A 147
 * result closes the popup, flips the local state, redraws the icon and saves the new state back to
 * the session.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.account.UserSession;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;
import com.raldefen.view.InputPopupWindow;

public class MySafeTradePswActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout updateLayout;
	private RelativeLayout forgetLayout;
	private ImageView pswToggle;
	/**
	 * The current switch state: the open icon when true, the closed icon when false.
	 */
	private boolean pswVisible;
	protected EditText pswEdit;
	private InputPopupWindow payPopup;
	private UserApi requestHelper;

	private void initViews() {
		pswToggle = (ImageView) findViewById(R.id.cbPsw);
		updateLayout = (RelativeLayout) findViewById(R.id.rlyUpdate);
		forgetLayout = (RelativeLayout) findViewById(R.id.rl_mstpw_forget_pw);
		// showSwitchState uses pswToggle, so it must run after the lookups above.
		showSwitchState();
		pswToggle.setOnClickListener(new MySafeTradePswConfirmClickListener(this));
		updateLayout.setOnClickListener(new MySafeTradePswUpdateClickListener(this));
		forgetLayout.setOnClickListener(new MySafeTradePswForgetClickListener(this));
	}

	private void showSwitchState() {
		if (pswVisible) {
			pswToggle.setBackgroundResource(R.drawable.ic_investment_detail_open);
		} else {
			pswToggle.setBackgroundResource(R.drawable.ic_investment_detail_close);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_safe_trade_psw);

		setTitleText("交易密码");

		requestHelper = new UserApi(this, mainHandler);
		// Read before initViews, because showSwitchState draws the icon from this value.
		pswVisible = UserSession.getInstance().isPayPswSwitchOn();

		initViews();
	}

	@Override
	protected void onLeftClick() {

	}

	@Override
	protected void onRequestState(int requestCode, int state) {

	}

	@Override
	protected void onResult(int requestCode, int state, ResultInfo result) {

		switch (requestCode) {

		case 147:
			// payPopup is assigned only in showPayPopup, so this expects the request
			// to have come from that popup.
			payPopup.dismiss();
			// The flip happens only after the server accepts, which matches the !pswVisible sent
			// with request 147. On failure the icon and the session keep the old state.
			pswVisible = !pswVisible;
			showSwitchState();
			UserSession.getInstance().setPayPswSwitch(pswVisible);
			MessageUtils.showSnackbar( "操作成功");
			break;
		}
	}

	@Override
	protected void onError(int requestCode, ResultErrorInfo errorInfo) {

	}

	@Override
	protected void onReloadData() {

	}

	@Override
	public void refreshData() {
		this.pageName = getClass().getSimpleName();
	}

	/**
	 * 显示交易密码输入弹出框
	 */
	final void showPayPopup() {
		// This activity is passed as the popup's click listener, so btnConfirmPay and btnCancel
		// arrive in onClick below.
		payPopup = new InputPopupWindow(this, R.layout.view_input_pay_pwd, this, new MySafeTradePswPayViewBinder(this));
		payPopup.showAtLocation((View) findViewById(R.id.sclMain), Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnConfirmPay:
			String pwd = pswEdit.getText().toString();
			if (TextUtils.isEmpty(pwd)) {
				MessageUtils.showSnackbar("请输入交易密码");
			} else if (!PhoneValidator.isValidPassword(pwd)) {
				MessageUtils.showSnackbar( "密码格式必须为6-16个字符+数字");
			} else {
				// Sends the state the user wants, the inverse of the current one, and leaves local
				// state unchanged until the 147 result.
				requestHelper.updatePayPwdStatus(147, pwd, !pswVisible);
			}
			break;
		case R.id.btnCancel:
			// Cancel only closes the popup; no request is sent and the switch is not touched.
			payPopup.dismiss();
			break;
		}
	}
}
