/*
 * Shows the user's investment list as two swipeable fragment pages with check boxes above them. A
 * header holds radio buttons that switch both fragments between in-progress and finished
 * investments. Page index 0 is otherFragment and index 1 is weFragment, and the page listener and
 * the click handler both rely on that order to keep the check boxes and the pager in step. The
 * fragments call back into showLoading, hideLoading and onAmountsReceived, so this activity owns
 * the loading overlay and the summary amounts while the fragments own the list data.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.account.Refreshable;
import com.raldefen.ui.adapter.FragmentPagerBaseAdapter;
import com.raldefen.ui.fragment.MyInvesOtherListFragment;
import com.raldefen.ui.fragment.MyInvestWeListFragment;
import com.raldefen.util.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 我的投资列表
 */
public class MyInvestListActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, Refreshable, MyInvesOtherListFragment.AmountCallback {
    /**
     * Hosts two fragment pages, switched by the ckWe/ckOhter check boxes, and a shared loading
     * overlay that the fragments drive through showLoading and hideLoading.
     */
    private ViewHolder viewHelper;
    private ViewPager pager;

    private ImageView backButton;
    private RadioButton finishedRadio, investingRadio;
    /**
     * Tab check boxes: weCheckBox marks page 1 and otherCheckBox marks page 0.
     */
    CheckBox weCheckBox, otherCheckBox;
    // section for fragments
    private MyInvestWeListFragment weFragment;
    private MyInvesOtherListFragment otherFragment;
    // end section for fragments

    // 标记 我的投资列表 是投资中 or 已完成
    // 1 - 投资中, 2 - 已完成
    private int listType = 1;

    private LinearLayout loadingLayout;
    private ImageView spinnerView;
    /**
     * Read lazily from the spinner's background on first start and reused after that.
     */
    private AnimationDrawable spinnerAnimation = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_invest_list);
        setCustomTitle(initViews());
    }

    private View initViews() {
        viewHelper = new ViewHolder(findViewById(R.id.layLMain), this);
        weCheckBox = (CheckBox) viewHelper.findClickable(R.id.ckWe);
        otherCheckBox = (CheckBox) viewHelper.findClickable(R.id.ckOhter);
        List<Fragment> fragments = new ArrayList<Fragment>();
        weFragment = new MyInvestWeListFragment();
        otherFragment = new MyInvesOtherListFragment();
        // The add order fixes the page indexes, with other at 0 and we at 1.
        fragments.add(otherFragment);
        fragments.add(weFragment);
        // Both fragments report loading back to this activity. Its showLoading shows the overlay and
        // its hideLoading hides it.
        weFragment.setLoadingController(this);
        otherFragment.setLoadingListener(this);

        loadingLayout = (LinearLayout) viewHelper.findView(R.id.lly_list_loading);
        spinnerView = (ImageView) viewHelper.findView(R.id.iv_spinner_loading);

        pager = (ViewPager) viewHelper.findView(R.id.vpInvestPager);
        FragmentPagerBaseAdapter pagerAdapter = new FragmentPagerBaseAdapter(getSupportFragmentManager(), fragments,
                R.array.ranking);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(pageChangeListener);
        pager.setCurrentItem(0);
        // With two pages, a limit of one keeps the page that is not on screen alive while
        // switching.
        pager.setOffscreenPageLimit(1);
        View view = LayoutInflater.from(getApplication()).inflate(R.layout.my_invest_list_header, null);
        finishedRadio = (RadioButton) view.findViewById(R.id.rdbtn_finished);
        investingRadio = (RadioButton) view.findViewById(R.id.rdbtn_investing);
        investingRadio.setChecked(true); // the list this screen loads first; before the listeners, so no reload
        finishedRadio.setOnCheckedChangeListener(this);
        investingRadio.setOnCheckedChangeListener(this);
        backButton = (ImageView) view.findViewById(R.id.ivLeft);
        backButton.setOnClickListener(this);
        view.findViewById(R.id.tvPaymentPlan).setOnClickListener(this);
        return view;
    }

    /**
     * The spinner's background must be an AnimationDrawable or the cast throws; a null background
     * leaves the animation unset, and the call then does nothing.
     */
    private void startSpinner() {
        if (spinnerAnimation == null) {
            spinnerAnimation = (AnimationDrawable) spinnerView.getBackground();
        }
        if (spinnerAnimation != null && !spinnerAnimation.isRunning()) {
            spinnerAnimation.start();
        }
    }

    /**
     * Does nothing if the spinner never started or has already stopped.
     */
    private void stopSpinner() {
        if (spinnerAnimation != null && spinnerAnimation.isRunning()) {
            spinnerAnimation.stop();
        }
    }

    /**
     * Both pages get the new status in the same call, so the page that is not on screen is updated
     * too.
     */
    private void syncFragments(int type) {
        weFragment.setStatus(type);
        otherFragment.reloadWithStatus(type);
    }

    /**
     * Swiping to a page updates the check boxes to match the selected page.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Page 1 checks the We box and page 0 the other box, so after a swipe between the two
            // pages one box is checked.
            weCheckBox.setChecked(position == 1);
            otherCheckBox.setChecked(position == 0);
        }
    };

    @Override
    public void refreshData() {
        // Sets the inherited pageName and requestKey fields to this screen's class name and a
        // fixed key.
        pageName = getClass().getSimpleName();
        requestKey = "ToAppMyInvestment";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    /**
     * This activity sends no requests of its own, so every result falls to the default case.
     */
    @Override
    protected void onResult(int id, int page, ResultInfo resultInfo) {
        switch (id) {
            default:
                break;
        }
    }

    @Override
    protected void onError(int id, ResultErrorInfo resultInfo) {

    }

    @Override
    protected void onRequestState(int id, int state) {

    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    /**
     * Swaps the pager for the spinner overlay; does nothing if called before initViews has bound
     * both views.
     */
    private void showLoadingView() {
        if (loadingLayout != null && pager != null) {
            loadingLayout.setVisibility(View.VISIBLE);
            startSpinner();
            pager.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the spinner before hiding its layout, then brings the pager back.
     */
    private void hideLoadingView() {
        if (loadingLayout != null && pager != null) {
            stopSpinner();
            loadingLayout.setVisibility(View.GONE);
            pager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each empty or null amount shows "0" and any other shows its formatted value. amount1 goes to
     * the waiting amount, amount2 to principal and amount3 to interest.
     */
    @Override
    public void onAmountsReceived(String amount1, String amount2, String amount3) {
        if (!TextUtils.isEmpty(amount1)) {
            viewHelper.setText(R.id.tv_wait_amout, "" + MoneyFormatter.format(amount1));
        } else {
            viewHelper.setText(R.id.tv_wait_amout, "0");
        }
        if (!TextUtils.isEmpty(amount2)) {
            viewHelper.setText(R.id.tv_principal_value, "" + MoneyFormatter.format(amount2));
        } else {
            viewHelper.setText(R.id.tv_principal_value, "0");
        }
        if (!TextUtils.isEmpty(amount3)) {
            viewHelper.setText(R.id.tv_interest_value, "" + MoneyFormatter.format(amount3));
        } else {
            viewHelper.setText(R.id.tv_interest_value, "0");
        }
    }

    /**
     * Calls with isChecked false are ignored, so each sync comes from the button that became
     * checked and sets listType to 1 for investing or 2 for finished.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rdbtn_investing:
                if (isChecked) {
                    listType = 1;
                    syncFragments(listType);
                }
                break;
            case R.id.rdbtn_finished:
                if (isChecked) {
                    listType = 2;
                    syncFragments(listType);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ckWe:
                // When the page changes, onPageSelected then sets the same box states again.
                weCheckBox.setChecked(true);
                otherCheckBox.setChecked(false);
                pager.setCurrentItem(1);
                break;
            case R.id.ckOhter:
                weCheckBox.setChecked(false);
                otherCheckBox.setChecked(true);
                pager.setCurrentItem(0);
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvPaymentPlan:
                // Opens the We investment list screen.
                startActivity(new Intent(this, MyWeInvestListActivity.class));
                break;

            default:
                break;
        }
    }
}
