/*
 * Wraps a ListView with a no-data container that holds a ReloadTipsView, and leaves loading and
 * row binding to a LotteryCallback. loadData asks the callback for page 1, and the caller hands
 * rows back through appendItems. appendItems grows one list shared with a lazily built adapter.
 * Clicks and binds are passed to the callback together with this view's id.
 */
package com.raldefen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.GenericHolderAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyListView<T> extends LinearLayout implements AdapterView.OnItemClickListener,ReloadTipsView.OnReloadDataListener {

    private ListView listView;
    private LinearLayout noDataView;
    private Context context;
    private GenericHolderAdapter<T> adapter;
    private List<T> items=new ArrayList<T>();
    private LotteryCallback<T> listener;
    private ReloadTipsView reloadTips;

    public MyListView(Context context)
    {
        super(context);
        init(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context)
    {
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.view_my_listview_layout, this, true);

        reloadTips=new  ReloadTipsView(context);
        reloadTips.setOnReloadDataListener(this);
        reloadTips.showReloadTips();

        listView=(ListView)rootView.findViewById(R.id.lvListView);
        listView.setOnItemClickListener(this);
        // The same tips view is the list's empty view and also a child of noDataView.
        listView.setEmptyView(reloadTips);

        noDataView = (LinearLayout)rootView.findViewById(R.id.layNoData);
        noDataView.addView(reloadTips);
    }

    @Override
    public void onReload() {

        loadData(104, null);
    }


    public void loadData(int opera,LotteryCallback<T> lotteryCallback) {
        // The first non-null callback is kept and later ones are ignored here. onReload passes
        // null, so it relies on a callback stored earlier. The page is always 1.
        if (listener == null) {
            if (lotteryCallback != null) listener = lotteryCallback;
        }
        if(listener!=null)listener.onResult(getId(), opera, 1, context.getString(R.string.tips_load_data));
    }

    public void appendItems(List<T> items,int layoutID){
        if(this.items==null)this.items=new ArrayList<T>();

        // A null or empty list changes nothing, including visibility. layoutID is used only when
        // the adapter is first built; later calls just notify it, since it reads this.items.
        if(items!=null&&items.size()>0) {
            noDataView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            this.items.addAll(items);
            if(adapter==null){
                adapter = new ListAdapter2(context, this.items, layoutID);
                listView.setAdapter(adapter);
            }else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Positions index items directly, as no header rows are added here.
        T item=items.get(position);
        if (listener!=null&& item!= null){listener.onItemSelected(getId(), item, position);}

    }

    public void setOnPullListActionListener(LotteryCallback listener){
        // Replaces any stored listener, unlike loadData, which keeps the first one.
        this.listener=listener;
    }

    private  class ListAdapter2 extends GenericHolderAdapter<T>{

        public ListAdapter2(Context context, List<T> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void bindItem(ViewHolder holder, T t, List<T> items, int position) {
            // Null rows are skipped.
            if (listener!=null&&t!=null){listener.bindItem(MyListView.this.getId(), holder,t, items, position);}
        }
    }

}
