/*
 * Closing screen of the borrowing flow that shows a fixed layout with a confirm button. Confirm
 * closes only this screen. The back key also calls ActivityStack.finishAllListed() before closing,
 * and the other BaseActivity callbacks do nothing.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;

/**
 * 我要借款-结果页
 */
public class IndexIWantBorrowResultActivity extends BaseActivity implements View.OnClickListener {
    private IndexIWantBorrowResultActivity activity;

    private void initViews() {

        // The holder is rooted at the confirm button itself and only makes that button clickable.
        // Its clicks arrive in onClick below.
        ViewHolder holder = new ViewHolder(findViewById(R.id.btnConfirm), this);
        holder.findClickable(R.id.btnConfirm);

    }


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
        pageName = this.getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_i_want_borrow_result);
        activity = this;
        hideTitleBar();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity = null;
        Runtime.getRuntime().gc();
    }

    /**
     * @param keyCode 键值
     * @param event   事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the default back handling does not run. Any other
        // key returns false without calling super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityStack.finishAllListed();
            this.finish();
            return true;
        }
        return false;
    }
}
