/*
 * Shows the static auto-bid rules layout under its title; it sends no requests, so every network
 * and navigation callback is empty.
 */
package com.raldefen.ui2;

import android.os.Bundle;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;

public class MyAutobidRule extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_autobid_rule);
        setTitleText("自动投标规则");
    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    protected void onRequestState(int what, int result) {

    }

    @Override
    protected void onResult(int what, int action, ResultInfo resultInfo) {

    }

    @Override
    protected void onError(int what, ResultErrorInfo error) {

    }

    /**
     * Only records the simple class name as pageName, as the other screens here do.
     */
    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

}
