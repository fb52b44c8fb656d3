/*
 * A deprecated abstract base for loan detail screens that places subclass content inside a
 * PullToRefreshScrollView and turns pull gestures into navigation. onCreate sets the base layout
 * and binds the scroll view with pulling disabled. Subclasses then call addContentView, setDetail
 * and setRefreshMode. Pulling down in PULL_FROM_START or BOTH mode closes the screen with a
 * slide-out animation. Pulling up in PULL_FROM_END opens the borrowed-record screen with
 * loanDetail, and in BOTH it calls onRefresh.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.MyLoanDetail;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;

@Deprecated
public abstract class MyLoanDetailBaseActivity extends BaseActivity implements OnClickListener, OnRefreshListener2<ScrollView> {

    /**
     * 上拉查看记录
     */
    private Mode pullMode;
    /**
     * Set through setDetail and sent as the "detail" extra when the pull-up opens the
     * borrowed-record screen.
     */
    public MyLoanDetail loanDetail;
    private PullToRefreshScrollView pullToRefreshView;

    /**
     * Pulling starts as DISABLED with no loading drawable; a subclass turns it on with
     * setRefreshMode.
     */
    private void initPullToRefresh() {
        ViewHolder detailHolder = new ViewHolder(findViewById(R.id.layRMain), this);
        pullToRefreshView = (PullToRefreshScrollView) detailHolder.findView(R.id.ptrScrollView);
        pullToRefreshView.setOnRefreshListener(this);
        pullToRefreshView.setMode(Mode.DISABLED);
        pullToRefreshView.getLoadingLayoutProxy().setLoadingDrawable(null);
    }

    @Override
    protected void onRequestState(int action, int result) {

    }

    @Override
    protected void onResult(int action, int result, ResultInfo object) {

    }

    @Override
    protected void onError(int action, ResultErrorInfo object) {

    }

    /**
     * Called only by a pull-up while in BOTH mode.
     */
    protected abstract void onRefresh();

    /**
     * Needs pullToRefreshView, so call it after onCreate. Only PULL_FROM_START shows a hint, in
     * the last-updated label. BOTH and PULL_FROM_END blank all four labels, and DISABLED leaves
     * them unchanged.
     */
    public void setRefreshMode(Mode mode) {
        pullMode = mode;
        pullToRefreshView.setMode(mode);
        if (pullMode == Mode.PULL_FROM_START) {
            pullToRefreshView.getLoadingLayoutProxy().setLastUpdatedLabel("下拉，查看详情");
            pullToRefreshView.getLoadingLayoutProxy().setPullLabel("");
            pullToRefreshView.getLoadingLayoutProxy().setRefreshingLabel("");
            pullToRefreshView.getLoadingLayoutProxy().setReleaseLabel("");
        } else if (pullMode == Mode.BOTH) {
            pullToRefreshView.getLoadingLayoutProxy().setLastUpdatedLabel("");
            pullToRefreshView.getLoadingLayoutProxy().setPullLabel("");
            pullToRefreshView.getLoadingLayoutProxy().setRefreshingLabel("");
            pullToRefreshView.getLoadingLayoutProxy().setReleaseLabel("");
        } else if (pullMode == Mode.PULL_FROM_END) {
            pullToRefreshView.getLoadingLayoutProxy().setLastUpdatedLabel("");
            pullToRefreshView.getLoadingLayoutProxy().setPullLabel("");
            pullToRefreshView.getLoadingLayoutProxy().setRefreshingLabel("");
            pullToRefreshView.getLoadingLayoutProxy().setReleaseLabel("");
        }
    }

    protected void setDetail(MyLoanDetail detail) {
        loanDetail = detail;
    }

    /**
     * initPullToRefresh runs first so pullToRefreshView is bound before the view is added to it.
     */
    protected void addContentView(int layoutId) {
        // The layout is inflated with no parent, then added as the scroll view's child.
        View view = getLayoutInflater().inflate(layoutId, null);
        initPullToRefresh();
        pullToRefreshView.addView(view);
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
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_loan_detail_base);
        // Binds the scroll view before a subclass calls addContentView or setRefreshMode.
        initPullToRefresh();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Pulling down leaves the screen. The slide-out animation replaces the default exit, and
        // in BOTH mode the refresh state is completed first.
        if (pullMode == Mode.PULL_FROM_START) {
            finish();
            overridePendingTransition(0, R.anim.push_bottom_out_page);
        }
        if (pullMode == Mode.PULL_FROM_END) {

        }
        if (pullMode == Mode.BOTH) {
            pullToRefreshView.onRefreshComplete();
            finish();
            overridePendingTransition(0, R.anim.push_bottom_out_page);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // PULL_FROM_END opens the borrowed-record screen with an enter animation, and BOTH hands
        // off to the subclass. In every mode the refresh state is then completed so the footer
        // goes back.
        if (pullMode == Mode.PULL_FROM_END) {
            startActivity(new Intent(getApplicationContext(), MyLoanBorrowedRecordActivity.class).putExtra("detail", loanDetail));
            overridePendingTransition(R.anim.push_bottom_in_page, 0);
        }
        if (pullMode == Mode.BOTH) {
            onRefresh();
        }
        pullToRefreshView.onRefreshComplete();

    }
}
