package com.raldefen.ui2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.raldefen.util.DeviceUtil;

/**
 * 输入软键盘上的跳转
 */
class IndexNetSharesTwoEditorActionListener implements TextView.OnEditorActionListener {

    /**
     * 主页面
     */
    final IndexIWantBorrowAddNetSharesAndWortTwoActivity activity;

    /**
     * 构造函数
     *
     * @param mainActivity
     */
    IndexNetSharesTwoEditorActionListener(IndexIWantBorrowAddNetSharesAndWortTwoActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId,
                                  KeyEvent event) {
        boolean handled = false;
        // IME_NULL covers a hardware Enter key as well as Done. Either one submits first (once, on
        // key down), then hides the keyboard, and the event is consumed.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_NULL) {
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                activity.submitBorrowRequest();
                DeviceUtil
                        .hideSoftKeyboard(activity.interestRateEdit);
            }
            handled = true;
        }
        return handled;
    }
}
