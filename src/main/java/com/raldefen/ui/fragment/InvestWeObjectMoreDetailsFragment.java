/*
 * Shows extra details of one WE plan product, loaded by an id from the fragment arguments, as a
 * stack of titled sections in a vertical scroll view. loadProduct asks the presenter for the
 * product. A good result stores it and posts a delayed message, and showDetails then clears the
 * content layout and adds sections in an order chosen by the plan type. While a request runs or
 * after it fails, the content is replaced by a reload tips view whose reload action calls
 * loadProduct again. The loading flag is set on success and cleared on an empty result, so a
 * product that has loaded is not requested again.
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
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.TitlContent;
import com.raldefen.bean.WeObjectProduct;
import com.raldefen.request.ProjectRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.view.InvestObjectOtherInfoView;
import com.raldefen.view.ReloadTipsView;
import com.raldefen.view.verticalpager.VerticalScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 理财计划详情
 */
public class InvestWeObjectMoreDetailsFragment extends BaseFragment implements View.OnClickListener , ReloadTipsView.OnReloadDataListener {
    private ViewHolder viewHolder; // 工具类
    private VerticalScrollView scrollView;
    private LinearLayout contentLayout;
    /**
     * Created on first use by showReloadTips and reused after that. onReload depends on it
     * existing, and it always does because the reload listener is only set in showReloadTips.
     */
    private ReloadTipsView reloadTips; // 刷新布局

    private ProjectRequests presenter; // 请求发送管理类
    private String productId; // 理财计划的id

    /**
     * Set from a successful result. The add section builders read it without a null check, so they
     * run only through showDetails after it is set.
     */
    private WeObjectProduct product;

    /**
     * Set to true once a product arrives and kept true, so later loadProduct calls are skipped.
     * Only an empty result sets it back to false.
     */
    private boolean loading = false;

    private void initViews(View rootView){
        viewHolder = new ViewHolder(rootView, this);
        scrollView = (VerticalScrollView) viewHolder.findView(R.id.vsvMain);
        contentLayout = (LinearLayout) viewHolder.findView(R.id.layLMain);
    }

    /**
     * 添加标的合同信息数据
     */
    private void addContractInfo(String title) {
        // Adds the section only when the contract list has entries. The caller supplies the title
        // because it differs by plan type.
        if (product.getContractList() != null && product.getContractList().size() > 0) {
            InvestObjectOtherInfoView over = new InvestObjectOtherInfoView(viewHolder.getRootView().getContext());
            contentLayout.addView(over);
            over.setTitle(title);
            over.setCompact(product.getContractList());
        }
    }

    /**
     * 显示错误提示
     */
    private void showReloadTips() {
        if (reloadTips == null) {
            reloadTips = new ReloadTipsView(viewHolder.getRootView().getContext());
            reloadTips.setBackgroundResource(R.color.white);
        }
        // Clears all detail sections before showing the tips, so a loading or failed state never
        // appears below old content.
        contentLayout.removeAllViews();
        contentLayout.addView(reloadTips);
        scrollView.setBackgroundResource(R.color.white);
        // The listener is set on each call, and it is what lets onReload run.
        reloadTips.setOnReloadDataListener(this);
    }

    /**
     * 显示内容数据
     */
    private void showDetails() {
        // Does nothing if no product has arrived. A plan type other than 0, 1 or 2 leaves the
        // layout empty, because the views are removed before the switch.
        if (product != null) {
            scrollView.setBackgroundResource(R.color.app_background_new);
            contentLayout.removeAllViews();
            switch (product.getWePlanType()) {
                case 0:
                    addProgress(); // 出借进度
                    addContractInfo("投资范围");
                    addSafeguard(); // 保障方式
                    addExitRules(); // 退出规则
                    addRemark(); // 备注项
                    addRiskNotice(); // 风险告知
                    break;
                case 1:
                    addProgress(); // 出借进度
                    addContractInfo("投资范围及标的来源");
                    addSafeguard(); // 保障方式
                    addProfitRules(); // 收益规则
                    addExitRules(); // 退出规则
                    addRemark(); // 备注项
                    addRiskNotice(); // 风险告知
                    break;
                case 2:
                    // Type 2 places the profit rules and the fee-rate exit rules right after the
                    // progress, ahead of the contract and safeguard sections.
                    addProgress();
                    addProfitRules(); // 收益规则
                    addFtbExitRules(); // 退出规则
                    addContractInfo("投资范围及标的来源");
                    addSafeguard();
                    addRemark(); // 备注项
                    addRiskNotice(); // 风险告知
                    break;
            }
        }
    }

    /**
     * 添加出借进度数据
     */
    private void addProgress() {
        // The progress text is split on the literal <TD> separator into process entries; for
        // example, a<TD>b becomes the two entries a and b.
        if (!TextUtils.isEmpty(product.getProgressList())) {
            InvestObjectOtherInfoView over = new InvestObjectOtherInfoView(viewHolder.getRootView().getContext());
            contentLayout.addView(over);
            over.setTitle("项目历程");
            over.setListProcess(Arrays.asList(product.getProgressList().split("<TD>")));
        }
    }

    /**
     * 添加保障方式数据
     */
    private void addSafeguard() {
        if (!TextUtils.isEmpty(product.getWePlanSafeguard())) {
            InvestObjectOtherInfoView over = new InvestObjectOtherInfoView(viewHolder.getRootView().getContext());
            contentLayout.addView(over);
            over.setTitle("保障方式");
            over.setContent(product.getWePlanSafeguard());
        }
    }

    /**
     * 添加收益规则
     */
    private void addProfitRules() {
        // Each profit bean becomes a title and content pair, in the order the product lists them.
        if (product.getExpectYearProfitList() != null && product.getExpectYearProfitList().size() > 0) {
            List<TitlContent> list = new ArrayList<>();
            for (WeObjectProduct.ExpectYearProfitBeans beans : product.getExpectYearProfitList()) {
                list.add(new TitlContent(beans.getExpectYearProfitTitle(), beans.getExpectYearProfitContent()));
            }
            InvestObjectOtherInfoView oth = new InvestObjectOtherInfoView(viewHolder.getRootView().getContext());
            contentLayout.addView(oth);
            oth.setTitle("收益规则");
            oth.addTitleContentList(list, false);
        }
    }

    /**
     * 添加退出规则
     */
    private void addExitRules() {
        if (product.getExitWeplanList() != null && product.getExitWeplanList().size() > 0) {
            List<TitlContent> list = new ArrayList<>();
            for (WeObjectProduct.ExitWeplanBeans beans : product.getExitWeplanList()) {
                list.add(new TitlContent(beans.getExitWeplaTitle(), beans.getExitWeplaContent()));
            }
            InvestObjectOtherInfoView oth = new InvestObjectOtherInfoView(viewHolder.getRootView().getContext());
            contentLayout.addView(oth);
            oth.setTitle("退出规则");
            oth.addTitleContentList(list, true);
        }
    }

    /**
     * 带费率列表的退出规则
     */
    private void addFtbExitRules() {
        // Unlike the other builders, this always adds the section and its title, even when both
        // the rate list and the exit list are empty.
        InvestObjectOtherInfoView oth = new InvestObjectOtherInfoView(viewHolder.getRootView().getContext());
        contentLayout.addView(oth);
        oth.setTitle("退出规则");
        // The rate list, when present, is set before the title and content pairs are added.
        if(product.getFTBRateList() != null && product.getFTBRateList().size() > 0){
            oth.setRateList(product.getFTBRateList());
        }
        if (product.getExitWeplanList() != null && product.getExitWeplanList().size() > 0) {
            List<TitlContent> list = new ArrayList<>();
            for (WeObjectProduct.ExitWeplanBeans beans : product.getExitWeplanList()) {
                list.add(new TitlContent(beans.getExitWeplaTitle(), beans.getExitWeplaContent()));
            }
            oth.addTitleContentList(list, true);
        }
    }

    /**
     * 添加备注信息
     */
    private void addRemark() {
        if (!TextUtils.isEmpty(product.getRemark())) {
            InvestObjectOtherInfoView over = new InvestObjectOtherInfoView(viewHolder.getRootView().getContext());
            contentLayout.addView(over);
            over.setTitle("备注说明");
            over.setContent(product.getRemark());
        }
    }

    /**
     * 添加风险告知
     */
    private void addRiskNotice() {
        if (!TextUtils.isEmpty(product.getRiskInformed())) {
            InvestObjectOtherInfoView over = new InvestObjectOtherInfoView(viewHolder.getRootView().getContext());
            contentLayout.addView(over);
            over.setTitle("风险告知");
            over.setContent(product.getRiskInformed());
        }
    }

    @Override
    public void onReload() {
        // Resets the tips view before retrying. If a product has already loaded, loadProduct sends
        // no request.
        reloadTips.reset();
        loadProduct();
    }

    @Override
    protected void onRequestState(int requestCode, int errorCode) {
        // Any request state, for any code, clears the content and shows the tips view in its
        // loading state.
        showReloadTips(); // 显示刷新布局
        reloadTips.showLoading();
    }

    @Override
    protected void onResult(int requestCode, int total, ResultInfo resultInfo) {
        switch (requestCode) {
            case 105:
                // A missing result object counts as a failure and clears the flag, so loading
                // through the reload tips is allowed again.
                if (resultInfo != null && resultInfo.getResultObj() != null) {
                    loading = true;
                    product = (WeObjectProduct) resultInfo.getResultObj();
                    // Views are not built here. Message 1 is posted on mainHandler with a 400 ms
                    // delay, matching case 1 below, which calls showDetails.
                    mainHandler.sendEmptyMessageDelayed(1, 400);
                } else {
                    loading = false;
                    showReloadTips(); // 显示刷新布局
                    reloadTips.showLoadFailed();
                }
                break;

            case 1:
                showDetails();
                break;
        }
    }

    @Override
    protected void onError(int requestCode, ResultErrorInfo error) {
        // Any error clears the content and shows the failed state, and the loading flag is left as
        // it was.
        showReloadTips(); // 显示刷新布局
        reloadTips.showLoadFailed();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    /**
     * Requests the product with code 105, the code onResult handles, along with a loading message.
     */
    public void loadProduct() {
        if (!loading) // 防止重复请求
            presenter.getWeObjectProduct(105, "加载中…", productId);
    }

    /**
     * 页面初始化接口回调
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_invest_we_object_more_details, container, false);
        // The arguments must be set before this point. The id is read from key arg1, and a missing
        // key leaves productId null.
        productId = getArguments().getString("arg1");
        initViews(rootView); // 初始化界面
        presenter = new ProjectRequests(this, mainHandler); // 请求管理类

        return rootView;
    }

    /**
     * fragment生命周期
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // There is no loaded flag here. Repeat loads are held back only by the loading check in
        // loadProduct.
        if (isVisibleToUser && isVisible())
            loadProduct();
        super.setUserVisibleHint(isVisibleToUser);
    }
}
