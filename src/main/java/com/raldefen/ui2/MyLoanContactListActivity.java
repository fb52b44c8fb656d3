/*
 * Shows a paged, pull-to-refresh list of loan contracts and opens a contract's URL in a web view
 * when it is tapped. MyPullToRefreshListView drives the paging: it calls
 * ContractListListener.onResult with a request code, key and page index, which forwards them to
 * UserApi together with the "arg1" extra. Responses come back through the activity's onResult and
 * onError, which pass them to the list under request codes 104 and 105. The loader must exist
 * before loadFirstPage runs, because the listener reads it.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.AppImageModel;
import com.raldefen.bean.MyLoanContractList;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.WePlanJoinInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

@Deprecated
public class MyLoanContactListActivity extends BaseActivity implements View.OnClickListener {
    private MyPullToRefreshListView<WePlanJoinInfo> contractList;

    private MyLoanContactListActivity instance;
    public String extraArg;

    private void initListView() {
        // The list view is found inside layLMain through a ViewHolder that is built with no item.
        contractList = (MyPullToRefreshListView) new ViewHolder(findViewById(R.id.layLMain), null
        ).findView(R.id.prlvListView);
        contractList.setOnPullListActionListener(new ContractListListener());
        contractList.setDividerStyle(0,0);
    }

    private UserApi loader;

    @Override
    protected void onRequestState(int code, int state) {
        // Only request 104 shows the loading indicator; a 105 request loads without it.
        if (code == 104) {
            contractList.showLoading();
        }
    }

    @Override
    protected void onResult(int code, int state, ResultInfo result) {
        switch (code) {
            case 104:
            case 105:
                // Both request codes go to the same handler, which uses my_loan_contact_list_item
                // as the row layout.
                contractList.handleResultPage20(state, result, R.layout.my_loan_contact_list_item);
                break;
        }
    }

    @Override
    protected void onError(int code, ResultErrorInfo error) {
        // Only a failed 104 request shows the failure state; failures under other codes change
        // nothing on screen.
        if (code == 104) {
            contractList.showLoadFailed();
        }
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
        v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_top_up_record);
        setTitleText("查看合同");
        instance = this;
        // Read once here and sent with every page request from ContractListListener.
        extraArg = getIntent().getStringExtra("arg1");
        loader = new UserApi(this, mainHandler);

        // initListView runs after the loader is built, because loadFirstPage triggers the
        // listener, which calls loader.
        initListView();
        contractList.loadFirstPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        System.gc();
    }

    private class ContractListListener implements LotteryCallback<MyLoanContractList> {

        @Override
        public void onResult(int type, int code, int pageIndex, String key) {
            loader.getLoanContracts(code, key, extraArg, pageIndex);
        }

        @Override
        public void onItemSelected(int position, MyLoanContractList info, int type) {
            // The contract opens with enterType 1, and an AppImageModel carries the page title and
            // the contract URL.
            startActivity(new Intent(MyLoanContactListActivity.this, ADWebViewActivity.class)
                    .putExtra("enterType", 1)
                    .putExtra("arg1", new AppImageModel("查看合同", info.getContractUrl())));
        }

        @Override
        public void bindItem(int position, ViewHolder holder, MyLoanContractList info, List<MyLoanContractList> infos, int type) {
            if (info != null) {
                // tenderMode is a string, so a value that is not numeric throws
                // NumberFormatException here. Each branch sets iv_bid_type and, except 4 and 5,
                // both the image and the visibility of imgSource. So 1, 7, 8 and any unlisted
                // value show a visible source icon with the manual badge.
                switch (Integer.parseInt(info.getTenderMode())) {
                    case 1:
                        holder.setImageResource(R.id.imgSource, R.drawable.ic_pc);
                        holder.setVisibility(R.id.imgSource, View.VISIBLE);
                        holder.setImageResource(R.id.iv_bid_type, R.drawable.ic_manual);
                        break;
                    case 2:
                    case 6:
                        holder.setVisibility(R.id.imgSource, View.VISIBLE);
                        holder.setImageResource(R.id.imgSource, R.drawable.phone);
                        holder.setImageResource(R.id.iv_bid_type, R.drawable.ic_manual);
                        break;
                    case 4:
                        // Modes 4 and 5 hide the source icon and leave its image unchanged; only
                        // the badge differs.
                        holder.setVisibility(R.id.imgSource, View.GONE);
                        holder.setImageResource(R.id.iv_bid_type, R.drawable.ic_automatic);
                        break;
                    case 5:
                        holder.setVisibility(R.id.imgSource, View.GONE);
                        holder.setImageResource(R.id.iv_bid_type, R.drawable.ic_investment_detail_record_we);
                        break;
                    case 7:
                        holder.setImageResource(R.id.imgSource, R.drawable.ic_investment_detail_record_ios);
                        holder.setVisibility(R.id.imgSource, View.VISIBLE);
                        holder.setImageResource(R.id.iv_bid_type, R.drawable.ic_manual);
                        break;
                    case 8:
                        holder.setImageResource(R.id.imgSource, R.drawable.ic_investment_detail_record_android);
                        holder.setVisibility(R.id.imgSource, View.VISIBLE);
                        holder.setImageResource(R.id.iv_bid_type, R.drawable.ic_manual);
                        break;
                    default:
                        holder.setImageResource(R.id.imgSource, R.drawable.ic_pc);
                        holder.setVisibility(R.id.imgSource, View.VISIBLE);
                        holder.setImageResource(R.id.iv_bid_type, R.drawable.ic_manual);
                        break;
                }
                holder.setText(R.id.tvTitle, info.getNickName());
                // The add date is shown through toSlashDateTime, and the amount is shown with a
                // yuan sign before the MoneyFormatter output.
                holder.setText(R.id.tvTime, DateFormatUtils.toSlashDateTime(info.getAddDate()));
                holder.setText(R.id.tvMoney, "￥" +  MoneyFormatter.format( info.getAmount()));
            }
        }

        @Override
        public void onComplete() {
        }
    }
}
