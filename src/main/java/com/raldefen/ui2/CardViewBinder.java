/*
 * Runs when the input popup binds its layout. It registers the cancel and confirm buttons as
 * clickable and hands the card-number and bank-name text views to the activity for filling in
 * later.
 */
package com.raldefen.ui2;

import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.raldefen.view.InputPopupWindow;

class CardViewBinder implements InputPopupWindow.BindListener {
    final MyTopUpAddCardActivity activity;

    CardViewBinder(MyTopUpAddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBind(ViewHolder holder) {
        holder.findClickable(R.id.btnCancel);
        holder.findClickable(R.id.btnConfirmPay);
        // These activity fields point at the popup's views only after this bind has run.
        activity.accountView = (TextView) holder.findView(R.id.tvCardNo);
        activity.bankNameView = (TextView) holder.findView(R.id.tvBankName);
    }
}
