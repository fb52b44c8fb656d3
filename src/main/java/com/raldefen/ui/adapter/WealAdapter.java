/*
 * Lists weal entries as title and content rows separated by dividers. Each bind attaches a
 * WealItemClickListener holding that row's entry. On a tap, it calls openWealLink, which starts
 * ADWebViewActivity with the entry's URL and title packed into an AppImageModel. The divider is
 * hidden only on the last row.
 */
package com.raldefen.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.AppImageModel;
import com.raldefen.bean.Weal;
import com.raldefen.ui2.ADWebViewActivity;

import java.util.List;

public class WealAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<Weal> wealList;

    public WealAdapter (List<Weal> paraWealList, Context paraContext) {
        this.context = paraContext;
        this.wealList = paraWealList;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Opens the weal's link in the web view.
     */
    final void openWealLink (Weal paraWeal) {
        // The entry's URL and title are copied into an AppImageModel, which is sent as extra
        // "arg1".
        AppImageModel link = new AppImageModel();

        link.setLink(paraWeal.getWealUrl());
        link.setTitle(paraWeal.getWealTitle());

        // The intent is built with the application context but started from this adapter's
        // context.
        context.startActivity(new Intent(MyApplication.getInstance (),ADWebViewActivity.class).putExtra("arg1",link));
    }

    @Override
    public int getCount () {
        return this.wealList.size();
    }

    @Override
    public Object getItem (int paraPosition) {
        return this.wealList.get(paraPosition);
    }

    @Override
    public long getItemId (int paraPosition) {
        return paraPosition;
    }

    @Override
    public View getView (int paraPosition, View paraConvertView, ViewGroup parent) {
        WealViewHolder weal = null;
        Weal w = this.wealList.get(paraPosition);
        if (paraConvertView == null) {
            weal = new WealViewHolder();
            paraConvertView = LayoutInflater.from(this.context).inflate(R.layout.layout_weal_item, null);
            weal.titleView = (TextView) paraConvertView.findViewById(R.id.tv_weal_title);
            weal.contentView = (TextView) paraConvertView.findViewById(R.id.tv_weal_content);
            weal.dividerView = (ImageView) paraConvertView.findViewById(R.id.iv_divider);

            paraConvertView.setTag(weal);
        } else {
            weal = (WealViewHolder)paraConvertView.getTag();
        }

        weal.titleView.setText(w.getWealTitle());
        weal.contentView.setText(w.getWealContent());
        // A new listener is made on every bind, so a recycled row opens the entry it shows now.
        paraConvertView.setOnClickListener(new WealItemClickListener(this,w));

        // Visibility is set in both branches because a recycled row may carry the previous state.
        // For example, with 5 entries, only position 4 hides its divider.
        if (paraPosition == this.wealList.size() - 1) {
            weal.dividerView.setVisibility(View.GONE);
        } else {
            weal.dividerView.setVisibility(View.VISIBLE);
        }

        return paraConvertView;
    }

    public static class WealViewHolder {
        public TextView titleView;
        public TextView contentView;
        public ImageView dividerView;
    }
}
