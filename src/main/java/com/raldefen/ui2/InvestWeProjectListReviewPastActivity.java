/*
 * Shows one tab per plan in a horizontal row over a ViewPager with one fragment page per plan.
 * onCreate loads the layout, looks up the views in initViews, then asks ProjectRequests for the
 * product type list under request id 107. The response comes back through onResult into showPlans,
 * which rebuilds the tabs and the pager pages from the returned Plan list. Each tab's click
 * listener checks only that tab and moves the pager to its page. initViews runs before the request
 * in onCreate, and showPlans relies on that because it uses tabLayout and viewPager.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.Plan;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.ProjectRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.FragmentPagerBaseAdapter;
import com.raldefen.ui.fragment.InvestWeProjectListReviewPastFragment;
import com.raldefen.util.MessageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 往期回顾
 */
@Deprecated
public class InvestWeProjectListReviewPastActivity extends BaseActivity {

    private InvestWeProjectListReviewPastActivity currentActivity;
    /**
     * Created in onCreate; onReloadData reuses it, so a reload only works after onCreate has run.
     */
    private ProjectRequests presenter;

    HorizontalScrollView scrollView = null;
    private LinearLayout tabLayout;
    ViewPager viewPager;

    private List<Plan> plans;
    /**
     * Tabs in pager-page order, replaced with a new list on every successful showPlans; selectOnly
     * unchecks all of them.
     */
    List<CheckBox> checkBoxes;

    // 计划按钮点击事件触发器
    private class ReviewPastCheckClickListener implements View.OnClickListener {
        private CheckBox checkBox;
        /**
         * Pager position this tab opens, fixed when the tab is built.
         */
        private int index;

        private ReviewPastCheckClickListener(CheckBox checkBox, int index) {
            this.checkBox = checkBox;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Updates the tab state first, then moves the pager to the matching page.
            selectOnly(checkBox);
            viewPager.setCurrentItem(index);
        }
    }

    // 选中当前的按钮
    void selectOnly(CheckBox checkBox) {
        // Before the first successful result checkBoxes is null, so only the passed box gets
        // checked.
        if (null != checkBoxes && checkBoxes.size() > 0)
            for (int i = 0; i < checkBoxes.size(); i++) {
                checkBoxes.get(i).setChecked(false);
            }
        // Runs after the loop so the passed box ends up as the only checked one, even though the
        // loop also unchecked it.
        checkBox.setChecked(true);
    }

    //计划界面切换事件监听
    ViewPager.OnPageChangeListener pageChangeListener = new ReviewPastPageListener(this);

    @Override
    protected void onRequestState(int requestId, int state) {

    }

    @Override
    protected void onResult(int requestId, int state, ResultInfo info) {
        // Every result goes to showPlans whatever the requestId, since this screen issues only
        // request 107.
        showPlans(info);
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo info) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {
        // Repeats the onCreate request, but passes an empty string where onCreate passes the
        // tips_load_data text.
        presenter.getProductTypeList(107, "");
    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    /**
     * 获取并显示计划列表
     */
    private void showPlans(ResultInfo resultInfo) {
        // A result is accepted only with return code 1 and a non-null result object; anything else
        // shows a snackbar.
        if (null != resultInfo && resultInfo.getReturnCode() == 1 && null != resultInfo.getResultObj()) {
            // Raw cast: the elements are assumed to be Plan objects.
            plans = (List) resultInfo.getResultObj();

            // An empty list returns without a snackbar and leaves the existing tabs and pages as
            // they were.
            if (null == plans || plans.size() <= 0)
                return;

            // Clears the old tabs so a repeated result does not append a second set.
            tabLayout.removeAllViews();
            checkBoxes = new ArrayList<>();

            List<Fragment> data = new ArrayList<>();
            for (int i = 0; i < plans.size(); i++) {
                Plan plan = plans.get(i);
                if (null == plan)
                    continue;
                CheckBox checkBox = (CheckBox) LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.invest_we_project_list_review_past_plan_layout, null);
                // data.size() before this plan's fragment is added equals its pager position, so
                // skipped null plans leave no gaps: for plans [A, null, C], A opens page 0 and C
                // opens page 1.
                checkBox.setOnClickListener(new ReviewPastCheckClickListener(checkBox, data.size()));
                checkBox.setText(plan.getTypeName());

                // Counts null entries too, so it is the raw list size rather than the number of
                // tabs built.
                int allPlans = plans.size();

                // A single plan gets the fully rounded background and starts checked.
                if (allPlans == 1) {
                    checkBox.setBackgroundResource(R.drawable.btn_round_gray_yellow_selector);
                    checkBox.setChecked(true);

                } else {
                    LinearLayout.LayoutParams nextMargin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Shifts each tab after the first 2 pixels left so that it overlaps its
                    // neighbour.
                    nextMargin.setMargins(-2, 0, 0, 0);

                    // The first tab is checked to match the pager's initial page and takes the
                    // left-end background; the last takes the right-end one and the rest the
                    // centre one.
                    if (i == 0) {
                        checkBox.setChecked(true);
                        checkBox.setBackgroundResource(R.drawable.btn_left_gray_yellow_selector);
                    } else if (i == allPlans - 1) {

                        checkBox.setBackgroundResource(R.drawable.btn_right_gray_yellow_selector);
                        checkBox.setLayoutParams(nextMargin);
                    } else {
                        checkBox.setBackgroundResource(R.drawable.btn_center_gray_yellow_selector);
                        checkBox.setLayoutParams(nextMargin);
                    }
                }

                checkBoxes.add(checkBox);
                tabLayout.addView(checkBox);

                InvestWeProjectListReviewPastFragment currentIndexFragment = new InvestWeProjectListReviewPastFragment();
                Bundle bundle = new Bundle();
                // The plan id reaches the page fragment under the key "type".
                bundle.putInt("type", plan.getId());
                currentIndexFragment.setArguments(bundle);

                data.add(currentIndexFragment);
            }

            FragmentPagerBaseAdapter fpba = new FragmentPagerBaseAdapter(getSupportFragmentManager(), data, R.array.we_item);
            // Keeps every page alive off screen: with 3 pages the limit is 2.
            viewPager.setOffscreenPageLimit(data.size() - 1);
            viewPager.setAdapter(fpba);
            viewPager.setOnPageChangeListener(pageChangeListener);
        } else {
            // Shows "request failed!".
            MessageUtils.showSnackbar("请求失败!");
        }

    }

    public void initViews() {
        final ViewHolder viewHolder = new ViewHolder(findViewById(R.id.layLMain), null);
        scrollView = (HorizontalScrollView) viewHolder.findView(R.id.svCk);
        tabLayout = (LinearLayout) viewHolder.findView(R.id.layCk);
        viewPager = (ViewPager) viewHolder.findView(R.id.vpPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invest_we_project_list_review_past_layout);

        setTitleText("往期回顾");
        currentActivity = this;
        // Same id that the list request below is sent with.
        setRequestId(107);
        initViews();
        presenter = new ProjectRequests(this, mainHandler);
        // Starts the load; its response arrives in onResult and then showPlans.
        presenter.getProductTypeList(107, getString(R.string.tips_load_data));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentActivity = null;
        System.gc();
    }
}
