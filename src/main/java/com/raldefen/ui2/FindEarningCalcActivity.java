/*
 * Runs an earnings calculator as a two-page vertical pager, with a calculator view first and a
 * detail view second. initPages builds both views into the pages list. It connects the
 * calculator's finish callback and the detail view's button to listener objects that receive this
 * activity. It then attaches the adapter and page-change listener created at field time and opens
 * page 0. onCreate sets the layout before initPages, because the pager is looked up in that
 * layout.
 */
package com.raldefen.ui2;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.view.EarnDetailView;
import com.raldefen.ui.view.EarningCalculatorView;
import com.raldefen.view.verticalpager.PagerAdapter2;
import com.raldefen.view.verticalpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益计算器
 *
 */
@Deprecated
public class FindEarningCalcActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled in initPages in pager order: index 0 is the calculator and index 1 is the detail
     * view.
     */
    List<View> pages;
    EarningCalculatorView earningView;
    EarnDetailView calcView;

    /**
     * 当前对象
     */
    private FindEarningCalcActivity instance;

    PagerAdapter2 pagerAdapter = new EarningCalcPagerAdapter(this);

    VerticalViewPager.OnPageChangeListener pageChangeListener = new EarningCalcPageChangeListener(this);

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

    /**
     * 初始化数据
     */
    public void initPages() {

        pages = new ArrayList<View>();

        earningView = new EarningCalculatorView(this);
        calcView = new EarnDetailView(this);

        pages.add(earningView);
        pages.add(calcView);

        // Both listener objects receive this activity rather than being inner classes.
        earningView.setOnCalfinishListener(new EarningCalcInvestSelectListener(this));
        calcView.getButton().setOnClickListener(new EarningCalcCloseListener(this));

        VerticalViewPager pager = (VerticalViewPager) findViewById(R.id.findVerticalViewPager);

        pager.setPageMarginDrawable(new ColorDrawable(getResources().getColor(R.color.app_background)));
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(pageChangeListener);
        pager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_earn_cal);
        setTitleText("收益计算");
        // Set in onCreate and cleared in onDestroy, so the field stops referring to the finished
        // activity.
        instance = this;
        initPages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        // Asks the runtime for a garbage collection; the call is only a request.
        System.gc();
    }

}
