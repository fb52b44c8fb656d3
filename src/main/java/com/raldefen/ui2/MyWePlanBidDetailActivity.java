/*
 * Shows a paged list of the bids under one plan entry, chosen by the "id" intent extra, and opens
 * a per-bid detail screen when a row is tapped. onCreate reads the extras, builds the UserApi and
 * the list, then asks for the first page. The list's callback requests each page with
 * getMyFtbInvestList, and responses arriving in onResult are handed to the list through
 * handleResultPage20, which leads to bindItem for each row. bindItem stores the list it receives
 * in investList, and onItemSelected reads bids from that field by position, so a tap relies on
 * rows having been bound first.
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

public class MyWePlanBidDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate with this activity and its mainHandler; the list callback uses it for
     * every page request.
     */
    private UserApi investApi;

    private MyPullToRefreshListView<GetUserInvestList> listView;

    /**
     * Replaced by bindItem with the list being bound; onItemSelected indexes into it, so it stays
     * null until a non-empty row has been bound.
     */
    private List<GetUserInvestList> investList;

    /**
     * Assigned from the "id" intent extra in onCreate and sent with every page request;
     * getStringExtra returns null when the extra is absent, so it can become null.
     */
    private String detailId = "";

    private void initListView() {
        listView = (MyPullToRefreshListView<GetUserInvestList>) findViewById(R.id.prlvListView);
        listView.setOnPullListActionListener(new BidListAdapterListener());
        // Empty state shown when the list has no records, using the empty-investment image.
        listView.setEmptyTips(new PageTips("没有相关记录", "", "", R.drawable.empty_investment_norecord,
                0, false));
        listView.setDividerStyle(0, 0);
    }


    private class BidListAdapterListener implements LotteryCallback<GetUserInvestList> {

        @Override
        public void onResult(int id, int type, int page, String tips) {
            // 104 is the same id passed to setRequestId in onCreate, and the page number comes
            // from the list so each pull asks for the matching page.
            investApi.getMyFtbInvestList(104, "加载中……", detailId, page);
        }

        @Override
        public void onItemSelected(int id, GetUserInvestList object, final int position) {
            // The detail screen receives the bid's invest id, project id and type, all read from
            // investList at the tapped position.
            startActivity(new Intent(MyWePlanBidDetailActivity.this, MyInvestDetailNewActivity.class).
                    putExtra("SubScribeId", investList.get(position).getInvestId()).
                    putExtra("projectId", investList.get(position).getProjectId()).
                    putExtra("projectType", investList.get(position).getType()));
        }

        @Override
        public void onComplete() {

        }

        /**
         * 设置View与Control的关联
         *
         * @param vh    ViewHolder
         * @param item  当前Item数据
         * @param list  列表内容
         * @param index 列表位置
         */
        @Override
        public void bindItem(int id, final ViewHolder vh, GetUserInvestList item,
                             List<GetUserInvestList> list, int index) {
            // A null or empty list returns before investList is replaced, so the previously bound
            // list is kept.
            if (list == null || list.size() <= 0) return;
            investList = list;

            vh.setText(R.id.tv_bid_title, item.getTitle());
            vh.setText(R.id.tv_item_value_1, "" + MoneyFormatter.format(item.getAmount()));
            // Profit type 1 shows a rate range built from start and end, e.g. start 8 and end 10
            // give "8%～10"; any other type shows the single yearly rate, e.g. "9%".
            if(item.getProfitTypeId()==1) {
                vh.setText(R.id.tv_item_value_3, item.getPreProfitRateS() + "%～" + item.getPreProfitRateE());
            }else{
                vh.setText(R.id.tv_item_value_3, item.getYearRate() + "%");
            }
            vh.setText(R.id.tv_item_value_4, item.getDeadline() + item.getDeadTypeDesc());
            TextView tvStatus = (TextView) vh.findView(R.id.tv_bid_status);


            // Status text and style come from WealthStatusHelper; getStatus must hold integer text
            // or parseInt throws, and a type of "100" is passed as a boolean flag.
            WealthStatusHelper.getInstance().setInvestmentStatus(getApplicationContext(),
                    item.isIsOverDue(),
                    Integer.parseInt(item.getStatus()),
                    tvStatus,
                    item.getType().equals("100"),
                    item.getWeStatus(),
                    item.getPaymentNumber(),
                    item.isWePlanX(),
                    item.getFQBweStatus(), "0", "0");
            vh.setText(R.id.tv_item_value_2, DateFormatUtils.formatFullToDate(item.getAddDate()));

            Button fenqibao = (Button) vh.findView(R.id.bt_fenqibao);
            // The button ends up hidden whether or not a We title is present.
            if (!TextUtils.isEmpty(item.getWeTitle())) {
                fenqibao.setVisibility(View.GONE);
            } else {
                fenqibao.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onRequestState(int requestId, int requestCode) {

    }

    @Override
    protected void onResult(int requestId, int requestCode, ResultInfo result) {
        // Every response is handed to the list together with the row layout; the list then binds
        // its rows through bindItem.
        listView.handleResultPage20(requestCode, result, R.layout.my_invest_loan_public_layout);
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo result) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {
        // Reloading starts again from the first page.
        listView.loadFirstPage();
    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
        requestKey = "ToAppMyInvestmentDetails";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers 104 as the request id before the layout is set; page requests use the same id.
        setRequestId(104);
        setContentView(R.layout.my_we_plan_x_detail);
        setTitleText("投标详情");

        detailId = getIntent().getStringExtra("id");
        String projectType = "0";
        // projectType stays "0" unless the extra is non-empty, so parseInt below never sees null,
        // though non-numeric text would still throw.
        if (getIntent() != null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("projectType"))) {
                projectType = getIntent().getStringExtra("projectType");
            }
        }
        setRequestParams(Integer.parseInt(projectType), 0);

        // investApi must exist before loadFirstPage, because the first page request goes through
        // the callback that uses it.
        investApi = new UserApi(this, mainHandler);
        initListView();
        listView.loadFirstPage();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
