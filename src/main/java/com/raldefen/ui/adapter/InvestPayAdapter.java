/*
 * Shows the payment options of a TenderBean as ViewPager pages and reports which one is chosen.
 * The constructor registers the adapter as the pager's own page-change listener and builds every
 * page view up front. instantiateItem fills those views: one page shows the tender's rate, and two
 * pages each show one PaymentMethod. While swiping between two pages, onPageScrolled cross-fades
 * each page's coloured and grey rate blocks and scales the pages, and onPageSelected snaps them to
 * rest and notifies the PaymentSelectListener. Reflection on the pager's private edge fields lets
 * each scroll reset the overscroll glow.
 */
package com.raldefen.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.PaymentMethod;
import com.raldefen.bean.TenderBean;
import com.raldefen.util.MoneyFormatter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 可选债权或者必赚封标Adapter
 *
 */
public class InvestPayAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * The callback only fires from onPageSelected, and only when there are exactly two pages.
     */
    public interface PaymentSelectListener {
        public void onPaymentSelected(PaymentMethod paymentMethod);
    }

    private Context context;
    /**
     * Holds one view per page, built once in the constructor and reused on every instantiateItem.
     * getCount reads the tender list again on each call, so the list must keep the size it had at
     * construction.
     */
    private List<View> pageViews = new ArrayList<View>();
    private ViewPager viewPager;

    private EdgeEffectCompat leftEdge;
    private EdgeEffectCompat rightEdge;

    private PaymentSelectListener listener;
    
    /**
     * The count, the page contents and the selected PaymentMethod are all read from this bean.
     */
    private TenderBean tenderBean;

    public InvestPayAdapter(Context context, ViewPager viewPager, final TenderBean tenderBean, PaymentSelectListener listener) {
        this.context = context;
        this.viewPager = viewPager;
        // tenderBean must be assigned before the loop below, because getCount reads it to decide
        // how many views to build.
        this.tenderBean = tenderBean;
        this.viewPager.addOnPageChangeListener(this);
        this.listener = listener;
        initEdgeEffects();
        for (int i = 0; i < getCount(); i++) {
            // Page views are inflated with no parent and get their layout params when the pager
            // adds them.
            View view = LayoutInflater.from(context).inflate(R.layout.invest_pay_adapter_item, null);
            pageViews.add(view);
        }
    }

    // Grabs the ViewPager's private overscroll edges so their glow can be suppressed while scrolling
    public void initEdgeEffects() {
        try {
            // These are private fields of the support ViewPager. If a lookup or the cast below
            // fails, the exception is caught and printed, both edges stay null, and onPageScrolled
            // skips the reset.
            Field leftEdgeField = ViewPager.class.getDeclaredField("mLeftEdge");
            Field rightEdgeField = ViewPager.class.getDeclaredField("mRightEdge");
            if (leftEdgeField != null && rightEdgeField != null) {
                leftEdgeField.setAccessible(true);
                rightEdgeField.setAccessible(true);

                leftEdge = (EdgeEffectCompat) leftEdgeField.get(viewPager);
                rightEdge = (EdgeEffectCompat) rightEdgeField.get(viewPager);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        // A null or empty investment list still yields one page. That page shows the tender-level
        // rate.
        return tenderBean.getInvestmentList() == null || tenderBean.getInvestmentList().size() == 0 ? 1 : tenderBean.getInvestmentList().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int arg2) {
        // This only runs for exactly two pages while a swipe is under way. Offset rises from 0 to
        // 1 as page 0 gives way to page 1. The two scale constants add up to 1, so at offset 1
        // page 0 reaches the resting scale 0.78571427 set in onPageSelected. At offset 0.5, both
        // pages are about 0.893.
        if (pageViews.size() == 2 && offset > 0) {
            View page1 = pageViews.get(0);
            View page2 = pageViews.get(1);
            LinearLayout llt_YearRate_Page1 = (LinearLayout) page1.findViewById(R.id.llt_YearRate);
            LinearLayout llt_YearRate_Gray_Page1 = (LinearLayout) page1.findViewById(R.id.llt_YearRate_Grey);
            LinearLayout llt_YearRate_Page2 = (LinearLayout) page2.findViewById(R.id.llt_YearRate);
            LinearLayout llt_YearRate_Gray_Page2 = (LinearLayout) page2.findViewById(R.id.llt_YearRate_Grey);
            // The colour and grey blocks on each page fade in opposite directions, and page 2 is
            // the mirror of page 1. At every offset the two alphas of one page add up to 1.
            llt_YearRate_Page1.setAlpha(1 - offset);
            llt_YearRate_Gray_Page1.setAlpha(offset);
            llt_YearRate_Gray_Page2.setAlpha(1 - offset);
            llt_YearRate_Page2.setAlpha(offset);
            page1.setScaleX(1 - 0.21428572f * offset);
            page1.setScaleY(1 - 0.21428572f * offset);
            page2.setScaleX(1 - 0.21428572f * (1 - offset));
            page2.setScaleY(1 - 0.21428572f * (1 - offset));
        }
        // The reset runs on every scroll callback: it finishes both edges and shrinks them to zero
        // size so no glow is drawn.
        if (leftEdge != null && rightEdge != null) {
            leftEdge.finish();
            rightEdge.finish();
            leftEdge.setSize(0, 0);
            rightEdge.setSize(0, 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Snaps both pages to their resting look for the chosen page. The selected page is full
        // size with the coloured block showing. The other is scaled to 0.78571427 with the grey
        // block showing.
        if (pageViews.size() == 2) {
            View page1 = pageViews.get(0);
            View page2 = pageViews.get(1);
            LinearLayout llt_YearRate_Page1 = (LinearLayout) page1.findViewById(R.id.llt_YearRate);
            LinearLayout llt_YearRate_Gray_Page1 = (LinearLayout) page1.findViewById(R.id.llt_YearRate_Grey);
            LinearLayout llt_YearRate_Page2 = (LinearLayout) page2.findViewById(R.id.llt_YearRate);
            LinearLayout llt_YearRate_Gray_Page2 = (LinearLayout) page2.findViewById(R.id.llt_YearRate_Grey);
            if (position == 0) {
                llt_YearRate_Page1.setAlpha(1.0f);
                llt_YearRate_Gray_Page1.setAlpha(0.0f);
                llt_YearRate_Gray_Page2.setAlpha(1.0f);
                llt_YearRate_Page2.setAlpha(0.0f);
                page1.setScaleX(1.0f);
                page1.setScaleY(1.0f);
                page2.setScaleX(0.78571427f);
                page2.setScaleY(0.78571427f);
            } else {
                llt_YearRate_Page1.setAlpha(0.0f);
                llt_YearRate_Gray_Page1.setAlpha(1.0f);
                llt_YearRate_Gray_Page2.setAlpha(0.0f);
                llt_YearRate_Page2.setAlpha(1.0f);
                page2.setScaleX(1.0f);
                page2.setScaleY(1.0f);
                page1.setScaleX(0.78571427f);
                page1.setScaleY(0.78571427f);
            }

            // The position indexes the tender's investment list directly, so the listener must be
            // non-null. With one page this call never happens.
            listener.onPaymentSelected(tenderBean.getInvestmentList().get(position));
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // The reward suffix supplies the percent sign after the rate. A positive reward is used
        // first, then a positive featuresDesc, and otherwise a bare "%". For example, a reward of
        // 1.2 gives "+", then formatAmount(1.2), then "%".
        String rewards = "";

        view = pageViews.get(position);
        if (tenderBean.getReward() > 0) {
            rewards = "+" + MoneyFormatter.formatAmount(tenderBean.getReward()) + "%";
        } else {
            if (tenderBean.getFeaturesDesc() > 0)
                rewards = "+" + MoneyFormatter.formatAmount(tenderBean.getFeaturesDesc()) + "%";
            else
                rewards = "%";
        }

        // With one page, the tender's own year rate is shown and the grey block is made fully
        // transparent. This works even when the investment list is null.
        if (getCount() == 1) {
            ((TextView) view.findViewById(R.id.tv_YearRate)).setText(MoneyFormatter.formatPlainRate(tenderBean.getYearRate()));
            ((TextView) view.findViewById(R.id.tv_Rewards)).setText(rewards);
            view.findViewById(R.id.llt_YearRate_Grey).setAlpha(0);
        } else if (getCount() == 2) {
            // With two pages, each page shows its own PaymentMethod's rate and type name. The same
            // text goes into the coloured and grey copies so the cross-fade swaps between matching
            // content.
            PaymentMethod funds = tenderBean.getInvestmentList().get(position);
            TextView tv_YearRate = (TextView) view.findViewById(R.id.tv_YearRate);
            TextView tv_YearRate_Gray = (TextView) view.findViewById(R.id.tv_YearRate_Grey);
            tv_YearRate.setText(MoneyFormatter.formatRate(funds.getInvestmentRate()));
            tv_YearRate_Gray.setText(MoneyFormatter.formatRate(funds.getInvestmentRate()));
            TextView tv_Rewards = (TextView) view.findViewById(R.id.tv_Rewards);
            TextView tv_Rewards_Gray = (TextView) view.findViewById(R.id.tv_Rewards_Grey);
            tv_Rewards.setText(rewards);
            tv_Rewards_Gray.setText(rewards);
            view.findViewById(R.id.llt_Redelivery).setVisibility(View.VISIBLE);
            view.findViewById(R.id.llt_Redelivery_Gray).setVisibility(View.VISIBLE);
            TextView tv_Redelivery_Name = (TextView) view.findViewById(R.id.tv_Redelivery_Name);
            TextView tv_Redelivery_Name_Gray = (TextView) view.findViewById(R.id.tv_Redelivery_Name_Gray);
            tv_Redelivery_Name.setText(funds.getInvestmentTypeName());
            tv_Redelivery_Name_Gray.setText(funds.getInvestmentTypeName());

            LinearLayout llt_YearRate = (LinearLayout) view.findViewById(R.id.llt_YearRate);
            LinearLayout llt_YearRate_Gray = (LinearLayout) view.findViewById(R.id.llt_YearRate_Grey);

            // The starting look matches what onPageSelected sets for position 0. Page 0 is full
            // size and coloured; page 1 is scaled down and grey.
            if (position == 0) {
                llt_YearRate.setAlpha(1.0f);
                llt_YearRate_Gray.setAlpha(0.0f);
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
            } else {
                llt_YearRate.setAlpha(0.0f);
                llt_YearRate_Gray.setAlpha(1.0f);
                view.setScaleX(0.78571427f);
                view.setScaleY(0.78571427f);
            }
        }
        // The same pre-built view goes back into the container each time. destroyItem removes it,
        // so it has no parent when it is added again.
        container.addView(view);

        return view;
    }
}
