/*
 * A static page that inflates the general problems layout. It loads no data, so every BaseFragment
 * request callback is left empty.
 */
package com.raldefen.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;

@SuppressLint("NewApi")
public class InvestWeDetailProblemFragment extends BaseFragment {
    /**
     * The three result callbacks are required by BaseFragment, but nothing here sends a request.
     */
    @Override
    protected void onRequestState(int request, int resultCode) {
    }

    @Override
    protected void onResult(int request, int resultCode, ResultInfo result) {
    }

    @Override
    protected void onError(int requestCode, ResultErrorInfo error) {
    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No arguments are read; the page is fixed content from the layout.
        return inflater.inflate(R.layout.invest_we_project_details_problems, container, false);
    }
}
