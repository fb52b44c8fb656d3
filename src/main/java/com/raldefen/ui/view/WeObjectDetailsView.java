/*
 * Shows one investment object's details in an inflated layout. setData copies each WeObjectInfo
 * value into its view, builds tag labels from a "<TD>"-separated characteristics string, and
 * switches the page to a gray palette when the status id is 2. The info given to setData is kept
 * for onClick, which opens an insurance dialog from the security-way text or hands the notice
 * row's navigation fields to NoticeNavigator. setMoreText only sets one tip text.
 */
package com.raldefen.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.EnterpriseInfo;
import com.raldefen.bean.PageNotice;
import com.raldefen.bean.WeObjectInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.NoticeNavigator;

public class WeObjectDetailsView extends LinearLayout implements View.OnClickListener{
    /**
     * Stays null until the first setData call with a non-null argument. onClick reads it for both
     * of its cases.
     */
    private WeObjectInfo weObjectInfo;
    private LinearLayout featuresLayout;
    /**
     * Built with this view as the click listener. Its setText and setImageResource return the view
     * they touched, which lets the calls below chain setVisibility or setOnClickListener.
     */
    private ViewHolder viewHelper;
    private Activity activity;
    private Context context;
    private InvestExpandTextView planExplainView;

    public WeObjectDetailsView(Context context, Activity activity) {
        super(context);
        this.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.context = context;
        this.activity = activity;
        initView();
    }

    private void initView(){
        // Passing attachToRoot as true puts the layout's children directly under this
        // LinearLayout, so every lookup below searches this view's own tree.
        View view = LayoutInflater.from(this.context).inflate(R.layout.invest_we_object_details_fragment, this ,true);
        viewHelper = new ViewHolder(view,this);
        featuresLayout = (LinearLayout) viewHelper.findView(R.id.layCharacteristics);
        planExplainView = (InvestExpandTextView) viewHelper.findView(R.id.tvWePlanExplain);
        viewHelper.setText(R.id.tvAmountTitle,"计划总额");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvSecurityWay:
                // The null is cast so that it matches the EnterpriseInfo parameter of the dialog
                // call.
                DialogUtil.showInsuranceDialog(activity,weObjectInfo.getSecurityWayList(),(EnterpriseInfo) null);
                break;
            case R.id.rltNoticesContent:
                // Only the four navigation fields are copied from the info into a fresh
                // PageNotice, and that object is what NoticeNavigator receives.
                PageNotice pageNotice = new PageNotice();
                pageNotice.setSkipUrl(weObjectInfo.getSkipUrl());
                pageNotice.setActivityUrl(weObjectInfo.getActivityUrl());
                pageNotice.setSkipPageId(weObjectInfo.getSkipPageId());
                pageNotice.setNoticesSubject(weObjectInfo.getNoticesSubject());
                NoticeNavigator.navigate(activity, pageNotice);
                break;
        }
    }

    public void setData(WeObjectInfo weObjectInfo){
        // A null argument is ignored, so the previous data and styling stay on screen.
        if (weObjectInfo != null){
            this.weObjectInfo = weObjectInfo;
            viewHelper.setText(R.id.tvProductName,weObjectInfo.getProductName());
            viewHelper.setText(R.id.tvYearRate, MoneyFormatter.format(weObjectInfo.getYearRate()));
            // A positive reward is appended to the rate unit. For example, a reward of 1.5 shows
            // "+", the formatted 1.5, then "%". A reward of 0 or less shows only "%".
            viewHelper.setText(R.id.tvUnit,weObjectInfo.getReward() > 0 ? "+" + MoneyFormatter.format(weObjectInfo.getReward())+"%" : "%");
            // The features label is made visible only when there is text. An empty value leaves it
            // as the layout defines it.
            if (!TextUtils.isEmpty(weObjectInfo.getFeatures())){
                viewHelper.setText(R.id.tvFeatures,weObjectInfo.getFeatures()).setVisibility(VISIBLE);
            }
            viewHelper.setText(R.id.tvRemainAmount, MoneyFormatter.format(weObjectInfo.getSurplusMoney()));
            // Plain concatenation with no separator. A deadline of 3 is followed directly by the
            // type description text.
            viewHelper.setText(R.id.tvDeadline,weObjectInfo.getDeadline()+ weObjectInfo.getDeadTypeDesc());
            viewHelper.setText(R.id.tvUnitAmount,MoneyFormatter.format(weObjectInfo.getUnitAmount()) + "元/份");
            if (!TextUtils.isEmpty(weObjectInfo.getNoticesContent())){
                // The notice row is shown and registered for clicks only when notice content
                // exists, so its onClick case is reached only then.
                viewHelper.setVisibility(R.id.rltNoticesContent,VISIBLE);
                viewHelper.setText(R.id.tvNoticesContent,weObjectInfo.getNoticesContent());
                viewHelper.findClickable(R.id.rltNoticesContent);
            }
            viewHelper.setText(R.id.tvPlanAmount,MoneyFormatter.format(weObjectInfo.getPlanAmount()));
            viewHelper.setText(R.id.tvRepaymentType,weObjectInfo.getRepaymentType());
            viewHelper.setText(R.id.tvSecurityWay,weObjectInfo.getSecurityWay()).setOnClickListener(this);
            // Clears the tags from any earlier setData call so that repeated calls do not stack
            // labels.
            featuresLayout.removeAllViews();
            if (!TextUtils.isEmpty(weObjectInfo.getCharacteristicsList())) {
                // Empty pieces are skipped below. For "<TD>A<TD>B" the split gives "", "A", "B",
                // so two tags, A and B, are added.
                String[] splits = weObjectInfo.getCharacteristicsList().split("<TD>");
                for (String feature : splits) {
                    if (!TextUtils.isEmpty(feature)) {
                        TextView textView = new TextView(context);
                        // Each tag uses the same status test as the page, so tags are gray for
                        // status 2 and use the normal label colors otherwise.
                        if (weObjectInfo.getStatusId() == 2){
                            textView.setBackgroundResource(R.drawable.project_introduction_label_gray);
                            textView.setTextColor(getResources().getColor(R.color.font_remark_time));
                        }else {
                            textView.setBackgroundResource(R.drawable.project_introduction_label);
                            textView.setTextColor(getResources().getColor(R.color.font_light_yellow_treasure_box));
                        }
                        // The size is given in dip, so 11 scales with screen density.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                        textView.setText(feature);
                        textView.setGravity(Gravity.CENTER);
                        // getDimension returns pixels as a float, and the int cast truncates it.
                        // The same dp_8 value gives horizontal padding and a right-hand gap
                        // between tags.
                        textView.setPadding((int) getResources().getDimension(R.dimen.dp_8), 0, (int) getResources().getDimension(R.dimen.dp_8), 0);
                        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.dp_8), 0);
                        textView.setLayoutParams(layoutParams);
                        featuresLayout.addView(textView);
                    }
                }
            }
            if (!TextUtils.isEmpty(weObjectInfo.getWePlanExplain())){
                planExplainView.setVisibility(VISIBLE);
                planExplainView.setText(weObjectInfo.getWePlanExplain());
            }
            // Status 2 restyles the logo, the rate title lines, the labels, every value text, the
            // security icon and the plan explanation in gray tones.
            if (weObjectInfo.getStatusId() == 2){
                viewHelper.setImageResource(R.id.ivLOGO,R.drawable.ic_weplan_details_complete_icon).setVisibility(VISIBLE);
                ((TextView)viewHelper.findView(R.id.tvProductName)).setTextColor(getResources().getColor(R.color.invest_object_over));
                ((TextView)viewHelper.findView(R.id.tvYearRateTitle)).setTextColor(getResources().getColor(R.color.font_remark_time));
                viewHelper.setImageResource(R.id.ivYearRateTitleL,R.drawable.line_left_dark);
                viewHelper.setImageResource(R.id.ivYearRateTitleR,R.drawable.line_right_dark);
                ((TextView)viewHelper.findView(R.id.tvYearRate)).setTextColor(getResources().getColor(R.color.invest_object_over));
                ((TextView)viewHelper.findView(R.id.tvUnit)).setTextColor(getResources().getColor(R.color.invest_object_over));
                viewHelper.findView(R.id.tvFeatures).setBackgroundResource(R.drawable.project_introduction_label_gray);
                viewHelper.findView(R.id.tvSafeInterest).setBackgroundResource(R.drawable.project_introduction_label_gray);
                viewHelper.findView(R.id.tvQuota).setBackgroundResource(R.drawable.project_introduction_label_gray);
                ((TextView)viewHelper.findView(R.id.tvFeatures)).setTextColor(getResources().getColor(R.color.font_remark_time));
                ((TextView)viewHelper.findView(R.id.tvSafeInterest)).setTextColor(getResources().getColor(R.color.font_remark_time));
                ((TextView)viewHelper.findView(R.id.tvQuota)).setTextColor(getResources().getColor(R.color.font_remark_time));
                ((TextView)viewHelper.findView(R.id.tvRemainAmount)).setTextColor(getResources().getColor(R.color.invest_object_over));
                ((TextView)viewHelper.findView(R.id.tvDeadline)).setTextColor(getResources().getColor(R.color.invest_object_over));
                ((TextView)viewHelper.findView(R.id.tvUnitAmount)).setTextColor(getResources().getColor(R.color.invest_object_over));
                ((TextView)viewHelper.findView(R.id.tvPlanAmount)).setTextColor(getResources().getColor(R.color.invest_object_over));
                ((TextView)viewHelper.findView(R.id.tvRepaymentType)).setTextColor(getResources().getColor(R.color.invest_object_over));
                ((TextView)viewHelper.findView(R.id.tvInvestEndTime)).setTextColor(getResources().getColor(R.color.invest_object_over));
                ((TextView)viewHelper.findView(R.id.tvSecurityWay)).setTextColor(getResources().getColor(R.color.invest_object_over));
                ((TextView)viewHelper.findView(R.id.tvGuaranteeType)).setTextColor(getResources().getColor(R.color.invest_object_over));
                // setCompoundDrawables draws with the bounds already on the drawable, so they are
                // set to its minimum size first. Without bounds the icon would not get its size.
                Drawable drawable2 = getResources().getDrawable(
                        R.drawable.information_gray);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
                        drawable2.getMinimumHeight());
                ((TextView)viewHelper.findView(R.id.tvSecurityWay)).setCompoundDrawables(null, null, drawable2, null);
                viewHelper.setImageResource(R.id.ivItem,R.drawable.title_icon_gray);
                ((TextView)viewHelper.findView(R.id.tvItem)).setTextColor(getResources().getColor(R.color.font_remark_time));
                planExplainView.setTextColor(getResources().getColor(R.color.invest_object_over));
                // The expand and collapse icons are swapped to gray versions so they match the
                // rest of the grayed page.
                planExplainView.setExpandIcons(R.drawable.my_calendar_we_details_gray_up, R.drawable.my_calendar_we_details_gray_down);
            }
        }
    }

    public void setMoreText(String moreText){
        if (viewHelper != null){
            viewHelper.setText(R.id.tv_tips, moreText);
        }
    }
}
