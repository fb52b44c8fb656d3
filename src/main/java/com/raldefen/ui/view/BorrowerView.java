/*
 * A deprecated block that inflates the borrower layout from the project details screen into itself
 * and keeps a ViewHolder over it with no click listener.
 */
package com.raldefen.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;

@SuppressLint("ViewConstructor")
@Deprecated
public class BorrowerView extends LinearLayout {

    private ViewHolder infoHolder;
    private Context context;

    public BorrowerView(Context context) {
        super(context);
        initView(context);
    }

    public BorrowerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Unlike the sibling views, this one stores the context here and not in the constructors. Both
     * constructors reach it through this method.
     */
    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.invest_project_details_child_borrower, this, true);
        infoHolder = new ViewHolder(view, null);
    }
}
