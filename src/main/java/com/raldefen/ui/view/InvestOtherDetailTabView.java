/*
 * Builds a tabbed pager for a project's extra details: an introduction page always comes first,
 * followed either by record and problem pages for product types 22, 23 and 99, or by a borrower
 * page picked by type and subtype and then a record page. The check boxes switch pages in onClick,
 * and refresh loads only the page currently shown, skipping pages that report their data as
 * already loaded. Product type and subtype are fixed at construction and decide both the page list
 * and how refresh reads page indexes.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.FragmentPagerBaseAdapter;
import com.raldefen.ui.fragment.InvestDetailProblemFragment;
import com.raldefen.ui.fragment.InvestOtherDetailBorrowerFqbAndZhphFragment;
import com.raldefen.ui.fragment.InvestOtherDetailBorrowerFqlAndXssdFragment;
import com.raldefen.ui.fragment.InvestOtherDetailBorrowerFragmentBase;
import com.raldefen.ui.fragment.InvestOtherDetailBorrowerGylFragment;
import com.raldefen.ui.fragment.InvestOtherDetailBorrowerWtdCarFragment;
import com.raldefen.ui.fragment.InvestOtherDetailBorrowerWtdHouseFragment;
import com.raldefen.ui.fragment.InvestOtherDetailBorrowerXwqyFragment;
import com.raldefen.ui.fragment.InvestOtherDetailBorrowerZcbFragment;
import com.raldefen.ui.fragment.InvestOtherDetailMoreFragment;
import com.raldefen.ui.fragment.InvestOtherDetailRecordFragment;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class InvestOtherDetailTabView extends LinearLayout implements View.OnClickListener {

    /**
     * 类型
     */
    private int productType;
    /**
     * 子类型
     */
    private int subType;

    /**
     * 详情变量
     */
    private String detailKey;

    private Context context;
    private FragmentManager fragmentManager;
    private FragmentPagerBaseAdapter pagerAdapter;
    private List<Fragment> fragments;//fragment数组
    /**
     * Tab check boxes for pages 0, 1 and 2; onClick checks the tapped one and clears the other
     * two.
     */
    CheckBox checkDetail, checkRecord, checkProblem;

    /**
     * Each page is also kept in its own field so refresh can call its loader directly; fields for
     * pages not built for this product type stay null.
     */
    private InvestOtherDetailMoreFragment moreFragment;
    private InvestOtherDetailRecordFragment recordFragment;
    /**
     * Type 15 with a subtype other than 1 uses fqlFragment instead, so at most one of
     * borrowerFragment and fqlFragment is set.
     */
    private InvestOtherDetailBorrowerFragmentBase borrowerFragment;
    private InvestOtherDetailBorrowerFqlAndXssdFragment fqlFragment;
    private InvestDetailProblemFragment problemFragment;

    private ViewPager viewPager;

    /**
     * initViews runs at once, so all pages exist before refresh or onClick can be called.
     */
    public InvestOtherDetailTabView(Context context, FragmentManager fragmentManager, String detailKey, int productType, int subType) {
        super(context);
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.detailKey = detailKey;
        this.productType = productType;
        this.subType = subType;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.invest_we_more_project_details, this, true);
        ViewHolder viewHolder = new ViewHolder(view, this);
        checkDetail = ((CheckBox) viewHolder.findClickable(R.id.ckDetail));
        checkRecord = ((CheckBox) viewHolder.findClickable(R.id.ckRecord));
        checkProblem = ((CheckBox) viewHolder.findClickable(R.id.ckProblem));

        // One bundle, holding the detail key and product type, is shared by every page that takes
        // arguments; the problem page gets none, and subtype only picks the borrower page class.
        Bundle args = new Bundle();
        args.putString("arg1", detailKey);
        args.putInt("arg2", productType);

        fragments = new ArrayList<>();

        // The intro fragment is always page 0, so refresh's case 0 always finds
        // moreFragment set.
        moreFragment = new InvestOtherDetailMoreFragment();//项目介绍界面
        moreFragment.setArguments(args);
        fragments.add(moreFragment);

        // Here the pages are introduction, record and problem, and type 99 renames the record tab.
        if (productType == 22 || productType == 23 || productType == 99) {//显示：项目介绍、投资记录、问题
            if (productType == 99) {
                checkRecord.setText("转让记录");
            }
            recordFragment = new InvestOtherDetailRecordFragment();//投资记录
            recordFragment.setArguments(args);
            fragments.add(recordFragment);

            problemFragment = new InvestDetailProblemFragment();//问题
            fragments.add(problemFragment);
        } else {
            // Other types rename tabs 1 and 2 to borrower and investment records; a type with no
            // case below adds no borrower page, leaving two pages with the record page at index 1.
            checkRecord.setText("借款人");
            checkProblem.setText("投资记录");
            switch (productType) {
                case 1:
                case 3:
                    borrowerFragment = new InvestOtherDetailBorrowerXwqyFragment();//借款人界面
                    borrowerFragment.setArguments(args);
                    fragments.add(borrowerFragment);
                    break;
                case 6:
                case 7:
                    borrowerFragment = new InvestOtherDetailBorrowerZcbFragment();//借款人界面
                    borrowerFragment.setArguments(args);
                    fragments.add(borrowerFragment);
                    break;
                case 9:
                    borrowerFragment = new InvestOtherDetailBorrowerWtdCarFragment();//借款人界面
                    borrowerFragment.setArguments(args);
                    fragments.add(borrowerFragment);
                    break;
                case 11:
                    borrowerFragment = new InvestOtherDetailBorrowerWtdHouseFragment();//借款人界面
                    borrowerFragment.setArguments(args);
                    fragments.add(borrowerFragment);
                    break;
                case 15:
                    // Subtype 1 uses the same borrower class as types 24 and 25; any other subtype
                    // builds the separate fqlFragment.
                    if (subType == 1) {
                        borrowerFragment = new InvestOtherDetailBorrowerFqbAndZhphFragment();//借款人界面
                        borrowerFragment.setArguments(args);
                        fragments.add(borrowerFragment);
                    } else {
                        fqlFragment = new InvestOtherDetailBorrowerFqlAndXssdFragment();//借款人界面
                        fqlFragment.setArguments(args);
                        fragments.add(fqlFragment);
                    }
                    break;
                case 20:
                    borrowerFragment = new InvestOtherDetailBorrowerGylFragment();//借款人界面
                    borrowerFragment.setArguments(args);
                    fragments.add(borrowerFragment);
                    break;
                case 24:
                case 25:
                    borrowerFragment = new InvestOtherDetailBorrowerFqbAndZhphFragment();//借款人界面
                    borrowerFragment.setArguments(args);
                    fragments.add(borrowerFragment);
                    break;
            }

            recordFragment = new InvestOtherDetailRecordFragment();//投资记录
            recordFragment.setArguments(args);
            fragments.add(recordFragment);
        }


        viewPager = ((ViewPager) viewHolder.findView(R.id.vpPager));
        pagerAdapter = new FragmentPagerBaseAdapter(fragmentManager, fragments, R.array.ranking);
        viewPager.setAdapter(pagerAdapter);
        // The listener field is initialized at its declaration, which runs before the constructor
        // body calls initViews, so it is already set here.
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(0);
        // A limit of 2 keeps up to two pages on each side alive, so with at most three pages every
        // built page stays attached once created.
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * Loads the page now shown, reading its index the same way initViews ordered the pages for
     * this product type.
     */
    public void refresh() {
        switch (viewPager.getCurrentItem()) {
            case 0:
                // The introduction reloads on every call, with no loaded check, unlike the other
                // pages.
                moreFragment.loadDetail();
                break;
            case 1:
                // 22, 23 and 99 treat page 1 as the record list in this method.
                if (productType == 22 || productType == 23 || productType == 99) {
                    if (recordFragment != null && !recordFragment.isDataLoaded()) {
                        recordFragment.loadRecords();
                    }
                } else if (productType == 15 && subType != 1) {
                    if (fqlFragment != null && !fqlFragment.isLoaded()) {
                        fqlFragment.loadData();
                    }
                } else if (borrowerFragment != null && !borrowerFragment.isDetailLoaded()) {//借款人详情
                    borrowerFragment.loadDetail();
                }
                break;
            case 2:
                // For 22, 23 and 99, page 2 is the problem page, which gets no refresh here.
                if (productType != 22 && productType != 23 && productType != 99) {
                    if (recordFragment != null && !recordFragment.isDataLoaded()) {
                        recordFragment.loadRecords();
                    }
                }
                break;
        }
    }

    // True until the host has loaded the tabs once through loadDataWithRefresh.
    public boolean isFirst = true;

    // what is the host's load code (MessageType.MSG_LOAD_DATA); the current tab loads as in refresh.
    public void loadDataWithRefresh(int what) {
        refresh();
    }

    /**
     * Only types 22, 23 and 99 build a problem page, so for other types the keyword is dropped.
     */
    public void searchProblem(String keyword) {
        if (problemFragment != null) {
            problemFragment.setUrl(keyword);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
             case R.id.ckDetail://项目介绍
                checkDetail.setChecked(true);
                checkRecord.setChecked(false);
                checkProblem.setChecked(false);
                // Tab indexes are passed straight to the pager, so they follow the order in which
                // initViews added the pages.
                viewPager.setCurrentItem(0);
                break;
            case R.id.ckRecord:
                checkDetail.setChecked(false);
                checkRecord.setChecked(true);
                checkProblem.setChecked(false);
                viewPager.setCurrentItem(1);
                break;
            case R.id.ckProblem:
                checkDetail.setChecked(false);
                checkRecord.setChecked(false);
                checkProblem.setChecked(true);
                viewPager.setCurrentItem(2);
                break;
        }
    }


    ViewPager.OnPageChangeListener pageChangeListener = new TabPageChangeListener3(this);

    /**
     * Passing false makes the next refresh on the record page call loadRecords again; the record
     * page is built for every product type.
     */
    public void setRecordIsLoad(boolean isLoad) {
        if (recordFragment != null) {
            recordFragment.setDataLoaded(isLoad);
        }
    }
}
