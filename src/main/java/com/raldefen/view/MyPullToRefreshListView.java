/*
 * Runs a paged, pull-to-refresh list whose pages are fetched by a LotteryCallback. requestPage
 * passes an operation code, pageIndex and a loading title to onResult. The caller hands the reply
 * back through handleResultPage10, handleResultPage20, handleListResult or appendList; each ends
 * the refresh animation, clears items on code 104, appends rows to the list shared with a lazily
 * built adapter and advances pageIndex. Pulling down reloads with 104, which resets pageIndex to
 * 1, and pulling up requests 105 until pageIndex passes pageCount.
 */
package com.raldefen.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldefen.R;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.PageTips;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.GenericHolderAdapter;
import com.raldefen.util.MessageUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class MyPullToRefreshListView<T> extends LinearLayout implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>,
        ReloadTipsView.OnReloadDataListener {

    private LotteryCallback<T> listener;
    private Context context;
    PullToRefreshListView listView;
    private ReloadTipsView reloadTips;
    private GenericHolderAdapter<T> adapter;
    private List<T> items = new ArrayList<T>();
    /**
     * The page to ask for next. It is reset to 1 by a 104 request and raised by one after each
     * appended reply, so it is 0 before any load.
     */
    private int pageIndex;
    /**
     * Total pages from the last reply, rounded up.
     */
    private int pageCount;
    private int lastIndex = -1;

    private PageTips emptyTips;

    public MyPullToRefreshListView(Context context) {
        super(context);
        init(context);
    }

    public MyPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyPullToRefreshListView(Context context, LotteryCallback<T> listener) {
        super(context);
        this.listener = listener;
        init(context);
    }

    private void requestPage(int opera, boolean isFirstLoad) {
        String label = DateUtils.formatDateTime(MyApplication.getInstance(), System
                .currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // Shows on the pull indicator when this request went out.
        listView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Only loadFirstPage passes true; refreshes and next-page requests use an empty title.
        String title = isFirstLoad ? context.getString(R.string.tips_load_data) : "";
        // Other codes keep the current pageIndex, so 105 asks for the page after the last appended
        // one.
        if (opera == 104) pageIndex = 1;
        if (listener != null) listener.onResult(getId(), opera, pageIndex, title);
    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.view_pull_refresh_listview_layout, this, true);


        reloadTips = (ReloadTipsView) rootView.findViewById(R.id.rtvReloadView);
        reloadTips.setOnReloadDataListener(this);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pullRefreshListView);
        listView.setOnItemClickListener(this);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);

        // Clicks are wired on both the wrapper and its inner ListView.
        listView.getRefreshableView().setOnItemClickListener(this);
        // A cache color hint of 0 is transparent.
        listView.getRefreshableView().setCacheColorHint(0);
    }


    private boolean handleResultPaged(int opera, ResultInfo result, int layoutID, int count) {
        boolean showEmpty = false;

        try {


            // Called first so the pull indicator stops on every later return path, including null
            // and empty replies.
            listView.onRefreshComplete();

            if (result == null) {
                return showEmptyState();
            }

            if (items == null) items = new ArrayList<T>();
            // Cleared before the empty check, so a 104 reply with no rows leaves items empty and
            // showEmptyState tells the adapter and reports the empty state.
            if (opera == 104) items.clear();
            // Ceiling division: 25 rows at 10 per page gives 24 / 10 + 1 = 3 pages. A total of 0
            // gives -1 / 10 + 1 = 1, since Java integer division truncates toward zero.
            pageCount = (result.getTotalCount() - 1) / count + 1;
            List<T> arr = result.getResultObj() == null ? null : (List<T>) result.getResultObj();
            if (arr == null || arr.size() <= 0) {
                return showEmptyState();
            }

            reloadTips.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // Raised only after a non-empty page, so an empty reply leaves the next pull-up asking
            // for the same page.
            pageIndex = pageIndex + 1;
            items.addAll(arr);
            if (adapter == null) {
                adapter = new PullListAdapter(context, items, layoutID);
                listView.getRefreshableView().setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any failure above shows the failed state, and the method returns false.
            e.printStackTrace();
            showLoadFailed();
        }
        return showEmpty;
    }

    /**
     * 显示缺省状态
     */
    private boolean showEmptyState() {
        boolean showEmpty = false;
        // Notified first so a list just cleared by 104 is redrawn empty. When rows remain, e.g.
        // after a 105 page came back empty, the failed tips are shown and false is returned. Only
        // an empty list shows emptyTips or the default empty tips and returns true.
        notifyDataChanged();
        reloadTips.setVisibility(View.VISIBLE);
        if (items != null && items.size() > 0) {
            reloadTips.showFailed();
        } else {
            if (emptyTips != null) {
                reloadTips.showEmptyTips(emptyTips);
            } else {
                reloadTips.showDefaultEmpty();
            }
            showEmpty = true;
        }
        return showEmpty;
    }

    @Override
    public void onReload() {
        // Shows the reload tips, then requests 104 without a title.
        reloadTips.setVisibility(View.VISIBLE);
        reloadTips.showReloadTips();
        refreshData();
    }

    private class PullListAdapter extends GenericHolderAdapter<T> {
        public PullListAdapter(Context context, List<T> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void bindItem(ViewHolder holder, T t, List<T> items, int position) {
            if (listener != null && t != null) {
                listener.bindItem(MyPullToRefreshListView.this.getId(), holder, t, items, position);
            }
        }
    }

    public void setDividerStyle(int height, int drawable) {
        // Both arguments are resource ids. A drawable id of 0 or less removes the divider. height
        // is a dimension id whose pixel size is truncated to int, and 0 or less gives no gap.
        if (drawable > 0) {
            Drawable draw = context.getResources().getDrawable(drawable);
            listView.getRefreshableView().setDivider(draw);
        } else {
            listView.getRefreshableView().setDivider(null);
        }
        if (height > 0) {
            listView.getRefreshableView().setDividerHeight((int) getResources().getDimension(height));
        } else {
            listView.getRefreshableView().setDividerHeight(0);
        }
    }

    public void addHeader(View view) {
        // Same effect as addHeaderView.
        listView.getRefreshableView().addHeaderView(view);
    }

    /**
     * 加载数据返回结构为ResultInfo时处理，每页10条
     */
    public boolean handleResultPage10(int opera, ResultInfo result, int layoutID) {

        return handleResultPaged(opera, result, layoutID, 10);
    }

    /**
     * 加载方式返回结构为list时处理
     */
    public boolean handleListResult(int opera, List<T> arr, int layoutID, int totalCount)

    {

        try {

            listView.onRefreshComplete();

            if (items == null) items = new ArrayList<T>();
            if (opera == 104) items.clear();

            // Unlike handleResultPaged, this checks for empty rows before computing pageCount,
            // fixes the page size at 20, leaves the list view's visibility alone and only logs
            // exceptions. It returns true only through showEmptyState.
            if (arr == null || arr.size() <= 0) {

                return showEmptyState();
            }

            pageCount = (totalCount - 1) / 20 + 1;
            reloadTips.setVisibility(View.GONE);
            pageIndex = pageIndex + 1;
            items.addAll(arr);


            if (adapter == null) {
                adapter = new PullListAdapter(context, items, layoutID);
                listView.getRefreshableView().setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /* 加载第一页数据 */
    public void loadFirstPage() {
        requestPage(104, true);
    }

    public void addHeaderView(View view) {
        listView.getRefreshableView().addHeaderView(view);
    }

    /**
     * 加载数据返回结构为ResultInfo时处理，每页20条
     */
    public boolean handleResultPage20(int opera, ResultInfo result, int layoutID) {
        return handleResultPaged(opera, result, layoutID, 20);
    }

    /**
     * 加载数据返回结构为list时处理，不做空数据判断
     */
    public boolean appendList(int opera, List<T> list, int layoutID, int totalcount) {

        boolean showEmpty = false;

        try {
            listView.onRefreshComplete();

            if (items == null) items = new ArrayList<T>();
            if (opera == 104) items.clear();

            // There is no empty check here, so an empty list still hides the tips and advances
            // pageIndex. A null list makes addAll throw after pageIndex has already moved; the
            // exception is caught and logged. Always returns false.
            pageCount = (totalcount - 1) / 20 + 1;
            reloadTips.setVisibility(View.GONE);
            pageIndex = pageIndex + 1;
            items.addAll(list);
            if (adapter == null) {
                adapter = new PullListAdapter(context, items, layoutID);
                listView.getRefreshableView().setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return showEmpty;
    }

    public void refreshData() {
        requestPage(104, false);
    }

    public void addFooter(View view) {
        listView.getRefreshableView().addFooterView(view);
    }

    /**
     * 当改变数据源大小后，通知适配器更新
     */
    public void notifyDataChanged() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void removeFooter(View view) {
        listView.getRefreshableView().removeFooterView(view);
    }

    /**
     * 显示加载失败
     */
    public void showLoadFailed() {
        reloadTips.setVisibility(View.VISIBLE);
        reloadTips.showFailed();
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        reloadTips.setVisibility(View.VISIBLE);
        reloadTips.showLoading();
    }

    public GenericHolderAdapter<T> getAdapter() {
        return adapter;
    }

    /**
     * This is the live list the adapter reads, so callers that change it must call
     * notifyDataChanged.
     */
    public List<T> getList() {
        return items;
    }

    public PullToRefreshListView getPullRefreshListView() {
        return listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is not an item, so positions are shifted down by one. A click one past the
        // last item is reported with a null item and that index, and a click on an empty list is
        // dropped.
        int index = position - 1;
        if (index < 0) {
            return;
        }
        if (index == items.size()) {
            if (listener != null) listener.onItemSelected(getId(), null, index);
            return;
        }

        if (items.size() <= 0) {
            return;
        }
        T item = items.get(index);
        if (listener != null && item != null) listener.onItemSelected(getId(), item, index);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // refreshData sets the last-updated label again through requestPage.
        refreshData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // E.g. 25 rows at 10 per page gives a pageCount of 3, and pageIndex is 2, 3 and 4 after
        // the first three pages. So the pull-up after the third page shows the last-page toast and
        // posts 106 to a new PullRefreshHandler instead of requesting.
        if (pageIndex <= pageCount) {
            requestPage(105, false);
        } else {
            MessageUtils.showToastRes(R.string.common_last_page);
            new PullRefreshHandler(this).sendEmptyMessage(106);
        }
    }

    public void setBackground(int drawable) {
        listView.getRefreshableView().setBackgroundResource(drawable);
    }

    public void setEmptyTips(PageTips tips) {
        emptyTips = tips;
    }

    public void setMode(PullToRefreshBase.Mode mode) {
        listView.setMode(mode);
    }

    public void setOnPullListActionListener(LotteryCallback listener) {
        this.listener = listener;
    }

    public void setPageIndex(int pageIndex) {
        // Overrides the next page requestPage will ask for, unless the request is a 104.
        this.pageIndex = pageIndex;
    }
}
