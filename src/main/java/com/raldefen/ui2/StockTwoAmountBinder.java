/*
 * Fills the amount popup for the stock borrowing step. It shows four fee parts from applyStock as
 * formatted amounts with a 元 suffix. Their sum is shown as the first payment and also stored as
 * availableBalance. The borrow button is looked up through findClickable.
 */
package com.raldefen.ui2;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.InputPopupWindow;

class StockTwoAmountBinder implements InputPopupWindow.BindListener {
    final IndexIWantBorrowAddStockTwoActivity activity;

    StockTwoAmountBinder(IndexIWantBorrowAddStockTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBind(ViewHolder nViewHolder) {
        // 设置首付款说明
        nViewHolder.setText(R.id.tvDepositAmount, MoneyFormatter.format(this.activity.applyStock.getDepositAmount()) + "元");
        nViewHolder.setText(R.id.tvManagerAmount, MoneyFormatter.format(this.activity.applyStock.getManagerAmount()) + "元");
        nViewHolder.setText(R.id.tvInterest, MoneyFormatter.format(this.activity.applyStock.getInterest()) + "元");
        nViewHolder.setText(R.id.tvServiceAmount, MoneyFormatter.format(this.activity.applyStock.getServiceAmount()) + "元");
        // Sums deposit, manager, interest and service amounts as doubles; 1000 + 20 + 15 + 5 gives
        // the string "1040.0", which is then parsed for availableBalance and formatted for
        // display.
        String tmpBanlance = String.valueOf(this.activity.applyStock.getDepositAmount() + Double.valueOf(this.activity.applyStock.getManagerAmount()).doubleValue() + Double.valueOf(this.activity.applyStock.getInterest()).doubleValue() + Double.valueOf(this.activity.applyStock.getServiceAmount()).doubleValue());
        this.activity.availableBalance = Double.valueOf(tmpBanlance);
        nViewHolder.setText(R.id.tvFirstPay, MoneyFormatter.format(tmpBanlance));

        nViewHolder.findClickable(R.id.btnBorrowing);
    }
}
