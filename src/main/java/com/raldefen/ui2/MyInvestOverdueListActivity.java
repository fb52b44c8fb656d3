/*
 * Lists the user's investments under the title "逾期列表", using a pull-to-refresh list whose empty
 * state is an image-and-text tip. No request is made in onCreate; pages are fetched only when the
 * list view calls OverdueListCallback.onResult, which asks UserApi with pageType. Results for id
 * 104 or 105 go to the list's handleListResult. Rows are bound by the same callback, and a tap
 * opens the detail page for the row one position above the tapped index.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.GetUserInvestList;
import com.raldefen.bean.PageTips;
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

@Deprecated
public class MyInvestOverdueListActivity extends BaseActivity implements View.OnClickListener {

    private UserApi presenter;

    private ViewHolder viewBinder;
    private MyPullToRefreshListView<GetUserInvestList> listView;
    private List<GetUserInvestList> investList;
    /**
     * Not assigned anywhere in this class, so every page request sends its default of 0.
     */
    private int pageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_invest_list);

        setTitleText("逾期列表");

        presenter = new UserApi(this, mainHandler);

        initViews();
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
        // Only request id 104 puts the list into its failed state; any other id is ignored.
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
                // Unlike the in-progress list, this one hands the page to handleListResult and
                // updates no summary views.
                this.listView.handleListResult(totalCount, (List<GetUserInvestList>) info.getResultObj(), R.layout.my_invest_loan_public_layout, info.getTotalCount());
                break;

            default:
                break;
        }

    }

    @Override
    protected void onRequestState(int id, int state) {
        // Request id 104 switches the list to its loading state; other ids change nothing.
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
        pageName = this.getClass().getSimpleName();
        requestKey = "ToAppMyInvestment";
    }


    class OverdueListCallback implements LotteryCallback<GetUserInvestList> {
        final MyInvestOverdueListActivity activity = MyInvestOverdueListActivity.this;

        @Override
        public void onResult(int id, int index, int size, String desc) {
            // index, desc and size come from the list view. The final argument is always 1.
            presenter.getMyInvestList(index, desc, size, pageType, 1);

        }

        @Override
        public void onItemSelected(int id, GetUserInvestList info, int position) {
            // Position 0 is ignored. Other positions are shifted down by one, e.g. tapping
            // position 3 opens investList.get(2).
            if (position != 0) {
                Intent intent = new Intent(MyInvestOverdueListActivity.this, MyInvestDetailNewActivity.class);

                intent.putExtra("SubScribeId", investList.get(position - 1).getInvestId());
                intent.putExtra("projectId", investList.get(position - 1).getProjectId());
                intent.putExtra("projectType", investList.get(position - 1).getType());
                intent.putExtra("floatId", investList.get(position - 1).getProfitTypeId());

                startActivity(intent);
            }

        }

        @Override
        public void bindItem(int id, ViewHolder holder, GetUserInvestList info, List<GetUserInvestList> data, int position) {
            if (info != null) {
                // Keeps the bound list so onItemSelected can look up the tapped item.
                investList = data;

                // Non-numeric type or status strings make Integer.parseInt throw while the row is
                // bound.
                holder.setText(R.id.tv_bid_type, "[" + WealthStatusHelper.getInstance().getProductName(Integer.parseInt(info.getType()), info.getSubTypeId()) + "]");
                holder.setText(R.id.tv_bid_title, "  " + info.getTitle());
                holder.setText(R.id.tv_item_value_1, "" + MoneyFormatter.format(info.getAmount()));
                // A profit type of 1 shows a "start%～end%" range; otherwise the year rate is
                // shown, with "+added%" when the added rate is positive.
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
                WealthStatusHelper.getInstance().setInvestmentStatus(getApplicationContext(), info.isIsOverDue(), Integer.parseInt(info.getStatus()), txtView, info.getType().equals("100"), info.getWeStatus(), info.getPaymentNumber(), info.isWePlanX(), info.getFQBweStatus(), info.getRefundedMonths(), info.getTotalRefundMonths());

                holder.setText(R.id.tv_item_value_2, DateFormatUtils.formatFullToDate(info.getAddDate()));

                Button button = (Button) holder.findView(R.id.bt_fenqibao);

                // The button is hidden explicitly when there is no title, so a bound row never
                // shows one set for a different item.
                if (!TextUtils.isEmpty(info.getWeTitle())) {
                    button.setText(info.getWeTitle() + " >");
                    button.setVisibility(View.VISIBLE);
                    button.setOnClickListener(new MyInvestOverdueItemClickListener(this, info));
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
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ivLeft:
                // The back icon finishes the page, and the payment-plan link opens the plan list.
                finish();
                break;
            case R.id.tvPaymentPlan:
                startActivity(new Intent(MyInvestOverdueListActivity.this, MyWeInvestListActivity.class));
                break;
        }

    }


    private void initViews() {
        viewBinder = new ViewHolder(findViewById(R.id.layLMain), null);
        listView = (MyPullToRefreshListView<GetUserInvestList>) viewBinder.findView(R.id.prlvListView);
        listView.setOnPullListActionListener(new OverdueListCallback());

        // This tip is what the list shows when it has no rows.
        listView.setEmptyTips(new PageTips("尚未进行投资", "", "", R.drawable.empty_investment_norecord, 0, false));

        // Sets the list's divider style with both values 0.
        listView.setDividerStyle(0, 0);

    }
}
