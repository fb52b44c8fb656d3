/*
 * Builds the home screen: a pull-to-refresh scroll area holding a banner, a title bar with a
 * notice badge and two project views. onCreateView looks up the views, fills the banner from the
 * application's home cache and starts two HomeRequests calls, id 116 for the project list and 117
 * for statistics. Their answers come back through onRequestState, onResult and onError, each of
 * which first ends any running pull refresh and then routes by request id. The static needReload
 * flag makes the next onResume, or the next visible hint, reload everything once, and the last
 * statistics are kept in fields so the title bar can be redrawn on resume.
 */
package com.raldefen.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.MagicScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.AppImageModel;
import com.raldefen.bean.InvestItem;
import com.raldefen.bean.OperationData;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.StatisticsData;
import com.raldefen.request.HomeRequests;
import com.raldefen.ui.adapter.IndexBannerAdapter;
import com.raldefen.ui.view.BannerView;
import com.raldefen.ui.view.IndexFragmenTermView;
import com.raldefen.ui.view.IndexProjectInfoView;
import com.raldefen.ui.view.IndexTitleBarView;
import com.raldefen.util.ImageDisplayer;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.util.RefreshCallback;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 首页
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The ids passed to its calls (116, 117) are the ids the three callbacks switch on, so they
     * must change together.
     */
    private HomeRequests noticeRequest;
    /**
     * Static, so one flag is shared by every instance and can be set from outside; each reader
     * clears it before loading, so one setting causes one reload.
     */
    public static boolean needReload = false;//needreload是是否重新加载数据
    private PullToRefreshScrollView refreshView;//首页下拉刷新控件
    private BannerView bannerView;
    private MagicScrollView scrollView;
    /**
     * Holds -1 and 0 until the first 117 result, and onResume passes them to the title bar even
     * then.
     */
    private int newsCount = -1;
    private long dealDayStamp = 0;
    private RefreshCallback callback;//与hostactivity的抽象数据交互
    private IndexProjectInfoView projectInfoView;
    private IndexFragmenTermView termView;
    private IndexTitleBarView titleBarView;

    private void initViews(View view) {
        titleBarView = (IndexTitleBarView) view.findViewById(R.id.index_title_bar);
        termView = (IndexFragmenTermView) view.findViewById(R.id.index_term);
        projectInfoView = (IndexProjectInfoView) view.findViewById(R.id.index_Project_Info);

        refreshView = (PullToRefreshScrollView) view.findViewById(R.id.prsIndex);
        bannerView = (BannerView) view.findViewById(R.id.mBannerView);
        scrollView = (MagicScrollView) refreshView.findViewById(R.id.scrollview);
        scrollView.setVerticalFadingEdgeEnabled(false);

        refreshView.setOnRefreshListener(new IndexRefreshListener(this));
        // The home cache and its icon data may both be absent; the custom loading image in the
        // refresh header is used only when a pull entry exists and reports open.
        OperationData icon = MyApplication.getHomeCache() == null ? null : MyApplication.getHomeCache().getHomeIconData();
        if (icon != null
                && icon.getPull() != null
                && icon.getPull().isOpen()
               ) {
            ImageView loadingImage = refreshView.getHeaderLayout().getLoadingImage();
            loadingImage.setVisibility(View.VISIBLE);
            new ImageDisplayer(0, ImageScaleType.NONE).displayImage((icon.getPull().getIconImageUrl()), loadingImage);
        }
    }

    private void loadInvestData() {
        // Hidden again by onRequestState or onError for id 116.
        projectInfoView.showLoading();
        noticeRequest.getProjectList(116, "");
    }

    private void loadStatistics() {
        noticeRequest.getStatisticsData(117, "");
    }

    public void loadHomeData() {
        // The host is asked to rebuild the home cache only when the cache or its upper banner data
        // is missing, and only if a callback was set; the two requests below run on every call.
        if (MyApplication.getHomeCache() == null || MyApplication.getHomeCache().getUpBannerData() == null) {
            if (callback != null) {
                callback.refreshHomeCache();
            }
        }
        loadInvestData();
        loadStatistics();
    }

    @Override
    public void onRequestState(int requestId, int resultCode) {
        // The null check covers a callback arriving before initViews has assigned the view.
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
        switch (requestId) {
            case 116:
                // For the project list this path stops both loading indicators and shows the
                // no-network view; other ids only end the refresh.
                termView.stopLoading();
                projectInfoView.hideLoading();
                projectInfoView.showNoNet();
                break;
        }
    }

    @Override
    public void onResult(int requestId, int resultCode, ResultInfo result) {
        // A null result returns at once, before the refresh indicator is ended.
        if (result == null) {
            return;
        }
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
        switch (requestId) {
            case 116:
                // One InvestItem feeds both the term view and the project view.
                if (result.getResultObj() != null) {
                    InvestItem item = (InvestItem) result.getResultObj();
                    termView.setData(item);
                    projectInfoView.setData(item);
                }
                break;
            case 117:
                // The counts are stored first so onResume can hand the same values to the title
                // bar later.
                StatisticsData statisticsData = (StatisticsData) result.getResultObj();
                newsCount = statisticsData.getNewsCount();
                dealDayStamp = statisticsData.getDealDayStamp();
                titleBarView.updateNotice(newsCount, dealDayStamp);
                titleBarView.initNoticeCount(newsCount, dealDayStamp);
                break;
        }
    }

    @Override
    public void onError(int requestId, ResultErrorInfo errorInfo) {
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
        switch (requestId) {
            case 116:
                // Unlike onRequestState, an error only stops loading and shows no no-network view.
                termView.stopLoading();
                projectInfoView.hideLoading();
                break;
        }
    }

    public void setCallback(RefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    //初始化banner
    public void initBanner() {
        if (bannerView != null) {
            List<AppImageModel> list = null;
            if (MyApplication.getHomeCache() != null && MyApplication.getHomeCache().getUpBannerData() != null) {
                list = MyApplication.getHomeCache().getUpBannerData().getList();
            }
            // With three banner images the adapter is bound with a size of 3; an empty or missing
            // list sets the banner to GONE so it takes no space.
            if (list != null && list.size() > 0) {
                bannerView.setVisibility(View.VISIBLE);
                IndexBannerAdapter mBannerAdapter = new IndexBannerAdapter(list, hostActivity);
                bannerView.bindAdapter(mBannerAdapter, list.size(), 3, 3);
            } else {
                bannerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created here so it exists before onCreateView calls loadHomeData, which uses it.
        noticeRequest = new HomeRequests(this, mainHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater inflatere = LayoutInflater.from(getActivity());
        View view = inflatere.inflate(R.layout.fragment_index_layout, null);
        // initViews must run first, because initBanner and loadHomeData use the
        // views it looks up.
        initViews(view);
        initBanner();
        loadHomeData();
        return view;
    }

    @Override
    public void onDestroy() {
        PreferenceHelper.getInstance().putInt("notificationFrist", 0);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (bannerView != null) {
            bannerView.stopAutoScroll();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.resumeAutoScroll();
        }

        if (titleBarView != null) {
            // Redraws the notice from the saved fields, which are -1 and 0 until statistics
            // arrive.
            titleBarView.updateNotice(newsCount, dealDayStamp);
        }
        if (needReload) {
            needReload = false;
            loadHomeData();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the view is attached and shown, so a hint that arrives
        // earlier neither loads nor clears needReload and leaves the reload to onResume.
        if (isVisibleToUser && isVisible() && needReload) {
            needReload = false;
            loadHomeData();
        }
        // Any other hint, including a visible hint while the view is not yet shown, resets the
        // notice.
        if (isVisibleToUser && isVisible()) {
            if (titleBarView != null) {
                titleBarView.scheduleRefresh();
            }
        } else {
            if (titleBarView != null) {
                titleBarView.resetNotice();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
