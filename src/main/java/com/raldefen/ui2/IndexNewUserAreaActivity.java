/*
 * Shows the new-user area: a banner image, a list of investment items and a list of welfare items,
 * all loaded by one UserApi request with tag 181 sent from initViews. On success, onResult binds
 * each non-empty list to its ListView. It then sets each ListView's height to the sum of its
 * measured rows, so every row is shown. On failure it shows a snackbar, adding the server message
 * when a result exists. Tapping the banner opens the loaded activity page in ADWebViewActivity, or
 * shows a failure tip if nothing has loaded yet.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.AppImageModel;
import com.raldefen.bean.InvestItem;
import com.raldefen.bean.NewUserArea;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.Weal;
import com.raldefen.request.UserApi;
import com.raldefen.ui.adapter.InvestItemAdapter;
import com.raldefen.ui.adapter.WealAdapter;
import com.raldefen.util.ImageDisplayer;
import com.raldefen.util.MessageUtils;

import java.util.List;

/**
 * 新人专享
 */
public class IndexNewUserAreaActivity extends BaseActivity implements View.OnClickListener {

    UserApi requester;

    /**
     * 新手区数据对象
     */
    private NewUserArea newUserArea;
    /**
     * Replaced from newUserArea on each successful load. When a list comes back null or empty, its
     * ListView keeps whatever adapter it already had.
     */
    private List<InvestItem> investItems;
    private List<Weal> wealItems;
    /**
     * 投资项目列表View
     */
    private ListView investListView;
    /**
     * 福利列表View
     */
    private ListView wealListView;
    private PullToRefreshScrollView refreshScrollView;

    //图片下载显示类
    private ImageDisplayer bannerLoader;

    /**
     * banner图片
     */
    private ImageView bannerView;

    /**
     * 初始化界面数据
     */
    private void initViews() {
        this.setTitleText(getString(R.string.str_new_user));

        bannerLoader = new ImageDisplayer(0);

        bannerView  = (ImageView) findViewById(R.id.iv_banner);
        bannerView.setOnClickListener(this);

        investListView = (ListView) findViewById(R.id.lv_invest);
        wealListView = (ListView) findViewById(R.id.lv_weal);

        requester = new UserApi(this, mainHandler);
        // Tag 181 is the only case that onResult handles.
        requester.getNewUserAreas(181, getString(R.string.tips_load_data), 0);

        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pullToRefreshScrollView);
        refreshScrollView.setOnRefreshListener(new NewUserAreaRefreshListener(this));
    }

    @Override
    protected void onRequestState(int tag, int state) {

    }

    @Override
    protected void onResult(int tag, int returnCode, ResultInfo result) {
        switch (tag) {
            case 181:
                // Success needs a non-null result with return code 1. onRefreshComplete is called
                // only in this branch, so a failed load does not call it here.
                if (result != null && result.getReturnCode() == 1) {
                    refreshScrollView.onRefreshComplete();

                    // The cast assumes that a successful tag-181 result carries a NewUserArea.
                    newUserArea = (NewUserArea) result.getResultObj();
                    //获取投资列表
                    investItems = newUserArea.getList();
                    //获取福利列表
                    wealItems = newUserArea.getWealList();

                    //显示新手区banner图片
                    if(!TextUtils.isEmpty(newUserArea.getBannerUrl()))
                        bannerLoader.displayImage(newUserArea.getBannerUrl(),bannerView);

                    //显示投资列表
                    if (investItems != null && investItems.size() > 0) {
                        InvestItemAdapter investAdapter = new InvestItemAdapter(investItems, this);
                        investListView.setAdapter(investAdapter);
                        setListViewHeight(investListView);
                    }

                    //显示福利列表
                    if (wealItems != null && wealItems.size() > 0) {
                        WealAdapter wealAdapter = new WealAdapter(wealItems, this);
                        wealListView.setAdapter(wealAdapter);
                        setListViewHeight(wealListView);
                    }
                } else {
                    if (result != null) {
                        MessageUtils.showSnackbar(getString(R.string.common_failure_tips)
                                + result.getMsg());
                    } else {
                        MessageUtils.showSnackbar(getString(R.string.common_failure_tips));
                    }
                }

                // Message 1 is posted to mainHandler on success and failure alike.
                mainHandler.sendEmptyMessage(1);
                break;
        }
    }

    @Override
    protected void onError(int tag, ResultErrorInfo error) {

    }

    /**
     * 重置listview 高度
     *
     * @param listView
     */
    public void setListViewHeight(ListView listView) {
        // Builds each row with getView(i, null, listView) and measures it with measure(0, 0),
        // which imposes no size limits. It then adds one divider between each pair of rows.
        // Example: 3 rows of 120 px with a 2 px divider give 360 + 2 × 2 = 364 px.
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter, the list's height is left unchanged.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // In this class an adapter is set only for non-empty lists, so getCount() - 1 is at least
        // 0 here.
        params.height =
                totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }


    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        this.pageName = this.getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_banner:
                //判断是否初始化新手专区对象
                if(newUserArea != null){
                    Intent intent = new Intent(getApplicationContext(), ADWebViewActivity.class);
                    //非广告页面
                    intent.putExtra("fromad", false);
                    //活动页面
                    intent.putExtra("arg1", new AppImageModel(newUserArea.getActivityUrlName(), newUserArea.getActivityUrl()));
                    startActivity(intent);
                }else{
                    MessageUtils.showSnackbar(getString(R.string.common_failure_tips));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_area);
        this.initViews();
    }
}
