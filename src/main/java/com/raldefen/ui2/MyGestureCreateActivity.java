/*
 * Sets a new gesture password by asking the user to draw it twice. The LocusPassWordView calls
 * onComplete when a drawing finishes. A first drawing is encoded into firstGesturePassword, and
 * the user is asked to confirm. A second drawing that encodes differently clears the stored value
 * and starts over. A match saves the encoded value and enables gestures for the current user, then
 * returns result 1801 and finishes. whereFrom, read from the "where_from" extra in onCreate,
 * decides whether back is blocked and what follows a successful save.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.util.CacheNameUtil;
import com.raldefen.util.GestureUtil;
import com.raldefen.util.ImageDisplayer;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.view.CircleImageView;
import com.raldefen.view.lockpattern.LocusPassWordView;

public class MyGestureCreateActivity extends BaseActivity implements View.OnClickListener, LocusPassWordView.OnCompleteListener {
	private CircleImageView avatarView;//头像控件
	private LocusPassWordView gesturePasswordView;// 手势密码视图
	private Button loginButton;// 登录按钮
	private TextView tipsText;

	/**
	 * Holds the encoded form, not the raw drawing; empty means the next drawing counts as the
	 * first.
	 */
	private String firstGesturePassword;// 首次绘制的手势密码
	private String whereFrom;
	private void initViews() {
		tipsText = (TextView) findViewById(R.id.tvMyGestureTips);
		avatarView = (CircleImageView) findViewById(R.id.civMyGestureAvatar);
		avatarView.setLayerType(View.LAYER_TYPE_NONE, null);
		gesturePasswordView = (LocusPassWordView) findViewById(R.id.lpvMyGesture);
		loginButton = (Button) findViewById(R.id.btnMyGestureLogin);
		// The login button stays hidden, and onClick handles no view ids.
		loginButton.setVisibility(View.GONE);
		loginButton.setOnClickListener(this);
		gesturePasswordView.setOnCompleteListener(this);
	}

	@Override
	protected void onRequestState(int requestcode, int requestState) {

	}

	@Override
	protected void onResult(int requestCode, int requestState, ResultInfo resultDate) {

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
		pageName = this.getClass().getSimpleName();
	}


	/**
	 * 手势绘制完成的回调
	 *
	 * @param sb
	 */
	@Override
	public void onComplete(String sb) {
		if (TextUtils.isEmpty(firstGesturePassword)) {//首次绘制

			// Both branches call encode with the same arguments, so the comparison below compares
			// values encoded the same way.
			firstGesturePassword = CacheNameUtil.getInstance().encode(sb, "");
			gesturePasswordView.resetState();
			gesturePasswordView.clearPassword();
			tipsText.setText("请确认手势密码");//提示用户确认手势密码
		} else {
			if (!CacheNameUtil.getInstance().encode(sb, "").equals(firstGesturePassword)) {//校验错误
				gesturePasswordView.resetState();
				gesturePasswordView.clearPassword();
				// Clearing this makes the next drawing count as a new first attempt.
				firstGesturePassword = "";
				tipsText.setText("两次手势密码不一致，请重新绘制");
			} else {//校验正确
				// Both calls are keyed by the current user id, so the password and the enabled
				// flag belong to that user.
				GestureUtil.saveGesturePassword(MyApplication.getCurrentUserId(), firstGesturePassword);
				GestureUtil.setGestureEnabled(MyApplication.getCurrentUserId(), true);

				gesturePasswordView.clearPassword();

				setResult(1801);

				finish();

				// After a save, "register" sets a preference flag and "gesture_recognition_reset"
				// opens MainActivity; other sources only finish.
				if (whereFrom.equals("register")) {
					PreferenceHelper.getInstance().putBoolean("MAIN_ACTIVITY_FROM_REGISTER", true);
					finish();
				}else if(whereFrom.equals("gesture_recognition_reset")){
					startActivity(new Intent(this, MainActivity.class));
				}
			}
		}


	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 按返回按钮
	 */
	@Override
	public void onBackPressed() {
		// From "index" or "register", back only shows a message, so the user cannot leave without
		// setting a gesture.
		if (whereFrom.equals("index") || whereFrom.equals("register")) {
			MessageUtils.showSnackbar("首次使用必须设置手势密码");
		} else {
			super.onBackPressed();
		}
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_gesture);
		hideTitleBar();
		initViews();
		//当前用户
		ImageDisplayer mAvatarFactory = new ImageDisplayer(R.drawable.avatar);
		mAvatarFactory.displayImage(PreferenceHelper.getInstance().getString("headImage"), avatarView);
		tipsText.setText("请绘制新的手势密码");//正常提示


		// Falls back to "" only when the intent has no extras at all.
		whereFrom = getIntent().getExtras() != null ? getIntent().getStringExtra("where_from") : "";

	}


	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
