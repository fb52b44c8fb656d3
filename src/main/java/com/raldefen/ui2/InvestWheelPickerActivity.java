/*
 * Bare BaseActivity screen: onCreate shows fragment_index_layout, refreshData records the class
 * name in pageName, and every other callback is empty, so results, errors and reloads are ignored.
 */
package com.raldefen.ui2;

import android.os.Bundle;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;

public class InvestWheelPickerActivity extends BaseActivity {
    @Override
    protected void onRequestState(int requestId, int state) {

    }

    @Override
    protected void onResult(int requestId, int state, ResultInfo info) {

    }

    @Override
    protected void onError(int requestId, ResultErrorInfo info) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        // Taken from the runtime class, so a subclass would record its own name.
        pageName=this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_index_layout);


    }
}
