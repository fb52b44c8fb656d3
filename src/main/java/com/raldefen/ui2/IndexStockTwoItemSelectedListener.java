/*
 * Maps a spinner selection on the stock borrow screen to a minimum rate. Position 0 clears the
 * rate field and shows the allowed range as a hint, while position n uses rateNames entry n - 1.
 */
package com.raldefen.ui2;

import android.view.View;
import android.widget.AdapterView;

class IndexStockTwoItemSelectedListener implements
        AdapterView.OnItemSelectedListener {
    /**
     * parent
     */
    final IndexIWantBorrowAddStockTwoActivity activity;

    /**
     * 构造函数
     *
     * @param indexIWantBorrowAddStockTwoActivity
     */
    IndexStockTwoItemSelectedListener(IndexIWantBorrowAddStockTwoActivity indexIWantBorrowAddStockTwoActivity) {
        this.activity = indexIWantBorrowAddStockTwoActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                               long arg3) {
        if (arg2 <= 0) {
            // Position 0 still takes rateNames.get(0) as minRate but leaves the input empty.
            activity.minRate = Double.valueOf(activity.rateNames.get(0));
            activity.rateInput.setText("");
            activity.rateInput.setHint("利率范围为：" + activity.minRate + "~"
                    + activity.maxRate);
        } else {
            // The list is offset by one; for example, position 2 reads rateNames.get(1) into both
            // minRate and the input text. A non-numeric entry throws NumberFormatException.
            activity.minRate = Double.valueOf(activity.rateNames.get(arg2 - 1));
            activity.rateInput.setText(activity.rateNames.get(arg2 - 1));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
}
