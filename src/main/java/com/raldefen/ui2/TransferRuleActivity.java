/*
 * Displays a static transfer-rules page. onCreate sets the title text and the content layout, and
 * every request and navigation callback the base class requires is left empty. refreshData only
 * stores the class's simple name in pageName.
 */
package com.raldefen.ui2;

import android.os.Bundle;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;

/**
 * 转让规则说明
 */
public class TransferRuleActivity extends BaseActivity {

    @Override
    protected void onRequestState(int requestId, int state) {

    }

    @Override
    protected void onResult(int requestId, int state, ResultInfo resultInfo) {

    }

    @Override
    protected void onError(int requestId, ResultErrorInfo errorInfo) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        // pageName gets the class's simple name, here "TransferRuleActivity".
        pageName = this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.str_transfer_rule));
        setContentView(R.layout.activity_transfer_rule);
    }

}
