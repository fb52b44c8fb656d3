/*
 * Shows the user's investments in a pull-to-refresh list, filtered between in-progress and
 * finished by two radio buttons in a custom header. Checking a radio sets filterType, swaps the
 * list for a spinner and refreshes the list. The list then asks InvestListCallback for pages,
 * which requests them from UserApi with the current filter. Results come back through onResult
 * with id 104 or 105. That step hides the spinner, appends the page, shows or hides the empty-tip
 * footer and fills the summary totals. Rows are bound by the same callback, which keeps the bound
 * data list so a tapped position can open the detail page.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.GetUserInvestList;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.WealthStatusHelper;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

/**
 * 我的投资列表
 */
public class MyInvestListOldActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Sends the list requests; their outcomes come back, keyed by request id, to onResult, onError
     * and onRequestState through mainHandler.
     */
    private UserApi presenter;

    private ViewHolder viewBinder;

    private MyPullToRefreshListView<GetUserInvestList> listView;
    /**
     * 1 means in-progress and 2 means finished. It is sent with every page request and also picks
     * the empty-tip wording.
     */
    private int filterType;

    private RadioButton investingRadio, finishedRadio;
    private TextView paymentPlanView;
    private ImageView backView;
    private TextView emptyTipView;
    private View footerView;

    /**
     * Assigned from the data argument of bindItem, so it is only set after at least one row has
     * been bound. onItemSelected indexes into it by position.
     */
    private List<GetUserInvestList> investList;
    private LinearLayout loadingLayout;
    private ImageView spinnerView;
    /**
     * Taken lazily from spinnerView's background the first time the spinner starts.
     */
    private AnimationDrawable spinnerAnimation = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_invest_list);
        // initViews builds the header with the radios, back and payment-plan links, and adds the
        // footer once; the header it returns becomes the custom title.
        setCustomTitle(initViews());
        presenter = new UserApi(this, mainHandler);
        // Checking this button fires onCheckedChanged, which sets filterType to 1, shows the
        // spinner and refreshes the list. So it must run after initViews has assigned the radios
        // and their listeners, and after presenter exists for the page requests.
        investingRadio.setChecked(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the spinner if it is still running when the page is destroyed.
        stopLoadingAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onError(int id, ResultErrorInfo error) {
        // Hides the spinner before anything else, so a failed refresh after a radio switch still
        // brings the list back. Only id 104 marks the list itself as failed.
        showContent();

        switch (id) {
            case 104:
                this.listView.showLoadFailed();
                break;
            default:
                break;
        }

    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onResult(int id, int totalCount, ResultInfo info) {

        switch (id) {
            case 104:
            case 105:
                showContent();
                // The list receives both the count passed to onResult and the total reported
                // inside info. Ids 104 and 105 take the same path.
                this.listView.appendList(totalCount, (List<GetUserInvestList>) info.getResultObj(), R.layout.my_invest_loan_public_layout, info.getTotalCount());

                // The footer is removed before being re-added, so it stays attached once however
                // many empty results arrive. For example, with filterType 2 the tip reads
                // "没有已完成的项目".
                if (info.getTotalCount() <= 0) {
                    listView.removeFooter(footerView);
                    listView.addFooter(footerView);
                    if (filterType == 1) {
                        emptyTipView.setText("没有进行中的项目");
                    } else {
                        emptyTipView.setText("没有已完成的项目");
                    }
                } else {
                    listView.removeFooter(footerView);
                }
                // A null or empty amount shows "0" instead of being passed to the formatter.
                if (!TextUtils.isEmpty(info.getAmountReceived())) {
                    viewBinder.setText(R.id.tv_wait_amout, "" + MoneyFormatter.format(info.getAmountReceived()));
                } else {
                    viewBinder.setText(R.id.tv_wait_amout, "0");
                }
                if (!TextUtils.isEmpty(info.getTotalInvest())) {
                    viewBinder.setText(R.id.tv_cumulative_invest, "" + MoneyFormatter.format(info.getTotalInvest()));
                } else {
                    viewBinder.setText(R.id.tv_cumulative_invest, "" + "0");
                }
                // Both counts come from the same response as the page, so they refresh with every
                // page load.
                viewBinder.setText(R.id.tv_cumulative_number, info.getOnCount() + " 笔");
                viewBinder.setText(R.id.tv_finish_number, info.getFinishedCount() + " 笔");

                break;

            default:
                break;
        }

    }

    @Override
    protected void onRequestState(int id, int state) {
        // Hides the spinner for any request id, so the list's own loading state for 104 is what
        // the user sees.
        showContent();
        switch (id) {
            case 104:
                this.listView.showLoading();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        // Only records this page's name and request key in inherited fields; it loads nothing
        // itself.
        pageName = this.getClass().getSimpleName();
        requestKey = "ToAppMyInvestment";
    }

    /**
     * The list view calls onResult to fetch a page, bindItem for each row and onItemSelected when
     * a row is tapped.
     */
    class InvestListCallback implements LotteryCallback<GetUserInvestList> {
        final MyInvestListOldActivity activity = MyInvestListOldActivity.this;

        @Override
        public void onResult(int id, int index, int size, String desc) {
            // filterType is read at call time, so the first page requested after a radio switch
            // already uses the new filter. The final argument is always 1 here.
            presenter.getMyInvestList(index, desc, size, filterType, 1);
        }

        @Override
        public void onItemSelected(int id, GetUserInvestList info, int position) {
            Intent intent = new Intent(MyInvestListOldActivity.this, MyInvestDetailNewActivity.class);

            // The position is used directly as an index into the last list seen by bindItem.
            intent.putExtra("SubScribeId", investList.get(position).getInvestId());
            intent.putExtra("projectId", investList.get(position).getProjectId());
            intent.putExtra("projectType", investList.get(position).getType());
            intent.putExtra("floatId", investList.get(position).getProfitTypeId());

            startActivity(intent);
        }

        @Override
        public void bindItem(int id, ViewHolder holder, GetUserInvestList info, List<GetUserInvestList> data, int position) {
            if (info != null) {
                // Keeps a reference to the list being shown so that taps can be resolved by
                // position.
                investList = data;

                // The type string is parsed as an int, so a non-numeric type throws
                // NumberFormatException while the row is bound.
                holder.setText(R.id.tv_bid_type, "[" + WealthStatusHelper.getInstance().getProductName(Integer.parseInt(info.getType()), info.getSubTypeId()) + "]");
                holder.setText(R.id.tv_bid_title, "  " + info.getTitle());
                holder.setText(R.id.tv_item_value_1, "" + MoneyFormatter.format(info.getAmount()));
                // Profit type 1 shows a range, e.g. 5 and 8 become "5%～8%". Other types show the
                // year rate, with any positive added rate appended, e.g. 7 and 1 become "7%+1%";
                // otherwise just "7%".
                if (info.getProfitTypeId() == 1) {
                    holder.setText(R.id.tv_item_value_3, info.getPreProfitRateS() + "%～" + info.getPreProfitRateE() + "%");
                } else {
                    if (info.getAddInterestRate() > 0) {
                        holder.setText(R.id.tv_item_value_3, info.getYearRate() + "%+" + info.getAddInterestRate() + "%");
                    } else {
                        holder.setText(R.id.tv_item_value_3, info.getYearRate() + "%");
                    }
                }
                holder.setText(R.id.tv_item_value_4, info.getDeadline() + info.getDeadTypeDesc());

                TextView txtView = (TextView) holder.findView(R.id.tv_bid_status);

                // The status text and its look are set entirely by the helper, from the overdue
                // flag, the parsed status, whether the type is "100" and the installment fields.
                WealthStatusHelper.getInstance().setInvestmentStatus(getApplicationContext(), info.isIsOverDue(), Integer.parseInt(info.getStatus()), txtView, info.getType().equals("100"), info.getWeStatus(), info.getPaymentNumber(), info.isWePlanX(), info.getFQBweStatus(), info.getRefundedMonths(), info.getTotalRefundMonths());

                holder.setText(R.id.tv_item_value_2, DateFormatUtils.formatFullToDate(info.getAddDate()));

                Button button = (Button) holder.findView(R.id.bt_fenqibao);

                // The button is shown only when the item has a title, and hidden explicitly
                // otherwise so the row does not keep a button set for an earlier item.
                if (!TextUtils.isEmpty(info.getWeTitle())) {
                    button.setText(info.getWeTitle() + " >");
                    button.setVisibility(View.VISIBLE);
                    button.setOnClickListener(new MyInvestListOldItemClickListener(this, info));
                } else {
                    button.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onComplete() {

        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Unchecked events are ignored, so only the button that becomes checked triggers a
        // refresh.
        switch (buttonView.getId()) {

            case R.id.rdbtn_investing:
                if (isChecked) {
                    // The filter must be set before refreshData, because the page request
                    // triggered by the refresh reads it.
                    filterType = 1;
                    showLoading();
                    listView.refreshData();
                }
                break;
            case R.id.rdbtn_finished:
                if (isChecked) {
                    filterType = 2;
                    showLoading();
                    listView.refreshData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Both ids belong to views in the custom header, which register this activity as their
            // listener in initViews.
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvPaymentPlan:
                startActivity(new Intent(MyInvestListOldActivity.this, MyWeInvestListActivity.class));
                break;
        }
    }

    private View initViews() {

        // Wraps the main layout; onResult later writes the summary totals through it.
        viewBinder = new ViewHolder(findViewById(R.id.layLMain), null);

        loadingLayout = (LinearLayout) viewBinder.findView(R.id.lly_list_loading);
        spinnerView = (ImageView) viewBinder.findView(R.id.iv_spinner_loading);

        listView = (MyPullToRefreshListView<GetUserInvestList>) viewBinder.findView(R.id.prlvListView);
        // The callback is attached here, before onCreate checks the first radio, so the first
        // refresh can already request a page.
        listView.setOnPullListActionListener(new InvestListCallback());

        // Inflated without a parent and handed back to onCreate, which installs it as the custom
        // title.
        View layLMyInvestListsHeaderView = LayoutInflater.from(getApplication()).inflate(R.layout.my_invest_list_header, null);

        paymentPlanView = (TextView) layLMyInvestListsHeaderView.findViewById(R.id.tvPaymentPlan);
        paymentPlanView.setOnClickListener(this);

        // 投资总额单选框-进行中,已结束
        finishedRadio = (RadioButton) layLMyInvestListsHeaderView.findViewById(R.id.rdbtn_finished);
        investingRadio = (RadioButton) layLMyInvestListsHeaderView.findViewById(R.id.rdbtn_investing);
        finishedRadio.setOnCheckedChangeListener(this);
        investingRadio.setOnCheckedChangeListener(this);

        backView = (ImageView) layLMyInvestListsHeaderView.findViewById(R.id.ivLeft);
        backView.setOnClickListener(this);

        // The footer carries the empty-state tip. It is attached here once, and onResult then
        // removes or re-adds it depending on the total.
        footerView = View.inflate(this, R.layout.my_loan_borrow_record_footer, null);
        ImageView imgView = (ImageView) footerView.findViewById(R.id.ivIcon);
        emptyTipView = (TextView) footerView.findViewById(R.id.tvTips);
        listView.addFooter(footerView);

        return layLMyInvestListsHeaderView;
    }

    // 启动加载动画
    private void startLoadingAnimation() {
        // The cast assumes the spinner's background is an AnimationDrawable.
        if (spinnerAnimation == null) {
            spinnerAnimation = (AnimationDrawable) spinnerView.getBackground();
        }

        // Skips start when the animation is already running, so repeated showLoading calls do not
        // restart it.
        if (spinnerAnimation != null && !spinnerAnimation.isRunning()) {
            spinnerAnimation.start();
        }
    }

    // 停止加载动画
    private void stopLoadingAnimation() {
        if (spinnerAnimation != null && spinnerAnimation.isRunning()) {
            spinnerAnimation.stop();
        }
    }

    /**
     * Paired with showContent: one shows the spinner and hides the list, the other does the
     * reverse.
     */
    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        startLoadingAnimation();
        listView.setVisibility(View.GONE);
    }

    private void showContent() {
        stopLoadingAnimation();
        loadingLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }
}
