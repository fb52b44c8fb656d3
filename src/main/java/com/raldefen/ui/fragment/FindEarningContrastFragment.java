/*
 * Holds a pull-to-refresh list of RealTimeRanking entries and changes its display for request 104.
 * onRequestState shows the loading state, and onError shows the load-failed state. onCreateView
 * inflates the layout and passes it to initViews, which does nothing, and onResult ignores
 * results.
 */
package com.raldefen.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.bean.RealTimeRanking;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.view.MyPullToRefreshListView;

/**
 * 找收益
 */
@SuppressLint("NewApi")
public class FindEarningContrastFragment extends BaseFragment {
    private MyPullToRefreshListView<RealTimeRanking> refreshListView;

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initViews(View view) {

    }

    @Override
    protected void onRequestState(int request, int state) {
        // Other request codes leave the list unchanged.
        if (request == 104) {
            refreshListView.showLoading();
        }
    }

    @Override
    protected void onResult(int request, int state,
                            ResultInfo info) {
    }

    @Override
    protected void onError(int requst, ResultErrorInfo info) {
        // Only a failure of request 104 switches the list to its failed state.
        if (requst == 104) {
            refreshListView.showLoadFailed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent container.
        View view = inflater.inflate(R.layout.fragment_find_same_interest,
                null);
        initViews(view);
        return view;
    }
}
