/*
 * Shows a borrower's details for one project in a vertical scroll view, as a column of info
 * sections whose set and order depend on the project type passed in the arguments. The detail is
 * requested once the fragment becomes visible to the user. The reply arrives in onResult under tag
 * 107 and is kept in detail, and showContent rebuilds the column from it. A request-state
 * callback, an error or an empty reply swaps the column for a ReloadTipsView whose reload action
 * calls onReload, which requests again. The loaded flag stops further requests once a reply with
 * data has been shown.
 */
package com.raldefen.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.bean.BorrowerDetail;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.ProjectRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.view.InvestObjectOtherInfoView;
import com.raldefen.view.ReloadTipsView;
import com.raldefen.view.verticalpager.VerticalScrollView;

/**
 * 借款人详情基类
 *
 */
public class InvestObjectDetailBorrowerFragmentBase extends BaseFragment implements ReloadTipsView.OnReloadDataListener {

    private VerticalScrollView mainScroll;
    private LinearLayout contentLayout;
    private ReloadTipsView reloadTips;

    private ViewHolder viewFinder;
    private ProjectRequests requestManager;

    /**
     * Set by a tag-107 reply that carries a result object and cleared by an empty one; while it is
     * true, loadDetail sends nothing.
     */
    private boolean loaded = false;//请求到数据

    private String requestKey;//项目ID
    private int detailType;//借款项目类型
    /**
     * Only project type 15 reads this, and there the borrower sections are shown only when it
     * equals 1.
     */
    private int subType = 0;//详细类型

    /**
     * Null until a successful reply; showContent draws nothing while it is null, and the add
     * methods below read it without their own null check, so they are only reached from
     * showContent after that check.
     */
    BorrowerDetail detail;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invest_we_object_more_details, container, false);
        // arg1 is the project ID sent with the request, arg2 the type that picks the sections and
        // arg3 the subtype; Bundle.getInt returns 0 for a missing key, so a missing type matches
        // no case and the column stays empty.
        requestKey = getArguments().getString("arg1");
        detailType = getArguments().getInt("arg2");
        subType = getArguments().getInt("arg3");
        initViews(view);
        // Created after initViews; replies are matched in onResult by the tag given to each
        // request, here 107.
        requestManager = new ProjectRequests(this, mainHandler);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Requests only when the hint arrives while the fragment is already shown; isVisible is
        // false before the view is attached, so an earlier hint sends nothing, and repeated hints
        // are harmless because loadDetail checks loaded.
        if (isVisibleToUser && isVisible()) {
            loadDetail();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 进行相应控件的初始化
     *
     * @param view
     */
    private void initViews(View view) {
        viewFinder = new ViewHolder(view);
        mainScroll = (VerticalScrollView) viewFinder.findView(R.id.vsvMain);
        contentLayout = (LinearLayout) viewFinder.findView(R.id.layLMain);
    }


    private void addAuthInfo(String authTitle1, String authTitle2, String authTitle3) {
        // Builds the platform-certification section from up to three labels; some project types
        // pass null for labels they do not use, as cases 6, 7 and the institution types show.
        InvestObjectOtherInfoView authicationView = new InvestObjectOtherInfoView(viewFinder.getRootView().getContext());
        contentLayout.addView(authicationView);
        authicationView.setTitle("平台认证");
        authicationView.addPlatformInfo(authTitle1, authTitle2, authTitle3);
    }

    /**
     * 网络错误
     */
    private void showReloadTips() {
        // The tips view is created once and reused across failures, and later calls on reloadTips
        // depend on it, so every path that shows tips calls this method first.
        if (reloadTips == null) {
            reloadTips = new ReloadTipsView(viewFinder.getRootView().getContext());
            reloadTips.setBackgroundResource(R.color.white);
        }
        contentLayout.removeAllViews();//清除其他对象
        contentLayout.addView(reloadTips);//添加自己的子view
        mainScroll.setBackgroundResource(R.color.white);//背景
        reloadTips.setOnReloadDataListener(this);//再次加载回调
    }

    /**
     * 显示内容
     */
    private void showContent() {
        // Each call clears the column and re-adds every section, so a repeated call does not stack
        // duplicates; sections appear top to bottom in the order their add methods run.
        if (detail != null) {
            mainScroll.setBackgroundResource(R.color.app_background_new);
            // A type without a case below, such as 2, leaves the column empty after this clear.
            contentLayout.removeAllViews();
            // 按项目类型组织展示的信息块
            switch (detailType) {
                case 1:
                case 3:
                {
                    addAuthInfo("资产认证", "实地认证", "人工审核");
                    addBorrowerInfo();
                    addCompositeRate();
                    addCreditModelC();
                    break;
                }
                case 9:
                {
                    addAuthInfo("车产认证", "实地认证", "人工审核");
                    addBorrowerInfo();
                    addCompositeRate();
                    addCreditModelC();
                    break;
                }
                case 6:
                case 7:
                {
                    addAuthInfo("资产认证", null, null);
                    addMoreBorrowerInfo();
                    addBusinessDesc();
                    addCompositeRate();
                    addCreditModelA();
                    break;
                }

                case 11:
                {
                    addAuthInfo("房产认证", "实地认证", "人工审核");
                    addBorrowerInfo();
                    addCompositeRate();
                    addCreditModelC();
                    break;
                }
                // Type 15 shows the institution sections only for subtype 1; with any other
                // subtype, e.g. arg3 missing and read as 0, the cleared column stays empty.
                case 15: {
                    if (subType == 1) {
                        addAuthInfo("机构认证", "人工审核", null);
                        addFqbBorrowerInfo();
                        addCompositeRate();
                        addCreditModelD();
                    }
                    break;
                }
                case 19:
                {
                    addAuthInfo("资产认证", "实地认证", "人工审核");
                    addBorrowerInfo();
                    addCompositeRate();
                    addCreditModelB();
                    break;
                }
                // Types 24, 25 and 28 show the same sections as type 15 with subtype 1, without
                // looking at subType.
                case 24:
                case 25:
                case 28:
                {
                    addAuthInfo("机构认证", "人工审核", null);
                    addFqbBorrowerInfo();
                    addCompositeRate();
                    addCreditModelD();
                    break;
                }

                // Type 20 is the only type that shows enterprise data instead of the personal
                // borrower section.
                case 20:
                {
                    addAuthInfo("资产认证", "实地认证", "人工审核");
                    addEnterpriseInfo();
                    addCompositeRate();
                    addCreditModelB();
                    break;
                }
            }
        }
    }


    /**
     * 借款人信息（企业）
     */
    private void addEnterpriseInfo() {
        // Needs both an enterprise object and a non-empty name; a null or empty name drops the
        // whole section even if other enterprise fields are set.
        if (detail.getUserEnterpriseInfo() != null) {
            if (!TextUtils.isEmpty(detail.getUserEnterpriseInfo().getEnterpriseName())) {
                InvestObjectOtherInfoView borrowInfoView = new InvestObjectOtherInfoView(viewFinder.getRootView().getContext());
                contentLayout.addView(borrowInfoView);
                borrowInfoView.setTitle("借款人信息");
                borrowInfoView.setAgencyInfo(detail.getUserEnterpriseInfo());
            }
        }
    }

    /**
     * 借款人信息
     */
    private void addBorrowerInfo() {
        // This method, addMoreBorrowerInfo and addFqbBorrowerInfo differ only in which setter
        // fills the view; each is skipped when the customer info is null.
        if (detail.getCustomerInfo() != null) {
            InvestObjectOtherInfoView borrowInfoView = new InvestObjectOtherInfoView(viewFinder.getRootView().getContext());
            contentLayout.addView(borrowInfoView);
            borrowInfoView.setTitle("借款人信息");
            borrowInfoView.setBorrowerInfo(detail.getCustomerInfo());
        }
    }

    /**
     * 借款人信息（更多）
     */
    private void addMoreBorrowerInfo() {
        // Used by types 6 and 7 and filled by the fuller setter; it follows the same null rule.
        if (detail.getCustomerInfo() != null) {
            InvestObjectOtherInfoView borrowInfoView = new InvestObjectOtherInfoView(viewFinder.getRootView().getContext());
            contentLayout.addView(borrowInfoView);
            borrowInfoView.setTitle("借款人信息");
            borrowInfoView.setMoreBorrowerInfo(detail.getCustomerInfo());
        }
    }

    /**
     * 借款人信息（机构认证类项目）
     */
    private void addFqbBorrowerInfo(){
        if (detail.getCustomerInfo() != null) {
            InvestObjectOtherInfoView borrowInfoView = new InvestObjectOtherInfoView(viewFinder.getRootView().getContext());
            contentLayout.addView(borrowInfoView);
            borrowInfoView.setTitle("借款人信息");
            borrowInfoView.setFQBBorrowerInfo(detail.getCustomerInfo());
        }
    }

    /**
     * 借款描述
     */
    private void addBusinessDesc() {
        // Unlike the other sections, this one is added without checking the description, so types
        // 6 and 7 always get it with whatever getBusinessDesc returns.
        InvestObjectOtherInfoView billInfoView = new InvestObjectOtherInfoView(viewFinder.getRootView().getContext());
        contentLayout.addView(billInfoView);
        billInfoView.setTitle("借款描述");
        billInfoView.setContent(detail.getBusinessDesc());
    }

    /**
     * 综合评级
     */
    private void addCompositeRate() {
        // Shown only when the credit file list has exactly five entries; a null list, or one with
        // four or six entries, omits the whole section.
        if (detail.getCreditFileList() != null && detail.getCreditFileList().size() == 5) {
            InvestObjectOtherInfoView moneyInfoView = new InvestObjectOtherInfoView(viewFinder.getRootView().getContext());
            contentLayout.addView(moneyInfoView);
            // The titled row, made with icon argument 0, gets a click listener built with this
            // fragment.
            moneyInfoView.addTitledItemWithIcon("综合评级", 0).setOnClickListener(new InvestObjectDetailBorrowerClickListener(this));
            moneyInfoView.setCompositeRate(detail);
        }
    }

    /**
     * 信用报告 ModelA
     */
    private void addCreditModelA() {
        // The four credit-report methods share this null check and differ only in the model
        // setter; the project type in showContent decides which model is used.
        if (detail.getCreditFileInfo() != null) {
            InvestObjectOtherInfoView moneyInfoView = new InvestObjectOtherInfoView(viewFinder.getRootView().getContext());
            contentLayout.addView(moneyInfoView);
            moneyInfoView.setTitle("信用报告");
            moneyInfoView.setCreditModelA(detail.getCreditFileInfo());
        }
    }

    /**
     * 信用报告 ModelB
     */
    private void addCreditModelB() {
        if (detail.getCreditFileInfo() != null) {
            InvestObjectOtherInfoView moneyInfoView = new InvestObjectOtherInfoView(viewFinder.getRootView().getContext());
            contentLayout.addView(moneyInfoView);
            moneyInfoView.setTitle("信用报告");
            moneyInfoView.setCreditModelB(detail.getCreditFileInfo());
        }
    }

    /**
     * 信用报告 ModelC
     */
    private void addCreditModelC() {
        if (detail.getCreditFileInfo() != null) {
            InvestObjectOtherInfoView moneyInfoView = new InvestObjectOtherInfoView(viewFinder.getRootView().getContext());
            contentLayout.addView(moneyInfoView);
            moneyInfoView.setTitle("信用报告");
            moneyInfoView.setCreditModelC(detail.getCreditFileInfo());
        }
    }

    /**
     * 信用报告 ModelD
     */
    private void addCreditModelD() {
        if (detail.getCreditFileInfo() != null) {
            InvestObjectOtherInfoView moneyInfoView = new InvestObjectOtherInfoView(viewFinder.getRootView().getContext());
            contentLayout.addView(moneyInfoView);
            moneyInfoView.setTitle("信用报告");
            moneyInfoView.setCreditModelD(detail.getCreditFileInfo());
        }
    }


    /**
     * 网络请求回调
     *
     * @param requestTag
     * @param resultInfo
     */
    @Override
    protected void onResult(int requestTag, int progress, ResultInfo resultInfo) {
        // Only tag 107, the detail request, is handled; replies with any other tag are ignored.
        switch (requestTag) {
            case 107: {
                // A reply counts as loaded only when it has a non-null result object. loaded then
                // stops loadDetail from requesting again.
                if (resultInfo != null && resultInfo.getResultObj() != null) {
                    loaded = true;
                    detail = (BorrowerDetail) resultInfo.getResultObj();
                    showContent();//显示内容
                } else {
                    loaded = false;
                    // showReloadTips must run first because it creates reloadTips on the first
                    // failure; calling showErrorTips before it could hit a null field.
                    showReloadTips();
                    reloadTips.showErrorTips();
                }
                break;
            }
        }
    }


    /**
     * 请求状态回调
     *
     * @param requestTag
     * @param state
     */
    @Override
    protected void onRequestState(int requestTag, int state) {
        // Every state callback, whatever its tag or state, replaces the column with the tips view,
        // even over content already shown.
        showReloadTips();
        reloadTips.showRequestStateTips();
    }

    /**
     * 请求出错回调
     *
     * @param requestTag
     * @param errorInfo
     */
    @Override
    protected void onError(int requestTag, ResultErrorInfo errorInfo) {
        // Any error replaces the column with the error tips, even when content is already shown.
        showReloadTips();
        reloadTips.showErrorTips();
    }

    @Override
    public void refreshData() {
        // Sets the page name to the runtime class's simple name, so a subclass reports its own
        // name.
        pageName = this.getClass().getSimpleName();
    }

    /**
     * 初始化网络请求，用了去请求界面值
     */
    public void loadDetail() {
        // Once data has arrived, nothing is sent; otherwise this asks for the borrower detail
        // under tag 107, passing the load-data string resource and the project ID.
        if (!loaded)
            requestManager.getDropDownBorrowerDetail(107, getString(R.string.tips_load_data), requestKey);
    }

    /**
     * 网络错误回调，触发数据再次加载，即调用loadDetail方法
     */
    @Override
    public void onReload() {
        // Resets the tips before asking again; the request is sent only while loaded is still
        // false.
        reloadTips.resetTips();
        loadDetail();
    }
}
