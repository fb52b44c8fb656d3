/*
 * Runs a mortgage calculator as a two-page vertical pager with a custom title bar. onCreate sets
 * the layout and replaces the title with an inflated header whose back icon and rate-table label
 * are clickable. initPages then builds the calculator and detail views, connects the calculator's
 * finish callback to a listener that holds this activity, and attaches the adapter and page-change
 * listener. Tapping the rate-table label opens the rate table screen, and tapping back closes this
 * one.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.view.HouseLoanDetailView;
import com.raldefen.ui.view.HouseLoanView;
import com.raldefen.view.verticalpager.PagerAdapter2;
import com.raldefen.view.verticalpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 房贷计算器
 *
 */
@Deprecated
public class FindHouseLoanActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Index 0 is the calculator and index 1 is the detail view, which matches setCurrentItem(0).
     */
    List<View> pages;
    HouseLoanView loanCalcView;
    HouseLoanDetailView loanRateView;

    PagerAdapter2 pagerAdapter = new HouseLoanPagerAdapter(this);

    VerticalViewPager.OnPageChangeListener pageChangeListener = new HouseLoanPageChangeListener(this);

    /**
     * 初始化数据
     */
    private void initPages() {

        pages = new ArrayList<View>();

        loanCalcView = new HouseLoanView(this);
        loanRateView = new HouseLoanDetailView(this);

        pages.add(loanCalcView);
        pages.add(loanRateView);

        loanCalcView.setOnCalHousefinishListener(new HouseLoanDetailListener(this));

        VerticalViewPager pager = (VerticalViewPager) findViewById(R.id.findHoseLoanViewPager);
        pager.setPageMarginDrawable(new ColorDrawable(getResources().getColor(R.color.app_background)));
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(pageChangeListener);
        pager.setCurrentItem(0);
    }

    private View createTitleView() {
        // Inflated without a parent and handed to setCustomTitle in onCreate.
        View titleView = LayoutInflater.from(getApplication()).inflate(R.layout.find_house_loan_head, null);
        // Passing this routes taps on the header's back icon and rate-table label to onClick.
        ViewHolder viewBinder = new ViewHolder(titleView, this);
        viewBinder.findClickable(R.id.tvHouseLoanTable);
        viewBinder.findClickable(R.id.imgBack);
        return titleView;
    }

    @Override
    protected void onRequestState(int reqid, int status) {

    }

    @Override
    protected void onResult(int reqid, int resultCode, ResultInfo obj) {

    }

    @Override
    protected void onError(int reqId, ResultErrorInfo error) {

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
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvHouseLoanTable:
                startActivity(new Intent(this, FindHouseLoanRateActivity.class));
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_tool_house_loan);
        setTitleText("房贷计算");
        setCustomTitle(createTitleView());
        initPages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests a garbage collection after teardown; the runtime may ignore the request.
        System.gc();
    }
}
