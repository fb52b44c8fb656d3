/*
 * Shows a transparent, untitled popup after a purchase that displays the integer from "arg1" (0 if
 * absent) in tvLoveMoney. Both buttons report to this activity, and any click closes the screen;
 * the btnExchange case adds no extra action.
 */
package com.raldefen.ui2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;

/**
 * 投资项目-购买成功，提示爱心值
 */
public class InvestProjectDetailsPurchaseSuccessActivity extends Activity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnExchange:
                break;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android does not allow window features to be
        // requested once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Touching outside the window does not close it, so the user leaves with one of the
        // buttons.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.invest_project_details_purchase_success_layout);
        ViewHolder holder = new ViewHolder(findViewById(R.id.layLmain), this);
        holder.setText(R.id.tvLoveMoney, String.valueOf(getIntent().getIntExtra("arg1", 0)));
        holder.findClickable(R.id.btnExchange);
        holder.findClickable(R.id.btnInvestment);
    }
}
