/*
 * Shows one category of the user's prizes in a paged pull-to-refresh list and lets the user act on
 * each row. onCreate reads the category from the launching intent's "arg1" extra, which picks both
 * the title and the row layout, then asks the list for its first page. The list calls
 * PrizeListListener.onResult, which requests pages through prizeRequest; replies arrive in
 * onResult, where types 104 and 105 are handed to the list with the chosen layout. bindPrize
 * styles each row by category and state and attaches PrizeClickListener, whose button clicks go to
 * handlePrizeAction. For gifts, a successful claim (type 113) opens the address screen, and a
 * RESULT_OK return reloads the list from page one.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.GetUserPrizeInfo;
import com.raldefen.bean.PrizeList;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

/**
 * 说明：我的宝箱 按类型（加息券、提现券、签到卡、精美礼品）显示的奖品列表，以及礼品的领取、物流
 *
 */

public class MyTreasureBoxNoSortListActivity extends BaseActivity{
	private MyTreasureBoxNoSortListActivity instance;
	// 奖品列表
	private MyPullToRefreshListView<PrizeList> listView;
	/**
	 * Wraps the root view R.id.layLMain so the list can be looked up through it; built in
	 * initPrizeList.
	 */
	private ViewHolder listHolder;
	/**
	 * Sends the page and gift-claim requests, whose replies come back through mainHandler into
	 * onResult and onError.
	 */
	private UserApi prizeRequest;
	
	// 列表项模板id
	private int itemLayoutId;
	
	// 标题
	private String title;
	// 加载类型
	private int prizeType;
	// 重置页面数据后第一次加载的判断
	private boolean firstLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_treasure_box_no_sort_list);
		// 类型-即加息券、提现券等
		prizeType = getIntent().getIntExtra("arg1",0);
		instance = this;
		ActivityStack.addActivity(this);
		setPageIndex(149);
		initPrizeList();
		initTitleAndLayout();
		prizeRequest = new UserApi(this, mainHandler);
		// Keep this after the steps above. initPrizeList creates listView, initTitleAndLayout sets itemLayoutId
		// for handleResultPage10, and PrizeListListener.onResult uses prizeRequest to fetch pages.
		listView.loadFirstPage();

	}

	/**
	 * 根据类型设置标题和列表项布局
	 */
	private void initTitleAndLayout(){
		title = "";
		// Only 5, 6, 7 and 8 are handled; any other value leaves title empty and itemLayoutId at
		// its int default of 0, and that 0 is what handleResultPage10 then receives.
		switch(prizeType){
			case 5:
				title = "加息券";
				itemLayoutId = R.layout.my_treasure_box_list_increase_interest_coupons_item;
				break;
			case 6:
				title = "提现券";
				itemLayoutId = R.layout.my_treasure_box_list_withdrawal_coupons_item;
				break;
			case 7:
				title = "签到卡";
				itemLayoutId = R.layout.my_treasure_box_list_sign_in_item;
				break;
			case 8:
				title = "精美礼品";
				itemLayoutId = R.layout.my_treasure_box_list_gitf_item;
				break;
		}
		setTitleText(title);
	}
	
	/**
	 * 初始化奖品列表
	 */
	private void initPrizeList(){
		// 奖品列表
		listHolder = new ViewHolder(findViewById(R.id.layLMain), null);
		// The view comes from the layout, so its item type PrizeList is fixed only by this generic
		// cast and is not checked at runtime.
		listView = (MyPullToRefreshListView<PrizeList>) listHolder.findView(R.id.prlvListView);
		// PrizeListListener both requests each page and binds each row of this list.
		listView.setOnPullListActionListener(new PrizeListListener());
		listView.setDividerStyle(R.dimen.dp_10, 0);
	}
	
	@Override
	protected void onRequestState(int type, int state) {
		// 104: 奖品列表请求
		if(104 == type)
			listView.showLoading();
	}
	
	/**
	 * Replies are told apart by request type: 104 and 105 are list pages bound with the current
	 * category's layout, and 113 answers the claim request sent by handlePrizeAction.
	 */
	@Override
	protected void onResult(int type, int status, ResultInfo result) {
		switch(type)
		{
		// 奖品列表、加载更多
		case 104:
		case 105:
			listView.handleResultPage10(status, result, itemLayoutId);
			break;
		// 领取礼品
		case 113:
			GetUserPrizeInfo getPrizeResult = (GetUserPrizeInfo) result.getResultObj();
			// On success the address screen receives the product id as "arg1" and the prize id as
			// "arg2", and is started with request code 101, the code onActivityResult checks
			// before reloading the list.
			if(getPrizeResult.isSuccess())
			{
				Intent intent = new Intent(getApplication(), MyTreasureBoxShippingAddressActivity.class);
				intent.putExtra("arg1", getPrizeResult.getProductId());
				intent.putExtra("arg2", getPrizeResult.getPrizeId());
				startActivityForResult(intent, 101);
			}
			else
			{
				// On refusal the server's explanation is shown; isToInvest decides between the
				// invest/cancel choice dialog and a single acknowledge button.
				showExplainDialog("领取说明", getPrizeResult.getExplain(), getPrizeResult.isToInvest());
			} 
			break;
		}
	}

	@Override
	protected void onError(int type, ResultErrorInfo error) {
		// Only a type 104 failure puts the list in its failed state; a 113 failure with an error
		// object shows its message in a snackbar, and any other failure is ignored.
		if(104 == type)
			listView.showLoadFailed();
		else if (113 == type && error != null) {
			MessageUtils.showSnackbar(error.getErrorMsg());
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
		System.gc();
	}

	/**
	 * 奖品列表监听器
	 */
	private class PrizeListListener implements LotteryCallback<PrizeList> {

		/**
		 * Called by the list whenever it needs a page; passes the page number, page size and this
		 * screen's category to getPrizeList.
		 */
		@Override
		public void onResult(int totalCount, int currentPage, int pageSize,
							 String keyword) {
			// 重置后第一次加载时才带上关键字
			if(firstLoad){
				prizeRequest.getPrizeList(currentPage , keyword, pageSize, prizeType, 0, 0);
				// Nothing in this class sets firstLoad back to true, so every request after the
				// first, including the reload from onActivityResult, sends an empty keyword.
				firstLoad = false;
			}else {
				prizeRequest.getPrizeList(currentPage , "", pageSize, prizeType, 0, 0);
			}
		}

		@Override
		public void bindItem(int index, ViewHolder holder, PrizeList data,
							 List<PrizeList> items, int positionAdaper) {
			// Null rows are left unbound; all others are styled by bindPrize for the current
			// category.
			if (data != null) {
				bindPrize(holder, data);
			}
		}
		
		/**
		 * Row taps are handled by the PrizeClickListener that bindPrize attaches to layLItem, not
		 * by this callback.
		 */
		@Override
		public void onItemSelected(int index, PrizeList data, int positionAdaper) {
			
		}

		@Override
		public void onComplete() {
		}
	}
	
	/**
	 * Holds the PrizeList of the row it was attached to; one class serves both the whole row
	 * (layLItem) and its action button (btnOperation), told apart by view id.
	 */
	class PrizeClickListener implements View.OnClickListener {
		PrizeList prize;

		public PrizeClickListener(PrizeList object) {
			super();
			prize = object;
		}

		@Override
		public void onClick(View v) {
			if(prize != null){
				switch (v.getId()) {
					case R.id.layLItem:
						// Gifts show a titled dialog with only the description; the other
						// categories show the prize dialog with name, source and description.
						if (prizeType == 8) {
							DialogUtil.showTitledDialog(MyTreasureBoxNoSortListActivity.this,"领取说明", prize.getDescription(),"我知道了", null);
						} else {
							DialogUtil.showPrizeDialog(MyTreasureBoxNoSortListActivity.this,prize.getPrizeName(), prize.getSource(), prize.getDescription(),null);
						}
						break;
					case R.id.btnOperation:
						// The button listener is attached only in actionable states: state 1 for
						// interest and withdrawal coupons, states 1 and 2 for gifts, and never for
						// sign-in cards.
						handlePrizeAction(prize);
						break;
				}
			}
		}
	}
	
	/**
	 * Category 7 has no branch, and bindPrize gives sign-in cards no button listener, so this is
	 * never reached for them.
	 */
	private void handlePrizeAction(PrizeList data) {
		// 根据类型进行不同界面的跳转，或者使用操作
		switch (prizeType) {
		case 5:
			// Interest coupons get the usage dialog with the invest/cancel choice.
			showExplainDialog("使用说明", data.getDescription(), true);
			break;
		case 6:
			DialogUtil.showMessageDialog(this, data.getDescription(), "确认", null);
			break;
		case 8:
			// An unclaimed gift (state 1) sends the claim request as type 113, answered in
			// onResult; a claimed one (state 2, the only other state with a button listener) opens
			// the delivery details for its id under "PrizeId".
			if(data.getState() == 1){
				prizeRequest.getUserPrizeInfo(113,"", data.getId());
				
			} else {
				Intent intent = new Intent(this,MyTreasureBoxDeliveryDetails.class);
				intent.putExtra("PrizeId", data.getId());
				startActivity(intent);
			}
			break;
		}
	}
	
	/**
	 * 通过viewholder填充视图，显示奖品信息
	 * 
	 * @param holder
	 *            用于填充视图的持有者
	 * @param data
	 *            奖品信息
	 */
	private void bindPrize(ViewHolder holder, PrizeList data) {
		// dayDesc stays empty unless the row has a usable interval, and every handled category
		// writes it to tvDayDesc, so a row with no interval shows blank text there.
		String dayDesc = "";
		TextView tvLable;
		// In categories 5, 6 and 8 each state branch sets the button listener explicitly, to a new
		// PrizeClickListener or to null, so only the actionable states respond to the button.
		switch (prizeType) {
		case 5:
			// 加息券
			Button operationButton = (Button) holder.findView(R.id.btnOperation);
			holder.setText(R.id.tvName, data.getPrizeName());
			// 描述标签，默认隐藏
			tvLable = (TextView) holder.setVisibility(R.id.tvPrizeValueDesc,View.INVISIBLE);
			View layLItem = holder.findView(R.id.layLItem);
			// 整个item可点击
			layLItem.setOnClickListener(new PrizeClickListener(data));
			// Interest coupons show their value formatted as a rate, while withdrawal coupons
			// format it as a money amount.
			String scord = MoneyFormatter.formatRate(data.getPrizeValue());
			TextView tvValue = holder.setText(R.id.tvPrizeValue, scord);

			dayDesc = TextUtils.isEmpty(data.getUsefuInterval()) ? "" : data.getUsefuInterval();

			// Any state other than 1 or 2 falls into the expired styling.
			if (data.getState() == 1) {
				// 没有使用
				layLItem.setBackgroundResource(R.drawable.my_treasure_voucher_background);
                operationButton.setOnClickListener(new PrizeClickListener(data));
				operationButton.setText("使用");
				operationButton.setBackgroundResource(R.drawable.icon_yellow);
				((TextView) holder.findView(R.id.tvPrizeValueAdd)).setTextColor(getResources().getColor(R.color.font_blue_treasure_box));
				((TextView) holder.findView(R.id.tvPrizeValueUnit)).setTextColor(getResources().getColor(R.color.font_blue_treasure_box));
				tvValue.setTextColor(getResources().getColor(R.color.font_blue_treasure_box));
				// 描述标签
				if(!TextUtils.isEmpty(data.getDescription())){
					tvLable.setVisibility(View.VISIBLE);
					tvLable.setText(data.getDescription()+" >");
					tvLable.setBackgroundResource(R.drawable.my_treasure_blue2_attributes);
					tvLable.setTextColor(getResources().getColor(R.color.white));
				}
			} else if (data.getState() == 2) {
				// 已使用
				layLItem.setBackgroundResource(R.drawable.aise_interest_rates_grey);

				operationButton.setText("已使用");
				operationButton.setBackgroundResource(R.drawable.icon_grey);
				operationButton.setOnClickListener(null);

				((TextView) holder.findView(R.id.tvPrizeValueAdd)).setTextColor(getResources().getColor(R.color.remark_tips));
				((TextView) holder.findView(R.id.tvPrizeValueUnit)).setTextColor(getResources().getColor(R.color.remark_tips));
				tvValue.setTextColor(getResources().getColor(R.color.remark_tips));

				// 描述标签
				if(!TextUtils.isEmpty(data.getDescription())){
					tvLable.setVisibility(View.VISIBLE);
					tvLable.setText(data.getDescription()+" >");
					tvLable.setBackgroundResource(R.drawable.my_treasure_grey_attributes);
					tvLable.setTextColor(getResources().getColor(R.color.white));
				}
			} else {
				// 已过期
				layLItem.setBackgroundResource(R.drawable.aise_interest_rates_grey);

				operationButton.setText("已过期");
				operationButton.setBackgroundResource(R.drawable.icon_grey);
				operationButton.setOnClickListener(null);

				((TextView) holder.findView(R.id.tvPrizeValueAdd)).setTextColor(getResources().getColor(R.color.remark_tips));
				((TextView) holder.findView(R.id.tvPrizeValueUnit)).setTextColor(getResources().getColor(R.color.remark_tips));
				tvValue.setTextColor(getResources().getColor(R.color.remark_tips));
				
				// 描述标签
				if(!TextUtils.isEmpty(data.getDescription())){
					tvLable.setVisibility(View.VISIBLE);
					tvLable.setText(data.getDescription()+" >");
					tvLable.setBackgroundResource(R.drawable.my_treasure_grey_attributes);
					tvLable.setTextColor(getResources().getColor(R.color.white));
				}
			}
			holder.setText(R.id.tvDayDesc, dayDesc);


			break;
		case 6:
			// 提现券
			Button operationButton1 = (Button) holder.findView(R.id.btnOperation);
			holder.setText(R.id.tvName, data.getPrizeName());
			// 整个item可点击
			holder.findView(R.id.layLItem).setOnClickListener(new PrizeClickListener(data));
			String scord1 = MoneyFormatter.formatAmount(data.getPrizeValue());
			TextView tvValue1 = holder.setText(R.id.tvPrizeValue, scord1);
			
			dayDesc = TextUtils.isEmpty(data.getUsefuInterval()) ? "" : data.getUsefuInterval();
			// Here tvPrizeValueDesc is never hidden or given text; only its background and text
			// colour follow the state.
			if (data.getState() == 1) {
				// 没有使用
				holder.setBackgroundRes(R.id.layLItem, R.drawable.withdrawal_open);
				operationButton1.setOnClickListener(new PrizeClickListener(data));
				operationButton1.setText("使用");
				operationButton1.setBackgroundResource(R.drawable.icon_yellow);
				((TextView) holder.findView(R.id.tvPrizeValueUnit)).setTextColor(getResources().getColor(R.color.font_green_treasure_box));
				tvValue1.setTextColor(getResources().getColor(R.color.font_green_treasure_box));
				((TextView)holder.setBackgroundRes(R.id.tvPrizeValueDesc, R.drawable.my_treasure_green_attributes)).setTextColor(getResources().getColor(R.color.white));
			} else if (data.getState() == 2) {
				// 已使用
				holder.setBackgroundRes(R.id.layLItem, R.drawable.withdrawal_open_grey);
				
				operationButton1.setText("已使用");
				operationButton1.setBackgroundResource(R.drawable.icon_grey);
				operationButton1.setOnClickListener(null);
				((TextView) holder.findView(R.id.tvPrizeValueUnit)).setTextColor(getResources().getColor(R.color.remark_tips));
				tvValue1.setTextColor(getResources().getColor(R.color.remark_tips));
				((TextView)holder.setBackgroundRes(R.id.tvPrizeValueDesc, R.drawable.my_treasure_grey_attributes)).setTextColor(getResources().getColor(R.color.remark_tips));
			} else {
				// 已过期
				holder.setBackgroundRes(R.id.layLItem, R.drawable.withdrawal_open_grey);
				
				operationButton1.setText("已过期");
				operationButton1.setBackgroundResource(R.drawable.icon_grey);
				operationButton1.setOnClickListener(null);

				((TextView) holder.findView(R.id.tvPrizeValueUnit)).setTextColor(getResources().getColor(R.color.remark_tips));
				tvValue1.setTextColor(getResources().getColor(R.color.remark_tips));
				((TextView) holder.setBackgroundRes(R.id.tvPrizeValueDesc, R.drawable.my_treasure_grey_attributes)).setTextColor(getResources().getColor(R.color.remark_tips));
			}
			holder.setText(R.id.tvDayDesc, dayDesc);
			break;
		case 7:
			// 签到卡
			holder.setText(R.id.tvName, data.getPrizeName());
			// 签到卡的描述，默认隐藏
			tvLable = (TextView) holder.setVisibility(R.id.tvPrizeValueDesc, View.INVISIBLE);
			dayDesc = TextUtils.isEmpty(data.getUsefuInterval()) ? "" : data.getUsefuInterval();
			holder.setText(R.id.tvDayDesc, dayDesc);
			// Only type ids 6 and 7 are styled; any other type id keeps the layout's background
			// and name colour, and its label stays invisible.
			if(data.getTypeId() == 6){
				// 普通签到卡-蓝色背景
				holder.setBackgroundRes(R.id.layLItem, R.drawable.my_treasure_sign_in_background);
				holder.setTextColor(R.id.tvName, getResources().getColor(R.color.signin_card_title));
                if(!TextUtils.isEmpty(data.getDescription())){
					tvLable.setVisibility(View.VISIBLE);
					tvLable.setText(data.getDescription());
					tvLable.setBackgroundResource(R.drawable.my_treasure_blue_attributes);
					tvLable.setTextColor(getResources().getColor(R.color.white));
				}
			} else if (data.getTypeId() == 7) {
				// 增幅签到卡-浅蓝色背景
				holder.setBackgroundRes(R.id.layLItem, R.drawable.my_treasure_sign_in_increase_background);
				holder.setTextColor(R.id.tvName, getResources().getColor(R.color.signin_plus_card_title));
                if(!TextUtils.isEmpty(data.getDescription())){
					tvLable.setVisibility(View.VISIBLE);
					tvLable.setText(data.getDescription());
					tvLable.setBackgroundResource(R.drawable.my_treasure_light_blue_attributes);
					tvLable.setTextColor(getResources().getColor(R.color.white));
				}
			}
			break;
		case 8:
			// 精美礼品
			Button operationButton3 = (Button) holder.findView(R.id.btnOperation);
			TextView tvName = holder.setText(R.id.tvName, data.getPrizeName()
					);
			View layView = holder.findView(R.id.layLItem);
			// 整个item可点击
			layView.setOnClickListener(new PrizeClickListener(data));

			// 礼品的描述，默认隐藏
			tvLable = (TextView) holder.setVisibility(R.id.tvPrizeValueDesc, View.INVISIBLE);
			dayDesc = TextUtils.isEmpty(data.getUsefuInterval()) ? "" : data.getUsefuInterval();
			
			// States 1 and 2 share the same yellow styling and differ only in the button text and
			// what handlePrizeAction does on click.
			if (data.getState() == 1) {
				// 领取
				layView.setBackgroundResource(R.drawable.gift_open);
				tvName.setTextColor(getResources().getColor(R.color.font_light_yellow_treasure_box));
				operationButton3.setOnClickListener(new PrizeClickListener(data));
				operationButton3.setText("领取");
				operationButton3.setBackgroundResource(R.drawable.icon_yellow);
				// 礼品领取-描述
				if(!TextUtils.isEmpty(data.getDescription())){
					tvLable.setVisibility(View.VISIBLE);
					tvLable.setText(data.getDescription()+" >");
					tvLable.setBackgroundResource(R.drawable.my_treasure_yellow_attributes);
					tvLable.setTextColor(getResources().getColor(R.color.white));
				}
			} else if (data.getState() == 2) {
				// 已领取，可查物流
				layView.setBackgroundResource(R.drawable.gift_open);
				tvName.setTextColor(getResources().getColor(R.color.font_light_yellow_treasure_box));
				operationButton3.setOnClickListener(new PrizeClickListener(data));
				operationButton3.setText("查物流");
				operationButton3.setBackgroundResource(R.drawable.icon_yellow);
				// 礼品领取-描述
				if(!TextUtils.isEmpty(data.getDescription())){
					tvLable.setVisibility(View.VISIBLE);
					tvLable.setText(data.getDescription()+" >");
					tvLable.setBackgroundResource(R.drawable.my_treasure_yellow_attributes);
					tvLable.setTextColor(getResources().getColor(R.color.white));
				}
			} else {
				// 已过期
				layView.setBackgroundResource(R.drawable.withdrawal_open_grey);
				tvName.setTextColor(getResources().getColor(R.color.remark_tips));
				operationButton3.setText("已过期");
				operationButton3.setBackgroundResource(R.drawable.icon_grey);
				operationButton3.setOnClickListener(null);
				// 礼品领取-描述
				if(!TextUtils.isEmpty(data.getDescription())){
					tvLable.setVisibility(View.VISIBLE);
					tvLable.setText(data.getDescription()+" >");
					tvLable.setBackgroundResource(R.drawable.my_treasure_grey_attributes);
					tvLable.setTextColor(getResources().getColor(R.color.remark_tips));
				}
			}
			
			holder.setText(R.id.tvDayDesc, dayDesc);
			break;
		}
	}
	
	
	/**
	 * 显示领取或使用说明的弹窗，内容中的第一个&lt;TD&gt;标签会被高亮
	 * @param	title	弹窗的标题
	 * @param	content	弹窗的内容
	 * @param	operation	true 显示“去投资”和“取消”两个按钮，false 只有“我知道了”按钮
	 */ 
	private void showExplainDialog(String title, String content, boolean operation){
		CharSequence message;
		// Only the first <TD>…</TD> pair becomes orange, and content is parsed as HTML only when
		// it contains <TD>. For example, "a <TD>5%</TD> b" becomes "a <font
		// color='#fa7d00'>5%</font> b". A null content is shown as empty text.
		if(content == null){
			content = "";
		}
		// A content without "<TD>" is shown as plain text, so other HTML-like text in it is not
		// interpreted.
		if(content.contains("<TD>")){
			message = Html.fromHtml(content.replaceFirst("<TD>", "<font color='#fa7d00'>").replaceFirst("</TD>", "</font>"));
		} else {
			message = content;
		}
		if(operation)
		{
			DialogUtil.showChoiceDialog(this, title, message, "去投资","取消",new NoSortListCallback(this));
		}
		else
		{
			DialogUtil.showTitledDialog(this, title, message, "我知道了", null);
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return from the address screen started in onResult triggers the
		// reload.
		if (requestCode == 101 && resultCode == RESULT_OK) {
			// 精美礼品-地址选择界面--提交成功之后，重新再刷新列表
			listView.loadFirstPage();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	protected void onLeftClick() {

	}

	@Override
	protected void onReloadData() {

	}

	@Override
	public void refreshData() {
		// Joins the class name and the category title, e.g. category 6 gives
		// "MyTreasureBoxNoSortListActivity/提现券"; the title is set by initTitleAndLayout during
		// onCreate.
		pageName = getClass().getSimpleName() + "/" + title;
	}

	
}
