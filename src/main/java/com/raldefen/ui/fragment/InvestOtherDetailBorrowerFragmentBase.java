/*
 * Base for borrower detail tabs. It loads one borrower detail for the project in argument "arg1",
 * hands it to the subclass's bindDetail, and can load the project's pictures into a horizontal
 * strip. Both requests go through ProjectRequests, with request type 107 for the detail and 108
 * for the pictures, and their outcomes come back through onRequestState, onResult and onError. A
 * ReloadTipsView covers the content while loading or after a failure and calls onReload when the
 * user retries. Subclasses fill contentLayout and set picRecycler before calling requestPictures.
 */
package com.raldefen.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.bean.BorrowerDetail;
import com.raldefen.bean.Picture;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.ProjectRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.PictrueHorizontalAdapter;
import com.raldefen.view.ReloadTipsView;

import java.util.List;

/**
 * 投标界面--借款人信息item(基类)
 */
@SuppressLint("NewApi")
@Deprecated
public abstract class InvestOtherDetailBorrowerFragmentBase extends BaseFragment implements ReloadTipsView.OnReloadDataListener
{
    public String projectId;
    private ProjectRequests presenter;
    private ViewHolder viewHolder;
    /**
     * Set when the detail request is sent, so a failed load is not repeated by visibility changes;
     * onReload is the retry path.
     */
    private boolean detailLoaded = false;
    private BorrowerDetail detail;
    protected LinearLayout contentLayout;
    private ReloadTipsView reloadView;
    /**
     * Assigned by a subclass; while it is null, picture results are not shown.
     */
    protected RecyclerView picRecycler;
    /**
     * Cleared by the first non-null picture result, even an empty one, so later binds do not fetch
     * pictures again; a null result leaves it set.
     */
    private boolean needPictures = true;

    private void bindViews(View view)
    {
        viewHolder = new ViewHolder(view, null);
        contentLayout = (LinearLayout) viewHolder.findView(R.id.layLContent);
        reloadView = (ReloadTipsView) viewHolder.findView(R.id.rtvReloadView);
        reloadView.setOnReloadDataListener(this);
    }

    @Override
    public void onReload()
    {
        // Hides the content and shows the loading tips before sending the new request.
        contentLayout.setVisibility(View.GONE);
        reloadView.setVisibility(View.VISIBLE);
        reloadView.showLoading();
        loadDetail();
    }

    @Override
    protected void onRequestState(int requestType, int state)
    {
        // Runs for the detail request only. It hides the content and shows the tips view until a
        // result or error arrives.
        if (requestType != 107)
            return;
        contentLayout.setVisibility(View.GONE);
        reloadView.setVisibility(View.VISIBLE);
        reloadView.showRequestStateTips();
    }

    @Override
    protected void onResult(int requestType, int state, ResultInfo result)
    {
        switch (requestType)
        {
            case 107:
                handleDetailResult(result);
                break;
            case 108:
                if (result != null)
                {
                    needPictures = false;
                    // An empty list counts as no pictures and leaves the strip untouched.
                    List<Picture> pictrueList = result.getResultObj() == null ? null : (List<Picture>) result.getResultObj();
                    if (pictrueList != null && pictrueList.size() > 0)
                        showPictures(pictrueList);
                }
                break;
        }
    }

    private void handleDetailResult(ResultInfo resultInfo)
    {
        // A result without a detail object counts as a failure, the same as a request error.
        if (resultInfo != null && resultInfo.getResultObj() != null)
        {
            contentLayout.setVisibility(View.VISIBLE);
            reloadView.setVisibility(View.GONE);

            detailLoaded = true;
            detail = (BorrowerDetail) resultInfo.getResultObj();
            bindDetail(detail);
        } else
        {
            contentLayout.setVisibility(View.GONE);
            reloadView.setVisibility(View.VISIBLE);
            reloadView.showLoadFailed();
        }
    }

    @Override
    protected void onError(int requestType, ResultErrorInfo result)
    {
        // An error on the detail request hides the content. A picture error leaves the shown
        // detail as it is.
        if (requestType != 107)
            return;
        contentLayout.setVisibility(View.GONE);
        reloadView.setVisibility(View.VISIBLE);
        reloadView.showLoadFailed();
    }

    /**
     * Called for each successful detail result, including one after a reload, so implementations
     * must rebuild contentLayout rather than add to it.
     */
    protected abstract void bindDetail(BorrowerDetail detail);

    /**
     * Does nothing until a subclass has set picRecycler; each call replaces the layout manager and
     * the adapter.
     */
    protected void showPictures(List<Picture> pictures)
    {
        if (picRecycler != null)
        {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            picRecycler.setLayoutManager(manager);
            picRecycler.setAdapter(new PictrueHorizontalAdapter(getActivity(), pictures, R.layout.invest_project_details_child_borrower_related_info_pic_item));
        }
    }

    @Override
    public void refreshData()
    {
        this.pageName = this.getClass().getSimpleName();
    }

    public void loadDetail()
    {
        detailLoaded = true;
        // The detail request carries the loading tips text, while the picture request passes an
        // empty string.
        presenter.getDropDownBorrowerDetail(107, getString(R.string.tips_load_data), projectId);
    }

    public void requestPictures()
    {
        // Called from bindDetail, so a detail reloaded after pictures have arrived does not fetch
        // them again.
        if (needPictures)
            presenter.getProjectImage(108, "", projectId);
    }

    public boolean isDetailLoaded()
    {
        return detailLoaded;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle holding the project id.
        projectId = getArguments().getString("arg1");
        presenter = new ProjectRequests(this, mainHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_invest_other_detail_borrower_base, container, false);
        bindViews(view);
        // Reads the id again and replaces the presenter, so requests made after the view exists
        // use this instance.
        projectId = getArguments().getString("arg1");
        presenter = new ProjectRequests(this, mainHandler);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        // Loads only when the view is shown to the user and no detail request has been sent yet.
        if (isVisibleToUser && isVisible() && !detailLoaded)
            loadDetail();
        super.setUserVisibleHint(isVisibleToUser);
    }
}
