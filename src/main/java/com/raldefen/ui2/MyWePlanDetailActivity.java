/*
 * Shows one plan investment: a header with rate, term, amounts, date and status, above a paged
 * list of the bids under it, plus links to the bid log, the contract and back. onCreate registers
 * request id 0x68, sets the layout, installs the top bar built by initViews, reads InvestId and
 * projectType, and loads the first page. InvestListCallback fetches each page with
 * getWePlanDetail. onResult stores the response in detail and fills the header, then either passes
 * detail's rows to the list or, when there are none, adds the header to the main layout and hides
 * the list. bindItem styles each row with getProjectTypeName and applyPaymentStyle, and the click
 * handlers read detail, so they do nothing until a response has arrived.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.AppImageModel;
import com.raldefen.bean.GetUserInvestList;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.WePlanDetail;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

@Deprecated
public class MyWePlanDetailActivity extends BaseActivity implements View.OnClickListener {

    private UserApi investApi;

    private MyPullToRefreshListView<GetUserInvestList> listView;

    /**
     * Read from the "InvestId" extra in onCreate and sent with every page request.
     */
    private String investId = "";
    private TextView statusView;
    private TextView earningView;
    private TextView deadlineView;
    private TextView noInvestAmountView;
    private TextView enjoyAmountView;
    private TextView hasInvestAmountView;
    private TextView todoView;
    private TextView timeView;
    private TextView contractView;
    private TextView titleView6;
    /**
     * Replaced by each response in onResult, even when the result object is null; onClick and
     * bindItem read it.
     */
    private WePlanDetail detail;

    private RelativeLayout bidLogLayout;
    private LinearLayout headerLayout;
    private LinearLayout mainLayout;
    private ImageView backView;
    /**
     * Set by bindItem to the list being bound; onItemSelected reads it at position - 1.
     */
    private List<GetUserInvestList> investList;
    /**
     *
     * @param isOverDue 是否逾期
     * @param status    投资状态
     * @param view      状态显示控件
     * @param isWePlan 是否We计划
     * @param weProStatus We计划状态   0-项目匹配中   1-项目回款中   2-已完成
     */

    private void applyPaymentStyle(boolean isOverDue, int status, TextView view, boolean isWePlan, int weProStatus) {
        // Picks a row's label, icon and color. The plan flag takes precedence over the overdue
        // flag, which takes precedence over status, and the color starts green and changes only in
        // branches that set it. For example, status 3 gives the repayment label in green, status 4
        // gives the failed-bid label in red, and an unknown status gives an empty label in
        // text_input color with no icon.
        Drawable img = null;
        int color = R.color.green_light;

        String desc = "";
        if (isWePlan) {
            switch (weProStatus) {
                case 0:
                    desc = "项目匹配中";
                    img = getResources().getDrawable(R.drawable.wealth_we_project_match);
                    break;
                case 1:
                    desc = "个项目回款中";
                    img = getResources().getDrawable(R.drawable.wealth_we_project_backsection);
                    break;
                case 2:
                    desc = "已完成";
                    img = getResources().getDrawable(R.drawable.wealth_my_investment_success);
                    break;
                default:
                    desc = "";
                    color = R.color.text_input;
                    break;
            }
        } else if (isOverDue) {
            desc = "已逾期";
            img = getResources().getDrawable(R.drawable.wealth_my_investment_overdue);
            color = R.color.red;
        } else {
            switch (status) {
                case 2:
                    desc = "投标中";
                    img = getResources().getDrawable(R.drawable.wealth_my_investment_get_on);
                    color = R.color.yellow;
                    break;
                case 3:
                    desc = "正常回款";
                    img = getResources().getDrawable(R.drawable.wealth_my_investment_repayment);
                    break;
                case 4:
                    desc = "已流标";
                    img = getResources().getDrawable(R.drawable.wealth_my_investment_bids);
                    color = R.color.red;
                    break;
                // Statuses 6 and 7 both show the finished label.
                case 6:
                case 7:
                    desc = "已完成";
                    img = getResources().getDrawable(R.drawable.wealth_my_investment_success);
                    break;
                default:
                    desc = "";
                    color = R.color.text_input;
                    break;
            }
        }

        // setCompoundDrawables uses the drawable's existing bounds, so they are set to its minimum
        // size first; a null icon clears the left drawable.
        if (img != null) {
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        }
        view.setCompoundDrawables(img, null, null, null);
        view.setTextColor(getResources().getColor(color));
        view.setText(desc);
    }

    /**
     * Styles the header status: 1 shows the in-progress label in light yellow, 3 shows the
     * finished label in light green, and any other value shows an empty label in text_input color
     * with no icon. A null view is ignored.
     */
    private void applyStatusStyle(int status, TextView view, int stageCount) {
        if (view == null)
            return;

        Drawable img = null;
        int color = R.color.text_input;
        String desc = "";
        switch (status) {
            case 1:
                desc = "投资中";
                img = getResources().getDrawable(R.drawable.wealth_my_investment_get_on);
                color = R.color.yellow_light;
                break;
            case 3:
                desc = "已完成";
                img = getResources().getDrawable(R.drawable.wealth_my_investment_success);
                color = R.color.green_light;
                break;
        }

        if (img != null) {
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        }
        view.setCompoundDrawables(img, null, null, null);
        view.setTextColor(getResources().getColor(color));
        view.setText(desc);
    }

    /**
     * Maps a numeric project type to its display name. Types 6 and 7 share a name, and type 15 is
     * split by weplanxType, with the first sub-name as fallback. Unknown types give an empty
     * string, e.g. (15, 2) gives the second sub-name, while (12, anything) gives "".
     */
    private String getProjectTypeName(int projectType, int weplanxType) {
        String desc = "";
        switch (projectType) {
            case 1:
                desc = "小微企业";
                break;
            case 2:
                desc = "商贸联保";
                break;
            case 3:
                desc = "零售贷";
                break;
            case 4:
                desc = "部分担保";
                break;
            case 5:
                desc = "团贷宝";
                break;
            case 6:
                desc = "资产标";
                break;
            case 7:
                desc = "资产标";
                break;
            case 8:
                desc = "信用贷款";
                break;
            case 9:
                desc = "车贷";
                break;
            case 10:
                desc = "消费贷";
                break;
            case 11:
                desc = "房贷";
                break;
            case 13:
                desc = "新手投资";
                break;
            case 16:
                desc = "股票质押";
                break;
            case 17:
                desc = "股票配资";
                break;
            case 15:
                switch (weplanxType) {
                    case 1:
                        desc = "分期宝";
                        break;
                    case 2:
                        desc = "分期乐";
                        break;
                    case 3:
                        desc = "小树时代";
                        break;
                    default:
                        desc = "分期宝";
                        break;
                }
                break;
            default:
                break;
        }
        return desc;
    }

    private View initViews() {
        // Inflated without a parent; it becomes the list header here, and onResult may later add
        // it to mainLayout.
        headerLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.my_we_plan_detail_head, null);
        mainLayout = (LinearLayout) findViewById(R.id.layLMain);

        listView = (MyPullToRefreshListView<GetUserInvestList>) findViewById(R.id.prlvListView);
        listView.setOnPullListActionListener(new InvestListCallback());
        listView.setDividerStyle(0, 0);
        listView.addHeader(headerLayout);


        // The top bar is inflated without a parent, so its views are found through topBar. Because
        // initViews runs before setCustomTitle, the activity lookup of R.id.tvTitle below cannot
        // reach the top bar's own title.
        View topBar = LayoutInflater.from(getApplication()).inflate(R.layout.my_invest_detail_header, null);
        contractView = (TextView) topBar.findViewById(R.id.tvViewContract);
        contractView.setOnClickListener(this);
        backView= (ImageView) topBar.findViewById(R.id.ivLeft);
        backView.setOnClickListener(this);
        TextView titleTxt = (TextView) topBar.findViewById(R.id.tvTitle);
        titleTxt.setText("We计划详情");

        // onResult writes into these views, so each id must resolve when initViews runs, or the
        // later setText calls throw.
        timeView = (TextView) findViewById(R.id.tvTime);
        titleView6 = (TextView) findViewById(R.id.tvTitle);
        statusView = (TextView) findViewById(R.id.tvStatus);
        earningView = (TextView) findViewById(R.id.tvProEarning);
        deadlineView = (TextView) findViewById(R.id.tvInvestDeadline);
        noInvestAmountView = (TextView) findViewById(R.id.tvNoInvestAmount);
        enjoyAmountView = (TextView) findViewById(R.id.tvEnjoyAmount);
        hasInvestAmountView = (TextView) findViewById(R.id.tvHasInvestAmount);
        todoView = (TextView) findViewById(R.id.tvTodo);
        bidLogLayout = (RelativeLayout) findViewById(R.id.mybidlog_deatils_RL);
        bidLogLayout.setOnClickListener(this);

        // Returned so that onCreate can pass it to setCustomTitle.
        return topBar;
    }

    @Override
    protected void onRequestState(int requestId, int requestCode) {

    }

    @Override
    protected void onResult(int requestId, int requestCode, ResultInfo result) {
        // detail is overwritten before the request id is checked, so every response replaces it.
        detail = (WePlanDetail) result.getResultObj();
        switch (requestId) {
            // Both ids fill the header; 0x68 is the id registered in onCreate and used for page
            // requests.
            case 0x68:
            case 0x69:
                if (detail != null) {
                    // For example, a yearly rate of 8 shows "8%" and a deadline of 12 shows
                    // "12个月".
                    earningView.setText(detail.getYearRate() + "%");
                    deadlineView.setText(detail.getDeadline() + "个月");
                    noInvestAmountView.setText("￥" + MoneyFormatter.format(detail.getOrderAviAmount()));
                    enjoyAmountView.setText("￥" + MoneyFormatter.format(detail.getAmount()));
                    hasInvestAmountView.setText("￥" + MoneyFormatter.format(detail.getAmountInvestment()));

                    titleView6.setText(detail.getProductName() + "");
                    timeView.setText(detail.getOrderDate() + "");
                    applyStatusStyle(detail.getStatusId(), statusView, detail.getPaymentNumber());

                    if (detail.getOrderAviAmount() > 0) {
                        todoView.setVisibility(View.VISIBLE);
                    }
                    // Rows are passed with the row layout and the result's total count.
                    if (detail.getList() != null && detail.getList().size() > 0)
                        listView.handleListResult(requestCode, detail.getList(), R.layout.my_invest_list_item, result.getTotalCount());
                    else {
                        // With no bids, the header goes straight into the main layout and the list
                        // is hidden, so the header stays on screen without rows.
                        mainLayout.addView(headerLayout);
                        listView.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo result) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {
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
            // Opens the bid log for the plan's product id; the tap is ignored until detail has
            // loaded.
            case R.id.mybidlog_deatils_RL: {
                if (detail != null) {
                    Intent intent = new Intent(getApplicationContext(), InVestWeObjectDetailsActivity.class);
                    intent.putExtra("id", detail.getProductId());
                    startActivity(intent);
                }
            }
            break;
            case R.id.ivLeft:{
                finish();
            }
            break;
            // Opens the contract URL in a web view with enterType 1 and the contract title; the
            // tap is ignored until detail has loaded.
            case R.id.tvViewContract: {
                if (detail != null) {
                    startActivity(new Intent(this, ADWebViewActivity.class).
                            putExtra("enterType", 1).
                            putExtra("arg1", new AppImageModel("查看合同", detail.getContactUrl())));
                }
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else; onResult handles this id and 0x69.
        setRequestId(0x68);
        setContentView(R.layout.my_we_plan_detail);
        // initViews looks up views of this layout, so it must run after setContentView and before
        // the first page is loaded.
        setCustomTitle(initViews());
        investId = getIntent().getStringExtra("InvestId");
        String projectType = getIntent().getStringExtra("projectType");
        // A non-empty projectType becomes the integer request parameter. Otherwise a failure
        // snackbar is shown and no parameters are set, but the first page is still loaded.
        // Non-numeric text makes parseInt throw.
        if (!TextUtils.isEmpty(projectType)) {
            setRequestParams(Integer.parseInt(projectType), 0);
        } else {
            MessageUtils.showSnackbar(getString(R.string.str_failure));
        }

        // Must be created before loadFirstPage, since the first request goes through
        // InvestListCallback.
        investApi = new UserApi(this, mainHandler);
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

    private class InvestListCallback implements LotteryCallback<GetUserInvestList> {

        @Override
        public void onResult(int id, int type, int page, String tips) {
            // Every page uses request id 0x68 and the investId read in onCreate; the list supplies
            // the page number.
            investApi.getWePlanDetail(0x68, "加载中……", investId, page);
        }

        @Override
        public void onItemSelected(int id, GetUserInvestList object, final int position) {
            // Position 0 is the header added in initViews. Row positions are therefore shifted by
            // one against investList, and a tap on the header is ignored.
            if (position != 0) {
                startActivity(new Intent(MyWePlanDetailActivity.this, MyInvestDetailNewActivity.class).
                        putExtra("SubScribeId", investList.get(position - 1).getInvestId()).
                        putExtra("projectId", investList.get(position - 1).getProjectId()).
                        putExtra("projectType", investList.get(position - 1).getType()));

            }
        }
        @Override
        public void onComplete() {

        }

        /**
         *
         * @param vh    ViewHolder
         * @param item  当前Item数据
         * @param list  列表内容
         * @param index 列表位置
         */
        @Override
        public void bindItem(int id, ViewHolder vh, GetUserInvestList item, List<GetUserInvestList> list, int index) {
            // Null or empty lists return before investList is replaced.
            if (list == null || list.size() <= 0)
                return;
            investList = list;

            vh.setText(R.id.tvTitle, item.getTitle());
            // getType must hold integer text, since it is parsed to pick the type label.
            vh.setText(R.id.tvType, getProjectTypeName(Integer.parseInt(item.getType()), item.getSubTypeId()));
            vh.setText(R.id.tvInvestAmount, "￥" + MoneyFormatter.format(item.getAmount()));
            // Status 4 dims the amount; every other status shows it in yellow.
            if (Integer.parseInt(item.getStatus()) == 4) {
                ((TextView) vh.findView(R.id.tvInvestAmount)).setTextColor(getResources().getColor(R.color.remark_tips));
            } else {
                ((TextView) vh.findView(R.id.tvInvestAmount)).setTextColor(getResources().getColor(R.color.yellow));
            }
            ImageView isWe = (ImageView) vh.findView(R.id.ivIsWe);
            // Type "100" shows the We marker, and the same test is the plan flag passed to
            // applyPaymentStyle.
            if (item.getType().equals("100")) {
                isWe.setVisibility(View.VISIBLE);
            } else {
                isWe.setVisibility(View.GONE);
            }
            TextView tvBiddingType = (TextView) vh.findView(R.id.tvBidType);
            tvBiddingType.setVisibility(View.GONE);
            // Statuses 2 and 4 show the bidding progress bar; all others show a repayment line
            // instead.
            if (Integer.parseInt(item.getStatus()) == 2 || Integer.parseInt(item.getStatus()) == 4) {
                ((ImageView) vh.findView(R.id.ivHuikuanIcon)).setBackgroundResource(R.drawable.wealth_my_investment_in_progress);
                ((TextView) vh.findView(R.id.tvNextPayment)).setVisibility(View.GONE);
                ((RelativeLayout) vh.findView(R.id.rlyBiding)).setVisibility(View.VISIBLE);
                // A blank percent counts as 0. The bar gets the truncated integer, so "45.6" sets
                // progress 45 while the label reads "45.6%".
                double percent = TextUtils.isEmpty(item.getProgressPercent()) ? 0 : Double.valueOf(item.getProgressPercent());
                ((ProgressBar) vh.findView(R.id.proProgressBar)).setProgress((int) percent);
                // Status 2 uses the yellow bar, and status 4 uses the gray one.
                if(Integer.parseInt(item.getStatus()) == 2) {
                    ((ProgressBar) vh.findView(R.id.proProgressBar)).setProgressDrawable(getResources().getDrawable(R.drawable.yellowbar));
                }else{
                    ((ProgressBar) vh.findView(R.id.proProgressBar)).setProgressDrawable(getResources().getDrawable(R.drawable.graybar));
                }
                ((TextView) vh.findView(R.id.tvPercent)).setText(percent + "%");
            } else {
                ((ImageView) vh.findView(R.id.ivHuikuanIcon)).setBackgroundResource(R.drawable.wealth_my_investment_date);
                ((TextView) vh.findView(R.id.tvNextPayment)).setVisibility(View.VISIBLE);
                // Statuses 6 and 7 label the date as the final repayment, and the rest as the next
                // one; both show refunded over total periods, e.g. 3 of 12 reads "(第3/12期)".
                if (Integer.parseInt(item.getStatus()) == 6 || Integer.parseInt(item.getStatus()) == 7) {
                    ((TextView) vh.findView(R.id.tvNextPayment)).setText("最终回款" + DateFormatUtils.toDateFromMinutes(item.getFirstDate()) + "(第" + item.getRefundedMonths() + "/" + item.getTotalRefundMonths() + "期" + ")");
                } else {
                    ((TextView) vh.findView(R.id.tvNextPayment)).setText("下次回款" + DateFormatUtils.toDateFromMinutes(item.getFirstDate()) + "(第" + item.getRefundedMonths()  + "/" + item.getTotalRefundMonths() + "期" + ")");
                }
                ((RelativeLayout) vh.findView(R.id.rlyBiding)).setVisibility(View.GONE);
            }

            // Once a bound row sees detail without a contract URL, the top bar's contract link is
            // hidden, and nothing here shows it again.
            if (TextUtils.isEmpty(detail.getContactUrl())) {
                contractView.setVisibility(View.GONE);
            }
            applyPaymentStyle(item.isIsOverDue(), Integer.parseInt(item.getStatus()), ((TextView) vh.findView(R.id.tvStatus)), item.getType().equals("100"), item.getWeStatus());
        }
    }

}
