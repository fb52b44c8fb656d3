/*
 * Shows the detail header of an investment project: the constructor inflates the layout, and
 * setData fills it with the project's title, rates, amounts, terms, notice, tags and introduction,
 * then grays it out when the status is anything but 2. The ViewHolder created in initViews does
 * every view lookup. The click targets are wired in setData, and onClick reads the project stored
 * there to open a notice target or an info dialog. The countdown and tip setters only touch views
 * and need no project.
 */
package com.raldefen.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.InvestObjectDtail;
import com.raldefen.bean.PageNotice;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.NoticeNavigator;
import com.raldefen.util.UiUtil;

/**
 * 详情界面 - 投资项目
 */
public class InvestObjectDetailView2 extends LinearLayout implements View.OnClickListener {

    private Context context;
    /**
     * Passed to NoticeNavigator and DialogUtil as their host, while context is used for inflation
     * and for building tag labels.
     */
    private Activity activity;

    private ViewHolder viewHolder;

    /**
     * Set only by setData; every onClick case reads it, so clicks depend on setData having run
     * with a non-null project.
     */
    private InvestObjectDtail investObject;
    private InvestExpandTextView planExplainView;
    /**
     * Cleared and refilled with one label per tag on each setData call.
     */
    private LinearLayout characteristicsLayout;

    /**
     * The layout is inflated at once, so viewHolder is already set when any public method runs.
     */
    public InvestObjectDetailView2(Context context, Activity activity) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.context = context;
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        // With attachToRoot true, inflate adds the layout as a child and returns this view itself,
        // so the ViewHolder searches this whole view.
        View view = LayoutInflater.from(context).inflate(R.layout.invest_we_object_details_fragment, this, true);
        viewHolder = new ViewHolder(view, this);
        characteristicsLayout = (LinearLayout) viewHolder.findView(R.id.layCharacteristics);
        planExplainView = (InvestExpandTextView) viewHolder.findView(R.id.tvWePlanExplain);
    }

    /**
     * 重置倒计时
     */
    public void resetCountdown() {
        // Shows the end-time row with the count at 0, the digit colored through font markup.
        if (viewHolder != null) {
            viewHolder.setVisibility(R.id.lltInvestEndTime, VISIBLE);
            viewHolder.setSpannedText(R.id.tvInvestEndTime, Html.fromHtml("<font color='#fa7d00'>0</font>秒"));
        }
    }

    /**
     * 设置提示
     */
    public void setMoreText(String text) {
        if (viewHolder != null) {
            viewHolder.setText(R.id.tv_tips, text);
        }
    }

    /**
     * Each case reads investObject, so these views must only become clickable after setData has
     * stored a project.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rltNoticesContent://跳转到对应的界面
                // Copies the four navigation fields into a fresh PageNotice so NoticeNavigator can
                // route this project's notice like any page notice.
                PageNotice pageNotice = new PageNotice();
                pageNotice.setSkipUrl(investObject.getSkipUrl());
                pageNotice.setActivityUrl(investObject.getActivityUrl());
                pageNotice.setSkipPageId(investObject.getSkipPageId());
                pageNotice.setNoticesSubject(investObject.getNoticesSubject());
                NoticeNavigator.navigate(activity, pageNotice);
                break;
            case R.id.tvSecurityWay:
                DialogUtil.showInsuranceDialog(activity, investObject.getSecurityWayList(), investObject.getUserEnterpriseInfo());
                break;
            case R.id.tvUnitAmountTitle://债权单位金额
                // With an empty unit description the tap does nothing; setData only attaches this
                // listener for type 99 when the text is present.
                if (!TextUtils.isEmpty(investObject.getTranUnitDesc())) {
                    DialogUtil.showZqzrTipsDialog(activity, investObject.getTranUnitDesc());
                }
                break;
        }
    }

    /**
     * 修改倒计时
     */
    public void setCountdown(String html) {
        // The markup is parsed on every call, and the end-time row is made visible even if
        // resetCountdown never ran.
        if (viewHolder != null) {
            viewHolder.setVisibility(R.id.lltInvestEndTime, VISIBLE);
            viewHolder.setSpannedText(R.id.tvInvestEndTime, Html.fromHtml(html));
        }
    }

    /**
     * 设置界面显示数据
     */
    public void setData(InvestObjectDtail investObject) {
        // A null project is ignored and leaves both the shown content and the stored project
        // unchanged.
        if (investObject == null) {
            return;
        }
        // Stored before any view is filled so the click handlers wired below read this same
        // project.
        this.investObject = investObject;
        viewHolder.setText(R.id.tvProductName, investObject.getProjectTitle());//项目标题
        viewHolder.setText(R.id.tvYearRate, MoneyFormatter.format(investObject.getYearRate()));
        // Reward takes precedence over the features rate; with reward 0 and a features rate above
        // 0 the unit shows "+", the formatted rate and "%", and with both at 0 only "%".
        if (investObject.getReward() > 0) {//奖励比率
            viewHolder.setText(R.id.tvUnit, "+" + MoneyFormatter.format(investObject.getReward()) + "%");
        } else if (investObject.getFeaturesDesc() > 0) {
            viewHolder.setText(R.id.tvUnit, "+" + MoneyFormatter.format(investObject.getFeaturesDesc()) + "%");
        } else {//年化率下单位显示
            viewHolder.setText(R.id.tvUnit, "%");
        }
        // These three labels are only switched on here; an empty value leaves the label's earlier
        // text and visibility as they were.
        if (!TextUtils.isEmpty(investObject.getFeatures())) {
            viewHolder.setText(R.id.tvFeatures, investObject.getFeatures()).setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(investObject.getProjectFeatures())) {
            viewHolder.setText(R.id.tvSafeInterest, investObject.getProjectFeatures()).setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(investObject.getNewHandFeatures())) {
            viewHolder.setText(R.id.tvQuota, investObject.getNewHandFeatures()).setVisibility(VISIBLE);
        }

        viewHolder.setText(R.id.tvRemainAmount, MoneyFormatter.format(investObject.getRemainAmount()));//项目可投
        // Deadline number and unit description are joined as they come, with no separator.
        viewHolder.setText(R.id.tvDeadline, investObject.getDeadline() + investObject.getDeadTypeDesc());//借款期限
        viewHolder.setText(R.id.tvUnitAmount, MoneyFormatter.format(investObject.getUnitAmount()) + "元/份");//债权单位金额
        // The notice row is made visible and clickable only when notice text exists.
        if (!TextUtils.isEmpty(investObject.getNoticesContent())) {
            viewHolder.setVisibility(R.id.rltNoticesContent, VISIBLE);
            viewHolder.findClickable(R.id.rltNoticesContent);
            viewHolder.setText(R.id.tvNoticesContent, investObject.getNoticesContent());
        }
        viewHolder.setText(R.id.tvPlanAmount, MoneyFormatter.format(investObject.getTotalAmount()));//计划金额
        viewHolder.setText(R.id.tvRepaymentType, investObject.getRepaymentTypeDesc());//还款方式
        // The security-way text gets this listener for every project type, so the insurance dialog
        // is always reachable from it.
        viewHolder.setText(R.id.tvSecurityWay, investObject.getSecurityWay()).setOnClickListener(this);//保障方式

        // Type ids 1, 3, 9, 10 and 11 show the guarantee row, but only when a guarantee type is
        // present.
        if (investObject.getTypeId() == 1
                || investObject.getTypeId() == 3
                || investObject.getTypeId() == 9
                || investObject.getTypeId() == 11
                || investObject.getTypeId() == 10) {//这些类型显示增信方式
            if (!TextUtils.isEmpty(investObject.getGuaranteeType())) {
                viewHolder.setVisibility(R.id.lltGuaranteeType, VISIBLE);
                viewHolder.setText(R.id.tvGuaranteeType, investObject.getGuaranteeType());
            }
        }

        // Type 99 relabels the security and guarantee rows as those of the original project and,
        // when a unit description exists, adds a tappable info icon to the unit-amount title.
        if (investObject.getTypeId() == 99) {//债权转让
            viewHolder.setText(R.id.tvSecurityWayTitle, "原项目保障方式");
            if (!TextUtils.isEmpty(investObject.getGuaranteeType())) {
                viewHolder.setVisibility(R.id.lltGuaranteeType, VISIBLE);
                viewHolder.setText(R.id.tvGuaranteeTypeTitle, "原项目反担保方式");
                viewHolder.setText(R.id.tvGuaranteeType, investObject.getGuaranteeType());
            }
            if (!TextUtils.isEmpty(investObject.getTranUnitDesc())) {
                Drawable drawable;
                // The icon follows the same status rule as the rest of the view: status 2 gets the
                // colored icon, any other status the gray one.
                if (investObject.getStatus() != 2) {//已完成的理财项目
                    drawable = getResources().getDrawable(R.drawable.information_gray);
                } else {
                    drawable = getResources().getDrawable(R.drawable.information);
                }
                // setCompoundDrawables uses the drawable's own bounds, so they are set here to its
                // minimum size or the icon would not be drawn at that size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // Despite the local name, this is the unit-amount title; the icon sits at its end
                // with 5dp of padding converted to pixels.
                TextView tvSecurityWay = (TextView) viewHolder.findView(R.id.tvUnitAmountTitle);
                tvSecurityWay.setCompoundDrawablePadding((int) UiUtil.dp2px(getResources(), 5));
                tvSecurityWay.setCompoundDrawables(null, null, drawable, null);
                tvSecurityWay.setOnClickListener(this);
            }
        }



        // Removing first keeps exactly one label per tag when setData is called again.
        characteristicsLayout.removeAllViews();//特色列表
        if (!TextUtils.isEmpty(investObject.getCharacteristicsList())) {
            // Tags arrive as one string split on "<TD>"; for example "A<TD><TD>B" gives A, an
            // empty piece and B, and the empty piece is skipped so two labels are added.
            String[] list = investObject.getCharacteristicsList().split("<TD>");
            TextView textView;
            for (String item : list) {
                if (!TextUtils.isEmpty(item)) {
                    textView = new TextView(context);
                    // Status 2 gets the active label background and yellow text, any other status
                    // the gray ones; padding and right margin use the 8dp dimension so labels sit
                    // spaced in a row.
                    if (investObject.getStatus() == 2) {//募集中
                        textView.setBackgroundResource(R.drawable.project_introduction_label);
                        textView.setTextColor(getResources().getColor(R.color.font_light_yellow_treasure_box));
                    } else {//已完成
                        textView.setBackgroundResource(R.drawable.project_introduction_label_gray);
                        textView.setTextColor(getResources().getColor(R.color.font_remark_time));
                    }
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                    textView.setText(item);
                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding((int) getResources().getDimension(R.dimen.dp_8), 0, (int) getResources().getDimension(R.dimen.dp_8), 0);
                    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, (int) getResources().getDimension(R.dimen.dp_8), 0);
                    textView.setLayoutParams(params);
                    characteristicsLayout.addView(textView);
                }
            }
        }
        if (!TextUtils.isEmpty(investObject.getProjectIntroduction())) {
            planExplainView.setVisibility(VISIBLE);
            planExplainView.setText(investObject.getProjectIntroduction());
        }

        // Status 2 keeps the layout's own colors; every other status swaps in a badge and grays
        // the texts, labels, icons and expandable introduction.
        if (investObject.getStatus() != 2) {//已完成的理财项目
            // Status 4 shows the unsuccessful badge, and any other status besides 2 the completed
            // badge.
            if (investObject.getStatus() == 4) {//已完成的理财项目且失败
                viewHolder.setImageResource(R.id.ivLOGO, R.drawable.investment_target_unsuccessful).setVisibility(VISIBLE);
            } else {
                viewHolder.setImageResource(R.id.ivLOGO, R.drawable.ic_weplan_details_complete_icon).setVisibility(VISIBLE);
            }
            //产品标题
            ((TextView) viewHolder.findView(R.id.tvProductName)).setTextColor(getResources().getColor(R.color.invest_object_over));
            //【预期年化收益率】
            ((TextView) viewHolder.findView(R.id.tvYearRateTitle)).setTextColor(getResources().getColor(R.color.font_remark_time));
            //横线
            viewHolder.setImageResource(R.id.ivYearRateTitleL, R.drawable.line_left_dark);
            viewHolder.setImageResource(R.id.ivYearRateTitleR, R.drawable.line_right_dark);
            ((TextView) viewHolder.findView(R.id.tvYearRate)).setTextColor(getResources().getColor(R.color.invest_object_over));
            ((TextView) viewHolder.findView(R.id.tvUnit)).setTextColor(getResources().getColor(R.color.invest_object_over));
            //高亮标签
            viewHolder.findView(R.id.tvFeatures).setBackgroundResource(R.drawable.project_introduction_label_gray);
            viewHolder.findView(R.id.tvSafeInterest).setBackgroundResource(R.drawable.project_introduction_label_gray);
            viewHolder.findView(R.id.tvQuota).setBackgroundResource(R.drawable.project_introduction_label_gray);
            ((TextView) viewHolder.findView(R.id.tvFeatures)).setTextColor(getResources().getColor(R.color.font_remark_time));
            ((TextView) viewHolder.findView(R.id.tvSafeInterest)).setTextColor(getResources().getColor(R.color.font_remark_time));
            ((TextView) viewHolder.findView(R.id.tvQuota)).setTextColor(getResources().getColor(R.color.font_remark_time));
            //数字 ,百分号,文字
            ((TextView) viewHolder.findView(R.id.tvRemainAmount)).setTextColor(getResources().getColor(R.color.invest_object_over));
            ((TextView) viewHolder.findView(R.id.tvDeadline)).setTextColor(getResources().getColor(R.color.invest_object_over));
            ((TextView) viewHolder.findView(R.id.tvUnitAmount)).setTextColor(getResources().getColor(R.color.invest_object_over));
            ((TextView) viewHolder.findView(R.id.tvPlanAmount)).setTextColor(getResources().getColor(R.color.invest_object_over));
            ((TextView) viewHolder.findView(R.id.tvRepaymentType)).setTextColor(getResources().getColor(R.color.invest_object_over));
            ((TextView) viewHolder.findView(R.id.tvInvestEndTime)).setTextColor(getResources().getColor(R.color.invest_object_over));
            ((TextView) viewHolder.findView(R.id.tvSecurityWay)).setTextColor(getResources().getColor(R.color.invest_object_over));
            ((TextView) viewHolder.findView(R.id.tvGuaranteeType)).setTextColor(getResources().getColor(R.color.invest_object_over));
            //感叹号图标
            Drawable drawable = getResources().getDrawable(R.drawable.information_gray);
            // The security-way text gets a gray info icon at its end, sized the same way as the
            // unit-amount icon above.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) viewHolder.findView(R.id.tvSecurityWay)).setCompoundDrawables(null, null, drawable, null);
            //温馨提示图标
            viewHolder.setImageResource(R.id.ivItem, R.drawable.title_icon_gray);
            //温馨提示文字
            ((TextView) viewHolder.findView(R.id.tvItem)).setTextColor(getResources().getColor(R.color.font_remark_time));

            planExplainView.setTextColor(getResources().getColor(R.color.invest_object_over));
            // Swaps the expand and collapse arrows for gray versions to match the finished
            // styling.
            planExplainView.setExpandIcons(R.drawable.my_calendar_we_details_gray_up, R.drawable.my_calendar_we_details_gray_down);
        }
    }
}
