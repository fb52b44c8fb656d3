/*
 * Shows a full-screen overlay layout with the title bar hidden, stores true under the preference
 * key "CheckClick" as soon as it is created, and gives clicks on the root view to
 * MaskingCloseListener.
 */
package com.raldefen.ui2;

import android.os.Bundle;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.util.PreferenceHelper;

@Deprecated
public class FindMaskingActivity extends BaseActivity {
    @Override
    protected void onRequestState(int method, int state) {

    }

    @Override
    protected void onResult(int method, int requestType, ResultInfo resultInfo) {

    }

    @Override
    protected void onError(int method, ResultErrorInfo errorInfo) {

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
        setContentView(R.layout.find_masking);
        hideTitleBar();
        // The flag is written on every creation, before the user taps anything.
        PreferenceHelper.getInstance().putBoolean("CheckClick", true);
        findViewById(R.id.rlyMain).setOnClickListener(new MaskingCloseListener(this));
    }
}
