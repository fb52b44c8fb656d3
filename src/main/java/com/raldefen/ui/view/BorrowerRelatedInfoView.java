/*
 * A deprecated block that inflates the borrower "related info" layout into itself and keeps its
 * grid and title text views. Its only public method is setTitle.
 */
package com.raldefen.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;

@SuppressLint("ViewConstructor")
@Deprecated
public class BorrowerRelatedInfoView extends LinearLayout {


    private Context context;
    private GridView relatedGrid;
    private TextView titleView;

    public BorrowerRelatedInfoView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public BorrowerRelatedInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * The holder is local and gets a null listener, so only the two views fetched here are kept
     * for later use.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.invest_project_details_child_borrower_related_info,
                this, true);
        ViewHolder infoHolder = new ViewHolder(view, null);
        relatedGrid = (GridView) infoHolder.findView(R.id.gridview);
        titleView = (TextView) infoHolder.findView(R.id.tvRelatedTitle);
    }

    /**
     * titleView is assigned by initView, which both constructors call, so this is usable right
     * after construction.
     */
    public void setTitle(String title) {

        titleView.setText(title);
    }
}
