/*
 * Lets the user pick an installment organization type from a row of checkboxes, with a matching
 * fragment for each type in a ViewPager. onCreate looks up the views and asks for the organization
 * list as request 155. showTypes inflates one checkbox and builds one fragment for each non-null
 * entry, so index i in checkBoxes matches page i of the pager. checkOnly keeps exactly the given
 * box checked. The click, check-change and page listeners are separate classes that receive this
 * activity.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.BaseFragment;
import com.raldefen.bean.FqbInfo;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.FqbApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.NewsFragmentPagerAdapter;
import com.raldefen.ui.fragment.FenQiBaoComFragment;
import com.raldefen.util.MessageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分期宝-类型选择
 *
 */
public class FQBTypeChooseActivity extends BaseActivity implements View.OnClickListener {
    private FQBTypeChooseActivity self;
    private FqbApi presenter;

    ViewPager pager;
    HorizontalScrollView typeScroll = null;
    private LinearLayout typeContainer;
    /**
     * Null until the first successful load. Rebuilt each time showTypes runs with data.
     */
    List<CheckBox> checkBoxes;
    private ArrayList<FqbInfo> fqbInfos = new ArrayList<FqbInfo>();//分期宝平台集合
    /**
     * Fragments are appended in showTypes and given to the pager adapter there.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();//fragment适配数据集合

    /**
     * Page changes go to FQBTypePageListener, which receives this activity.
     */
    public ViewPager.OnPageChangeListener pageListener = new FQBTypePageListener(this);;//监听点击ViewPager如何切换CheckBox

    /**
     * Unchecks every listed box and then checks the given one. With a null or empty list, only the
     * given box is checked.
     */
    void checkOnly(CheckBox box) {
        if (checkBoxes != null && checkBoxes.size() > 0) {
            for (int i = 0; i < checkBoxes.size(); i++) {
                checkBoxes.get(i).setChecked(false);
            }
        }
        box.setChecked(true);
    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onReloadData() {
    }

    @Override
    protected void onRequestState(int requestId, int state) {
    }

    @Override
    protected void onResult(int requestId, int state, ResultInfo result) {
        switch (requestId) {
            case 155:
                // Only return code 1 with a non-null result builds the type row. Anything else
                // shows a system error.
                if (result != null && result.getReturnCode() == 1)
                    showTypes(result);
                else MessageUtils.showSnackbar("系统异常");
                break;
            default:
                break;
        }
    }

    private void showTypes(ResultInfo result) {
        // A null object or an empty list shows a data error and leaves the row and pager
        // unchanged.
        if (result.getResultObj() == null)
            MessageUtils.showSnackbar("数据异常");
        else {
            fqbInfos = (ArrayList<FqbInfo>) result.getResultObj();
            if (fqbInfos.size() <= 0)
                MessageUtils.showSnackbar("数据异常");
            else {
                if (fqbInfos != null && fqbInfos.size() > 0) {
                    // Old checkbox views are removed, and a fresh list is started, before the row
                    // is rebuilt.
                    typeContainer.removeAllViews();
                    checkBoxes = new ArrayList<CheckBox>();
                    for (int i = 0; i < fqbInfos.size(); i++) {
                        FqbInfo fqbInfo = fqbInfos.get(i);
                        // Null entries are skipped, so checkboxes and fragments stay aligned with
                        // each other, and the index passed to the click listener is the position in
                        // checkBoxes.
                        if (fqbInfo != null) {
                            View iconView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.index_i_want_to_borrow_fenq_head_list_layout, null);
                            CheckBox cb = (CheckBox) iconView.findViewById(R.id.cbFenqibaoType);
                            ImageView iv = (ImageView) iconView.findViewById(R.id.ivFenqibaoType);
                            //默认第一个选中
                            if (i == 0)
                                cb.setChecked(true);

                            // The icon background is set once from the initial check state. Later
                            // changes go through FQBTypeCheckedListener, which receives this icon.
                            // If the first entry is null, no box starts checked.
                            if (cb.isChecked())
                                iv.setBackgroundResource(R.drawable.loan_choose);
                            else
                                iv.setBackgroundResource(R.drawable.loan_link);

                            // checkBoxes.size() before the add is this box's index. For example,
                            // with entries A, null and C, box C gets index 1.
                            cb.setOnClickListener(new FQBTypeChooseClickListener(this, cb, checkBoxes.size()));
                            cb.setOnCheckedChangeListener(new FQBTypeCheckedListener(this, iv));

                            cb.setText(fqbInfo.getOrgTypeName());

                            checkBoxes.add(cb);
                            typeContainer.addView(iconView);
                            //ViewPager适配数据
                            Bundle args = new Bundle();
                            // Each fragment gets its organization entry under "arg1".
                            args.putSerializable("arg1", fqbInfos.get(i));
                            FenQiBaoComFragment fragment = new FenQiBaoComFragment();
                            fragment.setArguments(args);
                            fragments.add(fragment);
                        }
                    }
                    // The adapter is created only after the loop, so it sees every fragment added
                    // for this list.
                    NewsFragmentPagerAdapter adapter = new NewsFragmentPagerAdapter(getSupportFragmentManager(), fragments);
                    pager.setAdapter(adapter);
                    pager.setOnPageChangeListener(pageListener);
                }
            }
        }
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo error) {
    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    private void findViews() {
        // Views are looked up through a ViewHolder rooted at layLMain.
        ViewHolder viewHelper = new ViewHolder(findViewById(R.id.layLMain), this);

        pager = (ViewPager) viewHelper.findView(R.id.mViewPager);
        typeScroll = (HorizontalScrollView) viewHelper.findView(R.id.hsFqbType);
        typeContainer = (LinearLayout) viewHelper.findView(R.id.layFqbType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_i_want_borrow_fenqibao);
        setTitleText("分期宝借款");

        self = this;
        ActivityStack.addActivity(self);
        findViews();

        presenter = new FqbApi(this, mainHandler);
        setRequestId(107);
        // The organization list arrives in onResult under request id 155.
        presenter.getFqbOrganization(155, "加载中...");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        self = null;
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
