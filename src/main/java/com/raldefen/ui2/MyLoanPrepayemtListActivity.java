/*
 * Lists loans that can be repaid early, lets the user tick rows, and hands the ticked items and
 * their total to the prepayment screen. PrepaymentListListener serves the pull-to-refresh widget:
 * onResult fetches a page through UserApi, and bindItem fills each row and wires its checkbox to a
 * MyLoanPrepaymentItemClickListener. The activity's onResult then shows the rows and any prompt
 * text. The selection is held in selectedPayments and selectedTotal; onClick sends it on and
 * onEvent clears it. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy, and a PrepaymentEvent whose message is "true" reloads the first page.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.MyLoanPrePayment;
import com.raldefen.bean.PageTips;
import com.raldefen.bean.PrepaymentEvent;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 提前还款列表
 */
public class MyLoanPrepayemtListActivity extends BaseActivity implements View.OnClickListener {
    private TextView paymentPlanButton, prepaymentButton, promptText;
    private RelativeLayout itemLayout;
    private ImageView backButton;
    /**
     * Rules text from the latest result.
     */
    private String rulesText;
    private UserApi loanListPresenter;
    private int pageNo = 1;
    private MyPullToRefreshListView<MyLoanPrePayment> pullListView;
    /**
     * Labels for the current selection; onEvent blanks both.
     */
    TextView waitPayAmountView, payItemView;
    /**
     * Ticked rows. They are sent as arg1 when tvPrepayment is pressed and emptied on a "true"
     * PrepaymentEvent.
     */
    List<MyLoanPrePayment> selectedPayments = new ArrayList<MyLoanPrePayment>();
    /**
     * Sum sent as arg3 with the selection; reset to 0 together with the list.
     */
    double selectedTotal = 0;

    /**
     * Looks up the list and footer views in the content layout, then inflates the header layout
     * and wires its back and rules buttons. The header is returned so onCreate can install it as
     * the custom title.
     */
    private View initViews() {
        pullListView = (MyPullToRefreshListView<MyLoanPrePayment>) this.findViewById(R.id.prlvListView);
        pullListView.setOnPullListActionListener(new PrepaymentListListener());
        // Shown by the list when a result has no rows.
        pullListView.setEmptyTips(new PageTips("没有相关记录", "", "",
                R.drawable.empty_investment_norecord, 0, false));
        pullListView.setDividerStyle(0, 0);
        promptText = (TextView) this.findViewById(R.id.tv_prompt_text);
        prepaymentButton = (TextView) this.findViewById(R.id.tvPrepayment);
        prepaymentButton.setOnClickListener(this);
        waitPayAmountView = (TextView) this.findViewById(R.id.tv_wait_pay_amount);
        payItemView = (TextView) findViewById(R.id.tv_pay_item);
        itemLayout = (RelativeLayout) findViewById(R.id.rlyItem);
        // Inflated without a parent, so the header is attached only when setCustomTitle places it.
        View v = LayoutInflater.from(getApplication()).inflate(R.layout.my_loan_list_header, null);
        paymentPlanButton = (TextView) v.findViewById(R.id.tvPaymentPlan);
        paymentPlanButton.setOnClickListener(this);
        backButton = (ImageView) v.findViewById(R.id.ivLeft);
        backButton.setOnClickListener(this);
        return v;
    }


    @Override
    protected void onRequestState(int requestCode, int state) {

    }

    @Override
    protected void onResult(int requestCode, int state, ResultInfo t) {
        // The prompt is made visible only when the result carries non-empty text.
        if (!TextUtils.isEmpty(t.getPromptText())) {
            promptText.setVisibility(View.VISIBLE);
            promptText.setText("" + t.getPromptText());
        }
        rulesText = t.getRulesText();
        List<MyLoanPrePayment> l = (List<MyLoanPrePayment>) t.getResultObj();
        // The prepay button and the summary row appear only when at least one row came back; a
        // null or empty list hides both.
        if (l != null && l.size() > 0) {
            prepaymentButton.setVisibility(View.VISIBLE);
            itemLayout.setVisibility(View.VISIBLE);
        } else {
            prepaymentButton.setVisibility(View.GONE);
            itemLayout.setVisibility(View.GONE);
        }
        // The list receives the row layout and total count, and shows the empty tip set in
        // initViews when there are no rows.
        this.pullListView.handleListResult(state, l, R.layout.my_we_invest_list_item, t.getTotalCount());
    }

    @Override
    protected void onError(int requestCode, ResultErrorInfo resultErrorInfo) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvPaymentPlan:

                // Opens the early-repayment rules page in the in-app web view.
                startActivity(new Intent(this, PublicWebViewActivity.class)
                        .putExtra("title", "提前还款规则")
                        .putExtra("url", "http://m.lending-site.example/html/App/rec_quit_question.html"));
                break;
            case R.id.tvPrepayment:
                // At least one ticked row is required; otherwise a snackbar asks the user to
                // choose. The keys arg1 and arg3 match what MyLoanPrepaymentActivity reads.
                if (selectedPayments != null && selectedPayments.size() > 0) {
                    startActivity(new Intent(this, MyLoanPrepaymentActivity.class)
                            .putExtra("arg1", (Serializable) selectedPayments).putExtra("arg3", selectedTotal));
                } else {
                    MessageUtils.showSnackbar("请选择还款项目");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request id is set before any view work or the first load.
        setRequestId(104);
        setContentView(R.layout.my_prepayment_list);
        // setContentView must come first, because initViews looks up views in that layout.
        setCustomTitle(initViews());
        loanListPresenter = new UserApi(this, mainHandler);
        pullListView.loadFirstPage();
        // Registration lets EventBus deliver PrepaymentEvent posts to onEvent; onDestroy undoes
        // it.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        // Unregistering here keeps EventBus from holding on to this finished activity.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    class PrepaymentListListener implements LotteryCallback<MyLoanPrePayment> {
        /**
         * Gives the checkbox handler, which receives this listener, a route to the outer activity.
         */
        final MyLoanPrepayemtListActivity activity = MyLoanPrepayemtListActivity.this;

        @Override
        public void onResult(int lastId, int pageSize, int pageNo, String lastTime) {
            loanListPresenter.getPrepaymentList(pageSize, lastTime, pageNo);
        }

        @Override
        public void onItemSelected(int position, MyLoanPrePayment t, int id) {
            // Opens the general detail screen with the tapped item's ProjectId and type.
            startActivity(new Intent(MyLoanPrepayemtListActivity.this,
                    MyLoanDetailAllActivity.class).putExtra("ProjectId", t.getProjectId())
                    .putExtra("projectType", t.getType()));
        }

        @Override
        public void bindItem(int o, ViewHolder v, MyLoanPrePayment c, List<MyLoanPrePayment> t, final int position) {
            // Rows are bound only when the widget's list is non-empty.
            if (t != null && t.size() > 0) {
                // The status label is hidden and the checkbox shown, so the shared row layout
                // works as a selectable item.
                v.setVisibility(R.id.tv_bid_status, View.GONE);
                v.setVisibility(R.id.cb_prepayment, View.VISIBLE);
                v.setText(R.id.tv_bid_title, c.getTitle());
                v.setText(R.id.tv_add_amount, "" + MoneyFormatter.format(c.getPrincipalAmount()));
                // Progress shows repaid months over total months, so 3 of 12 shows as 3/12.
                v.setText(R.id.tv_bid_schedule, c.getRefundedMonths() + "/" + c.getTotalRefundMonths());
                v.setText(R.id.tv_invest_time, DateFormatUtils.normalizeDate(c.getNextCurrentDate()));
                v.setText(R.id.tv_item_desc_1, "还款总额");
                v.setText(R.id.tv_item_desc_2, "还款进度");
                v.setText(R.id.tv_item_desc_3, "下次还款时间");
                CheckBox checkBox = (CheckBox) v.findView(R.id.cb_prepayment);
                // The tick comes from the item itself, so a reused row view shows the right state.
                // A new handler bound to this item replaces the old one.
                checkBox.setChecked(c.isChecked());
                checkBox.setOnClickListener(new MyLoanPrepaymentItemClickListener(this, c));
            }
        }

        @Override
        public void onComplete() {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onEvent(PrepaymentEvent event) {
        // Only a message of exactly "true" triggers the reset. The list reloads from page one, and
        // the selection, its total and their labels are cleared, so old ticks are not sent again.
        if (event != null && event.getMsg().equals("true")) {
            pullListView.loadFirstPage();
            waitPayAmountView.setText("");
            payItemView.setText("");
            selectedPayments.clear();
            selectedTotal = 0;
        }
    }
}
