/*
 * Shows auto-bid investment types as a grid of CheckBoxTextView items and returns the ticked ones
 * as a comma-separated code string. The type list comes from MyAutoBidList: its secondary list
 * when the AutoBid's invest type is 1, its main list otherwise. filters holds the items in grid
 * order, and filterIndexMap finds an item's position from its code. Selection is restored from the
 * AutoBid only on the first window focus. Confirming returns the codes with result code 1808 under
 * "project" and refuses an empty choice.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.AutoBid;
import com.raldefen.bean.AutoBidProjectType;
import com.raldefen.bean.InvestFilter;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.GenericHolderAdapter;
import com.raldefen.ui.view.CheckBoxTextView;
import com.raldefen.util.MessageUtils;
import com.raldefen.view.ScrollViewGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAutoBidProjectNewActivity extends BaseActivity implements View.OnClickListener, CheckBoxTextView.CheckedListener {

    private CheckBox allCheckBox;//选择全部
    private ViewHolder viewHelper;
    private ScrollViewGridView projectGridView;
    private GenericHolderAdapter projectAdapter;
    private AutoBid autoBid;

    // 某个项的属性在列表中的索引，用来标识选中项
    private Map<String, Integer> filterIndexMap;
    /**
     * Items in grid order; position i here is taken to be grid child i whenever checks are read or
     * set.
     */
    private List<InvestFilter> filters;

    /**
     * 设置所有切换按钮的状态
     *
     * @param isChecked 切换按钮的状态
     */
    private void setAllItemsChecked(boolean isChecked) {
        // Null children are skipped, so a call before the grid has children changes nothing.
        if (projectGridView == null || projectGridView.getCount() == 0) {
            return;
        }
        for (int i = 0; i < projectGridView.getCount(); i++) {
            CheckBoxTextView checkBoxTextView = (CheckBoxTextView) projectGridView.getChildAt(i);
            if (checkBoxTextView != null) {
                checkBoxTextView.setChecked(isChecked);
            }
        }
    }

    private void initViews() {
        viewHelper = new ViewHolder(findViewById(R.id.lly_autobid_project), this);
        viewHelper.findClickable(R.id.btnProjectAll);
        allCheckBox = (CheckBox) viewHelper.findClickable(R.id.cbProjectAll);
        filters = new ArrayList<>();
        filterIndexMap = new HashMap<>();
        // Each type's code, as a string, serves both as the item value and as the map key, so
        // later lookups by code find the same position.
        if (autoBid.getInvestType() == 1) {
            for (int i = 0; i < MyAutoBidList.secondaryProjectTypes.size(); i++) {
                AutoBidProjectType autoBidProjectType = MyAutoBidList.secondaryProjectTypes.get(i);
                filters.add(new InvestFilter(String.valueOf(autoBidProjectType.getProjectType()), autoBidProjectType.getProjectTypeName()));
                filterIndexMap.put(String.valueOf(autoBidProjectType.getProjectType()), i);
            }
        } else {
            for (int i = 0; i < MyAutoBidList.projectTypes.size(); i++) {
                AutoBidProjectType autoBidProjectType = MyAutoBidList.projectTypes.get(i);
                filters.add(new InvestFilter(String.valueOf(autoBidProjectType.getProjectType()), autoBidProjectType.getProjectTypeName()));
                filterIndexMap.put(String.valueOf(autoBidProjectType.getProjectType()), i);
            }
        }
        projectGridView = (ScrollViewGridView) viewHelper.findView(R.id.gv_autobid_project);
        projectAdapter = createAdapter(projectGridView, filters);
    }

    /**
     * Makes restoreSelection run once, on the first focus gain after the grid is laid out, since
     * it reads children with getChildAt; later focus changes leave the user's ticks alone.
     */
    private boolean firstLayout = true;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (firstLayout) {
            firstLayout = false;
            restoreSelection();
        }
    }

    /**
     * Clears every tick, then ticks each code in the comma-separated project type that has a grid
     * item. Example: with the map {"1"→0, "6"→1, "9"→2}, "9,1,30" ticks positions 2 and 0 and
     * skips "30". A null AutoBid or an empty project type leaves everything unticked.
     */
    private void restoreSelection() {
        setAllItemsChecked(false);
        if (autoBid != null && !TextUtils.isEmpty(autoBid.getProjectType())) {
            String[] ss = autoBid.getProjectType().split(",");
            for (int i = 0; i < ss.length; i++) {
                if (filterIndexMap.containsKey(ss[i])) {
                    CheckBoxTextView checkBoxTextView = (CheckBoxTextView) projectGridView.getChildAt(filterIndexMap.get(ss[i]));
                    checkBoxTextView.setChecked(true);
                }
            }
        }
    }

    /**
     * 获取选中的值
     */
    private String collectSelectedValues() {
        // Returns "" when the grid is missing or empty. Ticked values are joined in grid order,
        // with a comma before all but the first, so the example selection above gives "1,9"
        // whatever order the saved string had.
        String result = "";
        if (projectGridView != null && projectGridView.getCount() != 0) {
            StringBuilder checkedFilters = new StringBuilder();
            for (int i = 0; i < projectGridView.getCount(); i++) {
                CheckBoxTextView checkBoxTextView = (CheckBoxTextView) projectGridView.getChildAt(i);
                if (checkBoxTextView != null && checkBoxTextView.isChecked()) {
                    if (!TextUtils.isEmpty(checkedFilters.toString())) {
                        checkedFilters.append("," + filters.get(i).getValue());
                    } else {
                        checkedFilters.append(filters.get(i).getValue());
                    }
                }
            }
            result = checkedFilters.toString();
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_autobid_project_new);
        setTitleText("投资类型");
        // autoBid is restored before initViews because initViews reads its invest type.
        if (savedInstanceState != null) {
            autoBid = (AutoBid) savedInstanceState.getSerializable("autobid");
        } else {
            autoBid = (AutoBid) getIntent().getSerializableExtra("autobid");
        }
        initViews();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        autoBid = (AutoBid) savedInstanceState.getSerializable("autobid");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("autobid", autoBid);
    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onReloadData() {
    }

    @Override
    protected void onRequestState(int what, int result) {

    }

    @Override
    protected void onResult(int what, int action, ResultInfo resultInfo) {

    }

    @Override
    protected void onError(int what, ResultErrorInfo error) {
    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    /**
     * Ticks the all box only when every child exists and is ticked; one missing or unticked child
     * unticks it. With no grid or no items it returns without touching the box.
     */
    @Override
    public void updateAllCheckBox() {
        boolean isAllChecked = true;
        if (projectGridView == null || projectGridView.getCount() == 0) {
            return;
        }
        for (int i = 0; i < projectGridView.getCount(); i++) {
            CheckBoxTextView checkBoxTextView = (CheckBoxTextView) projectGridView.getChildAt(i);
            if (checkBoxTextView == null || !checkBoxTextView.isChecked()) {
                isAllChecked = false;
                break;
            }
        }
        allCheckBox.setChecked(isAllChecked);
    }

    /**
     * Binds a FilterGridAdapter, built on the view_autobid_payandproj_item layout, to the grid,
     * passing this activity as both of its first two arguments.
     */
    public GenericHolderAdapter createAdapter(ScrollViewGridView gridView, List<InvestFilter> data) {
        FilterGridAdapter adapter = new FilterGridAdapter(this, this, data, R.layout.view_autobid_payandproj_item);
        gridView.setAdapter(adapter);
        return adapter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cbProjectAll:
                // The all box has already toggled when its click arrives, so its new state is
                // pushed to every item.
                setAllItemsChecked(allCheckBox.isChecked());
                break;
            case R.id.btnProjectAll:
                String result = collectSelectedValues();
                // An empty selection shows a snackbar and the screen stays open.
                if (TextUtils.isEmpty(result)) {
                    MessageUtils.showSnackbar("请至少选中一项");
                    return;
                }
                setResult(1808, new Intent().putExtra("project", result));
                finish();
                break;

        }
    }
}
