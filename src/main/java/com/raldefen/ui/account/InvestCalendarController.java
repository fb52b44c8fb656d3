/*
 * Controls the investment calendar page. It receives each CalendarBRequestVO from the
 * CalendarRequestManager through onResult, then either asks WealthRequests for a month summary or
 * posts a ViewState to handler to choose the payment tab, the repayment tab or both tabs of a
 * two-page pager. The two pager fragments call back through the PageStateListener and text
 * listener interfaces to report loading, emptiness, tab captions and totals. Shared flags
 * (loading, keepHeight, firstLayout) decide how adjustContentHeight sizes contentFrame. The
 * context must be an Activity, and a FragmentActivity for the pager.
 */
package com.raldefen.ui.account;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.raldefen.R;
import com.raldefen.bean.CalendarBRequestVO;
import com.raldefen.bean.MyFinancialListModel;
import com.raldefen.request.CalendarRequestManager;
import com.raldefen.request.WealthRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.FragmentPagerBaseAdapter;
import com.raldefen.ui.fragment.InvestCalendarPaymentFragment;
import com.raldefen.ui.fragment.InvestCalendarRepaymentFragment;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.UiHelper;
import com.raldefen.view.NoScrollViewPager;
import com.raldefen.view.TabRadioGroup;
import com.raldefen.view.lockpattern.StringUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资日历控制器
 * 
 */
public class InvestCalendarController implements View.OnClickListener,
		CalendarRequestManager.CalendarListener, CalendarCallbacks.PageStateListener,
		CalendarCallbacks.SingleTextListener, CalendarCallbacks.TextListener {

	/**
	 * Each controller keeps its own tab views.
	 */
	private RadioButton paymentRadio;
	private RadioButton repaymentRadio;
	private TabRadioGroup tabGroup;

	private LinearLayout repaymentMonthLayout; // 待还款月布局
	private LinearLayout paymentMonthLayout; // 待收款月布局
	private RelativeLayout paymentOverdueLayout; // 逾期待收
	private RelativeLayout repaymentOverdueLayout; // 逾期待还
	private LinearLayout containerLayout;

	/**
	 * Package-private so GlobalLayoutWatcher can check its height; adjustContentHeight sets its
	 * size.
	 */
	FrameLayout contentFrame;
	private LinearLayout loadingLayout; // 加载
	private RelativeLayout noRecordLayout; // 没有记录
	private RelativeLayout financialAmountLayout;
	private RelativeLayout financialTimeLayout;
	private RelativeLayout financialAmountMonthLayout;
	// 无记录界面
	private LinearLayout noRecordContainer;
	private RelativeLayout headerLayout;

	private NoScrollViewPager viewPager;
	public InvestCalendarPaymentFragment paymentFragment;
	public InvestCalendarRepaymentFragment repaymentFragment;
	private ImageView loadingSpinner;
	private String explainDesc; // 标签说明
	private WealthRequests requestManager;
	/**
	 * TabCheckListener also uses this to resubmit the request after a tab change.
	 */
	CalendarRequestManager requester;
	private Context context;
	private AnimationDrawable spinnerDrawable = null;
	private ViewHolder holder;
	/**
	 * Holds the latest request from onResult and is null until then; methods that read its mode or
	 * type need it set.
	 */
	CalendarBRequestVO request;
	/**
	 * 1 means the payment tab (pager page 0) and 2 the repayment tab (page 1). showAllTabs reads
	 * it to choose which fragment to refresh.
	 */
	int currentTab = 1;

	/**
	 * 首次重载
	 */
	private boolean initialLoad = true;
	private boolean reloadOnResume = true;
	/**
	 * 第一次布局
	 */
	boolean firstLayout = true;
	/**
	 * Optional; when set, its scrollable view follows the visible tab's list.
	 */
	SlidingUpPanelLayout slidingPanel;
	/**
	 * 内容的高度
	 */
	private int contentHeight = 0;

	/**
	 * 内容显示区域
	 */
	private Rect contentRect = null;
	/**
	 * 消息
	 */
	Handler handler = new DataTypeHandler(this);

	/**
	 * True from showLoading until onLoadingStopped, and while set, adjustContentHeight uses the
	 * full-screen height.
	 */
	private boolean loading = false;
	/**
	 * Set through onHeightLockChanged or setErrorVisible, and it also forces the full-screen
	 * height.
	 */
	private boolean keepHeight = false;
	/**
	 * Cleared by the first showLoading, which only reveals the loading views without sizing them.
	 */
	private boolean firstLoadPending = true;

	public InvestCalendarController(Context context, View viewRoot, LinearLayout container,
			RelativeLayout header, CalendarRequestManager manager, WealthRequests requests) {
		headerLayout = header;
		this.context = context;
		containerLayout = container;
		requester = manager;
		requestManager = requests;
		// requester and requestManager are assigned before initViews because setupViewPager hands
		// requester to both fragments.
		initViews(viewRoot);
	}

	void selectTab(int index) {
		if(viewPager != null) {
			viewPager.setCurrentItem(index);
		}
	}

	private void initViews(View viewRoot) {
		// Passing this as the click listener lets findClickable wire onClick to the payment tag.
		holder = new ViewHolder(viewRoot, this);
		contentFrame = holder.findView(R.id.fl_my_calendar_norecord);
		financialAmountLayout = holder.findView(R.id.rl_my_financial_amount);
		financialTimeLayout = holder.findView(R.id.ll_my_financial_time);
		loadingLayout = holder.findView(R.id.ll_progress_my_calendar);
		noRecordLayout = holder.findView(R.id.rl_my_calendar_norecord);
		loadingSpinner = holder.findView(R.id.iv_progress_my_calendar_spinner);
		paymentRadio = holder.findView(R.id.rb_payment);
		repaymentRadio = holder.findView(R.id.rb_repayment);
		tabGroup = holder.findView(R.id.rg_my_financial_amount);
		// Stays hidden until showAllTabs or setTabTexts decides the tab group should show.
		tabGroup.setVisibility(View.GONE);
		noRecordContainer = holder.findView(R.id.ll_my_calendar_norecord);
		financialAmountMonthLayout = holder.findView(R.id.rl_my_financial_amount_month);
		tabGroup.setOnCheckedChangeListener(new TabCheckListener(InvestCalendarController.this));
		setupViewPager();
		if(requester != null)
			requester.setCallback(this);
		// Sizing waits for the first layout with a real height; see GlobalLayoutWatcher.
		contentFrame.getViewTreeObserver()
				.addOnGlobalLayoutListener(new GlobalLayoutWatcher(this));
		repaymentMonthLayout = holder.findView(R.id.ll_calendar_moth_repayment);
		paymentMonthLayout = holder.findView(R.id.ll_calendar_moth_payment);
		paymentOverdueLayout = holder.findView(R.id.rl_calendar_moth_payment_overdue);
		repaymentOverdueLayout = holder.findView(R.id.rl_calendar_moth_repayment_overdue);
	}

	private void sendStateMessage(ViewState state) {
		Message msg = Message.obtain();
		Bundle bundle = new Bundle();
		// The state travels as a serializable enum under the key TYPE.
		bundle.putSerializable("TYPE", state);
		msg.setData(bundle);
		// An uptime of 50 ms has already passed, so the message is delivered on the handler's next
		// turn rather than after a delay.
		handler.sendMessageAtTime(msg, 50);
	}

	private void updatePaymentFragment(boolean isLoading, boolean isRefresh) {
		if(paymentFragment != null) {
			paymentFragment.loadWithParams(request, isLoading, isRefresh);
		}
	}

	/**
	 * Applies one posted ViewState. Repayment and Payment record currentTab before showing their
	 * page, and Null shows the empty view.
	 */
	void handleState(ViewState viewState) {
		switch(viewState) {
		case Loading:
			showLoading();
			break;
		case StopLoad:
			onLoadingStopped();
			break;
		case All:
			showAllTabs();
			break;
		case Repayment:
			currentTab = 2;
			showRepaymentTab();
			break;
		case Payment:
			currentTab = 1;
			showPaymentTab();
			break;
		case Null:
			onEmptyStateChanged(true);
			break;
		default:
			break;
		}
	}

	private void updateRepaymentFragment(boolean isLoading, boolean isRefresh) {
		if(repaymentFragment != null) {
			repaymentFragment.loadRequest(request, isLoading, isRefresh);
		}
	}

	/**
	 * 更新可见性
	 * 
	 * @param visibility
	 *            是否可见
	 */
	private void updateVisibility(boolean visibility) {
		// true means the empty view: both summaries are hidden and noRecordLayout is shown. false
		// shows the month summary in month mode (getIsMonthOrDay 0) or the amount layout
		// otherwise, so request must be set.
		if(visibility) {
			UiHelper.getInstance().setViewVisible(financialAmountMonthLayout, !visibility);
			UiHelper.getInstance().setViewVisible(financialAmountLayout, visibility ? false : true);
		} else {
			UiHelper.getInstance().setViewVisible(financialAmountMonthLayout,
					request.getIsMonthOrDay() == 0);
			UiHelper.getInstance().setViewVisible(financialAmountLayout,
					request.getIsMonthOrDay() == 0 ? false : true);
		}

		UiHelper.getInstance().setViewVisible(noRecordLayout, visibility);
	}

	private void setupViewPager() {
		viewPager = (NoScrollViewPager) holder.findView(R.id.vp_invest_calendar);
		List<Fragment> fragments = new ArrayList<Fragment>();
		// List order fixes the pager indices: payment is page 0 and repayment page 1, matching the
		// selectTab calls.
		paymentFragment = new InvestCalendarPaymentFragment();
		paymentFragment.setPresenters(requester, this, this);
		fragments.add(paymentFragment);
		repaymentFragment = new InvestCalendarRepaymentFragment();
		repaymentFragment.setCallbacks(requester, this, this);
		fragments.add(repaymentFragment);
		FragmentPagerBaseAdapter mAdapter = new FragmentPagerBaseAdapter(
				((FragmentActivity) context).getSupportFragmentManager(), fragments, R.array.ranking);
		viewPager.setAdapter(mAdapter);
		viewPager.setNoScroll(true);
	}

	/**
	 * 获取显示区域范围
	 */
	private Rect getContentRect() {
		// Measured once and cached, so later changes to the window's size are not picked up.
		if(contentRect == null) {
			contentRect = new Rect();
			((Activity) context).getWindow().findViewById(android.R.id.content)
					.getDrawingRect(contentRect);
		}
		return contentRect;
	}

	/**
	 * 仅显示付款界面
	 */
	private void showPaymentTab() {
		if(slidingPanel != null)
			slidingPanel.setScrollableView(paymentFragment.listView);
		UiHelper.getInstance().setViewVisible(tabGroup, false);
		// Reloads with isLoading and isRefresh both true, unlike showAllTabs, which passes false
		// for isLoading.
		updatePaymentFragment(true, true);
		selectTab(0);
	}

	/**
	 * 仅显示还款界面
	 */
	private void showRepaymentTab() {
		if(slidingPanel != null)
			slidingPanel.setScrollableView(repaymentFragment.listView);
		UiHelper.getInstance().setViewVisible(tabGroup, false);
		updateRepaymentFragment(true, true);
		selectTab(1);
	}

	private void showAllTabs() {
		// Any other request type, such as the TAB_CHANGE_REQUEST set by TabCheckListener, only
		// refreshes the fragment for currentTab without loading, so the tab group is not
		// re-checked.
		if(request.getBrequestType() != CalendarBRequestVO.NORMAL_REQUEST) {
			if (currentTab == 1) {
				updatePaymentFragment(false, true);
			} else {
				updateRepaymentFragment(false, true);
			}
		} else {
			UiHelper.getInstance().setViewVisible(tabGroup, true);
			// Clearing the check to -1 first makes checking the payment tab a change even if it
			// was already checked, so TabCheckListener runs and requests that tab.
			tabGroup.setCheckWithoutNotif(-1);
			tabGroup.checkTab(R.id.rb_payment);
		}
	}

	private void reloadCalendar() {
		// In month mode the loading view shows while the summary list for the request's page and
		// date is fetched.
		showLoading();
		requestManager.getMyFinancialList(
				104, "",
				request.getPageIdx(), 1,
				String.valueOf(request.getYear()), String
						.valueOf(request.getMonth()), String.valueOf(request.getDay()), request.getTimeStamp());
	}

	@Override
	public void onLoadingStart() {
		reloadOnResume = true;
		initialLoad = true;
		showLoading();
	}

	@Override
	public void onResult(CalendarBRequestVO requestVO) {
		// A null result is ignored and leaves the previous request in place.
		if(requestVO != null) {
			request = requestVO;
			// dayType 0 means nothing to show, in month and day mode alike.
			if(requestVO.getDayType() == 0) {
				sendStateMessage(ViewState.Null);
			} else {
				if(request.getIsMonthOrDay() == 0) {
					reloadCalendar(); // 请求后台数据
				} else {
					// In day mode, 1 posts Payment, 2 Repayment and 4 All. Any other value posts
					// nothing, so the current view stays.
					switch(requestVO.getDayType()) {
					case 0:
						sendStateMessage(ViewState.Null);
						break;
					case 1:
						sendStateMessage(ViewState.Payment);
						break;
					case 2:
						sendStateMessage(ViewState.Repayment);
						break;
					case 4:
						sendStateMessage(ViewState.All);
						break;
					}
				}
			}
		}
	}

	public void bindMonthSummary(MyFinancialListModel myFinancial) {
		// Loading ends first, even when myFinancial is null and nothing else changes.
		onLoadingStopped();
		MyFinancialListModel model = myFinancial;
		if(myFinancial != null) {

			double paymentBack = Double.valueOf(model.getAmountReceive());
			// Each summary block shows only for a positive amount. For example, 120.5 to receive
			// and 0 to pay shows only the payment block and hides the divider.
			if(paymentBack <= 0) {
				UiHelper.getInstance().setViewVisible(paymentMonthLayout, false);
			} else {
				UiHelper.getInstance().setViewVisible(paymentMonthLayout, true);
				explainDesc = model.getExplainDesc();
				// The tag is shown, and bound to onClick, only when there is explanation text for
				// the dialog.
				UiHelper.getInstance()
						.setViewVisible(holder.findClickable(R.id.tv_calendar_moth_payment_tage), !StringUtils.isEmpty(explainDesc));
				String paymentStr = MoneyFormatter.format(paymentBack > 0 ? paymentBack : 0);
				holder.setText(R.id.tv_calendar_moth_payment_money, paymentStr);
				holder.setText(R.id.tv_calendar_moth_payment_principal,
						MoneyFormatter.format(model.getPrincipalReceive()));
				holder.setText(R.id.tv_calendar_moth_payment_interest,
						MoneyFormatter.format(model.getInterestReceive()));
				holder.setText(R.id.tv_calendar_moth_payment_number, model.getCountReceive() + "笔");
				double overDueReceive = model.getOverDueReceive();
				// The overdue row appears only when something is overdue.
				if(overDueReceive > 0) {
					UiHelper.getInstance().setViewVisible(paymentOverdueLayout, true);
					holder.setText(R.id.tv_calendar_moth_payment_overdue,
							MoneyFormatter.format(overDueReceive));
				} else {
					UiHelper.getInstance().setViewVisible(paymentOverdueLayout, false);
				}
			}
			double repaymentBack = Double.valueOf(model.getAmountUnPay());
			if(repaymentBack <= 0) {
				UiHelper.getInstance().setViewVisible(repaymentMonthLayout, false);
			} else {
				UiHelper.getInstance().setViewVisible(repaymentMonthLayout, true);
				String repaymentStr = MoneyFormatter.format(repaymentBack > 0 ? repaymentBack : 0);
				holder.setText(R.id.tv_calendar_moth_repayment_money, repaymentStr);
				holder.setText(R.id.tv_calendar_moth_repayment_principal,
						MoneyFormatter.format(model.getPrincipalUnPay()));
				holder.setText(R.id.tv_calendar_moth_repayment_interest,
						MoneyFormatter.format(model.getInterestUnPay()));
				holder.setText(R.id.tv_calendar_moth_repayment_number, model.getCountUnPay()
						+ "笔");
				double overDueUnPay = model.getOverDueUnPay();
				if(overDueUnPay > 0) {
					UiHelper.getInstance().setViewVisible(repaymentOverdueLayout, true);
					holder.setText(R.id.tv_calendar_moth_repayment_overdue,
							MoneyFormatter.format(overDueUnPay));
				} else {
					UiHelper.getInstance().setViewVisible(repaymentOverdueLayout, false);
				}
			}
			// The divider separates the two blocks, so it shows only when both amounts are
			// positive.
			holder.setVisibility(
					R.id.v_calendar_month_line,
					(paymentBack <= 0 || repaymentBack <= 0) ? View.GONE : View.VISIBLE);
			// Both blocks hidden means an empty month: the frame is resized and the empty view is
			// shown.
			if(paymentBack <= 0 && repaymentBack <= 0) {
				adjustContentHeight();
				onEmptyStateChanged(true);
			}
		}
	}

	public void setSlidingPanel(SlidingUpPanelLayout slidingLayout) {
		this.slidingPanel = slidingLayout;
	}

	@Override
	public void onTextChanged(String text) {
		showPaymentTip(text);
	}

	@Override
	public void onTextsChanged(String count, String amount) {
		showRepaymentTip(count, amount);
	}

	@Override
	public void onTabsUpdated(String midText, String rightText, boolean visibility) {
		setTabTexts(midText, rightText, visibility);
	}

	@Override
	public void onHeightLockChanged(boolean newKeep) {
		keepHeight = newKeep;
	}

	@Override
	public void refresh() {
		adjustContentHeight();
	}

	@Override
	public void setErrorVisible(boolean visible) {
		// While the error view shows, the frame keeps the full-screen height.
		onHeightLockChanged(visible);
	}

	@Override
	public void onLoadingStopped() {
		// loading is cleared before adjustContentHeight, so loading no longer forces the
		// full-screen height.
		loading = false;
		setLoading(false);
		updateVisibility(false);
		adjustContentHeight();
	}

	/**
	 * 显示月日历总收入金额
	 * 
	 * @param amount
	 *            金额
	 */
	public void showPaymentTip(String amount) {
		if(repaymentFragment != null)
			paymentFragment.setMoneyText(amount);
	}

	/**
	 * 显示月日历待还总金额与总笔数
	 * 
	 * @param amount
	 *            金额
	 * @param count
	 *            笔数
	 */
	public void showRepaymentTip(String amount, String count) {
		if(repaymentFragment != null) {
			repaymentFragment.setSummary(amount, count);
		}
	}

	/**
	 * 设置选项卡的文字显示
	 * 
	 * @param midText
	 *            付款选项卡文字
	 * @param rightText
	 *            还款选项卡文字
	 * @param visibility
	 *            可见
	 */
	public void setTabTexts(String midText, String rightText, boolean visibility) {
		UiHelper.getInstance().setViewVisible(tabGroup, visibility);
		if(paymentRadio != null)
			paymentRadio.setText(midText);
		if(repaymentRadio != null)
			repaymentRadio.setText(rightText);
	}

	@Override
	public void onEmptyStateChanged(boolean empty) {
		// Both summaries are hidden either way. empty swaps the loading view for the no-record
		// view, and false does the reverse.
		updateVisibility(true);
		UiHelper.getInstance().setViewVisible(loadingLayout, empty ? false : true);
		UiHelper.getInstance().setViewVisible(noRecordContainer, empty ? true : false);
	}

	public void adjustContentHeight() {
		// The full-screen branch is used while there is nothing to fit: no request yet, loading,
		// dayType 0 or a height lock.
		if(request == null || loading || request.getDayType() == 0 || keepHeight) {
			if(contentFrame != null) {
				contentRect = getContentRect();
				// This is the height left below the container top, the time row and the header.
				// For example, 1800 - 300 - 120 - 150 = 1230 px.
				contentHeight = contentRect.height() - containerLayout.getTop()
						- financialTimeLayout.getHeight() - headerLayout.getHeight();
				UiHelper.getInstance().setViewSize(contentFrame, ViewGroup.LayoutParams.MATCH_PARENT,
						contentHeight);
			}
		} else {
			// Otherwise the frame only grows to the container's height and is never shrunk here.
			if(contentFrame.getHeight() < containerLayout.getHeight()) {
				UiHelper.getInstance().setViewSize(contentFrame, ViewGroup.LayoutParams.MATCH_PARENT,
						containerLayout.getHeight());
			}
		}
	}

	public void setLoading(boolean show) {
		if(show) {
			startSpinner();
		} else {
			stopSpinner();
		}
	}

	public void startSpinner() {
		if(spinnerDrawable == null) {
			// The spinner's background must be an AnimationDrawable; it is fetched once and
			// cached.
			spinnerDrawable = (AnimationDrawable) loadingSpinner.getBackground();
		}
		// Starting is skipped while the animation already runs, so repeated calls do not restart
		// it.
		if(spinnerDrawable == null || spinnerDrawable.isRunning()) {
			return;
		}
		spinnerDrawable.start();
	}

	public void stopSpinner() {
		if(spinnerDrawable == null || !spinnerDrawable.isRunning()) {
			return;
		}
		spinnerDrawable.stop();
	}

	public void showLoading() {
		loading = true;
		// The first call only reveals the loading views, since before the first layout
		// GlobalLayoutWatcher does the sizing.
		if(firstLoadPending) {
			firstLoadPending = false;
			UiHelper.getInstance().setViewVisible(financialAmountLayout, true);
			UiHelper.getInstance().setViewVisible(noRecordLayout, true);
			UiHelper.getInstance().setViewVisible(loadingLayout, true);
			UiHelper.getInstance().setViewVisible(noRecordContainer, false);
		} else {
			// loading is already true, so this sizes the frame to the full-screen height before
			// the loading view shows.
			adjustContentHeight();
			onEmptyStateChanged(false);
		}
		setLoading(true);
	}

	@Override
	public void onClick(View view) {
		// Only the payment tag is bound to this listener through the holder, and it shows the
		// explanation text in a dialog.
		switch(view.getId()) {
		case R.id.tv_calendar_moth_payment_tage:{
			DialogUtil.getInstance().showPaymentTagDialog((Activity) context, explainDesc);
		}   break;
		}
	}

	/**
	 * sendStateMessage posts these states and handleState applies them; onResult posts only Null,
	 * Payment, Repayment and All.
	 */
	enum ViewState {
		All, Payment, Repayment, Null, Loading, StopLoad;
	}

}
