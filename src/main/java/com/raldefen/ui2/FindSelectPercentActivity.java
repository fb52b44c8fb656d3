/*
 * Shows the entries of the selectPercent string array in a list and returns the tapped entry to
 * the caller. onCreate sets the layout, hides the title bar and calls initViews. initViews builds
 * the list from the array and attaches PercentSelectListener as its callback. The cancel button
 * closes the screen without a result.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Deprecated
public class FindSelectPercentActivity extends BaseActivity implements View.OnClickListener
{

	private void initViews()
	{
		List<String> names=new ArrayList<String>();
		names.addAll(Arrays.asList(getResources().getStringArray(R.array.selectPercent)));

		// The ViewHolder is rooted at layLMain and registers this activity as the click listener
		// for btnCancel, which onClick handles.
		ViewHolder holder = new ViewHolder(findViewById(R.id.layLMain), this);
		holder.findClickable(R.id.btnCancel);
		holder.setText(R.id.txtTitle, "选择百分比");

		MyListView listView=(MyListView)holder.findView(R.id.lvMyListView);
		listView.setOnPullListActionListener(new PercentSelectListener());
		listView.appendItems(names, R.layout.my_choice_bank_name_item);
	}

	@Override
	protected void onRequestState(int mainRequestType, int status)
	{
	}

	@Override
	protected void onResult(int mainRequestType, int status, ResultInfo result)
	{

	}

	@Override
	protected void onError(int mainRequestType, ResultErrorInfo error)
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
		pageName = this.getClass().getSimpleName();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btnCancel:
				// Cancel finishes without calling setResult, so the caller receives Android's
				// default RESULT_CANCELED with no data.
				finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_choice_bank_name);
		hideTitleBar();
		initViews();
	}
	
	/**
	 * Binds each row's txtView to its string and, on tap, hands that string back as the activity
	 * result.
	 */
	private class PercentSelectListener implements LotteryCallback<String>
	{
		@Override
		public void onResult(int mainRequestType, int requestStatus, int resultFlag, String result)
		{
		}

		@Override
		public void bindItem(int index, ViewHolder holder, String entity, List<String> infos, int position)
		{
			// Empty entries leave the row's text as it was.
			if(!TextUtils.isEmpty(entity))
			{
				holder.setText(R.id.txtView, entity);
			}
		}

		@Override
		public void onComplete()
		{
		}

		@Override
		public void onItemSelected(int id, String entity, int position)
		{
			// Empty entries cannot be chosen. Otherwise the entry text goes under returnPercent
			// and its position under position, with RESULT_OK, and the screen closes.
			if(!TextUtils.isEmpty(entity))
			{
				Intent intent = new Intent();
				intent.putExtra("returnPercent", entity);
				intent.putExtra("position", position);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}
}
