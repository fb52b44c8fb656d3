/*
 * Lists a project's investment records page by page. onCreate reads the project id from "arg1",
 * builds a ProjectRequests on mainHandler, attaches RecordListListener to the list and asks for
 * the first page. Each page request goes through getSubscribeInfo. Results of type 104 or 105 go
 * to handleResultPage20 with the record row layout, and rows are filled by bindItem. bindItem
 * picks a status icon from the record, and for manual bids it also picks a source icon from the
 * tender mode.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.view.View;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.InvestRecord;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.ProjectRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

/**
 * 投资项目-交易记录
 */
public class InvestProjectDetaislRecordActivity extends BaseActivity {

    private InvestProjectDetaislRecordActivity activity;

    /**
     * Read by RecordListListener each time it builds a page request.
     */
    public String projectId;

    private ProjectRequests dataLoader;

    private MyPullToRefreshListView<InvestRecord> listView;

    @Override
    protected void onRequestState(int type, int state) {
        // Only type 104 shows the loading view.
        switch (type) {
            case 104:
                listView.showLoading();
                break;
        }
    }

    @Override
    protected void onResult(int type, int rspType, ResultInfo result) {
        switch (type) {
            case 104:
            case 105:
                listView.handleResultPage20(rspType, result, R.layout.invest_project_details_record_item);
                break;
        }
    }

    private void initViews() {
        ViewHolder helper = new ViewHolder(this.findViewById(R.id.layLMain), null);
        listView = (MyPullToRefreshListView<InvestRecord>) helper.findView(R.id.prlvListView);
        listView.setOnPullListActionListener(new RecordListListener());
        // Both divider values are set to zero.
        listView.setDividerStyle(0, 0);
    }

    @Override
    protected void onError(int type, ResultErrorInfo message) {
        switch (type) {
            case 104:
                // Only type 104 failures switch the list to its failed view.
                listView.showLoadFailed();
                break;
        }
    }

    @Override
    protected void onReloadData() {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the my_top_up_record layout, so it must contain layLMain and prlvListView, which
        // initViews looks up.
        setContentView(R.layout.my_top_up_record);
        setTitleText("投资记录");
        activity = this;
        projectId = getIntent().getStringExtra("arg1");
        dataLoader = new ProjectRequests(this, mainHandler);
        initViews();
        listView.loadFirstPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity = null;
        System.gc();
    }

    private class RecordListListener implements LotteryCallback<InvestRecord> {

        @Override
        public void onResult(int enumRspFlag, int currentPage, int pages, String orderBy) {
            // The argument order differs from the callback: the project id comes before pages
            // here.
            dataLoader.getSubscribeInfo(currentPage, orderBy, projectId, pages);
        }

        @Override
        public void onItemSelected(int id, InvestRecord entity, int position) {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void bindItem(int id, ViewHolder helper, InvestRecord item, List<InvestRecord> older, int position) {
            if (item != null) {
                // isAuto is compared as a string, and only the exact value "false" counts as
                // manual. A null or any other value takes the automatic branch.
                if ("false".equals(item.getIsAuto())) {
                    // Manual records get both a source icon and the manual status icon.
                    helper.setVisibility(R.id.imgSource, View.VISIBLE);
                    helper.setImageResource(R.id.imgStatus, R.drawable.ic_manual);
                    // The tender mode picks the source icon. Modes 6, 7 and 8 each have their own
                    // icon, 2 and 3 share the phone icon, and any other value falls back to the PC
                    // icon; for example, mode 3 shows ic_phone and mode 0 shows ic_pc.
                    switch (item.getTenderMode()) {
                        case 6:
                            helper.setImageResource(R.id.imgSource, R.drawable.ic_investment_detail_record_wechat);
                            break;
                        case 7:
                            helper.setImageResource(R.id.imgSource, R.drawable.ic_investment_detail_record_ios);
                            break;
                        case 8:
                            helper.setImageResource(R.id.imgSource, R.drawable.ic_investment_detail_record_android);
                            break;
                        case 2:
                        case 3:
                            helper.setImageResource(R.id.imgSource, R.drawable.ic_phone);
                            break;
                        default:
                            helper.setImageResource(R.id.imgSource, R.drawable.ic_pc);
                            break;
                    }
                } else {
                    // Automatic records hide the source icon, so only the status icon says how the
                    // bid was made.
                    helper.setVisibility(R.id.imgSource, View.GONE);
                    // Mode 5 gets its own status icon here, and every other automatic mode gets
                    // the general automatic icon.
                    if (item.getTenderMode() == 5) {
                        helper.setImageResource(R.id.imgStatus, R.drawable.ic_investment_detail_record_we);
                    } else {
                        helper.setImageResource(R.id.imgStatus, R.drawable.ic_automatic);
                    }
                }
                helper.setText(R.id.tvTitle, item.getNickName());
                // The add date is shown in slash date-time form through DateFormatUtils.
                helper.setText(R.id.tvTime, DateFormatUtils.toSlashDateTime(item.getAddDate()));
                helper.setText(R.id.tvMoney, "￥" + MoneyFormatter.format(item.getAmount()));
            }
        }
    }
}
