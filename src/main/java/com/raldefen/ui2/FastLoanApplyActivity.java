/*
 * Collects a fast-loan application for the plan named in the FastLoanPlanName extra: a name, a
 * phone number, an SMS code and a city picked from a dialog. onCreate starts the city request 179,
 * whose provinces feed the picker. The code button checks the phone and hands it to the inherited
 * code popup, using bizType 10. Submit checks every field, maps the plan name to a code from "1"
 * to "4" and sends request 180; on success the result screen opens. Every non-null result is also
 * passed to the base class's handleSendCodeResult. The picker's listener classes receive this
 * activity, and its package-private fields and findCitiesOf are open to them.
 */
package com.raldefen.ui2;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.Province;
import com.raldefen.bean.ProvinceCity;
import com.raldefen.bean.ProvinceCityItem;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.FastLoanRequest;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.ProvinceCityAdapter;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;

import java.util.List;

/**
 * 快借宝申请
 *
 */
public class FastLoanApplyActivity extends MySendValidateCodeBaseActivity {

	private TextView planTitle;
	private EditText nameInput,phoneInput;
	private LinearLayout citySelectLayout;
	TextView cityNameView;
	private Button submitButton;
	private FastLoanRequest requester;
	
	String planName;
	private String phone2;
	
	/**
	 * Null until request 179 succeeds; while it is null or empty, tapping the city row does
	 * nothing.
	 */
	List<Province> provinces;
	TextView provinceTextView;
	List<ProvinceCityItem> provinceItems;
	ProvinceCityAdapter cityAdapter;
	/**
	 * Submit sends selectedCity's code, so a city must be chosen before the submit request is
	 * built.
	 */
	ProvinceCityItem selectedProvince, selectedCity;
	private ListView cityListView;

	AlertDialog cityDialog;
	private ImageView closeView;
	boolean loadingFlag = false;
	
	private void initViews(){
		setTitleText(getString(R.string.str_apply_loan));
		planTitle = (TextView)findViewById(R.id.tv_plan_title);
		
		cityNameView = (TextView)findViewById(R.id.tv_select_city_name);
		nameInput = (EditText)findViewById(R.id.et_apply_name);
		phoneInput = (EditText)findViewById(R.id.et_apply_phone);
		codeEdit = (EditText)findViewById(R.id.edtRegisterCode);
		citySelectLayout = (LinearLayout)findViewById(R.id.ll_select_city);
		citySelectLayout.setOnClickListener(this);
		submitButton = (Button)findViewById(R.id.btn_submit_apply_plan);
		submitButton.setOnClickListener(this);
		getCodeButton = (Button)findViewById(R.id.btnRegisterCode);
		getCodeButton.setOnClickListener(this);
		this.bizType = 10;//申请快借宝的发短信类型为10
		planTitle.setText(this.planName);
	}
	
	private void showCityDialog() {
		try {
			// The dialog is shown first, and only then is its window sized and its content set.
			cityDialog = new AlertDialog.Builder(this).create();
			cityDialog.setCanceledOnTouchOutside(true);
			cityDialog.show();

			Display d = this.getWindowManager().getDefaultDisplay();
			int screenWidth = d.getWidth(), screenHeight = d.getHeight();
			// Five sixths of the screen width and three quarters of its height; a 1080x1920
			// display gives a 900x1440 dialog.
			cityDialog.getWindow().setLayout(screenWidth * 5 / 6, screenHeight * 3 / 4);

			View view = LayoutInflater.from(this).inflate(R.layout.view_select_city, null);
			cityDialog.setContentView(view);
			// This overrides the true set before show, so tapping outside no longer closes the
			// picker.
			cityDialog.setCanceledOnTouchOutside(false);
			cityDialog.setOnCancelListener(new FastLoanApplyCancelListener(this));
			ViewHolder holder = new ViewHolder(view);
			cityListView = (ListView) holder.findView(R.id.lv_province_city);
			provinceTextView = (TextView) holder.findView(R.id.tv_select_province);
			closeView = (ImageView) holder.findView(R.id.iv_close);
			closeView.setOnClickListener(new FastLoanApplyDismissListener(this));
			provinceTextView.setOnClickListener(new FastLoanApplyConfirmListener(this));
			cityAdapter = new ProvinceCityAdapter(this);

			// provinceItems is read after setProvinces so it matches the rows the adapter shows.
			cityAdapter.setProvinces(provinces);
			provinceItems = cityAdapter.getItems();

			cityListView.setAdapter(cityAdapter);
			cityListView.setOnItemClickListener(new FastLoanApplyItemClickListener(this));


		} catch (Exception e) {
			// Any failure while building the dialog is only printed, and a dialog already shown
			// stays on screen.
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onRequestState(int arg0, int arg1) {
		
	}
	
	@Override
	protected void onResult(int requestId, int state, ResultInfo result) {
		switch (requestId) {
		case 179:
			if (result != null && result.getReturnCode() == 1) {
				// A failed city request leaves provinces as it was and shows no message.
				provinces = (List<Province>) result.getResultObj();			
			}
			break;
		case 180:
			if (result != null && result.getReturnCode() == 1) {
				Intent intent = new Intent(FastLoanApplyActivity.this,FastLoanApplyResultActivity.class);
				startActivity(intent);
			} else {
				if(result!=null){
					// A null result gives no dialog at all.
					DialogUtil.showOkDialog(this, result.getMsg(), null);
				}
			}
			break;
		}
		// Runs for every request id, so replies to the SMS-code request are handled by the base
		// class here.
		if(result!=null)handleSendCodeResult(requestId, state, result);
	}

	@Override
	protected void onError(int arg0, ResultErrorInfo arg1) {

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
	protected void onClickView(View v) {
		// All inputs are read on every click, even when only the city row was tapped.
		String name = nameInput.getText().toString().trim();
		phone2 = phoneInput.getText().toString().trim();
		String cityStr = cityNameView.getText().toString().trim();
		String codeEdit2 = codeEdit.getText().toString().trim();
		switch (v.getId()) {
		case R.id.ll_select_city:
			if(provinces != null && provinces.size() > 0) {
				showCityDialog();
			}
			break;
		case R.id.btnRegisterCode:
			if (TextUtils.isEmpty(phone2)) {
				MessageUtils.showSnackbar(getString(R.string.forget_phone_email_hint));
				return;
			}
			if (!PhoneValidator.isValidPhone(phone2)) {
				MessageUtils.showSnackbar(getString(R.string.str_phone_format_error));
				return;
			}
			// telNo is set before the popup so the base class knows which number the code goes to.
			this.telNo = phone2;
			showCodePopupForPhone(findViewById(R.id.sclMain),phone2);
			break;
		case R.id.btn_submit_apply_plan:
			// The plan name must equal one of four string resources; for example, the name of
			// str_fast_loan_plan_2 gives "3". Any other name leaves the code empty, which is
			// rejected only after the field checks below.
			String planCode = "";
			if(planName.equals(getString(R.string.str_fast_loan_plan_0))){
				planCode = "1";
			}else if(planName.equals(getString(R.string.str_fast_loan_plan_1))){
				planCode = "2";
			}else if(planName.equals(getString(R.string.str_fast_loan_plan_2))){
				planCode = "3";
			}else if(planName.equals(getString(R.string.str_fast_loan_plan_3))){
				planCode = "4";
			}
			if(TextUtils.isEmpty(name)){
				MessageUtils.showSnackbar(getString(R.string.inputname));
				return;
			}
			if(!PhoneValidator.isChineseName(name)){
				MessageUtils.showSnackbar(getString(R.string.str_name_chinese));
				return;
			}
			// The length limit runs after the Chinese-name check, so a name over 40 characters
			// that fails that check gets the Chinese-name message instead.
			if(name.length() > 40){
				MessageUtils.showSnackbar(getString(R.string.str_name_too_long));
				return;
			}
			if (TextUtils.isEmpty(phone2)) {
				MessageUtils.showSnackbar(getString(R.string.forget_phone_email_hint));
				return;
			}
			if (!PhoneValidator.isValidPhone(phone2)) {
				MessageUtils.showSnackbar(getString(R.string.str_phone_format_error));
				return;
			}
			if (TextUtils.isEmpty(codeEdit2)) {
				MessageUtils.showSnackbar(getString(R.string.str_phone_code_tip));
				return;
			}
			// The label still showing the select-tip text means no city has been chosen yet.
			if(cityStr.equals(getString(R.string.str_select_tip))){
				MessageUtils.showSnackbar(getString(R.string.str_select_city_tip));
				return;
			}
			if(TextUtils.isEmpty(planCode)){
				MessageUtils.showSnackbar(getString(R.string.str_fast_loan_plan_error));
				return;
			}
			requester.submitFastLoanApplication(
					180,
					getString(R.string.tips_load_data),
					planCode,
					name, 
					phone2, 
					selectedCity.getCode(), 
					codeEdit2);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fast_loan_apply);
		requester = new FastLoanRequest(this, mainHandler);
		// The city request goes out before initViews; its reply arrives later through mainHandler.
		requester.getZhLoanCities(
				179, 
				getString(R.string.tips_load_data));
		
		// planName stays null when the extra is missing, and submit compares against it directly.
		if(getIntent()!=null){
			planName = getIntent().getStringExtra("FastLoanPlanName");
		}
		initViews();
	}

	/**
	 * Linear search of the loaded provinces by area code, returning the first match's city list,
	 * or null when no province matches.
	 */
	List<ProvinceCity> findCitiesOf(ProvinceCityItem item) {
		for (Province p : provinces) {
			if (p.getAreaCode().equals(item.getCode()))
				return p.getList();
		}

		return null;
	}
}
