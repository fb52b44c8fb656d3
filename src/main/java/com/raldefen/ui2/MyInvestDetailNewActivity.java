/*
 * Shows the details of one investment. onCreate reads the subscription id and project info from
 * the launching Intent and requests the detail under request id 107. onResult then fills the
 * header, the amount fields and one of three sections from the returned GetPaymentDetail: overdue
 * records and statuses 3, 6 and 7 get the repayment bill list, status 2 gets a funding progress
 * ring, and status 4 gets a tips panel. The fetched record is kept in paymentDetail, which the
 * click handler later reads to open project details, the contract page or explanatory dialogs, so
 * those actions depend on a result having arrived first.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.AppImageModel;
import com.raldefen.bean.GetPaymentDetail;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.adapter.PaymentBillAdapter;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.WealthStatusHelper;
import com.raldefen.view.DonutProgress;
import com.raldefen.view.ScrollViewListView;

/**
 * @Description 我的投资详情
 */
public class MyInvestDetailNewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Id of the subscription whose details are loaded; it comes from the "SubScribeId" extra and
     * is sent with the first request and with each reload.
     */
    private String subscribeId = "";
    /**
     * Starts as the "projectId" extra and is then replaced by the project id in each non-null
     * result; the detail button passes this value on.
     */
    private String projectId = "";
    /**
     * Parsed from the "projectType" string extra, 0 when that extra is missing or empty, and
     * handed to setRequestParams together with floatId.
     */
    private int projectType;

    private TextView subTitleView;
    private TextView periodView;
    private TextView contractView;
    private ImageView backButton;
    private LinearLayout billListLayout;
    private LinearLayout tipsLayout;
    private LinearLayout progressLayout;
    private TextView flowTimeView;
    private DonutProgress progressView;
    private ScrollViewListView listView;

    private TextView investAmountView, payedAmountView, interestView, unpayAmountView;
    private TextView titleView5;
    private TextView detailView, expireDateView, payInfoView, tranView;
    private LinearLayout payInfoLayout;
    /**
     * Rebuilt from the result's bill list each time a bill-list status arrives.
     */
    private PaymentBillAdapter billAdapter;
    /**
     * Last result received; null until the first request answers, and read by onClick.
     */
    private GetPaymentDetail paymentDetail;
    /**
     * 用户接口
     */
    private UserApi requester;

    /**
     * Order matters: the content view must be set before initViews looks up its views. The request
     * id 107 set here is the same id passed to getInvestDetail below and again on reload.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestId(107);
        setContentView(R.layout.my_invest_detail_new);
        setCustomTitle(initViews());
        subscribeId = getIntent().getStringExtra("SubScribeId");
        projectId = getIntent().getStringExtra("projectId");
        String type = getIntent().getStringExtra("projectType");
        // Integer.valueOf throws NumberFormatException unless the extra is a whole number, so "2"
        // gives 2 but "2a" fails.
        projectType = TextUtils.isEmpty(type) ? 0 : Integer.valueOf(type);
        int floatId = getIntent().getIntExtra("floatId", 0);
        setRequestParams(projectType, floatId);
        // Built with mainHandler, the handler inherited from BaseActivity, before any request is
        // sent.
        requester = new UserApi(this, mainHandler);
        requester.getInvestDetail(107, "加载中……", subscribeId);
    }

    /**
     * Binds the page views and inflates the title header. The header View is returned so onCreate
     * can install it as the custom title, and the back arrow, titles and detail button are looked
     * up inside it rather than in the content view.
     */
    private View initViews() {
        investAmountView = (TextView) findViewById(R.id.tv_invest_amount);
        payedAmountView = (TextView) findViewById(R.id.tv_payed_amount);
        interestView = (TextView) findViewById(R.id.tv_interest);
        // Interest is drawn in the light red color whatever the status, since nothing here changes
        // that color again.
        interestView.setTextColor(getResources().getColor(R.color.red_light_4));
        unpayAmountView = (TextView) findViewById(R.id.tv_unpay_amount);
        periodView = (TextView) findViewById(R.id.tvPeriod);
        billListLayout = (LinearLayout) findViewById(R.id.llyBillList);
        tipsLayout = (LinearLayout) findViewById(R.id.llyTips);
        progressLayout = (LinearLayout) findViewById(R.id.llyProgress);
        contractView = (TextView) findViewById(R.id.tvViewContract);
        contractView.setOnClickListener(this);
        flowTimeView = (TextView) findViewById(R.id.tvFlowTime);
        progressView = (DonutProgress) findViewById(R.id.cpProgress);
        expireDateView = (TextView) findViewById(R.id.tv_expire_date);
        expireDateView.setOnClickListener(this);
        payInfoLayout = (LinearLayout) findViewById(R.id.lly_pay_info);
        payInfoView = (TextView) findViewById(R.id.tv_pay_info);
        payInfoView.setOnClickListener(this);
        tranView = (TextView) findViewById(R.id.tv_tran);

        listView = (ScrollViewListView) findViewById(R.id.lvListView);
        // Inflated without a parent view, so the header's root layout attributes only take effect
        // once it is attached.
        View view = LayoutInflater.from(getApplication()).inflate(R.layout.my_invest_detail_header, null);
        detailView = (TextView) view.findViewById(R.id.tvDetail);
        detailView.setOnClickListener(this);
        // Hidden until a result reports a special product type.
        detailView.setVisibility(View.GONE);
        subTitleView = (TextView) view.findViewById(R.id.tvSubTitle);
        titleView5 = (TextView) view.findViewById(R.id.tvTitle);
        backButton = (ImageView) view.findViewById(R.id.ivLeft);
        backButton.setOnClickListener(this);
        return view;
    }

    @Override
    protected void onResult(int id, int action, ResultInfo resultInfo) {
        // The request id is not checked, so any result delivered here is cast to GetPaymentDetail;
        // a null object leaves the screen unchanged.
        paymentDetail = (GetPaymentDetail) resultInfo.getResultObj();
        if (paymentDetail != null) {
            // Overwrites the extra-supplied id so the detail button uses the value from the
            // server.
            projectId = paymentDetail.getProjectId();
            if (WealthStatusHelper.isSpecialProduct(paymentDetail.getType())) {
                detailView.setVisibility(View.VISIBLE);
            } else {
                detailView.setVisibility(View.GONE);
            }
            // Overdue records take this branch whatever their status, before the status switch is
            // reached.
            if (paymentDetail.isIsOverDue() || paymentDetail.getStatus() == 3 || paymentDetail.getStatus() == 6 || paymentDetail.getStatus() == 7) {
                billListLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                tipsLayout.setVisibility(View.GONE);
                // For example, 3 refunded of 12 months with description D gives "3/12期(D)".
                periodView.setText(paymentDetail.getRefundedMonths() + "/" + paymentDetail.getTotalRefundMonths() + "期(" + paymentDetail.getRepaymentTypeDesc() + ")");
                billAdapter = new PaymentBillAdapter(this, paymentDetail.getList(),
                        paymentDetail.getType());
                listView.setAdapter(billAdapter);
                // Tapping this line opens a dialog built from the same last return time.
                if (!TextUtils.isEmpty(paymentDetail.getWeLastReturnTime())) {
                    expireDateView.setVisibility(View.VISIBLE);
                    expireDateView.setText(paymentDetail.getWeLastReturnTime() + "到期");
                } else {
                    expireDateView.setVisibility(View.GONE);
                }

            } else
                switch (paymentDetail.getStatus()) {
                    case 2:
                        billListLayout.setVisibility(View.GONE);
                        tipsLayout.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.VISIBLE);
                        flowTimeView.setText("截止日期" + DateFormatUtils.toDateFromMinutes(paymentDetail.getTenderDate()));
                        progressView.setMax(100);
                        // The percent string is parsed as a double and cast down, so "45.8" draws
                        // 45 of 100, while an empty string draws 0.
                        double progress = !TextUtils.isEmpty(paymentDetail.getProgressPercent()) ? Double
                                .parseDouble(paymentDetail.getProgressPercent()) : 0;
                        progressView.setProgress((int) progress);
                        progressView.setFinishedStartStrokeColor(Color.parseColor("#fc6d4e"));
                        progressView.setFinishedEndStrokeColor(Color.parseColor("#fbc630"));
                        break;
                    case 4:
                        tipsLayout.setVisibility(View.VISIBLE);
                        billListLayout.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.GONE);
                        break;
                    // Statuses other than 2 and 4 change no section visibility, so the layout's
                    // defaults remain.
                    default:
                        break;
                }
            titleView5.setText("" + paymentDetail.getTitle());
            // The subtitle is the add date followed directly by the bid mode, automatic or manual.
            String type = paymentDetail.isIsAuto() ? "自动投标" : "手动投标";
            subTitleView.setText(paymentDetail.getAddDate() + type);
            investAmountView.setText("" + MoneyFormatter.format(paymentDetail.getAmount()));
            payedAmountView.setText("" + MoneyFormatter.format(paymentDetail.getPayedAmount()));
            interestView.setText("" + MoneyFormatter.format(paymentDetail.getInterest()));
            unpayAmountView.setText("" + MoneyFormatter.format(paymentDetail.getUnPayAmount()));
            // The contract link is only ever hidden here, never made visible, so its shown state
            // comes from the layout; status 4 hides it even when a URL exists.
            if (TextUtils.isEmpty(paymentDetail.getContactUrl()) || paymentDetail.getStatus() == 4) {
                contractView.setVisibility(View.GONE);
            }
            // The block is shown when at least one of the two notes applies, and each note inside
            // is then shown or hidden on its own. For example, an interest of "12.5" without early
            // repayment shows only the transfer line.
            if ((paymentDetail.isIsRepayAdvance() || Double.parseDouble(paymentDetail.getTranAdvanceInterest()) > 0)) {
                payInfoLayout.setVisibility(View.VISIBLE);
                if (paymentDetail.isIsRepayAdvance()) {
                    payInfoView.setVisibility(View.VISIBLE);
                } else {
                    payInfoView.setVisibility(View.GONE);
                }
                if (Double.parseDouble(paymentDetail.getTranAdvanceInterest()) > 0) {
                    tranView.setVisibility(View.VISIBLE);
                    tranView.setText("承接债权  (" + "垫付利息￥" + MoneyFormatter.format(paymentDetail.getTranAdvanceInterest()) + ")");
                } else {
                    tranView.setVisibility(View.GONE);
                }
            } else {
                payInfoLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Errors are ignored, so the screen keeps whatever it last showed.
     */
    @Override
    protected void onError(int id, ResultErrorInfo resultInfo) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {
        // Repeats the initial request with the same id, loading text and subscription id.
        requester.getInvestDetail(107, "加载中……", subscribeId);
    }

    @Override
    protected void onRequestState(int id, int state) {
    }

    /**
     * Each action that reads paymentDetail needs a result to have arrived; the detail, pay-info
     * and contract cases check for null first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivInfo:
                // Passes the project id under "arg1", while the detail button uses "id".
                startActivity(new Intent(this, InvestObjectDetailsActivity.class).putExtra("arg1", paymentDetail.getProjectId()));
                break;
            case R.id.tvDetail:
                if (paymentDetail != null) {
                    Intent intent;
                    // The type picks the target screen. Types 100 and 18 go to their own detail
                    // screens with projectId, 99 opens the general screen with the transfer id,
                    // and any other type opens the general screen with projectId.
                    if (paymentDetail.getType() == 100) {
                        intent = new Intent(getApplicationContext(), InVestWeObjectDetailsActivity.class);
                        intent.putExtra("id", projectId);
                    } else if (paymentDetail.getType() == 18) {
                        intent = new Intent(MyApplication.getInstance(), OldInvestProjectDetailsActivity.class);
                        intent.putExtra("id", projectId);
                    } else if (paymentDetail.getType() == 99) {
                        intent = new Intent(getApplicationContext(), InvestObjectDetailsActivity.class);
                        intent.putExtra("id", paymentDetail.getTranId());
                    } else {
                        intent = new Intent(getApplicationContext(), InvestObjectDetailsActivity.class);
                        intent.putExtra("id", projectId);
                    }
                    intent.putExtra("type", paymentDetail.getType());
                    // The sub-type id arrives as a string and must be a whole number for parseInt.
                    intent.putExtra("subType", Integer.parseInt(paymentDetail.getSubTypeId()));
                    intent.putExtra("ProfitTypeId", paymentDetail.getProfitTypeId());
                    startActivity(intent);
                }

                break;
            case R.id.tv_pay_info:
                if (paymentDetail != null) {
                    // The advance-repayment description is rendered as HTML in a one-button
                    // dialog.
                    DialogUtil.showSimpleDialog(this, Html.fromHtml(paymentDetail.getRepayAdvanceDesc()), "确定", null);
                }
                break;
            case R.id.tv_expire_date:
                // Builds an HTML message with the plan title and the last return time set in the
                // highlight color, stating that the holding exits by debt transfer at maturity.
                DialogUtil.showSimpleDialog(this, Html.fromHtml("本项目由" + "<font color='" + "#fd6040" + "'>"
                        + paymentDetail.getWeTitle() + "</font>" + " 投资，计划到期时间为" + "<font color='" + "#fd6040" + "'>"
                        + paymentDetail.getWeLastReturnTime() + "</font>" + "到期后将以债权转让的方式退出。"), "确定", null);
                break;
            case R.id.tvViewContract:
                if (paymentDetail != null) {
                    // Opens the web screen in mode 1 with a model carrying the page title and the
                    // contract URL.
                    startActivity(new Intent(MyInvestDetailNewActivity.this, ADWebViewActivity.class)
                            .putExtra("enterType", 1)
                            .putExtra("arg1", new AppImageModel("查看合同", paymentDetail.getContactUrl())));
                }
                break;
        }
    }

    @Override
    public void refreshData() {
        // Sets the inherited pageName and requestKey fields to this screen's class name and a
        // fixed key.
        pageName = getClass().getSimpleName();
        requestKey = "ToAppMyInvestmentDetails";
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
