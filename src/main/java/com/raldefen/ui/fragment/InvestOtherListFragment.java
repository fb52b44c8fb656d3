/*
 * Lists investable projects in a pull-to-refresh list with a bar for default order, rate sorting,
 * deadline sorting and a filter popup. The sort codes (rateSort, deadLineSort) and filter strings
 * (rateFilter, deadLineFilter, amountFilter) are shared state. onClick and the popup's submit
 * listener change that state, restyle the bar and call loadFirstPage. ProjectListListener.onResult
 * then sends all five values to the presenter with each page request. Replies return through
 * onRequestState, onResult and onError, and bindItem fills each row. Tapping a row opens a detail
 * screen chosen by project type.
 */
package com.raldefen.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.OperationData;
import com.raldefen.bean.PageTips;
import com.raldefen.bean.ProjectItem;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.ProjectRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui2.IndexLoginActivity;
import com.raldefen.ui2.InvestObjectDetailsActivity;
import com.raldefen.ui2.MyAutoBidList;
import com.raldefen.ui2.OldInvestProjectDetailsActivity;
import com.raldefen.util.ImageDisplayer;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;
import com.raldefen.view.popup.InvestFilterPopup;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 项目列表-其他项目
 */
@SuppressLint("NewApi")
public class InvestOtherListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * A spacer header occupies position 0 of this list, so item positions are offset by one.
     */
    MyPullToRefreshListView<ProjectItem> listView;

    private ViewHolder viewFinder;

    private TextView defaultText;
    private TextView rateText;
    private TextView deadLineText;
    private TextView filterText;

    private ImageView rateUpIcon;
    private ImageView rateDownIcon;
    private ImageView deadLineUpIcon;
    private ImageView deadLineDownIcon;

    private InvestFilterPopup filterPopup;

    private ProjectRequests presenter;

    /**
     * updateEmptyTips swaps between these two tips according to the current filters.
     */
    private PageTips noMatchTips;
    private PageTips allGrabbedTips;

    /**
     * 0 means no sort on that field. Tapping the matching bar item alternates the value between 2
     * and 1, and choosing one sort sets the other to 0, so at most one of the two is non-zero.
     */
    private int rateSort = 0;
    private int deadLineSort = 0;

    /**
     * An empty string means no filter. The popup's submit fills these values, and the default item
     * clears them.
     */
    String rateFilter = "";
    String deadLineFilter = "";
    String amountFilter = "";

    /**
     * Guards the single automatic first-page load in setUserVisibleHint.
     */
    private boolean dataLoaded = false;

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    /**
     * The ViewHolder is given this fragment as its click handler, so views fetched with
     * findClickable send their taps to onClick. The rate, deadline and filter layouts are fetched
     * only to register that handler.
     */
    private void initView(View v) {
        viewFinder = new ViewHolder(v, this);
        defaultText = (TextView) viewFinder.findClickable(R.id.tvDefault);

        viewFinder.findClickable(R.id.layLRate);
        rateText = (TextView) viewFinder.findView(R.id.tvRate);
        rateUpIcon = (ImageView) viewFinder.findView(R.id.imgRateUp);
        rateDownIcon = (ImageView) viewFinder.findView(R.id.imgRateDown);


        viewFinder.findClickable(R.id.layLDeadLine);
        deadLineText = (TextView) viewFinder.findView(R.id.tvDeadLine);
        deadLineUpIcon = (ImageView) viewFinder.findView(R.id.imgDeadLineUp);
        deadLineDownIcon = (ImageView) viewFinder.findView(R.id.imgDeadLineDown);

        viewFinder.findClickable(R.id.layRFilter);
        filterText = (TextView) viewFinder.findView(R.id.tvFilter);

        //设置listView的样式
        listView = (MyPullToRefreshListView) viewFinder.findView(R.id.prlvListView);
        listView.setOnPullListActionListener(new ProjectListListener());
        listView.setDividerStyle(0, R.color.translate);

        //设置listView headView
        TextView headView = new TextView(getActivity());
        headView.setBackgroundResource(R.color.app_background_new);
        headView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int)(getResources().getDimension(R.dimen.dp_10))));
        listView.addHeaderView(headView);

    }

    /**
     * Supplies page requests and row binding for listView. It reads the fragment's sort and filter
     * fields at request time.
     */
    class ProjectListListener implements LotteryCallback<ProjectItem> {
        final InvestOtherListFragment fragment = InvestOtherListFragment.this;

        private ProjectListListener() {
        }

        @Override
        public void onResult(int res, int page, int count, String order) {
            // Each request reads the current filter strings and sort codes, so any change to those
            // fields takes effect on the next loadFirstPage or page pull.
            presenter.getProjectListByFilter(page, order, rateFilter, deadLineFilter, amountFilter, rateSort, deadLineSort, count);

        }

        @Override
        public void onItemSelected(int res, ProjectItem item, int position) {
            // Position 0 is the spacer header. Other positions map to list index position - 1; for
            // example, the first project, at position 1, is read from index 0. The item argument
            // is not used here.
            if (position != 0) {
                ProjectItem project = listView.getList().get(position - 1);
                openProjectDetail(project);
            }
        }

        @Override
        public void bindItem(int res, ViewHolder v, ProjectItem item, List<ProjectItem> list, int position) {
            if (item == null) return;

            // The project title is shown wrapped in square brackets.
            v.setText(R.id.tvType, "[" + item.getTitle() + "]");

            // Each feature label is shown only when its text is non-empty. GONE removes the
            // label's space from the row.
            if (!TextUtils.isEmpty(item.getFeatures())) {
                v.setText(R.id.tvFeatures, item.getFeatures()).setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(R.id.tvFeatures, View.GONE);
            }

            if (!TextUtils.isEmpty(item.getFeatures2())) {
                v.setText(R.id.tvFeatures2, item.getFeatures2()).setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(R.id.tvFeatures2, View.GONE);
            }
            if (!TextUtils.isEmpty(item.getFeatures3())) {
                v.setText(R.id.tvFeatures3, item.getFeatures3()).setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(R.id.tvFeatures3, View.GONE);
            }

            // The yearly rate is split at the decimal point. tvRate gets the integer part with the
            // dot, and tvRateUnit gets the digits after it plus "%"; a formatted "8.5" shows as
            // "8." and "5%". A positive reward rate appends "+<reward>%", while zero or below adds
            // nothing. Without a dot, the whole string goes to tvRate and the unit starts at "%".
            String rate = MoneyFormatter.formatDecimal(MoneyFormatter.formatDecimal(item.getYearRate()));
            int index = rate.indexOf(".");
            if (index != -1) {
                v.setText(R.id.tvRate, rate.substring(0, index + 1));
                if (item.getRewardRate() <= 0) {
                    v.setText(R.id.tvRateUnit, rate.substring(index + 1, rate.length()) + "%");
                } else {
                    v.setText(R.id.tvRateUnit, rate.substring(index + 1, rate.length()) + "%+" + MoneyFormatter.formatDecimal(item.getRewardRate()) + "%");
                }
            } else {
                v.setText(R.id.tvRate, rate);

                if (item.getRewardRate() <= 0) {
                    v.setText(R.id.tvRateUnit, "%");
                } else {
                    v.setText(R.id.tvRateUnit, "%+" + MoneyFormatter.formatDecimal(item.getRewardRate()) + "%");
                }
            }

            // A repayment type longer than four characters is cut to its first four plus "...". A
            // six-character label therefore shows four characters and an ellipsis, and one of four
            // or fewer is shown whole.
            String repaymentContent = item.getRepaymentType();
            if (repaymentContent.length() > 4) {
                v.setText(R.id.tvRepaymentType, repaymentContent.substring(0, 4) + "...");
            } else {
                v.setText(R.id.tvRepaymentType, item.getRepaymentType());
            }
            //期限相关文案
            v.setText(R.id.tvDeadline, String.valueOf(item.getDeadline()));
            v.setText(R.id.tvDeadlineUnit, item.getDeadTypeDesc());


            TextView btnBuy = (TextView) v.findView(R.id.btnBuy);
            // Balances of 10000 or more are formatted by formatTenThousand with the 万元 unit; for
            // example, 25000 takes this branch. Smaller balances, such as 9999, use formatMoney
            // with 元.
            if (item.getChargeBalance() >= 10000) {
                v.setText(R.id.tvBalance, MoneyFormatter.formatTenThousand(item.getChargeBalance()));
                v.setText(R.id.tvBalanceUnit, "万元");
            } else {
                v.setText(R.id.tvBalance, MoneyFormatter.formatMoney(item.getChargeBalance()));
                v.setText(R.id.tvBalanceUnit, "元");
            }
            // Every bind installs a new listener holding this listener and the row's current item,
            // so a tap acts on the item bound most recently.
            btnBuy.setOnClickListener(new InvestOtherListPayClickListener(this, item));
            v.setText(R.id.tvSafetyFeatures, item.getSafetyFeatures());
            if (!TextUtils.isEmpty(item.getProjectFeatures())) {
                v.setText(R.id.tvProjectFeatures, item.getProjectFeatures()).setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the label's space in the row, unlike the GONE used for the
                // feature labels.
                v.setVisibility(R.id.tvProjectFeatures, View.INVISIBLE);
            }
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * A null project is ignored. Type id 18 opens OldInvestProjectDetailsActivity and every other
     * type opens InvestObjectDetailsActivity. Both receive the same four extras: id, type, subType
     * and ProfitTypeId.
     */
    private void openProjectDetail(ProjectItem project) {
        if (project == null) {
            return;
        }
        Intent intent;
        if (project.getTypeId() == 18) {
            intent = new Intent(getActivity(), OldInvestProjectDetailsActivity.class);
        } else {
            intent = new Intent(getActivity(), InvestObjectDetailsActivity.class);
        }
        intent.putExtra("id", project.getId());
        intent.putExtra("type", project.getTypeId());
        intent.putExtra("subType", project.getSubTypeId());
        intent.putExtra("ProfitTypeId", project.getProfitTypeId());
        startActivity(intent);
    }

    /**
     * The all-grabbed tip carries an inflated auto-bid header whose laySetAutoBid tap is handled
     * in onClick; the no-match tip has none. The all-grabbed tip is the starting empty state. This
     * needs listView, so it runs after initView.
     */
    private void initEmptyTips() {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_invest_set_auto_bid_btn, null);
        ((LinearLayout) headView.findViewById(R.id.laySetAutoBid)).setOnClickListener(this);
        noMatchTips = new PageTips("没有满足条件项目", "重新设置筛选条件，抢占心仪项目。", "", R.drawable.empty_investment_screen, 0, false);
        allGrabbedTips = new PageTips("全部标都被抢完了！", "设置自动投标，让示例平台为你抢标！", "", R.drawable.empty_investment_grab, 0, false, headView);
        listView.setEmptyTips(allGrabbedTips);
    }


    /**
     * Picks the all-grabbed tip only when both the rate and deadline filters equal "0". Any other
     * pair, including the starting empty strings, selects the no-match tip.
     */
    final void updateEmptyTips() {
        if (rateFilter.equals("0") && deadLineFilter.equals("0")) {
            listView.setEmptyTips(allGrabbedTips);
        } else {
            listView.setEmptyTips(noMatchTips);
        }
    }

    /**
     * Does nothing until the list exists and holds at least one project. It then selects row 0,
     * the spacer header, which scrolls the list to its top.
     */
    public void scrollToTop() {
        if (listView != null && listView.getPullRefreshListView()!=null && listView.getList() != null && listView.getList().size() > 0) {
            listView.getPullRefreshListView().getRefreshableView().setSelection(0);
        }
    }

    /**
     * Submit stores the three filters, returns both sort items to their idle look and marks the
     * filter item active. rateSort and deadLineSort keep their values, so the next request sends
     * them together with the new filters. The empty tip is updated before page one is reloaded.
     */
    InvestFilterPopup.FilterSubmitListener filterListener = new InvestFilterPopup.FilterSubmitListener() {
        @Override
        public void onSubmit(String rate, String deadLine, String amount) {

            rateFilter = rate;
            deadLineFilter = deadLine;
            amountFilter = amount;

            defaultText.setTextColor(getResources().getColor(R.color.bottom));
            rateText.setTextColor(getResources().getColor(R.color.bottom));
            rateUpIcon.setImageResource(R.drawable.ic_investment_interest_rates_drop_back);
            rateDownIcon.setImageResource(R.drawable.ic_investment_interest_rates_rise_back);

            deadLineText.setTextColor(getResources().getColor(R.color.bottom));

            deadLineUpIcon.setImageResource(R.drawable.ic_investment_interest_rates_drop_back);
            deadLineDownIcon.setImageResource(R.drawable.ic_investment_interest_rates_rise_back);

            filterText.setTextColor(getResources().getColor(R.color.btn_text_yellow));
            filterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.investment_project_filter_icon_use, 0);
            updateEmptyTips();
            listView.loadFirstPage();
        }

        public void reset() {
        }
    };


    @Override
    protected void onRequestState(int key, int flag) {
        switch (key) {
            // Only key 104 shows the loading state.
            case 104:
                listView.showLoading();
                break;
        }
    }

    @Override
    protected void onResult(int key, int flag, ResultInfo result) {
        switch (key) {
            case 104:
            // Both keys go to the same page handler, with the project row layout used for items.
            case 105:
                listView.handleResultPage10(flag, result, R.layout.fragment_invest_other_item);
                break;
        }
    }

    @Override
    protected void onError(int key, ResultErrorInfo error) {
        switch (key) {
            // Only a failed 104 request shows the failure view; failures for other keys change
            // nothing on screen.
            case 104:
                listView.showLoadFailed();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // With no current user id the login screen opens; otherwise the auto-bid list opens.
            case R.id.laySetAutoBid:
                if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
                    startActivity(new Intent(getActivity(), IndexLoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyAutoBidList.class));
                }

                break;
            // Highlights the default item and restores every other bar item to idle. It then
            // clears the sort codes and filter strings before reloading page one.
            case R.id.tvDefault:
                defaultText.setTextColor(getResources().getColor(R.color.btn_text_yellow));
                rateText.setTextColor(getResources().getColor(R.color.bottom));

                rateUpIcon.setImageResource(R.drawable.ic_investment_interest_rates_drop_back);
                rateDownIcon.setImageResource(R.drawable.ic_investment_interest_rates_rise_back);

                deadLineUpIcon.setImageResource(R.drawable.ic_investment_interest_rates_drop_back);
                deadLineDownIcon.setImageResource(R.drawable.ic_investment_interest_rates_rise_back);

                deadLineText.setTextColor(getResources().getColor(R.color.bottom));

                filterText.setTextColor(getResources().getColor(R.color.bottom));
                filterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.investment_project_filter_icon, 0);

                updateEmptyTips();

                // These fields are cleared before loadFirstPage, so the request it triggers
                // carries no sort and no filters.
                rateSort = 0;
                deadLineSort = 0;
                rateFilter = "";
                deadLineFilter = "";
                amountFilter = "";


                listView.loadFirstPage();
                break;
            // Any tap while rateSort is 0 or 1 sets it to 2 and lights the down icon; a tap while
            // it is 2 sets it to 1 and lights the up icon. deadLineSort is zeroed first so only
            // the rate order is sent. The filter strings are kept.
            case R.id.layLRate:
                deadLineSort = 0;
                if (rateSort == 2) {
                    rateSort = 1;
                    rateUpIcon.setImageResource(R.drawable.ic_investment_interest_rates_drop);
                    rateDownIcon.setImageResource(R.drawable.ic_investment_interest_rates_rise_back);
                } else {
                    rateSort = 2;
                    rateUpIcon.setImageResource(R.drawable.ic_investment_interest_rates_drop_back);
                    rateDownIcon.setImageResource(R.drawable.ic_investment_interest_rates_rise);
                }

                defaultText.setTextColor(getResources().getColor(R.color.bottom));
                rateText.setTextColor(getResources().getColor(R.color.btn_text_yellow));

                deadLineUpIcon.setImageResource(R.drawable.ic_investment_interest_rates_drop_back);
                deadLineDownIcon.setImageResource(R.drawable.ic_investment_interest_rates_rise_back);

                deadLineText.setTextColor(getResources().getColor(R.color.bottom));

                filterText.setTextColor(getResources().getColor(R.color.bottom));
                filterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.investment_project_filter_icon, 0);

                updateEmptyTips();
                listView.loadFirstPage();
                break;
            // Mirrors the rate case: rateSort is zeroed, and deadLineSort moves to 2 from 0 or 1,
            // or to 1 from 2, with the matching icon lit. The filters are kept.
            case R.id.layLDeadLine:
                rateSort = 0;
                if (deadLineSort == 2) {
                    deadLineSort = 1;
                    deadLineUpIcon.setImageResource(R.drawable.ic_investment_interest_rates_drop);
                    deadLineDownIcon.setImageResource(R.drawable.ic_investment_interest_rates_rise_back);
                } else {
                    deadLineSort = 2;
                    deadLineUpIcon.setImageResource(R.drawable.ic_investment_interest_rates_drop_back);
                    deadLineDownIcon.setImageResource(R.drawable.ic_investment_interest_rates_rise);
                }

                defaultText.setTextColor(getResources().getColor(R.color.bottom));
                rateText.setTextColor(getResources().getColor(R.color.bottom));

                rateUpIcon.setImageResource(R.drawable.ic_investment_interest_rates_drop_back);
                rateDownIcon.setImageResource(R.drawable.ic_investment_interest_rates_rise_back);

                deadLineText.setTextColor(getResources().getColor(R.color.btn_text_yellow));

                filterText.setTextColor(getResources().getColor(R.color.bottom));
                filterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.investment_project_filter_icon, 0);
                updateEmptyTips();
                listView.loadFirstPage();
                break;
            // Only restyles the bar and opens the popup; no request is made here. The popup is
            // built on first use and reused afterwards, and the list reloads only when the user
            // submits through filterListener.
            case R.id.layRFilter:
                rateUpIcon.setImageResource(R.drawable.ic_investment_interest_rates_drop_back);
                rateDownIcon.setImageResource(R.drawable.ic_investment_interest_rates_rise_back);

                defaultText.setTextColor(getResources().getColor(R.color.bottom));

                rateText.setTextColor(getResources().getColor(R.color.bottom));

                deadLineUpIcon.setImageResource(R.drawable.ic_investment_interest_rates_drop_back);
                deadLineDownIcon.setImageResource(R.drawable.ic_investment_interest_rates_rise_back);

                deadLineText.setTextColor(getResources().getColor(R.color.bottom));

                filterText.setTextColor(getResources().getColor(R.color.btn_text_yellow));
                filterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.investment_project_filter_icon_use, 0);

                if (filterPopup == null) {
                    filterPopup = new InvestFilterPopup(getActivity(), viewFinder.findView(R.id.layFilter), filterListener);
                }
                filterPopup.showFilter();
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_invest_other, null);
        // initView must come before initEmptyTips, which writes into listView. The presenter is
        // ready before the first page is requested from setUserVisibleHint.
        initView(v);
        initEmptyTips();
        presenter = new ProjectRequests(this, mainHandler);
        //检查项目列表pull图片
        OperationData data = MyApplication.getHomeCache() != null ? MyApplication.getHomeCache().getHomeIconData() : null;
        if (data != null && data.getPull() != null && data.getPull().isOpen()) {
            ImageView pullImage = listView.getPullRefreshListView().getHeaderLayout().getLoadingImage();
            pullImage.setVisibility(View.VISIBLE);
            ImageDisplayer imageDisplayer = new ImageDisplayer(0, ImageScaleType.NONE);
            imageDisplayer.displayImage(data.getPull().getIconImageUrl(), pullImage);
        }

        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() ensures listView has been created. dataLoaded, set before the call, limits
        // this to one automatic first load.
        if (isVisibleToUser && isVisible() && !dataLoaded) {
            dataLoaded = true;
            listView.loadFirstPage();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
