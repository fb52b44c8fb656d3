/*
 * Shows the repayment side of an investment calendar: a header of unpaid totals, balance and an
 * overdue sum sits above a paged list whose rows carry a colored status label. A host supplies a
 * CalendarRequestManager and listeners through setCallbacks, then calls loadRequest. Unless the
 * request is pull-more, loadRequest resets the shared CalendarBRequestVO to task 104 and page 1.
 * requestData then sends that request through WealthRequests. Replies for tasks 104 and 105 arrive
 * in onResult; when a manager is present, a reply is shown only if its timestamp is still current.
 * Later pages come from CalendarListListener rewriting the same request as pull-more.
 */
package com.raldefen.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.CalendarBRequestVO;
import com.raldefen.bean.MyFinancialItemModel;
import com.raldefen.bean.MyFinancialListModel;
import com.raldefen.bean.OperationData;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.CalendarRequestManager;
import com.raldefen.request.WealthRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.account.CalendarCallbacks.PageStateListener;
import com.raldefen.ui.account.CalendarCallbacks.SingleTextListener;
import com.raldefen.ui2.MyLoanDetailAllActivity;
import com.raldefen.ui2.MyLoanPrepayemtListActivity;
import com.raldefen.ui2.MyTopUpActivity;
import com.raldefen.util.ImageDisplayer;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.UiHelper;
import com.raldefen.view.MyPullToRefreshListView;
import com.raldefen.view.LotteryCallback;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 我的投资--投资日历上还款列表
 */
public class InvestCalendarRepaymentFragment extends BaseFragment implements
        View.OnClickListener {
    private static String proxyTag = "DelayRequestProxy";
    /**
     * Public for the host. It stays null until onCreateView, and requestData, loadRequest and
     * scrollToFirstRow treat null as meaning the views are not built yet.
     */
    public MyPullToRefreshListView<MyFinancialItemModel> listView;
    PageStateListener listCallback;
    /**
     * Bound to this fragment through InvestCalendarRepaymentHandler; WealthRequests is given the
     * base class's mainHandler, not this one.
     */
    Handler handler = new InvestCalendarRepaymentHandler(this);
    private ViewHolder viewFinder;
    private ImageView lineImage;// 一条细线
    private TextView balanceView;
    private TextView moneyView;
    private TextView titleView;
    private TextView numberView;
    private TextView interestView;// 待还款利息金额
    private TextView amountMoneyView;// 待还款本金金额
    private ImageView tagImage;
    private LinearLayout calendarLayout;
    private RelativeLayout paymentLayout;
    private RelativeLayout errorLayout;// 错误提示
    private RelativeLayout contentLayout;// 内容区域
    private RelativeLayout overdueLayout;
    private CalendarRequestManager dataSource;
    private SingleTextListener summaryCallback;
    private boolean requesting = false;
    /**
     * One request object is shared by loadRequest, requestData, the retry button and the paging
     * listener, and each of them reads or rewrites it in place. It is null until loadRequest first
     * runs, so loadRequest must come before any requestData call, including the retry button's.
     */
    private CalendarBRequestVO request;
    private WealthRequests presenter;
    /**
     * Both are replaced with the list's full item list on each row bind: pendingItems even when
     * the row's item is null, items only when it is not.
     */
    private List<MyFinancialItemModel> items;
    private List<MyFinancialItemModel> pendingItems = null;
    /**
     * Copied from loadRequest's isRepayPlan. It decides whether paymentLayout is shown, and its
     * negation is passed as the last argument of onTabsUpdated.
     */
    private boolean paymentVisible = false;

    /**
     * Looks up every view from the inflated layout and sets its starting state. The error text
     * gets this fragment as its click listener explicitly, and the two buttons registered through
     * findClickable are the ones onClick handles. This must run before anything reads the view
     * fields, which is why onCreateView calls it first.
     */
    private void initViews(View rootView) {
        viewFinder = new ViewHolder(rootView, this);
        viewFinder.findView(R.id.tv_fragment_err_desc).setOnClickListener(this);
        errorLayout = viewFinder.findView(R.id.rl_fragment_err);
        contentLayout = viewFinder.findView(R.id.rl_fragment_cont);
        listView = viewFinder.findView(R.id.inverst_mptr_lst_view);
        calendarLayout = viewFinder.findView(R.id.ll_invest_calendar_repayment);
        UiHelper.getInstance().setViewVisible(calendarLayout, true);
        lineImage = viewFinder.findView(R.id.iv_invest_calendar_line);
        UiHelper.getInstance().setViewVisible(lineImage, true);
        paymentLayout = viewFinder.findView(R.id.rl_invest_calendar_payment);
        // Hidden until loadRequest sets it from isRepayPlan.
        UiHelper.getInstance().setViewVisible(paymentLayout, false);
        // All row binding, row taps and page requests for the list go through
        // CalendarListListener.
        listView.setOnPullListActionListener(new CalendarListListener());
        listView.setDividerStyle(R.dimen.dp_07, R.color.dividing_line_light);
        titleView = viewFinder.findView(R.id.tv_my_financial_tetile);
        titleView.setText(R.string.str_repayment);
        tagImage = viewFinder.findView(R.id.iv_my_financial_tage);
        UiHelper.getInstance().setViewVisible(tagImage, false);
        UiHelper.getInstance().setViewBackground(titleView,
                ContextCompat.getDrawable(getActivity(), R.drawable.icon_calendar_month_repayment));
        moneyView = viewFinder.findView(R.id.tv_my_financial_money);
        numberView = viewFinder.findView(R.id.tv_my_financial_number);
        balanceView = viewFinder.findView(R.id.tv_my_financial_balance);
        interestView = viewFinder.findView(R.id.tv_interest_money);
        amountMoneyView = viewFinder.findView(R.id.tv_amount_money);
        viewFinder.findClickable(R.id.tv_intvest_calendar_early_repayment);
        viewFinder.findClickable(R.id.tv_intvest_calendar_recharge);
        // Only the pull-up gesture from the end of the list is enabled; pulling down from the top
        // does nothing.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.getPullRefreshListView().getRefreshableView().setDividerHeight(0);
        overdueLayout = viewFinder.findView(R.id.rl_invest_calendar_overdue);
    }

    private void initState() {
    }

    /**
     * Callback the custom list view uses to bind each row, report taps and ask for another page.
     * It reads and writes the outer fragment's request, items and view state.
     */
    private class CalendarListListener implements
            LotteryCallback<MyFinancialItemModel> {
        @Override
        public void bindItem(int position, ViewHolder holder,
                             MyFinancialItemModel data,
                             List<MyFinancialItemModel> allItems, int index) {
            pendingItems = allItems;
            // A null item ends binding here, so that row keeps whatever its views held before.
            if (data == null)
                return;
            items = allItems;
            holder.setText(R.id.tv_invest_calendar_title,
                    data.getProjectTitle());
            holder.setVisibility(R.id.ll_invest_calendar_web, View.GONE);
            // Interest and principal arrive as strings; a null or non-numeric value makes
            // Double.parseDouble throw during binding.
            holder.setText(R.id.tv_intvest_calendar_interest,
                    MoneyFormatter.format(Double.parseDouble(data.getInterest())));
            holder.setText(
                    R.id.tv_intvest_calendar_principal,
                    MoneyFormatter.format(Double.parseDouble(data.getPrincipal())));
            // Status is bound before the alpha call below, which runs on the overdue block whether
            // or not bindItemStatus made it visible.
            bindItemStatus(data.getStatus(), holder, data);
            UiHelper.getInstance().setBackgroundAlpha(
                    holder.findView(R.id.rl_fici_overdue),
                    26);
        }

        @Override
        public void onItemSelected(int position, MyFinancialItemModel data,
                                   int type) {
            // Opens the detail screen for any non-null item; position and type are not used.
            if (data != null)
                openLoanDetail(data);
        }

        /**
         * Maps status to color, label text and icon. Status 0 gets yellow with the
         * pending-repayment text, 1 gets green with the repaid text, and 2 gets red with the
         * overdue text plus the overdue block. Any other status keeps the fallback text and the
         * default color and hides the icon. The two month counters come from getRefundedMonths and
         * getTotalRefundMonths.
         */
        private void bindItemStatus(int status, ViewHolder holderItem,
                                    MyFinancialItemModel data) {
            String text = "未知";
            int resId = 0;
            boolean bShow = true;
            int colorId = R.color.font_title_money;
            int repayMonths = data.getRefundedMonths();
            int residueMonths = data.getTotalRefundMonths();
            // Reset on every bind so that only a status 2 item shows the overdue block, even if
            // this holder last showed one for another item.
            holderItem.setVisibility(R.id.rl_fici_overdue, View.GONE);

            switch (status) {
                case 0:// 待还
                    colorId = R.color.font_light_yellow_treasure_box;
                    text = formatStatusText(data.getRepeatInvestType(),
                            "待还款", repayMonths, residueMonths);
                    resId = R.drawable.my_calendar_carryout_icon;
                    break;
                case 1:// 已还
                    colorId = R.color.font_green_treasure_box;
                    text = formatStatusText(data.getRepeatInvestType(),
                            "已还款", repayMonths, residueMonths);
                    resId = R.drawable.my_calendar_complete_icon;
                    break;
                case 2:// 逾期
                    colorId = R.color.red;
                    text = formatStatusText(data.getRepeatInvestType(),
                            "已逾期", repayMonths, residueMonths);
                    resId = R.drawable.my_calendar_overdue_icon;
                    bindOverdue(holderItem, data);
                    break;
                default:
                    bShow = false;
                    break;
            }

            // resId stays 0 for an unknown status, which is why bShow is false then and the icon
            // is hidden rather than given resource 0.
            bindStatusLabel(holderItem, text, resId, colorId, bShow);
        }

        private void bindStatusLabel(ViewHolder holderItem, String text,
                                     int resId, int colorId, boolean bShow) {
            if (bShow) {
                holderItem
                        .setVisibility(R.id.tv_invest_calendar_icon, View.VISIBLE);
                holderItem.setImageResource(R.id.tv_invest_calendar_icon, resId);
                holderItem.setText(R.id.tv_invest_calendar_status, text);
                holderItem.setTextColor(R.id.tv_invest_calendar_status,
                        UiHelper.getInstance().getColorCompat(getActivity(), colorId));
            } else {
                holderItem.setVisibility(R.id.tv_invest_calendar_icon, View.GONE);
                holderItem.setText(R.id.tv_invest_calendar_status, text);
                holderItem.setTextColor(
                        R.id.tv_invest_calendar_status,
                        UiHelper.getInstance().getColorCompat(getActivity(),
                                R.color.font_title_money));
            }
        }

        /**
         * Builds the label from the status word. By default it appends the two month counts:
         * status 待还款 with repayMonths 3 and residueMonths 12 gives 待还款(3/12). A repeatType of 1 or
         * 2 replaces the counts with the matching reinvestment tag, and any other repeatType keeps
         * the counts.
         */
        private String formatStatusText(int repeatType, String status,
                                        int repayMonths, int residueMonths) {
            String statusText = status + "(" + repayMonths + "/"
                    + residueMonths + ")";
            switch (repeatType) {
                case 1:// 本息复投
                    statusText = status + "(本息复投)";
                    break;
                case 2:// 本金复投
                    statusText = status + "(本金复投)";
                    break;
            }
            return statusText;
        }

        /**
         * Shows the overdue block with the overdue day count and a line of overdue interest and
         * late fee. Each amount goes through MoneyFormatter, and the two are joined by a plus with
         * str_space on both sides.
         */
        private void bindOverdue(ViewHolder holderItem,
                                 MyFinancialItemModel data) {
            holderItem.setVisibility(R.id.rl_fici_overdue, View.VISIBLE);
            holderItem.setText(R.id.tv_fici_overdue, "逾期"
                    + data.getOverDays() + "天");
            holderItem
                    .setText(
                            R.id.tv_fici_penalty_amount,
                            "逾期利息"
                                    + MoneyFormatter.format(data.getOverDueInterest())
                                    + getString(R.string.str_space) + "+"
                                    + getString(R.string.str_space) + "滞纳金"
                                    + MoneyFormatter.format(data.getPenaltyAmount()));
        }

        /**
         * Called with the task, page index and page key for the next page. The shared request is
         * rewritten in place with those values, marked pull-more and set not to show loading. It
         * is then queued with the manager, or requested directly when no manager was given.
         */
        @Override
        public void onResult(int requestType, int taskId, int pageIndex,
                             String pageKey) {
            request.setTips(pageKey);
            request.setPageIdx(pageIndex);
            request.setNeedLoading(false);
            request.setTaskId(taskId);
            // The pull-more mark also makes a later loadRequest with this same object skip its
            // reset to task 104 and page 1.
            request.setBrequestType(CalendarBRequestVO.PULL_MORE_REQUEST);
            if (null != dataSource)
                dataSource.addRequest(null, request);
            else
                requestData();
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Starts MyLoanDetailAllActivity for one item. Extra names are case-sensitive, so a reader of
     * this intent must use ProjectId and projectType exactly.
     */
    private void openLoanDetail(MyFinancialItemModel data) {
        String projectId = data.getProjectId();
        int type = data.getType();
        Intent mIntent = new Intent(getActivity(), MyLoanDetailAllActivity.class);
        mIntent.putExtra("ProjectId", projectId);
        mIntent.putExtra("projectType", type);
        startActivity(mIntent);
    }

    /**
     * Fills the header from one reply and notifies the host listeners; a null model leaves the
     * header as it was. The received, unpaid and available amounts are parsed from strings and
     * clamped so negatives show as zero; for example, an unpaid value of -12.5 is formatted as 0.
     */
    private void showFinancialList(MyFinancialListModel financialData) {
        if (null != financialData) {
            String totalText = financialData.getTotal() + "";
            double amountReceiveValue = Double.parseDouble(financialData
                    .getAmountReceive());
            String amountReceiveText = MoneyFormatter
                    .format(amountReceiveValue > 0 ? amountReceiveValue : 0D);
            double amountUnPayValue = Double.parseDouble(financialData
                    .getAmountUnPay());
            String amountUnPayText = MoneyFormatter
                    .format(amountUnPayValue > 0 ? amountUnPayValue : 0D);
            double aviMoney = Double.parseDouble(financialData.getAviMoney());
            String aviMoneyText = MoneyFormatter
                    .format(aviMoney > 0 ? aviMoney : 0D);

            moneyView.setText(amountUnPayText);
            numberView.setText(totalText + "笔");
            // Unpaid interest and principal are formatted as given, without the clamp to zero used
            // above.
            interestView.setText(MoneyFormatter.format(financialData.getInterestUnPay()));
            amountMoneyView.setText(MoneyFormatter.format(financialData.getPrincipalUnPay()));
            balanceView.setText(aviMoneyText);
            // Tab labels pair the payment label with the received amount and the repayment label
            // with the unpaid amount, each joined by two str_space strings. The flag is true when
            // paymentLayout is not shown.
            if (null != this.listCallback)
                listCallback.onTabsUpdated(
                        getString(R.string.str_payment)
                                + getString(R.string.str_space)
                                + getString(R.string.str_space)
                                + amountReceiveText,
                        getString(R.string.str_repayment)
                                + getString(R.string.str_space)
                                + getString(R.string.str_space)
                                + amountUnPayText, !paymentVisible);
            if (null != this.summaryCallback)
                summaryCallback.onTextChanged(amountReceiveText);
            // The overdue row shows only for a strictly positive overdue amount; zero or a
            // negative amount hides it.
            double overDueNotPayment = financialData.getOverDueUnPay();
            if (overDueNotPayment > 0) {
                UiHelper.getInstance().setViewVisible(overdueLayout, true);
                viewFinder.setText(R.id.tv_invest_calendar_overdue,
                        MoneyFormatter.format(overDueNotPayment));
            } else {
                UiHelper.getInstance().setViewVisible(overdueLayout, false);
            }
        }
    }

    /**
     * Switches to the content view, then fills the header and the list from one reply. The reply
     * must carry a MyFinancialListModel, since its list and total are read directly. The value
     * onResult passes as priority arrives here as pageIndex and is not passed on.
     */
    private void handleListResult(int taskId, int pageIndex, ResultInfo result) {
        switchContentState(false);
        MyFinancialListModel financialData = (MyFinancialListModel) result
                .getResultObj();
        showFinancialList(financialData);
        listView.handleListResult(taskId, financialData.getList(),
                R.layout.fragment_invest_calendar_item, financialData.getTotal());
        // Only task 104, the first-page load that loadRequest sets up, jumps back to the top;
        // other tasks keep the current scroll position.
        if (taskId == 104)
            scrollToFirstRow();
    }

    private void hideLoading() {
        if (null != listCallback)
            listCallback.onLoadingStopped();
    }

    /**
     * Handled like onError: loading stops and the error layout replaces the content.
     */
    @Override
    protected void onRequestState(int taskId, int priority) {
        hideLoading();
        switchContentState(true);
    }

    /**
     * Only tasks 104 and 105 are handled; other task ids are ignored. With no manager every reply
     * is shown. With one, a reply is shown only if its back timestamp is the manager's current
     * one, so a reply to an earlier request doesn't replace newer data.
     */
    @Override
    protected void onResult(int taskId, int priority, ResultInfo result) {
        switch (taskId) {
            case 104:
            case 105:
                hideLoading();
                if (null == dataSource) {
                    handleListResult(taskId, priority, result);
                } else {
                    MyFinancialListModel financialData = (MyFinancialListModel) result
                            .getResultObj();
                    if (null != financialData
                            && dataSource.isCurrentTimeStamp(financialData
                            .getBackTimeStamp())) {
                        handleListResult(taskId, priority, result);
                    } else {
                        // A null or outdated reply is not shown; the host is told the list is
                        // empty instead.
                        if (null != listCallback)
                            listCallback.onEmptyStateChanged(true);
                    }
                }
                break;
        }
    }

    @Override
    protected void onError(int taskId, ResultErrorInfo error) {
        hideLoading();
        switchContentState(true);
    }

    /**
     * Any of the three may be null, and each use checks first. A null manager means replies are
     * always shown and paging requests go straight to requestData.
     */
    public void setCallbacks(CalendarRequestManager dataSource,
                             PageStateListener listCallback, SingleTextListener summaryCallback) {
        this.dataSource = dataSource;
        this.listCallback = listCallback;
        this.summaryCallback = summaryCallback;
    }

    /**
     * Entry point for a new load. The given request replaces the stored one, and unless it is
     * pull-more it is reset to task 104 and page 1; the list's own page counter is reset too when
     * the list exists. Before onCreateView, requestData does nothing.
     */
    public void loadRequest(CalendarBRequestVO request, boolean isRepayPlan,
                            boolean isMonth) {
        paymentVisible = isRepayPlan;
        this.request = request;
        if (this.request.getBrequestType() != CalendarBRequestVO.PULL_MORE_REQUEST) {
            this.request.setTaskId(104);
            this.request.setPageIdx(1);
            if (null != listView)
                listView.setPageIndex(1);
        }
        requestData();
        UiHelper.getInstance().setViewVisible(paymentLayout, isRepayPlan);
    }

    /**
     * Writes the given texts into the balance and money views, skipping any view not built yet;
     * the next showFinancialList overwrites both.
     */
    public void setSummary(String aviMoneyText, String amountReceiveText) {
        if (null != balanceView) {
            balanceView.setText(aviMoneyText);
        }
        if (null != moneyView) {
            moneyView.setText(amountReceiveText);
        }
    }

    /**
     * Sends the stored request only once the views exist. presenter is created in the same
     * onCreateView call as listView, so it is set whenever listView is.
     */
    public void requestData() {
        if (listView != null) {
            requesting = true;
            // Arguments are the task id, the page key from getTips, the page index, a fixed 2,
            // then year, month and day as strings, and the timestamp.
            presenter.getMyFinancialList(request.getTaskId(),
                    request.getTips(), request.getPageIdx(), 2,
                    String.valueOf(request.getYear()),
                    String.valueOf(request.getMonth()),
                    String.valueOf(request.getDay()),
                    request.getTimeStamp());
        }
    }

    /**
     * Only records the class name as pageName; no data is reloaded.
     */
    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    /**
     * true shows the error layout and hides the content, false does the reverse; the same flag
     * also goes to onHeightLockChanged.
     */
    public void switchContentState(boolean isError) {
        UiHelper.getInstance().setViewVisible(errorLayout, isError);
        UiHelper.getInstance().setViewVisible(contentLayout, !isError);
        if (null != listCallback)
            listCallback.onHeightLockChanged(isError);
    }

    /**
     * Moves the list to row 0; does nothing until the list and its inner pull-to-refresh view
     * exist.
     */
    public void scrollToFirstRow() {
        if (listView != null) {
            if (listView.getPullRefreshListView() != null) {
                listView.getPullRefreshListView().getRefreshableView()
                        .setSelection(0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fragment_err_desc:
                // Retries with the stored request as it is, including any pull-more state.
                requestData();
                break;
            case R.id.tv_intvest_calendar_recharge:
                startActivity(new Intent(hostActivity, MyTopUpActivity.class));
                break;
            case R.id.tv_intvest_calendar_early_repayment:
                startActivity(new Intent(hostActivity, MyLoanPrepayemtListActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View paymentView = inflater.inflate(
                R.layout.fragment_invest_calendar, null);
        initViews(paymentView);
        initState();
        // Created right after initViews; requestData relies on listView and presenter being set
        // together here.
        presenter = new WealthRequests(this, mainHandler);
        // When the home cache has a pull configuration marked open, the list header's loading
        // image is made visible and loaded from its icon URL; otherwise the header keeps its
        // default.
        OperationData mOperationData = MyApplication.getHomeCache() != null
                ? MyApplication.getHomeCache().getHomeIconData() : null;
        if (mOperationData != null && mOperationData.getPull() != null
                && mOperationData.getPull().isOpen()) {
            ImageView load = listView.getPullRefreshListView().getHeaderLayout()
                    .getLoadingImage();
            load.setVisibility(View.VISIBLE);
            ImageDisplayer imageDisplayer = new ImageDisplayer(
                    0, ImageScaleType.NONE);
            imageDisplayer.displayImage(mOperationData.getPull()
                    .getIconImageUrl(), load);
        }
        return paymentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
