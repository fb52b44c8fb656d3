/*
 * Static screen that shows a fixed layout and sets its title text in onCreate. It sends no
 * requests, and its BaseActivity callbacks are empty except refreshData, which records the class
 * name.
 */
package com.raldefen.ui2;

import android.os.Bundle;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;

@Deprecated
public class IndexIWantBorrowStockProblemActivity extends BaseActivity {
    private IndexIWantBorrowStockProblemActivity activity;

    @Override
    protected void onRequestState(int id, int state) {

    }

    @Override
    protected void onResult(int id, int state, ResultInfo result) {

    }

    @Override
    protected void onError(int id, ResultErrorInfo error) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        // pageName gets the simple class name, here "IndexIWantBorrowStockProblemActivity".
        pageName = this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_i_want_borrow_stock_problem);
        activity = this;
        setTitleText("常见问题");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity = null;
        Runtime.getRuntime().gc();
    }
}
