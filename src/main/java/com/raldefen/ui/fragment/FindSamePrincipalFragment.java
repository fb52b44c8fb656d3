/*
 * Fragment that inflates the same-principal layout and changes the list only for request code 104.
 * The list shows loading while that request runs and a failed state if it errors. Replies reach
 * onResult and are ignored, and initViews leaves the inflated view unchanged. refreshData stores
 * the class's simple name in pageName.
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

@SuppressLint("NewApi")
public class FindSamePrincipalFragment extends BaseFragment {

    /**
     * Receives showLoading and showLoadFailed for request 104. It is typed for RealTimeRanking
     * items.
     */
    private MyPullToRefreshListView<RealTimeRanking> listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_same_principal,
                null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {

    }

    @Override
    protected void onRequestState(int requestCode, int Status) {
        // Only code 104 shows the loading state. Other codes reach the empty default.
        switch (requestCode) {
            case 104:
                listView.showLoading();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onResult(int code, int requestCode, ResultInfo info) {

    }

    @Override
    protected void onError(int requestCode, ResultErrorInfo e) {
        // Code 104 failing puts the list in its failed state. Errors for every other code change
        // nothing.
        switch (requestCode) {
            case 104:
                listView.showLoadFailed();
                break;
            default:
                break;
        }
    }


    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }
}
