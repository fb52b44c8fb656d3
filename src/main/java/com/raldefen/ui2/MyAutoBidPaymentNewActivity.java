/*
 * Lets the user pick repayment methods from a grid built from MyAutoBidList.repaymentTypes, so
 * that list must be loaded before this screen opens. initViews turns each type into an
 * InvestFilter and records its grid position in typeIndexMap. On the first window focus, the cells
 * are ticked from the AutoBid's comma-separated string. updateAllCheckBox, the CheckedListener
 * callback, keeps the all box in step, and the all box ticks or clears every cell. Confirming
 * returns the chosen ids joined by commas under result code 1807.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.AutoBid;
import com.raldefen.bean.AutoBidRepaymentType;
import com.raldefen.bean.InvestFilter;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.GenericHolderAdapter;
import com.raldefen.ui.view.CheckBoxTextView;
import com.raldefen.util.MessageUtils;
import com.raldefen.view.ScrollViewGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class MyAutoBidPaymentNewActivity extends BaseActivity implements View.OnClickListener, CheckBoxTextView.CheckedListener {
	private ViewHolder viewHelper;
	private ScrollViewGridView filterGridView;
	private GenericHolderAdapter filterAdapter;
	private List<InvestFilter> filters;
	private CheckBox allCheckBox;
	
	private AutoBid autoBid;
	private boolean firstFocus = true;
	/**
	 * Maps a repayment type id, as a string, to its position in filters and in the grid;
	 * restoreSelection uses it to find the cell to tick.
	 */
	private Map<String, Integer> typeIndexMap;

	public GenericHolderAdapter createAdapter(ScrollViewGridView gridView, List<InvestFilter> datas) {
		GenericHolderAdapter adapter = new PaymentFilterGridAdapter(this, this,
				datas,R.layout.view_autobid_payandproj_item);
		gridView.setAdapter(adapter);
		return adapter;
	}

	// 所有项都选中时勾选“全部”
	@Override
	public void updateAllCheckBox() {
		// Reads state from the grid's child views, and a missing child counts as unchecked. The
		// all box is therefore cleared unless every cell exists and is checked. An empty grid
		// leaves the all box untouched.
		if(filterGridView != null && filterGridView.getCount() != 0) {
			boolean checkedAll = true;
			for(int i = 0; i < filterGridView.getCount(); i++) {
				CheckBoxTextView textView = (CheckBoxTextView)filterGridView.getChildAt(i);
				if(textView == null || !textView.isChecked()) {
					checkedAll = false;
					break;
				}
			}
			allCheckBox.setChecked(checkedAll);
		} 
	}
	
	private void initViews() {
		viewHelper = new ViewHolder(findViewById(R.id.lly_autobid_payment), this);
		viewHelper.findClickable(R.id.btnPaymentAll);
		allCheckBox = (CheckBox)viewHelper.findClickable(R.id.cbPaymentAll);
		
		filters = new ArrayList<InvestFilter>();
		typeIndexMap = new HashMap<String, Integer>();
		for (int i = 0; i < MyAutoBidList.repaymentTypes.size(); i++) {
			AutoBidRepaymentType type = MyAutoBidList.repaymentTypes.get(i);
			filters.add(new InvestFilter(String.valueOf(type
					.getRepaymentType()), type.getRepaymentTypeName()));
			typeIndexMap.put(String.valueOf(type.getRepaymentType()), i);
		}

		filterGridView = (ScrollViewGridView) viewHelper
				.findView(R.id.gv_autobid_payment);
		filterAdapter = createAdapter(filterGridView, filters);
	}
	
	private void setAllItemsChecked(boolean state) {
		if(filterGridView != null && filterGridView.getCount() != 0) {
			for(int i = 0; i < filterGridView.getCount(); i++) {
				CheckBoxTextView textView = (CheckBoxTextView)filterGridView.getChildAt(i);
				if(textView != null) {
					textView.setChecked(state);
				}
			}
		} 
	}
	
	/**
	 * All cells are cleared first, and then each id in the string that names a known type is
	 * ticked. Unknown ids are skipped; e.g. "2,9" ticks only type 2 when 9 is not in the list. A
	 * null AutoBid or an empty string leaves every cell clear.
	 */
	private void restoreSelection() {
		setAllItemsChecked(false);
		
		if(autoBid != null && !TextUtils.isEmpty(autoBid.getRepaymentType())) {
			String types = autoBid.getRepaymentType();
			String[] typeArray = types.split(",");
			for(int i = 0; i < typeArray.length; i++) {
				if(typeIndexMap.containsKey(typeArray[i])) {
					CheckBoxTextView textView = (CheckBoxTextView) filterGridView
							.getChildAt(typeIndexMap.get(typeArray[i]));
					textView.setChecked(true);
				}
			}
		}
	}

	/**
	 * Joins the values of checked cells in grid order with commas and no trailing comma; e.g.
	 * cells with values 1 and 3 give "1,3". Returns an empty string when nothing is checked or the
	 * grid is empty.
	 */
	private String collectSelectedValues() {
		String payment = "";
		if(filterGridView != null && filterGridView.getCount() != 0) {
			StringBuilder payments = new StringBuilder("");
			for (int i = 0; i < filterGridView.getCount(); i++) {
				CheckBoxTextView textView = (CheckBoxTextView) filterGridView
						.getChildAt(i);
				if (textView != null && textView.isChecked()) {
					if(!TextUtils.isEmpty(payments.toString())) {
						payments.append("," + filters.get(i).getValue());
					} else {
						payments.append(filters.get(i).getValue());
					}
				}
			}
			payment = payments.toString();
		} 
		
		return payment;
	}
	
	@Override
	protected void onRequestState(int requestId, int state) {

	}

	@Override
	protected void onResult(int requestId, int responseCode, ResultInfo result) {
	}

	@Override
	protected void onError(int requestId, ResultErrorInfo error) {

	}

	@Override
	protected void onReloadData() {

	}

	@Override
	protected void onLeftClick() {

	}

	@Override
	public void refreshData() {
		pageName = this.getClass().getSimpleName();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.cbPaymentAll:
			// The all box pushes its new state onto every existing cell.
			setAllItemsChecked(allCheckBox.isChecked());
			break;
		case R.id.btnPaymentAll:
			// An empty selection is refused with a message. Otherwise the joined ids go back in
			// the payment extra and the screen closes.
			if(TextUtils.isEmpty(collectSelectedValues())) {
				MessageUtils.showSnackbar("请至少选中一项");
			} else {
				setResult(1807, new Intent().putExtra("payment", collectSelectedValues()));
				finish();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_autobid_payment_new);
		setTitleText("还款方式");
		// autoBid is read before initViews, but it is used only later, in restoreSelection.
		if (savedInstanceState != null)
			autoBid = (AutoBid) savedInstanceState.getSerializable("autobid");
		else
			autoBid = (AutoBid) getIntent().getSerializableExtra("autobid");
		initViews();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		autoBid = (AutoBid) savedInstanceState.getSerializable("autobid");
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putSerializable("autobid", autoBid);
	}
	
	// 表格子项在窗口首次获得焦点后才可用，此时恢复已选状态
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// firstFocus limits restoration to one run, so later focus changes do not wipe what the
		// user has ticked.
		if (firstFocus) {
			firstFocus = false;
			restoreSelection();
		}
	}
}
