/*
 * Shows the logged-out panel with a login/register button, a settings entry and the app version.
 * The button starts IndexLoginActivity with the extra "where_from" set to "main", and the settings
 * text starts MySettingActivity, both from the constructor's context.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.ui2.IndexLoginActivity;
import com.raldefen.ui2.MySettingActivity;
import com.raldefen.util.DeviceUtil;

public class UnloginBottomView extends RelativeLayout implements View.OnClickListener {

	private Button loginButton;
	private Context context;

	public UnloginBottomView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public UnloginBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.popup_unlogin, this, true);
		loginButton = (Button) view.findViewById(R.id.btn_login_register);
		TextView versionText = (TextView) view.findViewById(R.id.tv_app_version);
		// Version name from DeviceUtil, prefixed with "V".
		versionText.setText("V" + DeviceUtil.getAppVersionName());
		loginButton.setOnClickListener(this);
		view.findViewById(R.id.tv_app_set).setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			//没有登陆状态页主页登录注册点击
			case R.id.btn_login_register:
				context.startActivity(new Intent(context, IndexLoginActivity.class)
						.putExtra("where_from", "main"));
				break;
			case R.id.tv_app_set:
				context.startActivity(new Intent(context,MySettingActivity.class));
				break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Claims every touch, so taps on empty parts of the panel stop here instead of reaching
		// the parent's handler.
		return true;
	}


}
