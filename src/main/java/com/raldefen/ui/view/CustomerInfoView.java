/*
 * A deprecated block that inflates the customer-info layout from the project details screen into
 * itself and keeps a ViewHolder over it with no click listener. It offers only its two
 * constructors.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;

@Deprecated
public class CustomerInfoView extends LinearLayout {

    private ViewHolder infoHolder;

    public CustomerInfoView(Context context) {
        super(context);
        initView(context);
    }

    public CustomerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.invest_project_details_child_customer_info, this, true);
        infoHolder = new ViewHolder(view, null);
    }


}
