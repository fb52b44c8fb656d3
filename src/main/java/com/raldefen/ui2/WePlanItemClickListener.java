/*
 * Opens the product details screen for a tapped plan row. It passes the plan's product id as an
 * extra.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raldefen.base.MyApplication;
import com.raldefen.bean.WePlan;

/**
 * 点击Item执行的动作
 */
class WePlanItemClickListener implements AdapterView.OnItemClickListener {

    //关联的Activity
    final InvestWeProjectListActivity activity;

    WePlanItemClickListener(InvestWeProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes the activity's plans list directly, so the adapter must show
        // the rows in that same order. A null plan is ignored.
        WePlan plan = activity.plans.get(position);
        if (plan != null) {
            Intent intent = new Intent(MyApplication.getInstance(), InVestWeObjectDetailsActivity.class);
            // The details activity receives the product id under the key "id".
            intent.putExtra("id", plan.getProductId());
            activity.startActivity(intent);
        }
    }

}
