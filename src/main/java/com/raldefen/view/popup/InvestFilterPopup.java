/*
 * Full-screen filter panel dropped below an anchor view, with three grids: duration and rate are
 * single-choice, project type is multi-choice. Grid clicks go through FilterItemClickListener into
 * selectFilter, which updates item flags and rebuilds that group's SelectionList from them. Reset
 * clears all flags and selections. The filter button hands the three selection strings to the
 * submit listener, logs the chosen labels and dismisses the panel, whose dismiss listener plays a
 * shrink animation before the window closes.
 */
package com.raldefen.view.popup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.raldefen.R;
import com.raldefen.bean.InvestFilter;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.GenericHolderAdapter;
import com.raldefen.util.SelectionList;
import com.raldefen.util.TrackingLogger;
import com.raldefen.view.ScrollViewGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选列表弹出框，显示在锚点View下方
 */
public class InvestFilterPopup extends BasePopup implements View.OnClickListener {

    /**
     * Package-visible so FilterDismissListener can load its animation with it.
     */
    final Context context;
    /**
     * Package-visible so FilterDismissListener can animate it on dismiss.
     */
    LinearLayout filterContainer;
    private ScrollViewGridView dateGrid;
    private ScrollViewGridView rateGrid;
    private ScrollViewGridView typeGrid;

    private View emptyView;
    /**
     * Each list is the same object its adapter and click listener were built with, so flag changes
     * show after notifyDataSetChanged.
     */
    List<InvestFilter> dateFilters;
    List<InvestFilter> rateFilters;
    List<InvestFilter> typeFilters;

    GenericHolderAdapter dateAdapter;
    GenericHolderAdapter rateAdapter;
    GenericHolderAdapter typeAdapter;

    /**
     * 保存各个筛选条件
     */
    SelectionList dateSelection;

    /**
     * Like dateSelection, each selection is rebuilt from its list's flags on every selectFilter
     * call and holds item values in list order, not click order.
     */
    SelectionList rateSelection;

    SelectionList typeSelection;

    private Activity activity;

    /**
     * 筛选框的内容View
     */
    private final View popupView;

    /**
     * 布局填充器
     */
    private final LayoutInflater inflater;

    /**
     * 提交筛选事件监听
     */
    private FilterSubmitListener submitListener;


    public interface FilterSubmitListener {
        void onSubmit(String deadLine, String rate, String type);
    }

    /**
     * popupView is inflated before initViews looks up its children. The dismiss listener goes on
     * the window, so dismissals through it, outside touches included, play the shrink animation.
     */
    public InvestFilterPopup(Activity context, View anchor, FilterSubmitListener filterSubmitListener) {
        super(anchor);
        this.activity = context;
        this.context = anchor.getContext();
        dateSelection = new SelectionList();
        rateSelection = new SelectionList();
        typeSelection = new SelectionList();
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.view_invest_filter, null);
        this.submitListener = filterSubmitListener;
        initViews();
        setContentView(popupView);
        popup.setDismissListener(new FilterDismissListener(this));
    }


    /**
     * * 筛选项的显示和选择
     *
     * @param filterList     筛选均单项列表
     * @param position       所点击项
     * @param adapter        当前筛选项的适配器
     * @param isSingleSelect 是否单选
     * @param selection      保存选项的值
     */
    final void selectFilter(List<InvestFilter> filterList, int position, GenericHolderAdapter adapter,
                            boolean isSingleSelect, SelectionList selection) {

        // Multi-choice toggles only the clicked item. Single-choice sets the clicked item and
        // clears the rest, e.g. position 2 of four leaves only index 2 selected, so clicking a
        // selected item keeps it selected.
        if (!isSingleSelect) {
            filterList.get(position).setIsSelect(!filterList.get(position).isSelect());
        } else {
            for (int i = 0; i < filterList.size(); i++) {
                if (i == position) {
                    filterList.get(i).setIsSelect(true);
                } else {
                    filterList.get(i).setIsSelect(false);
                }
            }
        }

        // The selection is rebuilt from scratch so it matches the flags; if items 3 and 1 are
        // picked in that order, their values still come out item 1 first.
        selection.clear();
        for (InvestFilter item : filterList) {
            if (item.isSelect()) {
                selection.add(item.getValue());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * view形成，以及初始化各个view
     */
    private void initViews() {
        // The holder registers this popup as the click listener of both buttons, so their clicks
        // arrive in onClick.
        ViewHolder viewHolder = new ViewHolder(popupView, this);
        viewHolder.findClickable(R.id.btnFilter);
        viewHolder.findClickable(R.id.btnReset);

        this.filterContainer = (LinearLayout) viewHolder.findView(R.id.layFilter);
        this.emptyView = viewHolder.findView(R.id.viewEmpty);

        // Values run 1 to 4 in list order, so value n sits at index n - 1; onClick relies on this
        // to find the label.
        dateFilters = new ArrayList<>();
        dateFilters.add(new InvestFilter("1", "1个月以下"));
        dateFilters.add(new InvestFilter("2", "1-3个月"));
        dateFilters.add(new InvestFilter("3", "3-9个月"));
        dateFilters.add(new InvestFilter("4", "9个月以上"));

        dateGrid = (ScrollViewGridView) viewHolder.findView(R.id.gvDateline);
        this.dateAdapter = bindGrid(dateGrid, dateFilters, 1);

        rateFilters = new ArrayList<>();
        rateFilters.add(new InvestFilter("1", "5%-9%"));
        rateFilters.add(new InvestFilter("2", "9%-11%"));
        rateFilters.add(new InvestFilter("3", "11%-13%"));
        rateFilters.add(new InvestFilter("4", "13%以上"));

        rateGrid = (ScrollViewGridView) viewHolder.findView(R.id.gvRate);
        this.rateAdapter = bindGrid(rateGrid, rateFilters, 2);

        // Values 1 to 5, again equal to index plus one.
        typeFilters = new ArrayList<>();
        typeFilters.add(new InvestFilter("1", "小微企业、房贷、车贷"));
        typeFilters.add(new InvestFilter("2", "资产标"));
        typeFilters.add(new InvestFilter("3", "分期宝"));
        typeFilters.add(new InvestFilter("4", "供应链"));
        typeFilters.add(new InvestFilter("5", "其他"));

        typeGrid = (ScrollViewGridView) viewHolder.findView(R.id.gvType);
        this.typeAdapter = bindGrid(typeGrid, typeFilters, 3);
    }

    /**
     * 填充grid
     *
     * @param type    1表示日期，2表示利率，3表示类型
     */
    public GenericHolderAdapter bindGrid(ScrollViewGridView grid, List<InvestFilter> filters, int type) {
        // The adapter and the click listener share the same list object, and the adapter is
        // returned so the caller can refresh the grid.
        GenericHolderAdapter adapter = new FilterAdapter(this, this.context, filters, R.layout.view_invest_filter_item);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new FilterItemClickListener(this, filters, type));
        return adapter;
    }

    /**
     * 展示筛选框
     */
    public void showFilter() {
        // show() must come first; the match-parent width and height set afterwards replace its
        // wrap-content size.
        show();
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The empty view is hidden on devices with a permanent menu key and shown otherwise.
        if (ViewConfiguration.get(activity).hasPermanentMenuKey()) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        popup.showAsDropDown(anchor);

        // The grow animation starts after the window is shown below the anchor.
        Animation anim = AnimationUtils.loadAnimation(this.context, R.anim.grow_from_top);
        filterContainer.startAnimation(anim);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reset clears every selection and flag and refreshes all three grids, but leaves the
            // panel open.
            case R.id.btnReset:
                dateSelection.clear();
                rateSelection.clear();
                typeSelection.clear();
                for (InvestFilter item : dateFilters) {
                    item.setIsSelect(false);
                }
                for (InvestFilter item : rateFilters) {
                    item.setIsSelect(false);
                }
                for (InvestFilter item : typeFilters) {
                    item.setIsSelect(false);
                }
                dateAdapter.notifyDataSetChanged();
                rateAdapter.notifyDataSetChanged();
                typeAdapter.notifyDataSetChanged();
                break;
            case R.id.btnFilter:
                String date = dateSelection.toString();
                String rate = rateSelection.toString();
                String type = typeSelection.toString();
                // The listener is called before logging and dismissal; without a listener the
                // click still logs and dismisses.
                if (null != submitListener) {
                    submitListener.onSubmit(date, rate, type);
                }


                // The whole string is parsed as one number, which fits a single-choice group; "2"
                // maps to dateFilters index 1.
                if (!date.equals("")) {
                    int selectValue = Integer.valueOf(date);
                    String desription = dateFilters.get(selectValue - 1).getName();
                    TrackingLogger.logProjectDeadline(this.getClass().getSimpleName(), desription);
                }

                if (!rate.equals("")) {
                    int selectValue = Integer.valueOf(rate);
                    String desription = rateFilters.get(selectValue - 1).getName();
                    TrackingLogger.logProjectRate(this.getClass().getSimpleName(), desription);
                }

                if (!type.equals("")) {
                    // Type allows several choices, so the string is split on '|' and each
                    // non-empty part is logged through its label, e.g. "1|4" logs indexes 0 and 3.
                    String[] types = type.split("\\|");
                    for (int i = 0; i < types.length; i++) {
                        if (!TextUtils.isEmpty(types[i])) {
                            int selectValue = Integer.valueOf(types[i]);
                            String desription = typeFilters.get(selectValue - 1).getName();
                            TrackingLogger.logProjectType(this.getClass().getSimpleName(), desription);
                        }
                    }
                }

                // Dismissing starts the shrink animation through the window's dismiss listener.
                dismiss();
                break;

        }
    }
}
