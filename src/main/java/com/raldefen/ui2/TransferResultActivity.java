/*
 * Shows a transfer-outcome screen without a title bar. When the confirm button is clicked, it
 * passes on its own "InvestId" extra to a detail screen and closes itself. The base-class request
 * and navigation callbacks are left empty, and refreshData only records the page name.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;

/**
 * 转让反馈
 */
public class TransferResultActivity extends BaseActivity {

    String investId;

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
        pageName = this.getClass().getSimpleName();
    }

    /**
     * Public and taking a View, which fits a layout onClick attribute. Only the confirm button's
     * id is handled; any other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_apply_success_confirm:
                Intent intent = new Intent(TransferResultActivity.this, MyWePlanXDetailActivity.class);
                intent.putExtra("InvestId", investId);
                // finish follows startActivity, so Back from the detail screen skips this page.
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_result);
        hideTitleBar();
        // Without the extra this is null, and null is what gets forwarded.
        investId = getIntent().getStringExtra("InvestId");
    }
}
