/*
 * Shows a calendar day's receivable payments as a summary header plus a paged list of investment
 * items, and opens detail screens from the rows. A host wires it with setPresenters and starts
 * loads through loadWithParams, which stores a shared CalendarBRequestVO that requestData turns
 * into a WealthRequests call. Pull-up paging goes through ItemActionListener.onResult, which
 * updates that same VO and queues it on the CalendarRequestManager, or calls requestData directly
 * when no manager is set. Results for tasks 104 and 105 are checked against the manager's current
 * timestamp before onLoadSuccess binds the summary and list. Stale or empty results only report an
 * empty state to the header callback.
 */
package com.raldefen.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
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
import com.raldefen.ui.account.CalendarCallbacks.TextListener;
import com.raldefen.ui2.MyInvestDetailNewActivity;
import com.raldefen.ui2.MyWePlanFTBDetailActivity;
import com.raldefen.ui2.MyWePlanXDetailActivity;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.ImageDisplayer;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.UiHelper;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;
import com.raldefen.view.lockpattern.StringUtils;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 应收回款日历界面
 */
public class InvestCalendarPaymentFragment extends BaseFragment implements View.OnClickListener {
    //接口Presenter
    private WealthRequests paymentPresenter;
    /**
     * Created in initViews with this fragment as click listener, so clickable views found through
     * it report to onClick.
     */
    private ViewHolder holder;
    //是否加载中
    private boolean loading = false;
    /**
     * Set in initViews; requestData uses it as the sign that onCreateView has already run and
     * created paymentPresenter.
     */
    public MyPullToRefreshListView<MyFinancialItemModel> listView;
    //内容展示
    private RelativeLayout contentLayout;
    //错误界面展示
    private RelativeLayout errorLayout;
    //回款的容器
    private LinearLayout repaymentLayout;
    //本金和利息下方的一条线
    private ImageView firstLine;
    //下方的那条线
    private ImageView secondLine;
    //应收回款的容器
    private RelativeLayout paymentLayout;
    /**
     * Receives the receivable total from bindSummary, or any text passed to setMoneyText.
     */
    private TextView moneyText;
    private TextView numberText;
    private TextView titleText;
    //利息
    private TextView interestText;
    //本金
    private TextView principalText;
    //注释的图标
    private ImageView explainIcon;
    //逾期未收款的布局
    private RelativeLayout overdueLayout;
    //头部的回调
    PageStateListener headerCallback;
    //注释的内容
    private String explainDesc;
    //汇总的listener
    private TextListener summaryCallback;
    private List<MyFinancialItemModel> items;
    //数据的请求的管理
    private CalendarRequestManager dataLoader;
    //请求的VO
    private CalendarBRequestVO requestVO;
    Handler handler = new InvestCalendarPaymentHandler(this);

    //设置是否设置头部的内容
    private boolean showHeader = false;

    private void initViews(View rootView) {
        holder = new ViewHolder(rootView, this);
        // Tapping the error description retries with the current requestVO through onClick.
        holder.findView(R.id.tv_fragment_err_desc).setOnClickListener(this);
        listView = (MyPullToRefreshListView) holder.findView(R.id.inverst_mptr_lst_view);
        errorLayout = (RelativeLayout) holder.findView(R.id.rl_fragment_err);
        contentLayout = (RelativeLayout) holder.findView(R.id.rl_fragment_cont);
        repaymentLayout = (LinearLayout) holder.findView(R.id.ll_invest_calendar_repayment);
        // The repayment row, the first line and the payment header all start hidden;
        // loadWithParams later shows or hides paymentLayout according to showHeader.
        UiHelper.getInstance().setViewVisible(repaymentLayout, false);
        firstLine = (ImageView) holder.findView(R.id.iv_invest_calendar_line);
        secondLine = (ImageView) holder.findView(R.id.iv_invest_calendar_line2);
        UiHelper.getInstance().setViewVisible(firstLine, false);
        paymentLayout = (RelativeLayout) holder.findView(R.id.rl_invest_calendar_payment);
        UiHelper.getInstance().setViewVisible(paymentLayout, false);
        UiHelper.getInstance().setViewVisible(secondLine, true);
        listView.setOnPullListActionListener(new ItemActionListener());
        listView.setDividerStyle(R.dimen.dp_07, R.color.dividing_line_light);
        moneyText = (TextView) holder.findView(R.id.tv_my_financial_money);
        numberText = (TextView) holder.findView(R.id.tv_my_financial_number);
        titleText = (TextView) holder.findView(R.id.tv_my_financial_tetile);
        interestText = (TextView) holder.findView(R.id.tv_interest_money);
        principalText = (TextView) holder.findView(R.id.tv_amount_money);
        titleText.setText(R.string.str_payment);
        UiHelper.getInstance().setViewBackground(titleText, ContextCompat.getDrawable(getActivity(),R.drawable.icon_calendar_month_payment));
        // Only pull-up from the end is enabled, and each pull asks for the next page through
        // ItemActionListener.onResult.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.getPullRefreshListView().getRefreshableView().setDividerHeight(0);
        // onClick handles this ID by showing the explainDesc text in a dialog; bindSummary hides
        // the icon when that text is empty.
        explainIcon = (ImageView) holder.findClickable(R.id.iv_my_financial_tage);
        overdueLayout = (RelativeLayout) holder.findView(R.id.rl_invest_calendar_overdue);
        onViewReady();
    }

    private void onViewReady() {

    }

    class ItemActionListener implements LotteryCallback<MyFinancialItemModel> {

        private ItemActionListener() {
        }

        @Override
        public void onItemSelected(int type, MyFinancialItemModel data, int position) {
            if (null == data) {
                return;
            }
            openDetail(data);
        }

        /**
         * 投标详情
         */
        void openDetail(MyFinancialItemModel data) {

            String projectId = data.getProjectId();
            int projectType = data.getType();

            // Starts with the normal investment detail screen. When wePlanType is 2, the intent is
            // replaced by the FTB plan screen, which takes the order ID as "InvestId" instead of
            // the project extras.
            Intent it = new Intent(getActivity(), MyInvestDetailNewActivity.class);
            if(data.getWePlanType() == 2){
                it = new Intent(getActivity(),MyWePlanFTBDetailActivity.class);
                it.putExtra("InvestId", data.getWeOrderId());
                it.putExtra("projectType", data.getType());
            }else{
                it.putExtra("projectId", projectId);
                it.putExtra("projectType", projectType);
                it.putExtra("floatId", data.getProfitTypeId());
                //订阅标id
                it.putExtra("SubScribeId" ,data.getSubscribeId());
            }
            startActivity(it);
        }

        @Override
        public void onResult(int type, int taskID, int subID, String tips) {
            // Mutates the same VO object the host passed to loadWithParams. Marking it
            // PULL_MORE_REQUEST makes a later loadWithParams with this VO keep the page index
            // instead of resetting it to 1.
            requestVO.setTips(tips);
            requestVO.setPageIdx(subID);
            requestVO.setNeedLoading(false);
            requestVO.setTaskId(taskID);
            requestVO.setBrequestType(CalendarBRequestVO.PULL_MORE_REQUEST);
            // With a manager the request is queued so its timestamp can be checked later. Without
            // one, requestData sends it straight away and onResult skips the staleness check.
            if (dataLoader != null) {
                dataLoader.addRequest(null, requestVO);
            } else {
                requestData();
            }
        }

        @Override
        public void bindItem(int type, ViewHolder holder, MyFinancialItemModel data, List<MyFinancialItemModel> items, int position) {
            if (null == data) {
                return;
            }
            // Keeps whichever list was passed to the most recent bindItem call.
            InvestCalendarPaymentFragment.this.items = items;
            holder.setText(R.id.tv_invest_calendar_title, data.getProjectTitle());
            //设置网站通
            holder.findView(R.id.ll_invest_calendar_web).setTag(data);
            // A new click listener is attached on every bind, and the row's current item is
            // carried in the view tag.
            holder.findView(R.id.ll_invest_calendar_web).setOnClickListener(new InvestCalendarPaymentClickListener(this));
            // The web-plan row is shown only when a title exists and wePlanType is not 2. Type 2
            // items open their own plan screen from openDetail instead.
            if (!TextUtils.isEmpty(data.getWeTitle()) && data.getWePlanType() != 2) {
                holder.setVisibility(R.id.ll_invest_calendar_web, View.VISIBLE);
                holder.setText(R.id.tv_invest_calendar_web, data.getWeTitle());
            } else {
                holder.setVisibility(R.id.ll_invest_calendar_web, View.GONE);
            }
            // Interest and principal arrive as strings and go through Double.parseDouble, which
            // throws on null or non-numeric text before formatting.
            holder.setText(R.id.tv_intvest_calendar_interest, MoneyFormatter.format(Double.parseDouble(data.getInterest())));
            holder.setText(R.id.tv_intvest_calendar_principal, MoneyFormatter.format(Double.parseDouble(data.getPrincipal())));
            bindStatus(data.getStatus(), holder, data);
            UiHelper.getInstance().setBackgroundAlpha(holder.findView(R.id.rl_fici_overdue), 26);
        }

        @Override
        public void onComplete() {

        }

        /***
         * 绑定状态
         *
         * @param status
         * @param holder
         * @param t
         */
        private void bindStatus(int status, ViewHolder holder,
                                MyFinancialItemModel t) {
            // These defaults apply to any status other than 0, 1 or 2: visible stays false, so
            // bindIcon hides both the icon and the status text.
            String statusText = "未知";
            int imageId = 0;
            int textColorId = R.color.font_title_money;
            boolean visible = false;
            int complete = t.getRefundedMonths();
            int total = t.getTotalRefundMonths();
            // The overdue band is reset to hidden on every bind, because rows are recycled; only
            // status 2 turns it back on through bindOverdue.
            holder.setVisibility(R.id.rl_fici_overdue, View.GONE);
            switch (status) {
                case 0:
                    statusText = buildStatusText(t.getRepeatInvestType(), "待回款", complete, total, t.getWePlanType());


                    imageId = R.drawable.my_calendar_carryout_icon;
                    textColorId = R.color.font_light_yellow_treasure_box;
                    visible = true;
                    break;
                case 1:
                    statusText = buildStatusText(t.getRepeatInvestType(), "已回款", complete, total, t.getWePlanType());
                    imageId = R.drawable.my_calendar_complete_icon;
                    textColorId = R.color.font_green_treasure_box;
                    visible = true;
                    break;
                case 2:
                    statusText = buildStatusText(t.getRepeatInvestType(), "已逾期", complete, total, t.getWePlanType());
                    imageId = R.drawable.my_calendar_overdue_icon;
                    bindOverdue(holder, t);
                    textColorId = R.color.red;
                    visible = true;
                    break;
            }
            bindIcon(holder, statusText, imageId, textColorId, visible);
        }

        private String buildStatusText(int reinvestType, String statusText, int complete, int total, int wePlanType) {
            // With status "待回款", complete 3 and total 12, resultText is "待回款(3/12)". It is
            // returned only when reinvestType is neither 1 nor 2. A type of 1 gives "待回款(本息复投)"
            // with no count, and wePlanType 2 returns the bare status before the switch.
            String resultText = statusText + "(" + complete + "/" + total + ")";
            if (wePlanType == 2) return statusText;
            switch (reinvestType) {
                case 1:
                    //本息复投
                    statusText += "(本息复投)";
                    break;
                case 2:
                    //本金复投
                    statusText += "(本金复投)";
                    break;
                default:
                    statusText = resultText;
                    break;
            }
            return statusText;
        }

        /**
         * 绑定逾期
         *
         * @param item
         */
        private void bindOverdue(ViewHolder holder, MyFinancialItemModel item) {
            holder.setVisibility(R.id.rl_fici_overdue, View.VISIBLE);
            // Shows overdue days, then overdue interest and late fee joined by spaced "+" signs
            // built from str_space.
            holder.setText(R.id.tv_fici_overdue, "逾期" + item.getOverDays() + "天");
            holder.setText(R.id.tv_fici_penalty_amount, "逾期利息" + MoneyFormatter.format(item.getOverDueInterest()) + getString(R.string.str_space) + "+"
                    + getString(R.string.str_space) + "滞纳金" + MoneyFormatter.format(item.getPenaltyAmount()));
        }

        private void bindIcon(ViewHolder holder, String statusText, int imageId,
                              int textColorId, boolean visible) {
            // visible is true only for statuses 0 to 2. In that case the icon, text and colour are
            // all set, so a recycled row never keeps the previous item's status.
            if (visible) {
                holder.setVisibility(R.id.tv_invest_calendar_icon, View.VISIBLE);
                holder.setVisibility(R.id.tv_invest_calendar_status, View.VISIBLE);
                holder.setImageResource(R.id.tv_invest_calendar_icon, imageId);
                holder.setText(R.id.tv_invest_calendar_status, statusText);
                holder.setTextColor(R.id.tv_invest_calendar_status, ContextCompat.getColor(getActivity(), textColorId));
            } else {
                holder.setVisibility(R.id.tv_invest_calendar_icon, View.GONE);
                holder.setVisibility(R.id.tv_invest_calendar_status, View.GONE);
            }
        }
    }

    private void bindSummary(MyFinancialListModel data) {
        //绑定汇总的数据
        if (data != null) {
            // Null data leaves every summary view unchanged. The amount strings go through
            // Double.parseDouble, which throws on null or non-numeric text.
            String total = "" + data.getTotal();
            double amount = Double.parseDouble(data.getAmountReceive());
            double amountUnpay = Double.parseDouble(data.getAmountUnPay());
            // The negated comparison also catches NaN, so a negative, zero or NaN amount shows as
            // 0; for example -5.0 becomes 0.
            if (!(amount > 0)) {
                amount = 0;
            }
            if (!(amountUnpay > 0)) {
                amountUnpay = 0;
            }
            String moneyStr = MoneyFormatter.format(amount);
            String money2 = MoneyFormatter.format(amountUnpay);
            moneyText.setText(moneyStr);
            numberText.setText(total + "笔");
            //汇总的利息
            interestText.setText(MoneyFormatter.format(data.getInterestReceive()));
            //汇总的本金
            principalText.setText(MoneyFormatter.format(data.getPrincipalReceive()));
            double avaiAmount = Double.parseDouble(data.getAviMoney());
            //固定的tab的内容
            if (headerCallback != null) {
                // Each tab label is the string resource, two str_space strings and the formatted
                // amount. The flag passed is the opposite of showHeader, which loadWithParams
                // stored.
                headerCallback.onTabsUpdated(getString(R.string.str_payment) + getString(R.string.str_space) + getString(R.string.str_space) + moneyStr, getString(R.string.str_repayment) + getString(R.string.str_space) + getString(R.string.str_space) + money2, !showHeader);
            }
            //固定有效的金额
            if (!(avaiAmount > 0)) {
                avaiAmount = 0;
            }
            String avaiStr = MoneyFormatter.format(avaiAmount);
            // Receives the clamped available amount together with the clamped unpaid amount.
            if (summaryCallback != null) {
                summaryCallback.onTextsChanged(avaiStr, money2);
            }
            //设置逾期没有收款
            double overdueDouble = data.getOverDueReceive();
            // The overdue row appears only for a strictly positive overdue total; zero or negative
            // hides it.
            if(overdueDouble > 0){
                UiHelper.getInstance().setViewVisible(overdueLayout,true);
                holder.setText(R.id.tv_invest_calendar_overdue,MoneyFormatter.format(overdueDouble));
            }else{
                UiHelper.getInstance().setViewVisible(overdueLayout,false);
            }
            //绑定注释内容
            this.explainDesc = data.getExplainDesc();
            UiHelper.getInstance().setViewVisible(explainIcon, StringUtils.isEmpty(explainDesc) ? false : true);
        }
    }

    private void onLoadSuccess(int taskID, int subID, ResultInfo resultInfo){
        // showLoading(false) hides the error layout and shows the content layout again.
        showLoading(false);
        MyFinancialListModel data = (MyFinancialListModel) resultInfo.getResultObj();
        // Runs before the null check because bindSummary ignores null itself; the list is only
        // updated when there is data.
        bindSummary(data);
        if (null == data) {
            return;
        }
        listView.handleListResult(taskID, data.getList(), R.layout.fragment_invest_calendar_item, data.getTotal());
		// Only task 104, the task ID that loadWithParams sets for fresh loads, jumps back to the
		// top; other task IDs keep the scroll position.
		if (taskID == 104) {
			scrollToFirstRow();
		}
    }

    @Override
    protected void onRequestState(int taskID, int requestStatus) {
        // Every request state, for any task, stops the header's loading indicator and switches to
        // the error layout until onLoadSuccess switches back.
        resetHeader();
        showLoading(true);
    }

    @Override
    protected void onResult(int taskID, int subID, ResultInfo resultInfo) {
        switch (taskID) {
            case 104:
            case 105:
                resetHeader();
                if (dataLoader != null) {
                    MyFinancialListModel listModel = (MyFinancialListModel) resultInfo.getResultObj();
                    // A null model, or a response whose back timestamp is not the manager's
                    // current one, is dropped so an older request cannot overwrite a newer day's
                    // data.
                    if (null == listModel || !dataLoader.isCurrentTimeStamp(listModel.getBackTimeStamp())) {
                        if (headerCallback != null) {
                            headerCallback.onEmptyStateChanged(true);
                        }
                        return;
                    }
                    onLoadSuccess(taskID, subID, resultInfo);
                } else {
                    onLoadSuccess(taskID, subID, resultInfo);
                }
                break;
        }
    }

    @Override
    protected void onError(int taskID, ResultErrorInfo errorInfo) {
        // Every error, for any task, stops header loading and leaves the error layout showing; its
        // description view retries through onClick.
        resetHeader();
        showLoading(true);
    }

    /***
     * 设置头部
     */
    private void resetHeader() {
        if (headerCallback != null) {
            headerCallback.onLoadingStopped();
        }
    }

    public void requestData() {
        //请求的数据 根据服务器时间戳接口来判断
        if (listView != null) {
            loading = true;
            // requestVO must already be set by loadWithParams. Year, month and day are sent as
            // strings, along with the VO's timestamp.
            paymentPresenter.getMyFinancialList(requestVO.getTaskId(), requestVO.getTips(), requestVO.getPageIdx(), 1, String.valueOf(requestVO.getYear()), String.valueOf(requestVO.getMonth()), String.valueOf(requestVO.getDay()), requestVO.getTimeStamp());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_invest_calendar, null);
        initViews(rootView);
        paymentPresenter = new WealthRequests(this, mainHandler);
        OperationData operationData = null;
        // The pull header shows a remote icon only when the cached home data has a pull
        // configuration that reports itself open.
        if (null != MyApplication.getHomeCache()) {
            operationData = MyApplication.getHomeCache().getHomeIconData();
        }
        if (null != operationData && null != operationData.getPull() && operationData.getPull().isOpen()) {
            ImageView iconView = listView.getPullRefreshListView().getHeaderLayout().getLoadingImage();
            iconView.setVisibility(View.VISIBLE);
            ImageDisplayer displayer = new ImageDisplayer(0, ImageScaleType.NONE);
            displayer.displayImage(operationData.getPull().getIconImageUrl(), iconView);
        }
        return rootView;
    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only forwards to the superclass; visibility changes do not start a load.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fragment_err_desc:
                requestData();
                break;
            case R.id.iv_my_financial_tage:
                DialogUtil.getInstance().showPaymentTagDialog(getActivity(), explainDesc);
                break;

        }

    }

    //切换错误界面与内容界面
    public void showLoading(boolean netState) {
        // true shows errorLayout and hides contentLayout, and false does the reverse; the header
        // callback gets the same flag.
        UiHelper.getInstance().setViewVisible(errorLayout, netState);
        UiHelper.getInstance().setViewVisible(contentLayout, !netState);
        if (headerCallback != null) {
            headerCallback.setErrorVisible(netState);
        }
    }

    /***
     * 设置点击跳转到网站通
     *
     * @param t
     */
    private void openWePlanDetail(MyFinancialItemModel t) {
        // Opens the web-plan detail screen for a row, passing the order ID and project type.
        Intent it = new Intent(getActivity(), MyWePlanXDetailActivity.class);
        it.putExtra("InvestId", t.getWeOrderId());
        it.putExtra("projectType", t.getType());
        startActivity(it);
    }

    /**
     * Should be called before loadWithParams. Without a manager, responses skip the timestamp
     * check; without callbacks, header and summary updates are skipped.
     */
    public void setPresenters(CalendarRequestManager dataLoader, PageStateListener headerCallback, TextListener summaryCallback) {
        this.dataLoader = dataLoader;
        this.headerCallback = headerCallback;
        this.summaryCallback = summaryCallback;
    }

    //设置请求
    public void loadWithParams(CalendarBRequestVO requestVO, boolean showHeader, boolean needLoading) {
        this.showHeader = showHeader;
        this.requestVO = requestVO;
        // Any request type other than pull-more restarts at task 104 and page 1. The list view's
        // page index is reset too, so the next pull-up asks for page 2.
        if (this.requestVO.getBrequestType() != CalendarBRequestVO.PULL_MORE_REQUEST) {
            this.requestVO.setTaskId(104);
            this.requestVO.setPageIdx(1);
            if (null != listView) {
                listView.setPageIndex(1);
            }
        }
        requestData();
        // The payment header row follows showHeader on every load.
        UiHelper.getInstance().setViewVisible(paymentLayout, showHeader);
    }

    public void setMoneyText(String text) {
        // Null before initViews has run, so calls made earlier are ignored.
        if (moneyText != null) {
            moneyText.setText(text);
        }
    }
    
    /**
     * 滚动到第一行
     */
    public void scrollToFirstRow() {
    	Log.d("tuandai", "setFirstLocation：setFirstLocation");
    	// Guards against the call arriving before the list view or its inner pull list exists.
    	if(listView != null && listView.getPullRefreshListView() != null) {
    		listView.getPullRefreshListView().getRefreshableView().setSelection(0);
    	}
    }
}
