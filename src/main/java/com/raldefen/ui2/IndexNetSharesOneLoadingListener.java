/*
 * The success path after the net-shares loading animation: it computes the project total, logs it
 * as an analytics event value, finishes the listed activities and opens the borrow result screen.
 * The event name depends on the activity's counter.
 */
package com.raldefen.ui2;

import android.content.Intent;

import com.raldefen.base.ActivityStack;
import com.raldefen.view.LoadingImgTuandai;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class IndexNetSharesOneLoadingListener implements
        LoadingImgTuandai.LoadingListener {
    /**
     * activity
     */
    final IndexIWantBorrowAddNetSharesAndWorthOneActivity activity;

    /**
     * 构造函数
     *
     * @param indexIWantBorrowAddNetSharesAndWorthOneActivity
     */
    IndexNetSharesOneLoadingListener(
            IndexIWantBorrowAddNetSharesAndWorthOneActivity indexIWantBorrowAddNetSharesAndWorthOneActivity) {
        this.activity = indexIWantBorrowAddNetSharesAndWorthOneActivity;
    }

    @Override
    public void onLoadingFinished() {

        HashMap<String, String> map = new HashMap<String, String>();
        if (activity.applyInfo != null && activity.managerCost != null) {
            // The total is the amount plus accrued interest plus management fee, each parsed from
            // a string; for example, 10000 + 120.5 + 30 gives 10150.5. A non-numeric string throws
            // NumberFormatException. If either object is null, the previous managerCostValue is
            // kept.
            activity.managerCostValue = Double.parseDouble(activity.applyInfo.getAmount())
                    + Double.parseDouble(activity.managerCost.getAccruedInterest())
                    + Double
                    .parseDouble(activity.managerCost.getChargeManagerRate());
        }

        // The cast truncates, so 10150.5 is logged as 10150.
        int projectAmount = (int) activity.managerCostValue;

        // A counter of 6 selects JGProjectAmount, and any other value selects GQProjectAmount; the
        // map is always sent empty.
        if (activity.counter == 6) {
            MobclickAgent.onEventValue(activity, "JGProjectAmount",
                    map, projectAmount);
        } else {
            MobclickAgent.onEventValue(activity, "GQProjectAmount",
                    map, projectAmount);
        }
        ActivityStack.finishAllListed();
        activity.startActivity(new Intent(activity.getApplication(),
                IndexIWantBorrowResultActivity.class));
    }
}
