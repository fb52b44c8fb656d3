/*
 * Shows a paged plan list filtered two ways. The header radio buttons set planType to 1 or 2, and
 * a drop-down popup sets enterType (1 groups by day, 0 by month). Every change of either value
 * calls planListView.loadFirstPage. The list asks PlanListCallbacks.onResult for pages, which
 * passes both values to UserApi.getPlanList; replies for ids 104 and 105 go back to the list to
 * render. bindItem draws each row as a point on a timeline, using the previous row to decide the
 * year header and the upper connector colour. Tapping a row opens a detail page with the same two
 * filters and the row's date.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.GetPlanListModel;
import com.raldefen.bean.GetUserInvestList;
import com.raldefen.bean.PageTips;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

/**
 * Note:我的待还本息还款计划页面
 *
 */
public class MyPaymentNRepaymentPlanActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Grouping mode sent with each page request and passed to the detail page: 1 by day (the
     * default) and 0 by month, as the popup handlers note.
     */
    int enterType = 1;
    private TextView titleText;
    TextView dayDrawableText;
    private ImageView backIcon;
    ImageView rankingIcon;
    private LinearLayout mainLayout;
    private RadioButton investingRadio, finishedRadio;
    MyPullToRefreshListView<GetUserInvestList> planListView;
    private UserApi planRequester;
    /**
     * Stays 0 until the first radio check in onCreate sets it to 1; afterwards it is 1 or 2.
     */
    private int planType;
    private LinearLayout popupRoot, dayLayout, monthLayout;
    /**
     * Rebuilt each time the popup opens; the root and option listeners dismiss the current
     * instance.
     */
    PopupWindow filterPopup;
    private ImageView dayIcon, monthIcon;
    private TextView dayText, monthText;
    private RelativeLayout popupTrigger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_payment_repayment_plan);
        // initViews() builds the header used as the custom title and creates the radio buttons, so
        // it must run before investingRadio is touched.
        setCustomTitle(initViews());
        planRequester = new UserApi(this, mainHandler);
        // Checking it fires onCheckedChanged, which sets planType to 1, switches the title and
        // loads the first page; planRequester is assigned just before, so it exists for the page
        // request.
        investingRadio.setChecked(true);
    }


    /**
     * Wires the list from the content layout and inflates the header that holds the radio buttons
     * and back icon. The header is returned for the caller to install as the title, while the
     * title text, day label and icon come from the content layout.
     */
    private View initViews() {
        mainLayout = (LinearLayout) findViewById(R.id.layMain);
        planListView = (MyPullToRefreshListView) new ViewHolder(mainLayout, null).findView(R.id.prlvPlan);
        planListView.setOnPullListActionListener(new PlanListCallbacks());
        planListView.setEmptyTips(new PageTips("没有相关数据记录", "", "", R.drawable.empty_investment_norecord, 0, false));
        planListView.setDividerStyle(0, 0);
        popupTrigger = (RelativeLayout) findViewById(R.id.rlyPopu);
        popupTrigger.setOnClickListener(this);

        View view = LayoutInflater.from(getApplication()).inflate(R.layout.my_payment_plan_header, null);
        finishedRadio = (RadioButton) view.findViewById(R.id.rdbtn_finished);
        investingRadio = (RadioButton) view.findViewById(R.id.rdbtn_investing);
        finishedRadio.setOnCheckedChangeListener(this);
        investingRadio.setOnCheckedChangeListener(this);
        backIcon = (ImageView) view.findViewById(R.id.ivLeft);
        backIcon.setOnClickListener(this);
        dayDrawableText = (TextView) findViewById(R.id.tvDay);
        rankingIcon = (ImageView) findViewById(R.id.autobid_ranking_IMG);
        titleText = (TextView) findViewById(R.id.autobid_ranking_TV_title);

        // planType is still 0 here, so the title starts as 待还本息 and is replaced when the first
        // radio is checked.
        if (planType == 1) {
            titleText.setText("待收本金+利息");
        } else {
            titleText.setText("待还本息");
        }
        return view;

    }

    /**
     * Builds a new full-screen popup on each call, highlights the option that matches enterType
     * and anchors the popup below the viewLine view.
     */
    private void showFilterPopup() {
        View view = getLayoutInflater().inflate(R.layout.view_payment_popupwindow, null);
        int[] location = new int[2];
        final View viewLine = view.findViewById(R.id.view_line);
        popupRoot = (LinearLayout) view.findViewById(R.id.layout_root);
        // The popup fills the screen, so a tap on its root outside the two options closes it
        // without changing the filter.
        popupRoot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                filterPopup.dismiss();

            }
        });
        dayLayout = (LinearLayout) view.findViewById(R.id.autobid_ranking_layout_day);
        monthLayout = (LinearLayout) view.findViewById(R.id.autobid_ranking_layout_month);
        dayText = (TextView) view.findViewById(R.id.autobid_ranking_TV_day);
        monthText = (TextView) view.findViewById(R.id.autobid_ranking_TV_month);
        dayIcon = (ImageView) view.findViewById(R.id.autobid_ranking_IMG_day);
        monthIcon = (ImageView) view.findViewById(R.id.autobid_ranking_IMG_month);
        // Sets the arrow drawable beside the day label; the same drawable is set again when the
        // popup is dismissed.
        setTopDrawable(R.drawable.take_back1);
        // Only the current mode is highlighted in rgb(255,200,0); any other enterType value leaves
        // the layout's defaults.
        switch (enterType) {
            case 0:
                monthText.setTextColor(Color.rgb(255, 200, 0));
                dayText.setTextColor(getResources().getColor(R.color.text_instructions));
                dayIcon.setImageResource(R.drawable.returnplan_icon_day);
                monthIcon.setImageResource(R.drawable.returnplan_icon_month_actived);
                viewLine.setBackgroundResource(R.color.dividing_line);
                break;
            case 1:
                monthText.setTextColor(getResources().getColor(R.color.text_instructions));
                dayText.setTextColor(Color.rgb(255, 200, 0));
                dayIcon.setImageResource(R.drawable.returnplan_icon_day_actived);
                monthIcon.setImageResource(R.drawable.returnplan_icon_month);
                viewLine.setBackgroundResource(R.color.yellow);
                break;
            default:
                break;
        }
        dayLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                monthText.setTextColor(getResources().getColor(R.color.text_instructions));
                dayText.setTextColor(Color.rgb(255, 200, 0));
                dayIcon.setImageResource(R.drawable.returnplan_icon_day_actived);
                monthIcon.setImageResource(R.drawable.returnplan_icon_month);
                viewLine.setBackgroundResource(R.color.yellow);
                // 还款方式(0:月，1:天）
                enterType = 1;
                // Reloads from the first page with the new mode, even if day was already selected.
                planListView.loadFirstPage();

                filterPopup.dismiss();

            }
        });
        monthLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                monthText.setTextColor(Color.rgb(255, 200, 0));
                dayText.setTextColor(getResources().getColor(R.color.text_instructions));
                dayIcon.setImageResource(R.drawable.returnplan_icon_day);
                monthIcon.setImageResource(R.drawable.returnplan_icon_month_actived);
                viewLine.setBackgroundResource(R.color.dividing_line);
                // 还款方式(0:月，1:天）
                enterType = 0;
                planListView.loadFirstPage();

                filterPopup.dismiss();

            }
        });

        popupTrigger.getLocationInWindow(location);
        location[1] += popupTrigger.getMeasuredHeight();

        filterPopup = new PopupWindow(view, android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.FILL_PARENT, true);
        filterPopup.setTouchable(true);
        // A background drawable is set together with outside touchability so that touches outside
        // and the back key can dismiss the popup.
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        filterPopup.setOutsideTouchable(true);
        filterPopup.showAsDropDown(findViewById(R.id.viewLine));
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setTopDrawable(R.drawable.take_back1);

            }
        });

    }

    @Override
    protected void onResult(int requestId, int totalCount, ResultInfo msg) {
        switch (requestId) {
            case 104:
            case 105:

                // Both ids go to the list together with the row layout, so it can render the
                // returned page.
                planListView.handleResultPage20(totalCount, msg, R.layout.my_payment_repayment_plan_item);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRequestState(int requestId, int state) {
        // Only 104 sets the loading or failed state of the list.
        switch (requestId) {
            case 104:
                planListView.showLoading();
                break;
        }
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo errors) {
        switch (requestId) {
            case 104:
                // A failure for 105 is not handled here.
                planListView.showLoadFailed();
                break;
        }
    }

    @Override
    public void refreshData() {
        this.pageName = getClass().getSimpleName();
    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean ischeched) {
        // Switching radios fires this for both buttons, once unchecked and once checked. Only the
        // checked one acts, so each switch loads once.
        switch (button.getId()) {
            case R.id.rdbtn_investing:
                if (ischeched) {
                    planType = 1;
                    titleText.setText("待收本金+利息");
                    planListView.loadFirstPage();
                }
                break;
            case R.id.rdbtn_finished:
                if (ischeched) {
                    planType = 2;
                    titleText.setText("待还本息");
                    planListView.loadFirstPage();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.rlyPopu:
                showFilterPopup();
                break;
            default:
                break;
        }
    }

    final void setTopDrawable(int resid) {
        // setCompoundDrawables uses the drawable's own bounds, so the bounds are set from its
        // minimum size first. A null drawable just clears the right-hand drawable.
        Drawable drawable = ContextCompat.getDrawable(this, resid);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        dayDrawableText.setCompoundDrawables(null, null, drawable, null);
    }

    private class PlanListCallbacks implements LotteryCallback<GetPlanListModel> {
        @Override
        public void onResult(int requestId, int index, int value, String message) {
            // Forwards the list's page arguments together with the current planType and enterType,
            // so each page reflects the latest filters.
            planRequester.getPlanList(index, message, value, planType, enterType, "");
        }

        @Override
        public void onItemSelected(int requestId, GetPlanListModel selected, int position) {
            // Passes the row's return time as converted by DateFormatUtils.toDateFromMinutes.
            startActivity(new Intent(MyPaymentNRepaymentPlanActivity.this, MyPlanMonthNDayActivity.class).
                    putExtra("enterType", enterType).putExtra("planType", planType).
                    putExtra("date", DateFormatUtils.toDateFromMinutes(selected.getReturnTime())));
        }

        @Override
        public void bindItem(int requestId, ViewHolder helper, GetPlanListModel item, List<GetPlanListModel> items, int position) {

            // Day mode labels the row with a month and day; month mode labels it with a year and
            // month.
            if (enterType == 1) {
                helper.setText(R.id.tvTime, DateFormatUtils.toChineseMonthDay(item.getReturnTime()));
            } else {
                helper.setText(R.id.tvTime, DateFormatUtils.toChineseYearMonthFromMinutes(item.getReturnTime()));
            }
            TextView tvYear = (TextView) helper.findView(R.id.tvYear);
            String moneyStr;

            // For planType 2, an overdue row (status 2) shows the overdue amount; otherwise
            // principal and interest are summed, so amount "100.00" and interest "5.50" give 105.5
            // before formatting. planType 1 shows them apart, with the interest in orange-red
            // after a plus sign.
            if (planType == 2) {
                if (item.getStatus() == 2) {
                    moneyStr = "<font color='#212121'>￥" + MoneyFormatter.formatMoney(item.getOverAmount()) + "</font>";
                } else {
                    moneyStr = "<font color='#212121'>￥" + MoneyFormatter.formatMoney((Double.parseDouble(item.getAmount()) + Double.parseDouble(item.getInterest()))) + "</font>";
                }
            } else {
                moneyStr = "<font color='#212121'>￥" + MoneyFormatter.formatMoney(item.getAmount()) + "</font><font color='#fd6040'>+" + MoneyFormatter.formatMoney(item.getInterest()) + "</font>";
            }
            Spanned moneySpa = Html.fromHtml(moneyStr);
            helper.setSpannedText(R.id.tvAmount, moneySpa);
            LinearLayout llyOverdue = (LinearLayout) helper.findView(R.id.llyOverdue);
            ImageView tvStatus = (ImageView) helper.findView(R.id.tvStatusIcon);
            View vTop = helper.findView(R.id.viewUp);
            View vBottom = helper.findView(R.id.viewDown);
            View vLine = helper.findView(R.id.viewLine);
            // Status 2 marks the row overdue. The extra line shows the late fee and the overdue
            // interest, each only when above zero: a fee of 10 with zero interest gives only the
            // fee part, and both zero gives empty text.
            if (item.getStatus() == 2) {
                llyOverdue.setVisibility(View.VISIBLE);
                String overStr = "逾期利息￥" + MoneyFormatter.formatMoney(item.getOverDueInterest());
                if (item.getPenaltyAmount() > 0) {
                    if (item.getOverDueInterest() > 0) {
                        helper.setText(R.id.tvOverdueAmount, "滞纳金￥" + MoneyFormatter.formatMoney(item.getPenaltyAmount()) + "+" + overStr);
                    } else {
                        helper.setText(R.id.tvOverdueAmount, "滞纳金￥" + MoneyFormatter.formatMoney(item.getPenaltyAmount()));
                    }
                } else {
                    if (item.getOverDueInterest() > 0) {
                        helper.setText(R.id.tvOverdueAmount, overStr);
                    } else {
                        helper.setText(R.id.tvOverdueAmount, "");
                    }
                }
                tvStatus.setImageResource(R.drawable.time_overdue);
            } else {
                llyOverdue.setVisibility(View.GONE);
                tvStatus.setImageResource(R.drawable.time_conducted);
            }
            // Type 23 always shows the extra line with its explanation text, replacing any overdue
            // text set above; other non-overdue rows hide it.
            if (item.getTypeId() == 23) {
                llyOverdue.setVisibility(View.VISIBLE);
                helper.setText(R.id.tvOverdueAmount, item.getFlostExplanation());
            } else if (item.getStatus() != 2) {
                llyOverdue.setVisibility(View.GONE);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vLine.getLayoutParams();
            // Rows may be reused, so the line height, margins and visibilities are set in every
            // branch instead of relying on earlier values.
            params.height = 1;
            // The first row has no predecessor, so both connectors take its own colour (red if
            // overdue, else yellow), and no year header or line is shown.
            if (position == 0) {
                if (item.getStatus() == 2) {
                    vTop.setBackgroundColor(getResources().getColor(R.color.red));
                    vBottom.setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    vTop.setBackgroundColor(getResources().getColor(R.color.yellow));
                    vBottom.setBackgroundColor(getResources().getColor(R.color.yellow));
                }
                tvYear.setVisibility(View.GONE);
                vLine.setVisibility(View.GONE);
            } else {
                vLine.setVisibility(View.VISIBLE);
                // For later rows the year header appears only when the first four characters of
                // the return time differ from the previous row's; an empty time counts as an empty
                // prefix.
                GetPlanListModel lastItem = items.get(position - 1);
                String lastDate = "";
                String currentDate = "";
                if (!TextUtils.isEmpty(lastItem.getReturnTime())) {
                    lastDate = lastItem.getReturnTime().substring(0, 4);
                }

                if (!TextUtils.isEmpty(item.getReturnTime())) {
                    currentDate = item.getReturnTime().substring(0, 4);
                }

                if (lastDate.equals(currentDate)) {
                    tvYear.setVisibility(View.GONE);
                    params.setMargins(0, 0, 0, 0);
                    vLine.setLayoutParams(params);

                } else {
                    tvYear.setVisibility(View.VISIBLE);
                    tvYear.setText(currentDate);
                    // A new year group gets a top margin of 15 px on the line.
                    params.setMargins(0, 15, 0, 0);
                    vLine.setLayoutParams(params);
                }
                // The upper connector follows the previous row's status and the lower one follows
                // this row's, so the colour changes at the row where the status changes.
                if (lastItem.getStatus() == 2) {
                    vTop.setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    vTop.setBackgroundColor(getResources().getColor(R.color.yellow));
                }
                if (item.getStatus() == 2) {

                    vBottom.setBackgroundColor(getResources().getColor(R.color.red));
                } else {

                    vBottom.setBackgroundColor(getResources().getColor(R.color.yellow));
                }
            }
        }

        @Override
        public void onComplete() {

        }
    }
}
