/*
 * Shows investment records page by page in a pull-to-refresh list and passes the totals from each
 * response to the host activity. The list calls ListActionHandler, whose onResult asks UserApi for
 * a page filtered by the current status; responses for requests 104 and 105 reach onResult, which
 * appends the page, forwards the received, principal and interest amounts to the activity's
 * AmountCallback, and shows a footer message when the total is zero. bindItem fills each row and
 * keeps the whole list so a tap can open the detail screen. An optional Refreshable shows and
 * hides a loading indicator around requests.
 */
package com.raldefen.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.bean.GetUserInvestList;
import com.raldefen.bean.PageTips;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.account.Refreshable;
import com.raldefen.ui2.MyInvestDetailNewActivity;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.WealthStatusHelper;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

public class MyInvesOtherListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set from the host activity in onAttach; onResult calls it on every response.
     */
    AmountCallback amountCallback;
    private UserApi presenter;
    private MyPullToRefreshListView<GetUserInvestList> listView;
    private View footerView;
    private TextView footerTipsView;
    private Refreshable loadingListener;
    /**
     * Sent with every page request and used for the empty footer text: 1 gives the in-progress
     * message, any other value the finished one.
     */
    private int status = 1;

    private void showLoading() {
        if (loadingListener != null) {
            loadingListener.showLoading();
        }
    }

    private void initViews(View view) {
        listView = (MyPullToRefreshListView<GetUserInvestList>) view.findViewById(R.id.prlvListView);
        listView.setOnPullListActionListener(new ListActionHandler());
        listView.setEmptyTips(new PageTips("尚未进行投资", "", "", R.drawable.empty_investment_norecord , 0, false));
        listView.setDividerStyle(0, 0);
        footerView = View.inflate(getActivity(), R.layout.my_loan_borrow_record_footer, null);
        footerTipsView = (TextView) footerView.findViewById(R.id.tvTips);
        listView.addFooter(footerView);
    }


    private void hideLoading() {
        if (loadingListener != null) {
            loadingListener.hideLoading();
        }
    }

    /**
     * Does nothing until onCreateView has built the list; afterwards it stores the status and
     * reloads from the first page, so later page requests use the new value.
     */
    public void reloadWithStatus(int status) {
        if (listView != null) {
            this.status = status;
            showLoading();
            listView.refreshData();
        }
    }

    public void setLoadingListener(Refreshable loadingListener) {
        this.loadingListener = loadingListener;
    }

    /**
     * Set in bindItem to the list's full item list; onItemSelected indexes into it, so it is
     * filled only once a row has been bound.
     */
    private List<GetUserInvestList> investList;

    @Override
    protected void onRequestState(int requestId, int state) {
        // Any state change hides the host's loading indicator; for request 104 the list shows its
        // own loading view instead.
        hideLoading();
        if (requestId == 104) {
            listView.showLoading();
        }
    }

    @Override
    protected void onResult(int requestId, int pageIndex, ResultInfo result) {

        switch (requestId) {
            case 105:
            case 104:
                hideLoading();
                // Adds the page at pageIndex with the row layout and the total count from the
                // response.
                listView.appendList(pageIndex, (List<GetUserInvestList>) result.getResultObj(), R.layout.my_invest_loan_public_layout,result.getTotalCount());

                // Called for every page, so the host ends up showing the amounts from the latest
                // response.
                amountCallback.onAmountsReceived(result.getAmountReceived(), result.getPrincipalReceive(), result.getInterestReceive());

                // The footer is removed before it is added again so it appears only once; when
                // there are items it is removed entirely.
                if (result.getTotalCount() <= 0) {
                    listView.removeFooter(footerView);
                    listView.addFooter(footerView);
                    if (status == 1) {
                        footerTipsView.setText("没有进行中的项目");
                    } else {
                        footerTipsView.setText("没有已完成的项目");
                    }
                } else {
                    listView.removeFooter(footerView);
                }

                break;
        }
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo error) {
        hideLoading();
        // Only request 104 switches the list to its failure view.
        if (requestId == 104) {
            listView.showLoadFailed();
        }
    }

    @Override
    public void refreshData() {
        this.pageName = getClass().getSimpleName();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The attached activity must implement AmountCallback, otherwise this cast throws
        // ClassCastException.
        amountCallback = (AmountCallback) getActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.my_invest_list_new, null);
        initViews(mView);
        presenter = new UserApi(this, mainHandler);
        // The first load starts as soon as the view is built, with the default status 1.
        showLoading();
        listView.refreshData();
        return mView;
    }

    /**
     * Implemented by the host activity to receive the three amount strings from each list
     * response.
     */
    public interface AmountCallback {
        void onAmountsReceived(String amounts, String pendingPrincipal, String pendingInterest);
    }


    class ListActionHandler implements LotteryCallback<GetUserInvestList> {
        final MyInvesOtherListFragment fragment = MyInvesOtherListFragment.this;

        @Override
        public void onResult(int type, int pageSize, int pageIndex, String keyword) {
            // The last argument is always 1; status is read from the fragment field at call time,
            // so requests after reloadWithStatus use the new value.
            presenter.getMyInvestList(pageSize, keyword, pageIndex,
                    status, 1);
        }

        @Override
        public void onItemSelected(int type, GetUserInvestList item, int position) {
            // Reads the ids from the list cached by bindItem at this position, not from the item
            // argument.
            startActivity(new Intent(getActivity(), MyInvestDetailNewActivity.class)
                            .putExtra("SubScribeId", investList.get(position).getInvestId())
                            .putExtra("projectId", investList.get(position).getProjectId())
                            .putExtra("projectType", investList.get(position).getType())
                            .putExtra("floatId", investList.get(position).getProfitTypeId())
            );
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void bindItem(int type, ViewHolder viewHelper, GetUserInvestList item, List<GetUserInvestList> all, int position) {
            final GetUserInvestList loanItem = item;

            if (loanItem != null) {
                investList = all;

                viewHelper.setText(R.id.tv_bid_title, loanItem.getTitle());

                viewHelper.setText(R.id.tv_item_value_1, "" + MoneyFormatter.formatMoney(loanItem.getAmount()));


                // Profit type 1 shows a range, e.g. 6 and 9 give "6%～9%"; other types show the
                // year rate, plus the added rate when it is above zero, e.g. 8 and 1.5 give
                // "8%+1.5%".
                if (loanItem.getProfitTypeId() == 1) {
                    viewHelper.setText(R.id.tv_item_value_3,
                            loanItem.getPreProfitRateS() + "%～" + loanItem.getPreProfitRateE() + "%");

                } else {
                    if (loanItem.getAddInterestRate() > 0) {
                        viewHelper.setText(R.id.tv_item_value_3, loanItem.getYearRate() + "%+" + loanItem.getAddInterestRate() + "%");
                    } else {
                        viewHelper.setText(R.id.tv_item_value_3, loanItem.getYearRate() + "%");
                    }
                }

                viewHelper.setText(R.id.tv_item_value_4, loanItem.getDeadline() + loanItem.getDeadTypeDesc());

                TextView statusView = (TextView) viewHelper.findView(R.id.tv_bid_status);
                WealthStatusHelper.getInstance();
                // The status string is parsed as an int, so a non-numeric status throws; a type
                // equal to "100" is passed as a boolean next to the other status fields.
                WealthStatusHelper.setInvestmentStatus(getContext(), loanItem.isIsOverDue(), Integer.parseInt(loanItem.getStatus()), statusView,loanItem.getType().equals("100"), loanItem.getWeStatus(), loanItem.getPaymentNumber(),loanItem.isWePlanX(),loanItem.getFQBweStatus(),loanItem.getRefundedMonths(),loanItem.getTotalRefundMonths());

                viewHelper.setText(R.id.tv_item_value_2, DateFormatUtils.formatFullToDate(loanItem.getAddDate()));

                //填充分期宝按钮
                final Button button = (Button) viewHelper.findView(R.id.bt_fenqibao);

                // The button shows only for items with a non-empty title, and its listener gets
                // this handler and the item; otherwise it is hidden.
                if(!TextUtils.isEmpty(loanItem.getWeTitle())){
                    button.setText(loanItem.getWeTitle() + " >");
                    button.setVisibility(View.VISIBLE);

                    button.setOnClickListener(new OtherInvestClickListener(this, loanItem));
                }else{
                    button.setVisibility(View.GONE);
                }


            }

        }

    }
}
