/*
 * Lets the user choose which API address the app uses and override the user id. Every address is
 * kept in one preference entry: the preset addresses are stored through CacheNameUtil.encode, and
 * a custom address is stored as typed. On opening, initViews compares the stored value with each
 * encoded preset to check the matching radio button. Otherwise it treats any value containing
 * "http" as custom and puts it in the edit box. Tapping a preset radio saves at once, while the
 * custom radio and submit save the edit box text.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.util.CacheNameUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PreferenceHelper;

public class MySettingConfigActivity extends BaseActivity implements View.OnClickListener
{
	private EditText urlEdit;

	private EditText uidEdit;

	private RadioButton onlineRadio;

	private RadioButton test19Radio;

	private RadioButton test9108Radio;

	private RadioButton test9109Radio;

	private RadioButton customUrlRadio;

	private Button submitButton;

	private Button submitUidButton;

	private void initViews()
	{

		submitButton = (Button) this.findViewById(R.id.btnSubmit);
		submitUidButton = (Button) this.findViewById(R.id.btnSubmitUid);
		urlEdit = (EditText) this.findViewById(R.id.edtAdd);
		uidEdit = (EditText) this.findViewById(R.id.edtUid);
		onlineRadio = (RadioButton) this.findViewById(R.id.rbtnOnlineAdd);
		test19Radio = (RadioButton) this.findViewById(R.id.rbtnTest19);
		test9108Radio = (RadioButton) this.findViewById(R.id.rbtnTest9108);
		test9109Radio = (RadioButton) this.findViewById(R.id.rbtnTest9109);
		customUrlRadio = (RadioButton) this.findViewById(R.id.rbtnTest);
		submitUidButton.setOnClickListener(this);
		test9109Radio.setOnClickListener(this);
		test9108Radio.setOnClickListener(this);
		test19Radio.setOnClickListener(this);
		onlineRadio.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		customUrlRadio.setOnClickListener(this);
		// Every writer on this screen uses this same preference key, so the screen always reflects
		// the last choice made here.
		String url = PreferenceHelper.getInstance().getString("");
		// Presets are compared in their encoded form because that is how the preset branches in
		// onClick store them.
		if (url
				.equals(CacheNameUtil.getInstance().encode("https://app.lending-platform.example:8335/api/project/DoD")))
			onlineRadio.setChecked(true);
		else if (url
				.equals(CacheNameUtil.getInstance().encode("https://app2test.lending-platform.example:8335/api/project/DoD")))
			test19Radio.setChecked(true);
		else if (url
				.equals(CacheNameUtil.getInstance().encode("http://10.100.11.106:9108/api/project/DoD")))
			test9109Radio.setChecked(true);
		else if (url
				.equals(CacheNameUtil.getInstance().encode("http://10.100.11.110:9108/api/project/DoD")))
			test9108Radio.setChecked(true);
		else if (!TextUtils.isEmpty(url) && url.contains("http"))
		{
			customUrlRadio.setChecked(true);
			urlEdit.setText(url);
		}
	}

	@Override
	protected void onRequestState(int requestCode, int state)
	{

	}

	@Override
	protected void onResult(int requestCode, int state, ResultInfo result)
	{

	}

	@Override
	protected void onError(int requestCode, ResultErrorInfo error)
	{

	}

	@Override
	protected void onLeftClick()
	{

	}

	@Override
	protected void onReloadData()
	{

	}

	@Override
	public void refreshData()
	{

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btnSubmit:
				String str = urlEdit.getText().toString().trim();
				if (!TextUtils.isEmpty(str) && str.contains("http"))
				{
					// Stored unencoded, so initViews later falls through to the custom branch for
					// it.
					PreferenceHelper.getInstance().putString("", str);
					MessageUtils.showSnackbar("设置成功");
				}
				else
				{
					MessageUtils.showSnackbar("输入自定义URL");
				}
				break;
			case R.id.rbtnOnlineAdd:
				PreferenceHelper.getInstance().putString("",
						CacheNameUtil.getInstance().encode("https://app.lending-platform.example:8335/api/project/DoD"));
				onlineRadio.setChecked(true);
				break;
			case R.id.rbtnTest19:
				PreferenceHelper.getInstance()
						.putString(
								"",
								CacheNameUtil.getInstance()
										.encode("https://app2test.lending-platform.example:8335/api/project/DoD"));
				test19Radio.setChecked(true);
				break;
			case R.id.rbtnTest9108:
				PreferenceHelper.getInstance()
						.putString(
								"",
								CacheNameUtil.getInstance()
										.encode("http://10.100.11.110:9108/api/project/DoD"));
				test9108Radio.setChecked(true);
				break;
			case R.id.rbtnTest9109:
				PreferenceHelper.getInstance()
						.putString(
								"",
								CacheNameUtil.getInstance()
										.encode("http://10.100.11.106:9108/api/project/DoD"));
				test9109Radio.setChecked(true);
				break;
			// Same check as btnSubmit, but a valid address is saved with no confirmation message.
			case R.id.rbtnTest:
				String url = urlEdit.getText().toString().trim();
				if (!TextUtils.isEmpty(url) && url.contains("http"))
					PreferenceHelper.getInstance().putString(
							"",
							url);
				else
				{
					MessageUtils.showSnackbar("输入自定义URL");
				}
				break;
			case R.id.btnSubmitUid:
				// The text is not trimmed, so an id of only spaces passes this check and is saved.
				if (!TextUtils.isEmpty(uidEdit.getText().toString()))
				{
					// Updates both the in-memory user id and the persisted one, so the override
					// also survives a restart.
					MyApplication.setUserId(uidEdit.getText().toString());
					PreferenceHelper.getInstance().putString("userId",
							uidEdit.getText().toString());
					MessageUtils.showSnackbar("设置成功");
				}
				else
				{
					MessageUtils.showSnackbar("userid不能为空");
				}

				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setTitleText("访问地址设置");
		setContentView(R.layout.my_setting_config);
		initViews();
	}
}
