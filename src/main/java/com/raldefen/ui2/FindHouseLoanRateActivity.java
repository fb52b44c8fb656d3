/*
 * Shows a loan rate table taken from a layout resource. The screen sends no requests, and every
 * base-activity callback is left empty. onCreate only sets the title text and the content view.
 */
package com.raldefen.ui2;

import android.os.Bundle;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;

/**
 * 房贷利率表
 *
 */
@Deprecated
public class FindHouseLoanRateActivity extends BaseActivity {


    @Override
    protected void onRequestState(int reqid, int status) {

    }

    @Override
    protected void onResult(int reqid, int resultCode, ResultInfo obj) {

    }

    @Override
    protected void onError(int reqId, ResultErrorInfo error) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("贷款利率表");
        setContentView(R.layout.find_house_loan_rate);
    }
}
