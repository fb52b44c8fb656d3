/*
 * Shows two ranking pages in a ViewPager, each an IndexRealTimeRanking fragment whose list type
 * comes from the "ranking_list_type" argument: 2 for page 0 and 1 for page 1. Two check boxes act
 * as tabs: onClick checks one, clears the other and moves the pager to the matching page. Page
 * changes from swiping are reported to RealTimeRankingPageChangeListener. Page titles come from
 * the R.array.ranking resource given to the adapter. The class is marked deprecated.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.FragmentPagerBaseAdapter;
import com.raldefen.ui.fragment.IndexRealTimeRanking;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时排名
 */
@Deprecated
public class IndexRealTimeRankingActivity extends BaseActivity implements View.OnClickListener {


    CheckBox rankingCheckBox;

    CheckBox winnersCheckBox;

    /**
     * Built when the field is initialised, before onCreate runs; initViews attaches it to the
     * pager.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new RealTimeRankingPageChangeListener(this);

    private ViewPager pager;
    private IndexRealTimeRankingActivity instance;

    @Override
    protected void onRequestState(int tag, int state) {

    }

    @Override
    protected void onResult(int tag, int returnCode, ResultInfo result) {

    }

    @Override
    protected void onError(int tag, ResultErrorInfo error) {

    }

    @Override
    protected void onLeftClick() {

    }


    @Override
    protected void onReloadData() {

    }


    @Override
    public void refreshData() {
        this.pageName = this.getClass().getSimpleName();
    }

    public void initViews() {
        //初始化控件
        ViewHolder mainHolder = new ViewHolder(findViewById(R.id.layLMain), this);
        rankingCheckBox = (CheckBox) mainHolder.findClickable(R.id.ckRanking);
        winnersCheckBox = (CheckBox) mainHolder.findClickable(R.id.ckWinners);
        List<Fragment> fragments = new ArrayList<Fragment>();
        IndexRealTimeRanking ranking = new IndexRealTimeRanking();
        Bundle args = new Bundle();
        args.putInt("ranking_list_type", 2);
        ranking.setArguments(args);
        // The order in this list fixes the page indices onClick relies on: the type-2 list is page
        // 0 for rankingCheckBox, and the type-1 list is page 1 for winnersCheckBox.
        fragments.add(ranking);
        IndexRealTimeRanking winners = new IndexRealTimeRanking();
        Bundle args1 = new Bundle();
        args1.putInt("ranking_list_type", 1);
        winners.setArguments(args1);
        fragments.add(winners);
        pager = (ViewPager) mainHolder.findView(R.id.vpPager);
        pager.setOffscreenPageLimit(fragments.size());
        FragmentPagerBaseAdapter adapter = new FragmentPagerBaseAdapter(
                getSupportFragmentManager(), fragments, R.array.ranking);
        pager.setAdapter(adapter);
        // This later call sets the final limit to 1. With only two pages, both stay in memory.
        pager.setOffscreenPageLimit(1);
        pager.setOnPageChangeListener(pageChangeListener);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ckRanking:
                // Both boxes are set by hand because a tap has already toggled the tapped box.
                // Setting them here keeps exactly one checked, even when the user taps the one
                // that was already checked.
                rankingCheckBox.setChecked(true);
                winnersCheckBox.setChecked(false);
                pager.setCurrentItem(0);
                break;
            case R.id.ckWinners:
                rankingCheckBox.setChecked(false);
                winnersCheckBox.setChecked(true);
                // Page 1 holds the fragment created with list type 1.
                pager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_real_time_ranking);
        this.setTitleText("实时排名");
        instance = this;
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        System.gc();
    }
}
