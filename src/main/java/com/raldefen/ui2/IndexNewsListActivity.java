/*
 * Declares a news-list screen whose BaseActivity callbacks are all empty. It has no onCreate
 * override, and refreshData only records the class's simple name as pageName.
 */
package com.raldefen.ui2;

import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;

/**
 * 首页--动态列表
 */
public class IndexNewsListActivity extends BaseActivity {
    @Override
    protected void onRequestState(int tag, int state) {

    }

    @Override
    protected void onResult(int tag, int returnCode, ResultInfo result) {

    }

    @Override
    protected void onError(int tag, ResultErrorInfo error) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        this.pageName = this.getClass().getSimpleName();
    }
}
