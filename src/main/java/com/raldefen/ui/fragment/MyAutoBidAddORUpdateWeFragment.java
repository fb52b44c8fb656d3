/*
 * Edits or creates one auto-bid plan. The fragment is built with a mode string and an optional
 * plan, which it clones, and initViews fills the form either from that plan (mode "autobid_edit")
 * or from a new plan dated today with a preset project-type list. Clicks toggle between unlimited
 * and limited dates, open a project-type picker whose answer returns through onActivityResult,
 * open date pickers, or submit. Submitting checks the reserved amount, settles the dates, then
 * sends the plan through AutoBidRequest at once or after a confirm dialog whose onOk/onCancel set
 * the status first. The mode and plan are kept across recreation in the saved-instance bundle.
 */
package com.raldefen.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.bean.AutoBid;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.AutoBidRequest;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui2.MyAutoBidList;
import com.raldefen.ui2.MyAutoBidProjectNewActivity;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 自动投标 新增方案 或者 编辑方案
 */
@SuppressLint("ValidFragment")
public class MyAutoBidAddORUpdateWeFragment extends BaseFragment implements View.OnClickListener, DialogUtil.ConfirmListener{

	private ViewHolder viewHelper;

	/**
	 * Working copy of the plan; every form action reads and writes this object, and it is what
	 * gets submitted and written to the saved state.
	 */
	AutoBid autoBid;

	/**
	 * Compared with "autobid_edit" to pick edit behaviour and the 1/0 update flag sent with the
	 * save request; any other value means a new plan.
	 */
	private String mode;

	private TextView projectTypeView;
	private TextView reservedAmountView;
	private CheckBox noLimitCheckBox;
	private CheckBox hasLimitCheckBox;
	private LinearLayout datePickerLayout;

	TextView startDateView;
	TextView endDateView;

	/**
	 * Parsing and formatting both use this pattern, so dates written by this form are exactly ten
	 * characters and the substring(0, 10) calls keep them whole.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private SlideDateTimeListener startDateListener = new WeStartDateListener(this);
	private SlideDateTimeListener endDateListener = new WeEndDateListener(this);

	/* 提交按钮 */
	private Button submitButton;

    private AutoBidRequest presenter;

	/**
	 * Works on a clone of the given plan rather than the caller's object; a null plan leaves
	 * autoBid null, and the edit branch of initViews needs it set.
	 */
	public MyAutoBidAddORUpdateWeFragment(String mode, AutoBid autoBid) {
		this.mode = mode;
		if(autoBid != null){
			this.autoBid = autoBid.clone();
		}
	}

	/**
	 * Used when the system recreates the fragment; mode and plan then come from the bundle in
	 * onCreate.
	 */
	public MyAutoBidAddORUpdateWeFragment() {
	}

	private void initViews(final View view, LayoutInflater inflater) {
		viewHelper = new ViewHolder(view, this);
		viewHelper.setVisibility(R.id.llyMyTop, View.GONE);
		
		/* 计划类型 */
		projectTypeView = (TextView) viewHelper.findClickable(R.id.tvProjectType);
		
		reservedAmountView = (TextView) viewHelper.findView(R.id.edtLeftAmount); // 预留金额
		
		/* 计划期限 */
		noLimitCheckBox = (CheckBox) viewHelper.findClickable(R.id.cb_no_limit_date);
		hasLimitCheckBox = (CheckBox) viewHelper.findClickable(R.id.cb_has_limit_date);
		viewHelper.findClickable(R.id.llyNoLimitDate);
		viewHelper.findClickable(R.id.llyHasLimitDate);
		
		datePickerLayout = (LinearLayout) viewHelper.findView(R.id.lly_date_picker);
		startDateView = (TextView) viewHelper.findView(R.id.tvDateStart);
		endDateView = (TextView) viewHelper.findView(R.id.tvDateEnd);
		
		viewHelper.findClickable(R.id.rlyDateStart);
		viewHelper.findClickable(R.id.rlyDateEnd);

		submitButton = (Button) viewHelper.findClickable(R.id.btnMyAutobidAdd);

		/* 根据来源判断是编辑还是新建自动投标方案 */
		if (mode.equals("autobid_edit")) {
			submitButton.setText("保存修改");
			
			// A plan of invest type 1 has its project types, reserved amount and end date cleared
			// before every plan here is set to type 2, so such a plan opens with unlimited dates.
			if( autoBid.getInvestType() == 1){
				autoBid.setProjectType("");
				autoBid.setReservedAmout("");
				autoBid.setEndDate("");
			}
			autoBid.setInvestType(2);
			
			MyAutoBidList.showProjectTypes(autoBid.getProjectType(), projectTypeView);
			
			/* 初始化表单 */
			if (TextUtils.isEmpty(autoBid.getReservedAmout())) {
				reservedAmountView.setText("");
			} else {
				reservedAmountView.setText(MoneyFormatter.formatPlainAmount(autoBid
						.getReservedAmout()));
			}
			
			// An empty end date selects the unlimited option, but start and end are still set to
			// today so the date pickers get a parsable initial value if the user switches to a
			// limit.
			if (autoBid.getEndDate() == null || TextUtils.isEmpty(autoBid.getEndDate())) {
				noLimitCheckBox.setChecked(true);
				hasLimitCheckBox.setChecked(false);
				datePickerLayout.setVisibility(View.GONE);

				Calendar cal = Calendar.getInstance();
				cal.setTime(new Date());
				autoBid.setStartDate(dateFormat.format(cal.getTime()));
				autoBid.setEndDate(dateFormat.format(cal.getTime()));
				if (!TextUtils.isEmpty(autoBid.getStartDate().trim())) {
					startDateView.setText(autoBid.getStartDate().substring(0, 10));
				}
				if (!TextUtils.isEmpty(autoBid.getEndDate().trim())) {
					endDateView.setText(autoBid.getEndDate().substring(0, 10));
				}
				
			} else {
				noLimitCheckBox.setChecked(false);
				hasLimitCheckBox.setChecked(true);
				datePickerLayout.setVisibility(View.VISIBLE);
				// Stored dates must be at least ten characters long; only the leading yyyy-MM-dd
				// part is shown.
				startDateView.setText(autoBid.getStartDate().substring(0, 10));
				endDateView.setText(autoBid.getEndDate().substring(0, 10));
			}
		} else {  /* 新建投标计划 */
			autoBid = new AutoBid();
			autoBid.setInvestType(2);
			
			submitButton.setText("保存");

			// Builds a comma-separated list of the known project types equal to 3, 14 or 15, in
			// list order; for types [1, 3, 15] the result is "3,15", and with none of them it
			// stays empty.
			StringBuilder data = new StringBuilder();

			for (int i = 0; i < MyAutoBidList.projectTypes.size(); i++) {
				int type = MyAutoBidList.projectTypes.get(i).getProjectType();

				if (type == 3 || type == 14 || type == 15) {
					if (!TextUtils.isEmpty(data.toString())) {
						data.append("," + type);
					} else {
						data.append("" + type);
					}
				}
			}

			autoBid.setProjectType(data.toString());

			MyAutoBidList.showProjectTypes(autoBid.getProjectType(),
					projectTypeView);

			Calendar cal = Calendar.getInstance();
			cal.setTime(new Date());
			autoBid.setStartDate(dateFormat.format(cal.getTime()));
			autoBid.setEndDate(dateFormat.format(cal.getTime()));
			if (!TextUtils.isEmpty(autoBid.getStartDate().trim())) {
				startDateView.setText(autoBid.getStartDate().substring(0, 10));
			}
			if (!TextUtils.isEmpty(autoBid.getEndDate().trim())) {
				endDateView.setText(autoBid.getEndDate().substring(0, 10));
			}
			// A new plan starts with status 0, so submitting it always goes through the enable
			// confirmation dialog.
			autoBid.setStatus(0);
		}
	}

	

	/* DialogUtil 弹窗的确定和取消 */
	@Override
	public void onOk() {
		// Choosing yes sets status 1 and no sets status 0; both choices save the plan, with 1 sent
		// in edit mode and 0 otherwise.
		autoBid.setStatus(1);
		presenter.addOrUpdateWePlan(134, "加载中", mode.equals("autobid_edit") ? 1 : 0, autoBid);
	}

	@Override
	public void onCancel() {
		autoBid.setStatus(0);
		presenter.addOrUpdateWePlan(134, "加载中", mode.equals("autobid_edit") ? 1 : 0, autoBid);
	}

    @Override
    protected void onRequestState(int requestId, int state) {

    }

    @Override
    protected void onResult(int requestId, int pageIndex, ResultInfo result) {
        // Only request 134, the save, is handled: the host activity gets result code 1806 and is
        // finished.
        switch (requestId){
            case 134:
                MessageUtils.showSnackbar(mode.equals("autobid_edit")?"修改成功":"添加成功");
                getActivity().setResult(1806);
                getActivity().finish();
                break;
        }
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo error) {
    }

	/**
	 * 项目类型选择页返回的结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1808 carries the chosen project types in the "project" extra, so data must
		// not be null then; other result codes leave the plan as it is.
		if (resultCode == 1808) {
			autoBid.setProjectType(data.getStringExtra("project"));
			MyAutoBidList.showProjectTypes(autoBid.getProjectType(), projectTypeView);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		/* 计划类型 */
		case R.id.tvProjectType:
			// Passes the current plan so the picker can start from the existing selection; its
			// answer arrives in onActivityResult.
			startActivityForResult(new Intent(getActivity(), MyAutoBidProjectNewActivity.class)
					.putExtra("autobid", autoBid), 0);
			break;

		/* 计划期限 */
		case R.id.llyNoLimitDate:
		case R.id.cb_no_limit_date:
			// The row and its checkbox act the same, and both boxes are set explicitly so exactly
			// one is checked and the date pickers show only for the limited option.
			noLimitCheckBox.setChecked(true);
			hasLimitCheckBox.setChecked(false);
			datePickerLayout.setVisibility(View.GONE);
			break;
		
		case R.id.llyHasLimitDate:
		case R.id.cb_has_limit_date:
			noLimitCheckBox.setChecked(false);
			hasLimitCheckBox.setChecked(true);
			datePickerLayout.setVisibility(View.VISIBLE);
			break;
			
		case R.id.rlyDateStart: // 点击开始日期
			try {
				// The picker starts from the plan's current start date; if that string fails to
				// parse, the exception is printed and no picker is shown.
				new SlideDateTimePicker.Builder(getFragmentManager())
						.setListener(startDateListener)
						.setInitialDate(new Date())
						.setIs24HourTime(true)
						.setInitialDate(dateFormat.parse(autoBid.getStartDate()))
						.build().show();

			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
			
		case R.id.rlyDateEnd:
			try {
				new SlideDateTimePicker.Builder(getFragmentManager())
						.setListener(endDateListener)
						.setInitialDate(new Date())
						.setIs24HourTime(true)
						.setInitialDate(dateFormat.parse(autoBid.getEndDate()))
						.build().show();

			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
			
			
		/* 提交按钮 */
		case R.id.btnMyAutobidAdd:
			// A blank field counts as 0; non-numeric text is rejected, as is any value above
			// 1000000000, so "1000000001" stops here while "1000000000" passes.
			String reservedAmoutStr = "";
			if(TextUtils.isEmpty(reservedAmountView.getText().toString().trim())){
				reservedAmoutStr = "0";
			}else{
				reservedAmoutStr = reservedAmountView.getText().toString().trim();
			}
			try {
				Double.parseDouble(reservedAmoutStr);
			} catch (NumberFormatException e) {
				MessageUtils.showSnackbar("预留金额格式不正确");
				return;
			}
			if(Double.valueOf(reservedAmoutStr) > 1000000000d){
				MessageUtils.showSnackbar("预留金额最低为10亿");
				return;
			}
			autoBid.setReservedAmout(reservedAmoutStr);
			// Unlimited plans are saved with today as start and an empty end; limited plans have
			// both dates parsed and reformatted, keeping only the leading yyyy-MM-dd, and if
			// parsing fails the stored strings stay as they were.
			if (noLimitCheckBox.isChecked()) {
				autoBid.setStartDate(dateFormat.format(Calendar.getInstance().getTime()));
				autoBid.setEndDate("");
			} else {
				try {	
					autoBid.setStartDate(dateFormat.format(dateFormat.parse(autoBid.getStartDate())));
					autoBid.setEndDate(dateFormat.format(dateFormat.parse(autoBid.getEndDate())));
				} catch (ParseException e) {
					e.printStackTrace();
				}					
			}
			
				
			// A plan already at status 1 is saved directly; otherwise the dialog asks whether to
			// enable it and its callbacks do the save.
			if (autoBid.getStatus() == 1) {
				presenter.addOrUpdateWePlan(134, "加载中", mode.equals("autobid_edit") ? 1 : 0, autoBid);
			} else {
				DialogUtil.showConfirmDialog(getActivity(),
						"", "保存成功，是否马上启用该自动投标方案？",
						"是", "否", this);
			}
		}
	}

	@Override
    public void onCreate(Bundle savedInstanceState)  {
		super.onCreate(savedInstanceState);
		// Restores what onSaveInstanceState wrote; this runs before onCreateView, so initViews
		// sees the restored values, though in add mode it replaces the plan with a new one.
		if (savedInstanceState != null) {
			mode = savedInstanceState.getString("where_from");
			autoBid = (AutoBid) savedInstanceState.getSerializable("autobid");
		}

	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.fragment_my_autobid_add_or_update, null);

        // The presenter is created after initViews, which works because only click and dialog
        // callbacks use it.
        initViews(mView, inflater);

        /* 给 presenter 赋值 */
		presenter = new AutoBidRequest(this, mainHandler);

        return mView;
    }

	@Override
	public void refreshData() {
		this.pageName = getClass().getSimpleName();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	      super.onSaveInstanceState(outState);
	      outState.putSerializable("autobid", autoBid); 
	      outState.putString("where_from", mode); 
	};
	
	
}
