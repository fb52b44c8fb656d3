/*
 * Shows a private-fund project: the constructor inflates the layout and builds a ViewHolder, then
 * bindDetail fills the views from an OldProjectDetail. Only when profitTypeId is 1 does it show
 * the rate range, subscription and repayment prices, the warning and, for a non-empty net trend
 * list, a line chart. drawChart builds that chart by calling computeRange for the axis ceiling and
 * setData for the points, then sets the start, middle and end date labels. bindDetail also keeps
 * the project and its EnterpriseInfo, which onClick uses to open the enterprise screen when the
 * secured-party row is tapped.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.raldefen.R;
import com.raldefen.bean.EnterpriseInfo;
import com.raldefen.bean.OldProjectDetail;
import com.raldefen.bean.PrivateNetTrendList;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui2.InvestProjectDetailsEnterpriseInfoActivity;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.DecimalValueFormatter;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.CircleProgress;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PrivateProjectDetailsView extends LinearLayout implements View.OnClickListener {

    /**
     * Used for inflation in initViews and for starting activities in onClick.
     */
    private Context context;
    /**
     * Null until bindDetail runs with a detail; onClick reads it and ignores taps while it is null
     * or its enterprise name is empty.
     */
    private EnterpriseInfo enterpriseInfo;

    public PrivateProjectDetailsView(Context context) {
        super(context);

        this.context = context;

        initViews();
    }

    /**
     * Created once in initViews from the inflated root and this view; bindDetail and setMoreText
     * look up every child view through it.
     */
    private ViewHolder helper;
    private LineChart chart;
    private TextView startDateView, middleDateView, endDateView;

    /**
     * Parses the price dates of the trend list; dateFormat then reformats the parsed value to the
     * day alone for the three date labels. A price date not in this pattern makes parse throw, and
     * drawChart's catch swallows that, leaving the later labels unset.
     */
    private SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd");

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.invest_private_project_details_view, this, true
        );

        helper = new ViewHolder(view, this);
        // The returned view is not kept; onClick below handles taps on this id.
        helper.findClickable(R.id.laySecuredPartyVal);


        chart = (LineChart) view.findViewById(R.id.lcIndexChart);
        startDateView = (TextView) helper.findClickable(R.id.tvFirst);
        middleDateView = (TextView) helper.findClickable(R.id.tvTween);
        endDateView = (TextView) helper.findClickable(R.id.tvEnd);
    }

    /**
     * Every failure inside, including an empty list or an unparsable date, is caught and printed,
     * so the chart may be left partly configured rather than the bind failing.
     */
    private void drawChart(List<PrivateNetTrendList> PrivateNetTrendLists) {
        try {
            // Runs first so that maxValue is ready for setAxisMaxValue below.
            computeRange(PrivateNetTrendLists);

            chart.setDescription("");
            chart.setDragEnabled(false); // 禁止拖动
            chart.setScaleEnabled(false); // 禁止缩放
            chart.setTouchEnabled(false);
            chart.setPinchZoom(false);
            chart.setBackgroundColor(Color.WHITE);
            chart.setGridBackgroundColor(Color.WHITE);

            chart.getAxisLeft().setDrawAxisLine(false);
            chart.getAxisLeft().removeAllLimitLines();
            // The axis spans 0 to 110% of the highest price; for example, a top price of 2.0 gives
            // a ceiling of 2.2.
            chart.getAxisLeft().setAxisMaxValue(maxValue); // 设置表的最大值
            chart.getAxisLeft().setAxisMinValue(0); // 设置表的最小值
            chart.getAxisLeft().setLabelCount(3, true);// 设置lable个数
            chart.getAxisLeft().setSpaceTop(20f);// 空出顶部的比例
            chart.getAxisLeft().setValueFormatter(new DecimalValueFormatter()); // 设置左侧y轴值的格式
            chart.getAxisLeft().setStartAtZero(false);// 左侧y轴是否设置为是从0开始
            chart.getAxisLeft().enableGridDashedLine(0f, 0f, 0f); // 设置网格线段的显示
            chart.getAxisLeft().setDrawLimitLinesBehindData(true); // 设置在数据之后绘制限制线
            chart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART); // 设置左侧y轴显示标签方式
            chart.getAxisLeft().setYOffset(-5f); // 设置左侧y轴标签偏移值
            chart.getAxisLeft().setTextColor(Color.parseColor("#ababab")); // 左侧y轴标签颜色
            chart.getAxisRight().setEnabled(false);

            chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            chart.getXAxis().setDrawAxisLine(true);
            chart.getXAxis().setDrawGridLines(false);
            chart.getXAxis().setAvoidFirstLastClipping(false);
            chart.getXAxis().setSpaceBetweenLabels(0);

            // Integer division: 10 points give (10 + 1) / 2 - 2 = 3 skipped labels between drawn
            // ones.
            int k = (PrivateNetTrendLists.size() + 1) / 2 - 2;
            chart.getXAxis().setLabelsToSkip(k);
            chart.getXAxis().setTextColor(Color.parseColor("#ababab"));
            chart.getXAxis().setEnabled(false);

            // setData runs after the axes are configured and before the date labels, which read
            // the same list again.
            setData(PrivateNetTrendLists);
            chart.animateX(0);

            startDateView.setText(dateFormat.format(fullDateFormat.parse(PrivateNetTrendLists.get(0).getPriceDate())));

            // One point sets only the start label, and two add the end label from index 1. Three
            // or more add a middle label at index size / 2 and take the end label from the last
            // index, e.g. 5 points use indices 0, 2 and 4.
            if (PrivateNetTrendLists.size() == 1
                    || PrivateNetTrendLists.size() == 2) {

                if (PrivateNetTrendLists.size() == 2) {

                    endDateView.setText(dateFormat.format(fullDateFormat.parse(PrivateNetTrendLists.get(1)
                            .getPriceDate())));
                }

            } else {

                middleDateView.setText(dateFormat.format(fullDateFormat.parse(PrivateNetTrendLists
                        .get(PrivateNetTrendLists.size() / 2).getPriceDate())));
                endDateView.setText(dateFormat
                        .format(fullDateFormat.parse(PrivateNetTrendLists.get(PrivateNetTrendLists.size() - 1)
                                .getPriceDate())));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private float maxValue, minValue;

    private void computeRange(List<PrivateNetTrendList> PrivateNetTrendLists) {
        // 计算最大值和最小值
        try {
            List<Float> valueList = new ArrayList<Float>();
            for (PrivateNetTrendList PrivateNetTrendList : PrivateNetTrendLists) {

                float value = PrivateNetTrendList.getPrice();
                valueList.add(value);
            }
            // Both bounds are seeded from the first price, so an empty list throws here; the catch
            // then leaves maxValue at its previous value, which is 0 before any chart was drawn.
            float tmpMax = valueList.get(0);
            float tmpMin = valueList.get(0);
            for (int i = 0; i < PrivateNetTrendLists.size(); i++) {
                tmpMax = tmpMax < valueList.get(i) ? valueList.get(i) : tmpMax;
                tmpMin = tmpMin > valueList.get(i) ? valueList.get(i) : tmpMin;
            }

            // Stretches the maximum by 10% so the highest point sits below the top of the axis;
            // minValue is stored unchanged.
            maxValue = (float) (tmpMax * 1.1);
            minValue = tmpMin;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setData(List<PrivateNetTrendList> PrivateNetTrendLists) {
        try {
            ArrayList<String> xVals = new ArrayList<String>();

            ArrayList<Entry> yVals = new ArrayList<Entry>();
            for (int i = 0; i < PrivateNetTrendLists.size(); i++) {

                // The first and last x labels get a run of spaces on their outer side, which moves
                // their visible text toward the middle; a one-point list takes only the first
                // branch.
                if (i == 0) {

                    // substring(0, 10) keeps the first ten characters of the price date and throws
                    // on a shorter string, which the catch swallows before chart.setData is
                    // reached.
                    xVals.add("                " + PrivateNetTrendLists.get(i).getPriceDate().substring(0, 10));

                    // Each entry's x index is its list position, so it lines up with xVals index
                    // by index.
                    yVals.add(new Entry(PrivateNetTrendLists.get(i).getPrice(), i));

                } else if (PrivateNetTrendLists.size() - 1 == i) {
                    xVals.add(PrivateNetTrendLists.get(i).getPriceDate().substring(0, 10) + "                ");

                    yVals.add(new Entry(PrivateNetTrendLists.get(i).getPrice(), i));

                } else {
                    xVals.add(PrivateNetTrendLists.get(i).getPriceDate().substring(0, 10));
                    yVals.add(new Entry(PrivateNetTrendLists.get(i).getPrice(), i));
                }

            }

            LineDataSet set = new LineDataSet(yVals, ""); // yvals
            set.enableDashedLine(0f, 0f, 0f);
            set.setColor(Color.parseColor("#fd7c62"));
            set.setCircleColor(Color.parseColor("#fd7c62"));
            set.setLineWidth(2f);
            set.setCircleSize(1f);
            set.setDrawCircleHole(false);
            set.setValueTextSize(9f);
            // Fills under the line in the line colour at alpha 20 out of 255, a faint tint, and
            // hides the per-point value text.
            set.setFillAlpha(20);
            set.setFillColor(Color.parseColor("#fd7c62"));
            set.setDrawFilled(true);
            set.setDrawValues(false);

            ArrayList<LineDataSet> lineDataSets = new ArrayList<LineDataSet>();
            lineDataSets.add(set);

            LineData data = new LineData(xVals, lineDataSets);// xvals
            chart.setData(data);
            chart.getLegend().setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by bindDetail and returned by getProject; null until a non-null detail has been bound.
     */
    private OldProjectDetail project;

    public OldProjectDetail getProject() {
        return project;
    }

    public void bindDetail(OldProjectDetail detail) {
        // A null detail leaves the view and the stored project as they were.
        if (detail != null) {
            project = detail;
            enterpriseInfo = detail.getUserEnterpriseInfo();

            TextView tvAnnualEarnings = (TextView) helper.findView(R.id.tvAnnualEarnings);
            // Profit type 1 shows a "start~end" range of the two pre-profit rates in 38dp text.
            // Any other type shows the single yearly rate, sized from sp_15; getDimension returns
            // pixels, hence COMPLEX_UNIT_PX.
            if (detail.getProfitTypeId() == 1) {
                tvAnnualEarnings.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 38f);
                tvAnnualEarnings.setText(MoneyFormatter.formatRate(detail.getPreProfitRateS()) + "~"
                        + MoneyFormatter.formatRate(detail.getPreProfitRateE()));
                helper.findView(R.id.layAnnualEarnings).setPadding(0, (int) getResources().getDimension(R.dimen.dp_10), 0, 0);
            } else {
                tvAnnualEarnings.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_15));
                tvAnnualEarnings.setText(MoneyFormatter.formatDecimal(detail.getYearRate()));
            }

            TextView tvInvestReward = (TextView) helper.findView(R.id.tvInvestReward);
            // A positive reward rate such as 1.5 gives "%+1.5%"; zero or a negative rate shows
            // only "%".
            if (detail.getRewardRate() > 0)
                tvInvestReward.setText("%+" + detail.getRewardRate() + "%");
            else
                tvInvestReward.setText("%");

            helper.setText(R.id.tvDeadline, String.valueOf(detail.getDeadline()));
            helper.setText(R.id.lblDeadlineUnit, "个月");

            CircleProgress circleProgress = (CircleProgress) helper.findView(R.id.circleProgress);
            circleProgress.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // An empty progress string counts as 0; any other value is parsed with Float.valueOf,
            // and a non-numeric one throws out of bindDetail because nothing here catches it.
            circleProgress.setProgress(TextUtils.isEmpty(detail.getProgress()) ? 0 : Float.valueOf(detail.getProgress()));

            // Statuses 1 and 4 switch the ring to grey drawables with red status text, and 6 and 7
            // show the status text with the ring's current drawables. Every other status shows the
            // progress as a percentage.
            switch (detail.getStatus()) {
                case 1:
                case 4:
                    circleProgress.setBgDrawable(R.drawable.bg_gray_progress);
                    circleProgress.setProgressDrawable(R.drawable.ic_gray_progress);
                    circleProgress.setDrawText(detail.getStatusDesc());
                    circleProgress.setTextColor(getResources().getColor(R.color.red));
                    break;
                case 6:
                case 7:
                    circleProgress.setDrawText(detail.getStatusDesc());
                    break;
                default:
                    circleProgress.setDrawText(MoneyFormatter.formatDecimal(detail.getProgress()) + "%");
                    break;
            }

            helper.setText(R.id.tvAmount, MoneyFormatter.formatAmount(detail.getTotalAmount()));
            // The views shown in this branch are never hidden for other profit types, so for those
            // they keep whatever visibility the layout or an earlier bind gave them.
            if (detail.getProfitTypeId() == 1) {
                helper.setText(R.id.tvTypeGuarantee, "本金保障")
                        .setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.investment_gold_guarantee, 0, 0, 0);
                helper.setText(R.id.tvTypeInterest, "浮动收益")
                        .setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_investment_detail_earnings, 0, 0, 0);
                helper.setVisibility(R.id.laySubPrice, VISIBLE);
                helper.setText(R.id.tvSubPrice, MoneyFormatter.formatAmount(detail.getSubPrice()));
                helper.setVisibility(R.id.layRepayPrice, VISIBLE);
                helper.setText(R.id.tvRepayPrice, MoneyFormatter.formatAmount(detail.getRepayPrice()));
                helper.setText(R.id.tvWarningMsg, detail.getWarningMsg()).setVisibility(
                        VISIBLE);

                // The chart container is made visible, and drawChart called, only for a non-empty
                // trend list, which keeps drawChart's reads of the first element in range.
                if (detail.getNetTrendList() != null && detail.getNetTrendList().size() > 0) {
                    helper.setVisibility(R.id.layChart, VISIBLE);
                    drawChart(detail.getNetTrendList());
                }
            }

            helper.setText(R.id.tvTitle, "私募宝");
            helper.setText(R.id.tvSubTitle, detail.getTitle());
            helper.setText(R.id.tvReimbursementMeans, detail.getRepaymentTypeDesc());
            helper.setText(R.id.tvLendUnit, detail.getUnitAmount());
            helper.setText(R.id.tvRemainShares, String.valueOf(detail.getRemainShares()));

            // An empty enterprise name hides only the secured-party icon; tvSecuredParty keeps its
            // previous text.
            if (TextUtils.isEmpty(detail.getEnterpriseName())) {
                helper.setVisibility(R.id.imgSecuredParty, View.GONE);
            } else {
                helper.setVisibility(R.id.imgSecuredParty, View.VISIBLE);
                helper.setText(R.id.tvSecuredParty, detail.getEnterpriseName());
            }
            helper.setText(R.id.tvEndDate, "截止时间："+DateFormatUtils.formatFullToDate(detail.getInvestEndDate()));
            helper.setText(R.id.tvProductName, detail.getProductName());
            helper.setText(R.id.tvHistoryScore, detail.getHistoryScore());
            helper.setText(R.id.tvFundManager, detail.getFundManager());
            helper.setText(R.id.tvAssetsManCompany, detail.getAssetsManCompany());
            helper.setText(R.id.tvDepositOrg, detail.getDepositOrg());
            helper.setText(R.id.tvDepositBank, detail.getDepositBank());
            helper.setText(R.id.tvSubscribeRate, detail.getSubscribeRate());
            helper.setText(R.id.tvInvestFeeRate, detail.getInvestFeeRate());

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the enterprise details with the EnterpriseInfo from the last bind as extra
            // "arg1", but only when that info has a non-empty enterprise name.
            case R.id.laySecuredPartyVal:
                if (enterpriseInfo != null && !TextUtils.isEmpty(enterpriseInfo.getEnterpriseName())) {
                    Intent intent = new Intent(context,
                            InvestProjectDetailsEnterpriseInfoActivity.class);
                    intent.putExtra("arg1", enterpriseInfo);
                    context.startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    /**
     * helper exists from construction on, so this can be called before or after bindDetail.
     */
    public void setMoreText(String val) {
        helper.setText(R.id.txtMore, val);
    }
}
