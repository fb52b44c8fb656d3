/*
 * Fills each row of the payment-result notice list. It sets the row's text to the notice content
 * and picks the row's background image from the notice's icon id. The generic holder adapter
 * supplies the ViewHolder and calls bindItem for each visible position. The click listener in this
 * package reads the same notice list by position, so both depend on the list's order.
 */
package com.raldefen.ui2;

import android.content.Context;
import android.view.View;

import com.raldefen.R;
import com.raldefen.bean.InvestPayResultBean;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.GenericHolderAdapter;

import java.util.List;

class InvestPayNoticeAdapter extends GenericHolderAdapter<InvestPayResultBean.Notices>{

    //关联的Activity
    final InvestPayResultActivity activity;


    InvestPayNoticeAdapter(InvestPayResultActivity activity, Context context, List<InvestPayResultBean.Notices> list, int layoutId) {
        super(context, list, layoutId);
        this.activity = activity;
    }

    @Override
    protected void bindItem(ViewHolder helper, InvestPayResultBean.Notices item, List<InvestPayResultBean.Notices> plans, int position) {
        // Null entries are left unbound and keep whatever the holder already shows.
        if (item != null) {
            helper.setText(R.id.tv_item,item.getNoticesContent());
            View view=helper.getRootView();
            // The icon id is compared as a string, so only the exact values "1" to "5" pick a
            // background. Any other id, such as "6" or "01", leaves the root view's background
            // unchanged.
            switch (item.getIconId()) {
                case "1": {
                    view.setBackgroundResource(R.drawable.result_img_1);
                    break;
                }
                case "2": {
                    view.setBackgroundResource(R.drawable.result_img_2);
                    break;
                }
                case "3": {
                    view.setBackgroundResource(R.drawable.result_img_3);
                    break;
                }
                case "4": {
                    view.setBackgroundResource(R.drawable.result_img_4);
                    break;
                }
                case "5": {
                    view.setBackgroundResource(R.drawable.result_img_5);
                    break;
                }
            }

        }
    }
}
