/*
 * Shows the details of one investment subscription. onCreate reads the ids from the intent, binds
 * the views and header, builds a UserApi bound to this activity and mainHandler, and sends detail
 * request 107. The response reaches onResult, which stores it in paymentDetail and fills the views
 * according to the overdue flag, the status and the product type. Type 18 with profit type 1 also
 * draws a net-value chart through setupChart, computeChartRange and fillChartData. onClick reads
 * the stored paymentDetail to open related screens and does nothing for those targets until a
 * response has arrived.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.AppImageModel;
import com.raldefen.bean.GetPaymentDetail;
import com.raldefen.bean.NetTrendList;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.adapter.PaymentBillAdapter;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.DecimalValueFormatter;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.WealthStatusHelper;
import com.raldefen.view.ScrollViewListView;

import java.util.ArrayList;

/**
 * @Description 项目详情
 */
@Deprecated
public class MyInvestDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Net-value trend chart. It is configured and filled only by setupChart, which runs only in
     * the type 18, profit type 1 branch of onResult.
     */
    private LineChart chart;

    private TextView timeView, titleView4, statusView, totalAmountView, investAmountView, interestAmountView, periodView, flowTimeView;

    private TextView siMuTipsView, publishDateView, waitIncomeDescView;

    // 曲线图下边的日期
    private TextView firstDateView, tweenDateView, endDateView;

    // 回款计划列表、流标提示
    private LinearLayout billListLayout, tipsLayout;

    /**
     * Overwritten in onCreate by the "SubScribeId" extra, which is null if the extra is absent.
     * Both the first request and onReloadData send this value.
     */
    private String subscribeId = "";

    private UserApi loader;

    private ScrollViewListView listView;

    /**
     * Written by computeChartRange just before setupChart reads chartMax. If that computation
     * throws, both keep their earlier values, which start at 0.
     */
    private float chartMax, chartMin;

    private TextView contractView;

    /**
     * Stays null until onResult receives a non-null result object. Every onClick branch that reads
     * it checks for null first.
     */
    private GetPaymentDetail paymentDetail;
    private String statId;

    private ImageView infoIcon;

    /**
     * Parsed in onCreate from the "projectType" string extra. An empty or missing extra gives 0.
     */
    private int projectType;

    /**
     * Replaced in onCreate by the "projectId" extra and sent on as the "id" extra when opening
     * most detail screens.
     */
    private String projectId = "";

    private PaymentBillAdapter adapter;

    private ImageView leftIcon, progressIcon;


    // 显示净值曲线
    private void setupChart(ArrayList<NetTrendList> netTrendList) {
        // Runs first because setAxisMaxValue below reads the chartMax this call computes.
        computeChartRange(netTrendList);
        // Any exception is printed and swallowed, and so is the get(0) failure on an empty list.
        // The chart then keeps whatever settings were applied before the throw.
        try {
            chart.setDescription("");
            chart.setDragEnabled(false);// 是否可以拖拽
            chart.setScaleEnabled(false);// 是否可以缩放
            chart.setTouchEnabled(false);
            chart.setPinchZoom(false);// 如果禁用,扩展可以在x轴和y轴分别完成
            chart.setBackgroundColor(Color.parseColor("#FFffff"));
            chart.setGridBackgroundColor(Color.parseColor("#FFffff"));
            // 左轴对象
            chart.getAxisLeft().setDrawAxisLine(false);
            chart.getAxisLeft().removeAllLimitLines();
            // The top of the axis is 1.1 times the highest price, so a peak of 2.0 gives 2.2. The
            // bottom is fixed at 0 on the next line.
            chart.getAxisLeft().setAxisMaxValue(chartMax);// 设置图表最大值
            chart.getAxisLeft().setAxisMinValue(0.0f);// 设置图表最小值
            // Forces exactly three evenly spaced labels. With chartMax 2.2 they fall at 0, 1.1 and
            // 2.2.
            chart.getAxisLeft().setLabelCount(3, true);
            chart.getAxisLeft().setSpaceTop(20f);
            chart.getAxisLeft().setValueFormatter(new DecimalValueFormatter());// 自定义Y轴的值
            chart.getAxisLeft().setStartAtZero(false);
            chart.getAxisLeft().enableGridDashedLine(0f, 0f, 0f);
            chart.getAxisLeft().setDrawLimitLinesBehindData(true);
            chart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            chart.getAxisLeft().setYOffset(-5.0f);
            chart.getAxisLeft().setTextColor(Color.parseColor("#ababab"));
            // 右轴对象
            chart.getAxisRight().setEnabled(false);

            // 底轴对象
            chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            chart.getXAxis().setDrawAxisLine(true);// 是否绘制轴线
            chart.getXAxis().setDrawGridLines(false);// 设置x轴上每个点对应的线
            chart.getXAxis().setAvoidFirstLastClipping(false);
            chart.getXAxis().setSpaceBetweenLabels(0);
            // Derived from the point count. Ten points give (11 / 2) - 2 = 3, three points give 0
            // and a single point gives -1. The axis is disabled a few lines below, so these label
            // settings show only if it is enabled again.
            int skip = ((netTrendList.size() + 1) / 2) - 2;
            chart.getXAxis().setLabelsToSkip(skip);
            chart.getXAxis().setTextColor(Color.parseColor("#ababab"));
            chart.getXAxis().setEnabled(false);

            // 填充数据
            fillChartData(netTrendList);

            // Animates the line along the x axis over 2500 ms.
            chart.animateX(2500);// 立即执行的动画,x轴
            // The three date labels come from the first, the middle (size / 2, so index 2 for both
            // 4 and 5 points) and the last entry. substring(0, 10) needs each priceDate to have at
            // least ten characters, or the catch below takes over.
            firstDateView.setText(netTrendList.get(0).getPriceDate().substring(0, 10));
            tweenDateView.setText(netTrendList.get(netTrendList.size() / 2).getPriceDate().substring(0, 10));
            endDateView.setText(netTrendList.get(netTrendList.size() - 1).getPriceDate().substring(0, 10));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据标示和类型设置view
     */
    private void setStatusView(boolean isOverDue, int type, TextView tv) {
        // Red stays in place for the overdue case and for status 4, since neither branch changes
        // it.
        int colorId = R.color.red;
        if (tv != null) {
            Drawable drawable = null;
            String textStr = "";
            // The overdue flag takes precedence, so an overdue item shows the overdue text
            // whatever its status.
            if (isOverDue) {
                drawable = getResources().getDrawable(R.drawable.wealth_my_investment_overdue);
                textStr = "已逾期";
            } else {
                // Statuses 2, 3, 4, 6 and 7 each get an icon and a label. Any other status leaves
                // no icon and empty text in the text_input color.
                switch (type) {
                    case 2: // 投标中
                        drawable = getResources().getDrawable(R.drawable.wealth_my_investment_get_on);
                        colorId = R.color.yellow;
                        textStr = "投标中";
                        break;
                    case 3: // 正常还款
                        drawable = getResources().getDrawable(R.drawable.wealth_my_investment_repayment);
                        textStr = "正常回款";
                        colorId = R.color.green_light;
                        break;
                    case 4: // 已流标
                        drawable = getResources().getDrawable(
                                R.drawable.wealth_my_investment_bids);
                        textStr = "已流标";
                        break;
                    case 6:
                    case 7:
                        drawable = getResources().getDrawable(R.drawable.wealth_my_investment_success);
                        textStr = "已完成";
                        colorId = R.color.green_light;
                        break;
                    default:
                        colorId = R.color.text_input;
                        break;
                }
            }
            // setCompoundDrawables draws using the drawable's bounds, so they are set to its
            // minimum size first. A null drawable clears the left icon.
            if (drawable != null)
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(drawable, null, null, null);
            tv.setTextColor(getResources().getColor(colorId));
            tv.setText(textStr);
        }
    }

    // 范围
    private void computeChartRange(ArrayList<NetTrendList> netTrendList) {
        try {

            // Collects the prices so the loop below can compare them by index.
            ArrayList<Float> priceList = new ArrayList<Float>();
            for (NetTrendList net : netTrendList) {
                priceList.add(net.getPrice());
            }
            // Both extremes start at the first price. An empty list throws here, and the catch
            // then leaves chartMax and chartMin unchanged.
            float maxprice = priceList.get(0);
            float minprice = priceList.get(0);

            for (int i = 0; i < netTrendList.size(); i++) {
                if (maxprice < priceList.get(i))
                    maxprice = priceList.get(i);
                // Keeps the smaller of the running minimum and the current price. Prices 1.2, 0.9
                // and 1.5 end with a minimum of 0.9 and a maximum of 1.5.
                minprice = minprice > priceList.get(i) ? priceList.get(i) : minprice;
            }
            // 最大值放大1.1倍
            chartMax = (float) (maxprice * 1.1);
            chartMin = minprice;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 把数据几何添加
    private void fillChartData(ArrayList<NetTrendList> netTrendList) {
        try {

            ArrayList<Entry> yVals = new ArrayList<Entry>();
            ArrayList<String> xVals = new ArrayList<String>();
            // Builds one x label and one entry per point at the same index i, so Entry index i
            // refers to xVals.get(i).
            for (int i = 0; i < netTrendList.size(); i++) {
                // x轴显示日期

                if (i == 0) {
                    // The first label gets sixteen leading spaces. A one-point list only takes
                    // this branch, so its single label has no trailing padding.
                    xVals.add("                " + netTrendList.get(i).getPriceDate().substring(0, 10));
                    // y轴的数据
                    yVals.add(new Entry(netTrendList.get(i).getPrice(), i));

                } else if (netTrendList.size() - 1 == i) {
                    // The last label gets sixteen trailing spaces instead.
                    xVals.add(netTrendList.get(i).getPriceDate().substring(0, 10) + "                ");
                    yVals.add(new Entry(netTrendList.get(i).getPrice(), i));

                } else {
                    xVals.add(netTrendList.get(i).getPriceDate().substring(0, 10));
                    // y轴的数据
                    yVals.add(new Entry(netTrendList.get(i).getPrice(), i));
                }

            }

            // y轴数据集合
            LineDataSet set1 = new LineDataSet(yVals, "");
            set1.enableDashedLine(0f, 0f, 0f);
            set1.setColor(Color.parseColor("#ffcf1f"));// 改变折线颜色
            set1.setLineWidth(2f);// 设置折线宽度
            set1.setCircleSize(0.0f);// 设置小圆点 节点宽度
            set1.setDrawCircleHole(false);// 点上是否有中心空洞
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);// 是否显示下方变色
            // The fill under the line is drawn at alpha 20 out of 255, a faint tint of the line
            // color.
            set1.setFillAlpha(20);// 背景透明度
            set1.setFillColor(Color.parseColor("#ffcf1f"));
            set1.setDrawValues(false);
            // 把数据set1放到集合中方便遍历之用
            ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
            dataSets.add(set1); // add the datasets

            // x,y的值
            LineData data = new LineData(xVals, dataSets);
            chart.setData(data);// 加载数据

            // 图例设置为false
            Legend mLegend = chart.getLegend();
            mLegend.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Request state changes are ignored on this screen.
     */
    @Override
    protected void onRequestState(int requestType, int stateCode) {

    }

    @Override
    protected void onResult(int requestType, int returnCode, ResultInfo result) {

        // The result object is cast and stored directly. Neither requestType nor returnCode is
        // consulted before the cast.
        paymentDetail = (GetPaymentDetail) result.getResultObj();

        if (paymentDetail != null) {
            // Overdue items and statuses 3, 6 and 7 show the bill list and the period text, for
            // example 3/12期(desc). An overdue item with status 4 also takes this branch, not the
            // tips branch.
            if (paymentDetail.isIsOverDue() || paymentDetail.getStatus() == 3 || paymentDetail.getStatus() == 6
                    || paymentDetail.getStatus() == 7) {
                billListLayout.setVisibility(View.VISIBLE);
                periodView.setText(paymentDetail.getRefundedMonths() + "/" + paymentDetail.getTotalRefundMonths() + "期" + "("
                        + paymentDetail.getRepaymentTypeDesc() + ")");
                // Builds a new adapter on each response, so a reload replaces the old list.
                adapter = new PaymentBillAdapter(this, paymentDetail.getList(), paymentDetail.getType());
                listView.setAdapter(adapter);

            } else
                switch (paymentDetail.getStatus()) {
                    case 2: // 投标中
                        billListLayout.setVisibility(View.GONE);
                        tipsLayout.setVisibility(View.GONE);
                        break;
                    case 4: // 已流标
                        tipsLayout.setVisibility(View.VISIBLE);
                        flowTimeView.setText("截止" + DateFormatUtils.formatFullToDate(paymentDetail.getTenderDate()) + "，项目未满标。");
                        break;
                    default:
                        break;
                }
            setStatusView(paymentDetail.isIsOverDue(), paymentDetail.getStatus(), statusView);
            // subTypeId must be a decimal integer string, or parseInt throws
            // NumberFormatException.
            titleView4.setText(WealthStatusHelper.getInstance().getProductName(paymentDetail.getType(),
                    Integer.parseInt(paymentDetail.getSubTypeId())) + " " + paymentDetail.getTitle());
            String typeStr = paymentDetail.isIsAuto() ? "自动投标" : "手动投标";
            // Appends the auto or manual tender label after the add date.
            timeView.setText(paymentDetail.getAddDate() + "(" + typeStr + ")");

            totalAmountView.setText("￥" + MoneyFormatter.format(paymentDetail.getTotalAmount()));
            investAmountView.setText("￥" + MoneyFormatter.format(paymentDetail.getAmount()));
            interestAmountView.setText("￥" + MoneyFormatter.format(paymentDetail.getInterest()));
            // 没有合同地址时隐藏查看合同
            if (TextUtils.isEmpty(paymentDetail.getContactUrl())) {
                contractView.setVisibility(View.GONE);
            }


            // Type 18 shows the llySiMu section. Profit type 1 adds the trend chart and renames
            // the amount captions.
            if (paymentDetail.getType() == 18) {// 私募类标的
                waitIncomeDescView.setText("待收本金+浮动收益");
                //设置属于 可见
                findViewById(R.id.llySiMu).setVisibility(View.VISIBLE);
                if (paymentDetail.getProfitTypeId() == 1) {
                    // 添加折线图
                    findViewById(R.id.llyTrend).setVisibility(View.VISIBLE);

                    StringBuilder builder = new StringBuilder();
                    builder.append("年收益走势：");
                    // The latest yield is wrapped in a font tag so Html.fromHtml colors it.
                    builder.append("<font color='#fec627'>" + paymentDetail.getLatestYield() + "</font>");
                    TextView trend_tv = (TextView) findViewById(R.id.tvTrend);// 年收益走势
                    trend_tv.setText(Html.fromHtml(builder.toString()));
                    TextView totalAmountDescTv = (TextView) findViewById(R.id.tvTotalAmountDesc);
                    totalAmountDescTv.setText("浮动总收益(元)");

                    TextView interestAmountDescTv = (TextView) findViewById(R.id.tvInterestAmountDesc);
                    interestAmountDescTv.setText("当前浮动收益(元)");
                    publishDateView.setText("最新市值公布日期：" + DateFormatUtils.formatFullToDate(paymentDetail.getMarketValueDate()));
                    // Draws the chart from the response's netTrendList after the surrounding
                    // labels are set.
                    setupChart(paymentDetail.getNetTrendList());// 走势图

                } else {
                    waitIncomeDescView.setText("待收本金+利息");
                }

                siMuTipsView.setText("" + paymentDetail.getPromptMsg());


            } else if (paymentDetail.getType() == 23) { // 项目宝
                // Runs after the status branch above, so type 23 hides the bill list even when
                // that branch had just shown it.
                billListLayout.setVisibility(View.GONE);
                findViewById(R.id.llyXiangMuBao).setVisibility(View.VISIBLE);
                // Statuses 6 and 7 show the finished icon and rename the interest caption. Any
                // other status shows the processing icon.
                if (paymentDetail.getStatus() == 6 || paymentDetail.getStatus() == 7) {
                    progressIcon.setImageResource(R.drawable.wealth_investment_detail_project_prompt_fulfill);
                    //已获利息
                    TextView tv = (TextView) findViewById(R.id.tvInterestAmountDesc);
                    tv.setText("已获利息(元)");
                } else {
                    progressIcon.setImageResource(R.drawable.wealth_investment_detail_project_prompt_processing);
                    // Replaces the interest amount written a few lines above with a placeholder.
                    interestAmountView.setText("￥--");
                }

                // Only the trailing percent sign is resized, to 28 px. For "8.5%" the span covers
                // index 3 to 4.
                SpannableString spanString = new SpannableString(paymentDetail.getCurInterestRate() + "%");
                spanString.setSpan(new AbsoluteSizeSpan(28), spanString.length() - 1, spanString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView tvCurrent_Rate_field = (TextView) findViewById(R.id.tvCurrentRate);
                tvCurrent_Rate_field.setText(spanString);

                String dayStr = "";
                // A month count of 0 gives "N天", for example "15天". Otherwise the text is "M月N天",
                // for example "3月15天".
                if (paymentDetail.getInvestmentPeriod() == 0) {
                    dayStr = paymentDetail.getInvestmentPeriodDay() + "天";
                } else
                    dayStr = paymentDetail.getInvestmentPeriod() + "月" + paymentDetail.getInvestmentPeriodDay() + "天";
                SpannableString daySpanString = new SpannableString(dayStr);
                // The month character exists only when the period is not 0. This guard restricts
                // that span to positive periods, so indexOf never returns -1 here.
                if (paymentDetail.getInvestmentPeriod() > 0) {
                    daySpanString.setSpan(new AbsoluteSizeSpan(24), dayStr.indexOf("月"), dayStr.indexOf("月") + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The final character 天 is always resized, to 24 px.
                daySpanString.setSpan(new AbsoluteSizeSpan(24), dayStr.length() - 1, dayStr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView tvInvestor_day_field = (TextView) findViewById(R.id.tvInvestDay);
                tvInvestor_day_field.setText(daySpanString);

            }
        }
    }

    @Override
    protected void onError(int requestType, ResultErrorInfo error) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {
        // Repeats the first request with the same id and subscribeId.
        loader.getInvestDetail(107, "加载中……", subscribeId);
    }

    /**
     * Binds fields from the content view and inflates the header layout. contractView and leftIcon
     * live in that header. The header is returned for use as the custom title, so this must run
     * after setContentView.
     */
    private View initViews() {

        timeView = (TextView) findViewById(R.id.tvTime);
        titleView4 = (TextView) findViewById(R.id.tvTitle);
        statusView = (TextView) findViewById(R.id.tvStatus);
        totalAmountView = (TextView) findViewById(R.id.tvTotalAmount);
        investAmountView = (TextView) findViewById(R.id.tvInvestAmount);
        interestAmountView = (TextView) findViewById(R.id.tvInterestAmount);
        periodView = (TextView) findViewById(R.id.tvPeriod);
        flowTimeView = (TextView) findViewById(R.id.tvFlowTime);
        waitIncomeDescView = (TextView) findViewById(R.id.tvWaitIncomeDesc);
        // 曲线图下边的日期
        firstDateView = (TextView) findViewById(R.id.tvFirst);
        tweenDateView = (TextView) findViewById(R.id.tvTween);
        endDateView = (TextView) findViewById(R.id.tvEnd);
        // 回款计划列表、流标提示
        billListLayout = (LinearLayout) findViewById(R.id.llyBillList);
        tipsLayout = (LinearLayout) findViewById(R.id.llyTips);
        infoIcon = (ImageView) findViewById(R.id.ivInfo);
        progressIcon = (ImageView) findViewById(R.id.ivProgress);
        infoIcon.setOnClickListener(this);
        listView = (ScrollViewListView) findViewById(R.id.lvListView);

        // Inflated without a parent. setCustomTitle in onCreate decides where it is attached.
        View view = LayoutInflater.from(this).inflate(R.layout.my_invest_detail_header, null);
        contractView = (TextView) view.findViewById(R.id.tvViewContract);
        contractView.setOnClickListener(this);
        leftIcon = (ImageView) view.findViewById(R.id.ivLeft);
        leftIcon.setOnClickListener(this);
        // The detail row opens the project screen through onClick.
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.mybidlog_deatils_RL);
        rl.setOnClickListener(this);

        chart = (LineChart) findViewById(R.id.lcIndexChart);
        siMuTipsView = (TextView) findViewById(R.id.tvSiMuTips);
        publishDateView = (TextView) findViewById(R.id.tvPublishDate);
        return view;
    }

    @Override
    public void refreshData() {
        // Sets the page name and the stat id for this screen.
        pageName = this.getClass().getSimpleName();
        statId = "ToAppMyInvestmentDetails";
    }

    @Override
    public void onClick(View view) {

        // Every branch except ivLeft does nothing until onResult has stored a response.
        switch (view.getId()) {
            case R.id.ivLeft:
                // 退出activity
                finish();
                break;
            case R.id.mybidlog_deatils_RL:
                if (paymentDetail != null) {
                    Intent intent = null;
                    // The product type picks the detail screen. One type sends the transfer id as
                    // "id", and all others send projectId.
                    if (paymentDetail.getType() == 0X64) {
                        intent = new Intent(getApplicationContext(), InVestWeObjectDetailsActivity.class);
                        intent.putExtra("id", projectId);
                    } else if (paymentDetail.getType() == 0X12) {
                        // 老的标详情
                        intent = new Intent(MyApplication.getInstance(), OldInvestProjectDetailsActivity.class);
                        intent.putExtra("id", projectId);
                    } else if (paymentDetail.getType() == 0X63) {
                        intent = new Intent(getApplicationContext(), InvestObjectDetailsActivity.class);
                        //使用转让id来请求详情接口
                        intent.putExtra("id", paymentDetail.getTranId());
                    } else {

                        intent = new Intent(getApplicationContext(), InvestObjectDetailsActivity.class);
                        intent.putExtra("id", projectId);
                    }
                    // These extras are shared by all targets. subTypeId must be numeric here too,
                    // or parseInt throws.
                    intent.putExtra("type", paymentDetail.getType());
                    intent.putExtra("subType", Integer.parseInt(paymentDetail.getSubTypeId()));
                    intent.putExtra("ProfitTypeId", paymentDetail.getProfitTypeId());
                    startActivity(intent);
                }
                break;
            case R.id.ivInfo:
                if (paymentDetail != null) {
                    // Opens the rate description for the response's projectId.
                    startActivity(new Intent(this, MyInvestRateDescActivity.class).putExtra("arg1", paymentDetail.getProjectId()));
                }
                break;
            case R.id.tvViewContract:
                if (paymentDetail != null) {
                    // Opens the web view in mode 1 with a model holding the 查看合同 title and the
                    // contract URL.
                    startActivity(new Intent(this, ADWebViewActivity.class).putExtra("enterType", 1)
                            .putExtra("arg1", new AppImageModel("查看合同", paymentDetail.getContactUrl())));
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The request id must match the one passed to getInvestDetail below and in onReloadData.
        setRequestId(107);

        setContentView(R.layout.my_invest_detail);

        // initViews needs the content view in place, so it must stay after setContentView.
        setCustomTitle(initViews());
        // Reads the ids that the request and the click handlers use later.
        subscribeId = getIntent().getStringExtra("SubScribeId");

        projectId = getIntent().getStringExtra("projectId");
        String projectTypeStr = getIntent().getStringExtra("projectType");

        // A non-empty extra that is not an integer makes Integer.valueOf throw
        // NumberFormatException.
        projectType = TextUtils.isEmpty(projectTypeStr) ? 0 : Integer.valueOf(projectTypeStr);
        // floatId defaults to 0 when the extra is missing.
        setRequestParams(projectType, getIntent().getIntExtra("floatId", 0));

        // The loader must exist before the first request. onReloadData relies on it as well.
        loader = new UserApi(this, mainHandler);// 投资详情
        // Starts the detail load. The response arrives later through onResult, so the fields it
        // fills stay unset until then.
        loader.getInvestDetail(107, "加载中……", subscribeId);

    }

    /**
     * Only delegates to the base class. No request or chart state changes here.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Only delegates to the base class. The detail is not requested again on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
