/*
 * Sets up the coupon-selection popup for HqbRollOutActivity. It makes tvCancel and tvNotUser
 * clickable and fills the list from the bank card's coupon list. The BankCard is kept so that
 * CouponItemClickListener can map a tapped position back to its coupon.
 */
package com.raldefen.ui2;

import android.widget.ListView;

import com.raldefen.R;
import com.raldefen.bean.BankCard;
import com.raldefen.ui.ViewHolder;
import com.raldefen.view.InputPopupWindow;

@SuppressWarnings("deprecation")
class CouponListViewBinder implements InputPopupWindow.BindListener {
    /**
     * @字段说明 parent
     */
    final HqbRollOutActivity parent;
    /**
     * @字段说明 card
     */
    final BankCard card;

    /**
     * 构造函数
     *
     * @param hqbRollOutActivity
     * @param bankCard
     */
    CouponListViewBinder(HqbRollOutActivity hqbRollOutActivity,
                         BankCard bankCard) {
        this.parent = hqbRollOutActivity;
        this.card = bankCard;
    }

    @Override
    public void onBind(ViewHolder viewHolder) {
        viewHolder.findClickable(R.id.tvCancel);
        viewHolder.findClickable(R.id.tvNotUser);
        ListView listView = (ListView) viewHolder
                .findView(R.id.lvListView);
        // The adapter and the click listener both read card.getList(), so the row shown and the
        // row clicked refer to the same list entry.
        listView.setAdapter(new CouponListAdapter(this, parent,
                card.getList(), R.layout.hqb_show_wdbasicinfo_listitem));
        listView.setOnItemClickListener(new CouponItemClickListener(this));
    }
}
