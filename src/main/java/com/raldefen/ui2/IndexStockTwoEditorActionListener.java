package com.raldefen.ui2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.raldefen.util.DeviceUtil;

class IndexStockTwoEditorActionListener implements
        TextView.OnEditorActionListener {
    /**
     * parent
     */
    final IndexIWantBorrowAddStockTwoActivity activity;

    /**
     * 构造函数
     *
     * @param indexIWantBorrowAddStockTwoActivity
     */
    IndexStockTwoEditorActionListener(IndexIWantBorrowAddStockTwoActivity indexIWantBorrowAddStockTwoActivity) {
        this.activity = indexIWantBorrowAddStockTwoActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Done or hardware Enter submits first (once, on key down), then hides the keyboard from
        // rateInput and consumes the event.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_NULL) {
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                activity.submitStockRequest();
                DeviceUtil.hideSoftKeyboard(activity.rateInput);
            }
            handled = true;
        }
        return handled;
    }
}
