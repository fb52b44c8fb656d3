/*
 * Builds a page with a banner strip and a three-column grid of entries, both read from the app's
 * home cache. The grid list is rebuilt from the server icons in the cache, placed ahead of seven
 * built-in entries, then padded with blank items to fill the last row. Taps are matched by title:
 * built-in titles open their own screens, and any other title opens a web page. The sign-in state
 * is requested on every resume and on pull-to-refresh; the answer comes back through onResult with
 * code 113 and updates that entry's icon and badge. initViews must call initDefaultItems before
 * loadIconItems, because the rebuild copies the default entries.
 */
package com.raldefen.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.AppImageModel;
import com.raldefen.bean.FindIconData;
import com.raldefen.bean.FindInfor;
import com.raldefen.bean.OperationData;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.network.HomeCacheTask;
import com.raldefen.request.ActivityApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui2.ADWebViewActivity;
import com.raldefen.ui2.FindCheckActivity;
import com.raldefen.ui2.FindTuandaiToolsActivity;
import com.raldefen.ui2.IndexIWantBorrowActivity;
import com.raldefen.ui2.IndexLoginActivity;
import com.raldefen.ui.adapter.IndexBannerAdapter;
import com.raldefen.ui.view.BannerView;
import com.raldefen.util.AppConstants;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.ImageDisplayer;
import com.raldefen.util.UiHelper;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyScrollViewGridView;
import com.raldefen.view.lockpattern.StringUtils;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the grid's item callback: the grid calls bindItem for each cell and onItemSelected for
 * each tap.
 */
public class FindFragment extends BaseFragment implements View.OnClickListener, LotteryCallback<FindInfor> {
    private PullToRefreshScrollView refreshScrollView;
    public MyScrollViewGridView<FindInfor> gridView;
    private BannerView bannerView;
    private ImageView noNetBanner;

    /**
     * Filled by loadScreenSize; only index 0 is read, to size the placeholder banner.
     */
    private int[] screenSize;

    private IndexBannerAdapter bannerAdapter;

    /**
     * Holds the seven built-in entries, kept apart so loadIconItems can rebuild allItems from them
     * on every refresh.
     */
    private List<FindInfor> defaultItems = new ArrayList<FindInfor>();
    /**
     * The list handed to the grid: server icons first, then the defaults, then blank padding
     * items.
     */
    private List<FindInfor> allItems = new ArrayList<FindInfor>();
    /**
     * Sets both the grid's column count and the padding step in loadIconItems, so the last row is
     * always full.
     */
    private int columnCount = 3;

    /**
     * 联系客服
     */
    private String customerServiceTitle = "联系客服";
    /**
     * 借款服务
     */
    private String loanServiceTitle = "借款服务";
    /**
     * 签到
     */
    private String signTitle = "签到";
    /**
     * 论坛
     */
    private String forumTitle = "论坛";
    /**
     * 关注微信
     */
    private String wechatTitle = "关注微信";
    /**
     * 汇信工具
     */
    private String toolsTitle = "汇信工具";
    /**
     * 帮助中心
     */
    private String helpTitle = "帮助中心";

    /**
     * Its isSignedToday request code is the same code that onResult switches on.
     */
    private ActivityApi signHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so that it exists before onResume calls requestSignStatus.
        signHelper = new ActivityApi(this, mainHandler);

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(hostActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_find_layout, null);
        // Must run before initBanner, which returns early while bannerView or noNetBanner is still
        // null.
        initViews(view);
        initBanner();
        return view;
    }

    private void initViews(View view) {
        refreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.ptrsv_find);
        bannerView = (BannerView) view.findViewById(R.id.mBannerView);
        gridView = (MyScrollViewGridView) view.findViewById(R.id.mv_find);
        noNetBanner = (ImageView) view.findViewById(R.id.iv_find_banner_nonet);
        // Has to run first, because the next lines read screenSize[0].
        loadScreenSize(getActivity());
        ViewGroup.LayoutParams layoutParams = noNetBanner.getLayoutParams();
        layoutParams.width = noNetBanner.getLayoutParams().width;
        // The height is 21% of screenSize[0]; for 1080 that is 226.8, and the int cast truncates
        // it to 226.
        layoutParams.height = (int) (screenSize[0] * 0.21);
        noNetBanner.setLayoutParams(layoutParams);

        // The cache can be null; operationData is then null too and the custom pull icon is
        // skipped.
        OperationData operationData =  (MyApplication.getHomeCache() == null) ? null : MyApplication.getHomeCache().getHomeIconData();
        // Only an open pull config replaces the header image; otherwise the library's default
        // stays.
        if (operationData != null && operationData.getPull() != null && operationData.getPull().isOpen()) {
            ImageView loadingImageView = refreshScrollView.getHeaderLayout().getLoadingImage();
            loadingImageView.setVisibility(View.VISIBLE);
            ImageDisplayer imageDisplayer = new ImageDisplayer(0, ImageScaleType.NONE);
            imageDisplayer.displayImage(operationData.getPull().getIconImageUrl(), loadingImageView);
        }

        refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshScrollView.setOnRefreshListener(new FindRefreshListener(this));

        gridView.setOnPullListActionListener(this);
        // Uses the same columnCount as the padding, so blank items fill exactly the last row.
        gridView.getmPullRefreshListView().setNumColumns(columnCount);

        // Defaults are built first because loadIconItems copies them into allItems.
        initDefaultItems();
        loadIconItems();
    }

    @Override
    public void onResult(int what,int currentData,int allData,String title) {
    }

    /**
     * item view 转载和事件加载
     *
     * @param holder   listView ViewHolder
     * @param item     数据源
     */
    @Override
    public void bindItem(int postion,ViewHolder holder, FindInfor item, List<FindInfor> listData, int loadingType) {
        RelativeLayout parent = (RelativeLayout) holder.findView(R.id.rl_find_grid_view_itme);
        // An item with an empty title is a padding cell. Every field is reset so the cell shows
        // blank: no badge, no background, no text and no image.
        if (item != null && !StringUtils.isEmpty(item.getFindTitle())) {
            ImageView imageView = (ImageView) holder.findView(R.id.iv_find_grid_view_itme);
            TextView textView = (TextView) holder.findView(R.id.tv_find_grid_view_itme_name);
            // Server icons load their URL, and their icon value of 0 is passed to ImageDisplayer.
            // Built-in entries use their drawable resource id instead.
            if (item.isLoadImgUrl()) {
                ImageDisplayer imageDisplayer = new ImageDisplayer(item.getIcon(), ImageScaleType.NONE);
                imageDisplayer.displayImage(item.getImgUrl(), (ImageView) holder.findView(R.id.iv_find_grid_view_itme));
            } else {
                imageView.setImageResource(item.getIcon());
            }
            textView.setText(item.getFindTitle());
            // The badge follows isShowMeno, which only updateSignState turns on, for the sign
            // entry.
            holder.setVisibility(R.id.tv_find_grid_view_itme_meno, item.isShowMeno() ? View.VISIBLE : View.GONE);
            UiHelper.getInstance().setViewBackground(parent, ContextCompat.getDrawable(getActivity(), R.drawable.click_selector));
        } else {
            holder.setVisibility(R.id.tv_find_grid_view_itme_meno, View.GONE);
            UiHelper.getInstance().setViewBackground(parent, null);
            holder.setText(R.id.tv_find_grid_view_itme_name, "");
            holder.setImageBitmap(R.id.iv_find_grid_view_itme, (Bitmap) null);
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * item单击事件。
     *
     * @param resultData  数据源
     * @param position    数据下标
     */
    @Override
    public void onItemSelected(int postion, FindInfor resultData, int position) {
        // Padding cells have empty titles, so tapping them does nothing.
        if (resultData == null || StringUtils.isEmpty(resultData.getFindTitle())) {
            return;
        }
        handleItemClick(resultData, position);
    }

    /**
     * 处理item 点击事件
     *
     * @param item     数据
     * @param position 点击的position
     */
    private void handleItemClick(FindInfor item, int position) {
        if (item == null || StringUtils.isEmpty(item.getFindTitle())) {
            return;
        }
        // Matching uses the exact title text, so a server icon whose title equals a built-in title
        // opens the built-in screen and not its own link.
        if (StringUtils.isEquals(item.getFindTitle(), customerServiceTitle)) {
            DialogUtil.getInstance().showServiceDialog(getActivity(), pageName);
        } else if (StringUtils.isEquals(item.getFindTitle(), signTitle)) {
            openSignIn();
        } else if (StringUtils.isEquals(item.getFindTitle(), loanServiceTitle)) {
            openLoanService();
        } else if (StringUtils.isEquals(item.getFindTitle(), forumTitle)) {
            openForum();
        } else if (StringUtils.isEquals(item.getFindTitle(), wechatTitle)) {
            openWechat();
        } else if (StringUtils.isEquals(item.getFindTitle(), toolsTitle)) {
            openToolsPage();
        } else if (StringUtils.isEquals(item.getFindTitle(), helpTitle)) {
            openHelpCenter();
        } else {
            // Any other title is a server icon, and its cursor icon URL is used as the page link.
            openWebPage(item.getFindTitle(), item.getCursorIconUrl());
        }
    }

    private void openWebPage(String title, String url) {
        AppImageModel imageModel = new AppImageModel();
        imageModel.setLink(url);
        imageModel.setTitle(title);
        // ADWebViewActivity receives the model under the key "arg1".
        startActivity(new Intent(getActivity(), ADWebViewActivity.class).putExtra("arg1", imageModel));
    }

    @Override
    protected void onResult(int what, int loadingType, ResultInfo resultInfo) {
        switch (what) {

            case 169:
                // The result object is cast to a List and shown in a list dialog; any exception
                // from the cast or the dialog is caught and dropped.
                try {
                    List resultObj = (List) resultInfo.getResultObj();
                    DialogUtil.showListDialog(getActivity(), resultObj, AppConstants.LIST_DIALOG_TYPE, null, pageName);
                } catch (Exception e) {
                }
                break;

            // With no user id, there is no badge and the not-signed icon is shown. When logged in
            // and not yet signed today, the badge shows with the not-signed icon. When already
            // signed, the badge is hidden and the signed icon is shown.
            case 113:
                if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
                    // 未登录 不显示  小红点
                    updateSignState(false, R.drawable.not_sign);
                } else {
                    if (!resultInfo.getIsSignToDay()) {
                        updateSignState(true, R.drawable.not_sign);
                    } else {
                        updateSignState(false, R.drawable.sign);
                    }
                }
                break;

        }
    }

    private void updateSignState(boolean isShowMeno, int iconId) {
        // Walks allItems, and at each index below defaultItems.size() also checks the default at
        // that index. With 2 server icons, the sign entry sits at defaultItems index 1 and
        // allItems index 3. The loop updates the default at i=1, then the grid entry at i=3, then
        // stops.
        for (int i = 0; i < allItems.size(); i++) {
            if (i < defaultItems.size()) {
                if (StringUtils.isEquals(defaultItems.get(i).getFindTitle(), signTitle)) {
                    defaultItems.get(i).setIsShowMeno(isShowMeno);
                    defaultItems.get(i).setIcon(iconId);
                }
            }
            if (StringUtils.isEquals(allItems.get(i).getFindTitle(), signTitle)) {
                allItems.get(i).setIsShowMeno(isShowMeno);
                allItems.get(i).setIcon(iconId);
                // The grid is re-pushed only when the sign entry is found, and the loop ends right
                // after.
                gridView.appendItems(104, allItems, R.layout.view_find_grid_view_item, allItems.size());
                break;
            }
        }
    }

    private void requestSignStatus() {
        signHelper.isSignedToday(113, "");
    }

    @Override
    protected void onError(int what, ResultErrorInfo resultError) {
    }

    @Override
    protected void onRequestState(int what, int type) {

    }

    /**
     * Starts the sign request and the cache task, rebuilds the grid from the cache as it is right
     * now, then closes the refresh header. It does not wait for either answer.
     */
    final void refreshAll() {
        //签到
        requestSignStatus();
        //banner
        new HomeCacheTask(getActivity(), new FindLoadCallback(this)).execute();
        //刷新
        loadIconItems();
        //滚动
        refreshScrollView.onRefreshComplete();
    }

    /**
     * 获取屏幕宽、高。
     */
    public int[] loadScreenSize(Context context) {
        // Stores the array in screenSize as well as returning it.
        screenSize = UiHelper.getInstance().getScreenSizeArray(context);
        return screenSize;
    }

    @Override
    public void refreshData() {
        // pageName is passed to the service and list dialogs.
        pageName = getClass().getSimpleName();
    }

    public void initBanner() {
        if (bannerView == null || noNetBanner == null) {
            return;
        }
        List<AppImageModel> list = null;
        if (MyApplication.getHomeCache() != null && MyApplication.getHomeCache().getFindBannerData() != null) {
            list = MyApplication.getHomeCache().getFindBannerData().getList();
        }
        // The banner is shown only with at least one model; otherwise the placeholder image is
        // shown.
        if (list != null && list.size() > 0) {
            bannerAdapter = new IndexBannerAdapter(list, hostActivity);
            bannerView.bindAdapter(bannerAdapter, list.size(), 0.0, 3L);
            bannerView.setVisibility(View.VISIBLE);
            noNetBanner.setVisibility(View.GONE);
        } else {
            bannerView.setVisibility(View.GONE);
            noNetBanner.setVisibility(View.VISIBLE);
        }

    }

    public void refreshBannerData() {
        List<AppImageModel> list = null;
        if (MyApplication.getHomeCache() != null && MyApplication.getHomeCache().getFindBannerData() != null) {
            list = MyApplication.getHomeCache().getFindBannerData().getList();
        }
        // If initBanner found no banners, bannerAdapter is null and this does nothing, so the
        // placeholder stays.
        if (bannerAdapter!=null && list != null && bannerAdapter.getCount()>0) {
            bannerAdapter.setBanners(list);
            bannerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载数据
     */
    public void loadIconItems() {
        List<FindInfor> iconItems = new ArrayList<FindInfor>();

        if (MyApplication.getHomeCache() != null && MyApplication.getHomeCache().getFindIconData() != null) {
            List<FindIconData> iconDataList = MyApplication.getHomeCache().getFindIconData().getList();
            if (iconDataList != null && iconDataList.size() > 0) {
                for (int i = 0; i < iconDataList.size(); i++) {
                    FindInfor infor = new FindInfor();
                    // Server entries have no drawable; bindItem loads them from the URL because
                    // isLoadImgUrl is true.
                    infor.setIcon(0);
                    infor.setIsLoadImgUrl(true);
                    infor.setImgUrl(iconDataList.get(i).getIconUrl());
                    infor.setIsShowMeno(false);
                    infor.setIsLoadImgUrl(true);
                    infor.setCursorIconUrl(iconDataList.get(i).getCursorIconUrl());
                    infor.setFindTitle(iconDataList.get(i).getDisplayContent());
                    iconItems.add(infor);
                }
            }
        }
        // Rebuilt from scratch on each call, so repeated refreshes don't pile up entries.
        allItems.clear();
        allItems.addAll(defaultItems);
        if (iconItems.size() > 0) {
            // Server icons go ahead of the built-in entries.
            allItems.addAll(0, iconItems);
        }
        // With 3 server icons plus 7 defaults the list has 10 items, and 10 % 3 = 1, so 3 - 1 = 2
        // blanks are added, giving 12. With 2 icons the list has 9 items and needs no padding.
        int remainder = allItems.size() % columnCount;
        if (remainder > 0) {
            for (int i = 0; i < columnCount - remainder; i++) {
                allItems.add(buildItem("", 0));
            }
        }
        gridView.appendItems(104, allItems, R.layout.view_find_grid_view_item, allItems.size());
    }

    /**
     * With an empty title the item becomes padding, which bindItem blanks and onItemSelected
     * ignores.
     */
    private FindInfor buildItem(String title, int iconId) {
        FindInfor item = new FindInfor();
        item.setFindTitle(title);
        item.setIsLoadImgUrl(false);
        item.setIsShowMeno(false);
        item.setIcon(iconId);
        return item;
    }

    private void initDefaultItems() {
        defaultItems.clear();
        defaultItems.add(buildItem(customerServiceTitle, R.drawable.online_service));
        defaultItems.add(buildItem(signTitle, R.drawable.not_sign));
        defaultItems.add(buildItem(loanServiceTitle, R.drawable.loan_service));
        defaultItems.add(buildItem(forumTitle, R.drawable.community));
        defaultItems.add(buildItem(wechatTitle, R.drawable.wechat));
        defaultItems.add(buildItem(toolsTitle, R.drawable.icon_find_tuandai_tool));
        defaultItems.add(buildItem(helpTitle, R.drawable.icon_find_help));
        // allItems starts with the defaults; loadIconItems later clears and rebuilds it.
        allItems.addAll(defaultItems);
    }

    private void openSignIn() {

        // Without a user id the login screen opens instead of the sign-in screen.
        if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
            startActivity(new Intent(getActivity(), IndexLoginActivity.class));
        } else {
            startActivity(new Intent(getActivity(), FindCheckActivity.class));
        }
    }

    private void openToolsPage() {
        startActivity(new Intent(getActivity(), FindTuandaiToolsActivity.class));
    }

    private void openForum() {
        Intent intent = new Intent(getActivity(), ADWebViewActivity.class);
        AppImageModel imageModel = new AppImageModel();
        imageModel.setTitle("汇信社区");
        imageModel.setLink("https://bbs.finapp.example/mobile/index.html");
        intent.putExtra("arg1", imageModel);
        // Only the forum page passes this extra.
        intent.putExtra("enterType", 2);
        startActivity(intent);
    }

    private void openLoanService() {
        startActivity(new Intent(getActivity(), IndexIWantBorrowActivity.class));
    }

    private void openWechat() {
        String url = "https://m.finapp.example/pages/concernWeChat.aspx?type=mobileapp";
        // The page title comes from a string resource, not from the grid entry.
        openWebPage(getString(R.string.str_flow_wechat_number), url);
    }

    private void openHelpCenter() {
        String url = "https://m.finapp.example/pages/helpCenter/helpindex.aspx?type=mobileapp";
        openWebPage(getString(R.string.str_help_center), url);
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPause() {
        // Assumes onCreateView has already set bannerView; auto-scroll stops before the fragment
        // pauses.
        bannerView.stopAutoScroll();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asked on every resume, so the badge shows sign-ins made on other screens.
        requestSignStatus();
        bannerView.resumeAutoScroll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate.
        EventBus.getDefault().unregister(hostActivity);
    }
}
