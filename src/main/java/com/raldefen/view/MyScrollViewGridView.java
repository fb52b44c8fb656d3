/*
 * Shows rows in a ScrollViewGridView inside a layout that also has a no-data panel, with loading
 * and cell binding left to a LotteryCallback. loadData asks the callback for page 1, and the reply
 * comes back through appendItems. appendItems tells the callback it is complete and clears rows on
 * code 104. It then either shows the no-data state or appends to the list the lazily built adapter
 * reads.
 */
package com.raldefen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.GenericHolderAdapter;
import com.raldefen.util.MessageUtils;

import java.util.ArrayList;
import java.util.List;

public class MyScrollViewGridView<T> extends LinearLayout implements AdapterView.OnItemClickListener, ReloadTipsView.OnReloadDataListener {

    private ScrollViewGridView gridView;
    private LinearLayout noDataLayout;
    private Context context;
    private GenericHolderAdapter<T> adapter;
    private List<T> items = new ArrayList<T>();
    private LotteryCallback<T> listener;
    private ReloadTipsView reloadTips;
    private int pageCount;

    public MyScrollViewGridView(Context context) {
        super(context);
        init(context);
    }

    public MyScrollViewGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void showEmptyTips(int messageId) {
        // When earlier rows exist, the grid stays and only a toast is shown; with none, the
        // no-data panel replaces the grid.
        if (items != null && items.size() > 0) {
            MessageUtils.showToastRes(messageId);
        } else {

            noDataLayout.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }
    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(
                R.layout.view_my_scroll_gridviews, this, true);

        reloadTips = new ReloadTipsView(context);
        reloadTips.setOnReloadDataListener(this);
        // The tips view is created in code and set only as the grid's empty view.
        reloadTips.showReloadTips();
        gridView = (ScrollViewGridView) rootView.findViewById(R.id.lvScrollListView);
        gridView.setOnItemClickListener(this);
        gridView.setEmptyView(reloadTips);
        gridView.setOnItemClickListener(this);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.layNoData);
    }


    @Override
    public void onReload() {

        loadData(104, null);
    }


    public void loadData(int opera, LotteryCallback<T> lotteryCallback) {
        // Keeps the first non-null callback; onReload passes null and reuses it. Always asks for
        // page 1.
        if (listener == null) {
            if (lotteryCallback != null) listener = lotteryCallback;
        }
        if (listener != null)
            listener.onResult(getId(), opera, 1, context.getString(R.string.tips_load_data));
    }

    public void appendItems(int opera, List<T> items, int layoutID, int totalCount) {
        try {

            // Tips are hidden and onComplete is sent before the reply is checked, so both happen
            // even for empty replies.
            reloadTips.hide();
            if (listener != null) {
                listener.onComplete();

            }


            if (this.items == null) this.items = new ArrayList<T>();
            if (opera == 104) this.items.clear();

            // Execution stops here for a null or empty list, leaving the no-data layout visible
            // when there are no earlier items.
            if (items == null || items != null && items.size() <= 0) {
                showEmptyTips(R.string.common_no_data_tips);
                if (adapter != null) adapter.notifyDataSetChanged();
                return;
            }

            // Ceiling division at 20 per page, e.g. 41 rows give 40 / 20 + 1 = 3.
            pageCount = (totalCount - 1) / 20 + 1;
            noDataLayout.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            this.items.addAll(items);
            // The adapter reads this.items, so later replies only need a notify, and layoutID
            // matters only on the first call.
            if (adapter == null) {
                adapter = new ListAdapter2(context, this.items, layoutID);
                gridView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Exceptions are printed, and the view is left as it was at the point of failure.
            e.printStackTrace();

        }
    }

    public ScrollViewGridView getmPullRefreshListView() {
        return gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        // Positions index items directly.
        T item = items.get(position);
        if (listener != null && item != null) {
            listener.onItemSelected(getId(), item, position);
        }

    }

    public void setOnPullListActionListener(LotteryCallback listener) {
        this.listener = listener;
    }

    private class ListAdapter2 extends GenericHolderAdapter<T> {

        /**
         * These hold the last holder and item passed to bindItem; each bind overwrites them.
         */
        private ViewHolder holder;
        private T item;

        public ListAdapter2(Context context, List<T> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void bindItem(ViewHolder holder, T t, List<T> items, int position) {
            if (listener != null && t != null) {
                this.holder = holder;
                this.item = t;
                listener.bindItem(MyScrollViewGridView.this.getId(), holder, t, items, position);
            }
        }
    }

}
