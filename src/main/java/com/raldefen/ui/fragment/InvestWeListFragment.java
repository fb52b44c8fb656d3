/*
 * Shows a pull-to-refresh list of WE plan items under a tappable banner header, and opens a detail
 * screen for the chosen item. ListListener turns the list's page requests into presenter calls.
 * The fragment's onRequestState, onResult and onError then drive the list's loading, paging and
 * failure states. Loading starts from loadFirstPage, called directly or from setUserVisibleHint
 * when the fragment is first shown, and the dataLoaded flag limits that automatic load to one. The
 * banner image and its link come from the application's home cache through refreshBanner, and
 * onClick relies on what it stored.
 */
package com.raldefen.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.AppImageModel;
import com.raldefen.bean.InvestItem;
import com.raldefen.bean.OperationData;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.ProjectRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui2.ADWebViewActivity;
import com.raldefen.ui2.InVestWeObjectDetailsActivity;
import com.raldefen.ui2.MainActivity;
import com.raldefen.ui.view.NewHandDialog;
import com.raldefen.util.ImageDisplayer;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.PreferenceUtil;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * WE计划列表
 */
@SuppressLint("NewApi")
public class InvestWeListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Typed by item. The banner header sits at list position 0, so each data index is one less
     * than its list position.
     */
    private MyPullToRefreshListView<InvestItem> listView;
    private ViewHolder viewHolder;
    private ProjectRequests presenter;
    /**
     * Header image. It is null until initViews runs, which is why refreshBanner checks it.
     */
    private ImageView bannerView;
    /**
     * Link target for the banner. It stays null, and banner taps do nothing, until refreshBanner
     * finds a model in the home cache.
     */
    private AppImageModel adImageModel;
    /**
     * Set once loadFirstPage actually starts a load and never cleared, so setUserVisibleHint
     * triggers at most one automatic first load per instance.
     */
    private boolean dataLoaded = false;

    private void initViews(View rootView) {
        // Wraps the root view for lookups; no click listener is handed to the holder here.
        viewHolder = new ViewHolder(rootView, null);
        listView = (MyPullToRefreshListView<InvestItem>) viewHolder.findView(R.id.prlvListView);
        listView.setOnPullListActionListener(new ListListener());
        listView.setDividerStyle(0, R.color.translate);

        // The banner is inflated on its own and added as a list header, which moves every data row
        // down by one position.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.invest_we_image_item, null);
        bannerView = (ImageView) view.findViewById(R.id.img_banner);
        bannerView.setOnClickListener(this);
        listView.addHeaderView(view);
    }

    /**
     * Can be called before the view exists: it does nothing until the header exists and the home
     * cache holds a WE ad model. It passes the bundled banner drawable to ImageDisplayer together
     * with the remote URL.
     */
    public void refreshBanner(){
        if(bannerView != null && MyApplication.getHomeCache() != null && MyApplication.getHomeCache().getWeAdImageModel() != null){
            adImageModel = MyApplication.getHomeCache().getWeAdImageModel();
            new ImageDisplayer(R.drawable.investment_we_plan_banner_android).displayImage(
                    adImageModel.getImageUrl(), bannerView);
        }
    }

    /**
     * Listview的数据回调接口
     */
    class ListListener implements LotteryCallback<InvestItem> {
        final InvestWeListFragment fragment = InvestWeListFragment.this;

        @Override
        public void onResult(int requestCode, int pageIndex, int pageSize, String sortWay) {
            // Forwards the list's paging request to the presenter, with sortWay placed before
            // pageSize in this call. The response comes back later through the fragment's
            // onRequestState, onResult or onError, not here.
            presenter.getWeAndProjectList(pageIndex, sortWay, pageSize);
        }

        @Override
        public void onItemSelected(int position, InvestItem data, int pos_ListView) {
            // List position 0 is the banner header, so a tap there opens a fixed explainer page in
            // the web view activity instead of an item.
            if(pos_ListView == 0) {
                AppImageModel model = new AppImageModel();
                model.setLink("http://m.lending.example/pages/invest/WE/WE_What.html");
                model.setTitle("什么是WE计划");
                startActivity(new Intent(MyApplication.getInstance(), ADWebViewActivity.class).putExtra("arg1", model));
                return;
            }
            // Positions after the header map to list index pos_ListView - 1; for example, the
            // first data row at position 1 reads index 0.
            openDetail(listView.getList().get(pos_ListView - 1));
        }

        @Override
        public void bindItem(int position, ViewHolder item, InvestItem data, List<InvestItem> list, int pos_ListView) {
            if (data != null) {
                item.setText(R.id.tvType, data.getTitle());
                // Each optional feature tag is shown only when its text is non-empty. Otherwise it
                // is collapsed with GONE, so a row without tags takes no space for them.
                if (!TextUtils.isEmpty(data.getFeatures()))
                    item.setText(R.id.tvFeatures, data.getFeatures()).setVisibility(View.VISIBLE);
                else
                    item.setVisibility(R.id.tvFeatures, View.GONE);
                if (!TextUtils.isEmpty(data.getFeatures2()))
                    item.setText(R.id.tvFeatures2, data.getFeatures2()).setVisibility(View.VISIBLE);
                else
                    item.setVisibility(R.id.tvFeatures2, View.GONE);
                if (!TextUtils.isEmpty(data.getFeatures3()))
                    item.setText(R.id.tvFeatures3, data.getFeatures3()).setVisibility(View.VISIBLE);
                else
                    item.setVisibility(R.id.tvFeatures3, View.GONE);

                // The rate is split at the decimal point into an integer part and a unit part. If
                // the formatted string is 8.50, tvRate gets 8. and tvRateUnit gets 50%. When the
                // reward rate is above zero, the unit becomes 50%+ followed by the formatted
                // reward rate and %.
                String yearRateStr = MoneyFormatter.formatRate(MoneyFormatter.formatNumber(data.getYearRate()));
                int index = yearRateStr.indexOf(".");
                if (index != -1) {
                    item.setText(R.id.tvRate, yearRateStr.substring(0, index + 1));
                    if (data.getRewardRate() <= 0)
                        item.setText(R.id.tvRateUnit, yearRateStr.substring(index + 1, yearRateStr.length()) + "%");
                    else item.setText(R.id.tvRateUnit, yearRateStr.substring(index + 1, yearRateStr.length()) + "%+" + MoneyFormatter.formatRate(data.getRewardRate()) + "%");
                } else {
                    // With no decimal point, the whole string goes to tvRate, and the unit text
                    // holds only the percent sign plus any reward.
                    item.setText(R.id.tvRate, yearRateStr);
                    if (data.getRewardRate() <= 0)
                        item.setText(R.id.tvRateUnit, "%");
                    else item.setText(R.id.tvRateUnit, "%+" + MoneyFormatter.formatRate(data.getRewardRate()) + "%");
                }

                String repaymentType = data.getRepaymentType();
                // A repayment type longer than four characters is cut to its first four plus an
                // ellipsis.
                if (repaymentType.length() > 4) {
                    item.setText(R.id.tvRepaymentType, repaymentType.substring(0, 4) + "...");
                } else item.setText(R.id.tvRepaymentType, data.getRepaymentType());

                item.setText(R.id.tvDeadline, String.valueOf(data.getDeadline()));
                item.setText(R.id.tvDeadlineUnit, data.getDeadTypeDesc());

                // Balance views are set back to visible on every bind. If a row view is reused,
                // views that the presale branch hid earlier show again.
                item.setVisibility(R.id.tvBalanceTxt, View.VISIBLE);
                item.setVisibility(R.id.tvBalance,  View.VISIBLE);
                TextView text = (TextView) item.findView(R.id.btnBuy);
                // 预售
                if (data.getStatus() == 0 && data.getTypeId() == 100) {
                    item.setVisibility(R.id.tvBalanceTxt, View.GONE);
                    item.setVisibility(R.id.tvBalance,  View.GONE);
                    item.setText(R.id.tvBalanceUnit, "等待开放");
                    text.setText("即将开始");
                    text.setBackgroundResource(R.drawable.btn_yellow_selector);
                } else if (data.getStatus() == 6) {
                    item.setText(R.id.tvBalance, "0");
                    item.setText(R.id.tvBalanceUnit, "元");
                    text.setText("售罄");
                    text.setBackgroundResource(R.drawable.btn_gray_click);
                } else {
                    // Any other status shows the remaining balance. Amounts of 10000 or more, such
                    // as 25000, go through formatTenThousand with the 万元 unit; smaller amounts are
                    // shown in plain 元.
                    if (data.getChargeBalance() >= 10000) {
                        item.setText(R.id.tvBalance, MoneyFormatter.formatTenThousand(data.getChargeBalance()));
                        item.setText(R.id.tvBalanceUnit, "万元");
                    } else {
                        item.setText(R.id.tvBalance, MoneyFormatter.formatMoney(data.getChargeBalance()));
                        item.setText(R.id.tvBalanceUnit, "元");
                    }
                    text.setText("抢购");
                    text.setBackgroundResource(R.drawable.btn_yellow_selector);
                }
                // A new listener is built on every bind and in every status branch, so the button
                // acts on the item currently bound to the row.
                text.setOnClickListener(new InvestItemClickListener(this, data));

                item.setText(R.id.tvSafetyFeatures, data.getSafetyFeatures());
                // Unlike the feature tags, an empty project feature uses INVISIBLE, which keeps
                // its space in the row layout.
                if (!TextUtils.isEmpty(data.getProjectFeatures()))
                    item.setText(R.id.tvProjectFeatures, data.getProjectFeatures()).setVisibility(View.VISIBLE);
                else
                    item.setVisibility(R.id.tvProjectFeatures, View.INVISIBLE);
            }
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * 打开详情页面
     */
    final void openDetail(InvestItem data) {
        // A null item is ignored. Otherwise the id, type, subtype and title go to the detail
        // activity as extras under fixed keys.
        if (data != null) {
            Intent intent = new Intent(MyApplication.getInstance(), InVestWeObjectDetailsActivity.class);
            intent.putExtra("id", data.getId());
            intent.putExtra("type", data.getTypeId());
            intent.putExtra("subType", data.getSubTypeId());
            intent.putExtra("ProductReferredName", data.getTitle()); // type name
            startActivity(intent);
        }
    }

    @Override
    protected void onRequestState(int requestCode, int errorCode) {
        // Only code 104 shows the list's loading state; other codes are ignored.
        switch (requestCode) {
            case 104:
                listView.showLoading(); // 显示正在加载
                break;
        }
    }

    @Override
    protected void onResult(int requestCode, int total, ResultInfo resultInfo) {
        switch (requestCode) {
            case 104:
            case 105:
                // Codes 104 and 105 both hand the page to the list, which builds its rows from the
                // given item layout.
                listView.handleResultPage10(total, resultInfo, R.layout.fragment_invest_other_item);

            // Checked on every 104 or 105 result until the flag is set. The flag is written before
            // the dialog shows, so the first-time guide and the switch to tab 1 happen once.
            if (!PreferenceUtil.getBoolean("invest_list_newhand_dialog")) {
                PreferenceUtil.putBoolean("invest_list_newhand_dialog", true);
                MainActivity.selectTab(1);
                new NewHandDialog(getActivity(), null, null, R.drawable.invest_list_bg).show();
            }
                break;
        }
    }

    @Override
    protected void onError(int requestCode, ResultErrorInfo errorInfo) {
        switch (requestCode) {
            case 104:
                // Only a failure for code 104 shows the failed state; errors for other codes leave
                // the list unchanged.
                listView.showLoadFailed(); // 显示加载失败
                break;
        }
    }

    @Override
    public void refreshData() {
        // Only sets the page name from the class name; the list is not reloaded.
        pageName = getClass().getSimpleName();
    }

    public void loadFirstPage() {
        // Does nothing before onCreateView has built the list. dataLoaded is set first so that
        // later visibility changes do not start a second automatic load.
        if (listView != null) {
            dataLoaded = true;
            listView.loadFirstPage();
        }
    }

    public void scrollToTop() {
        // Scrolls only when the pull-to-refresh view exists and the list holds at least one item.
        if (listView != null && listView.getPullRefreshListView() != null &&
                listView.getList() != null && listView.getList().size() > 0)
            listView.getPullRefreshListView().getRefreshableView().setSelection(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_banner:
                // A banner tap opens the cached ad in the web view activity. Before refreshBanner
                // has found a model, taps are ignored.
                if(adImageModel != null){
                    startActivity(new Intent(MyApplication.getInstance(), ADWebViewActivity.class)
                            .putExtra("arg1", adImageModel));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_invest_we, null);
        initViews(rootView); // 初始化界面
        // Created after the list exists; ListListener.onResult calls it for every page request.
        presenter = new ProjectRequests(this, mainHandler); // 请求管理类

        OperationData ho = null;
        if(MyApplication.getHomeCache() != null) ho = MyApplication.getHomeCache().getHomeIconData();
        // The custom pull icon is shown only when the home cache holds an open pull setting.
        // Otherwise the default loading image is left as it is.
        if(ho != null && ho.getPull() != null && ho.getPull().isOpen()){ // 设置下拉刷新图标
            ImageView imageView = listView.getPullRefreshListView().getHeaderLayout().getLoadingImage();
            imageView.setVisibility(View.VISIBLE);
            new ImageDisplayer(0, ImageScaleType.NONE).displayImage(ho.getPull().getIconImageUrl(), imageView);
        }
        // The banner is filled once here; later cache changes need another refreshBanner call.
        refreshBanner();
        return rootView;
    }

    /**
     * fragment生命周期
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads only when the fragment becomes visible to the user, its view is shown, and no load
        // has started yet. If the hint arrives before the view is shown, isVisible is false and
        // nothing loads.
        if (isVisibleToUser && isVisible() && !dataLoaded)
            loadFirstPage();
        super.setUserVisibleHint(isVisibleToUser);
    }

}
