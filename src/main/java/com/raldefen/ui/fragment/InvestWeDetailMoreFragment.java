/*
 * Shows the extended detail of one plan, loaded by the plan id passed in the arguments. When the
 * fragment becomes visible, loadDetail asks ProjectRequests for the detail, and the BaseFragment
 * callbacks route the reply into bindWePlan, which fills the text fields, builds label chips and
 * shows the sections that match the plan type. On a failure the content layout is hidden and
 * ReloadTipsView is shown; its reload callback shows the loading state and requests again. The
 * loaded flag is set only by a successful bind, and it stops any further request. onCreateView
 * must run before loadDetail, because the views and the loader are created there.
 */
package com.raldefen.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.Contract;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.WePlanMore;
import com.raldefen.request.ProjectRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui2.PublicWebViewActivity;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.ReloadTipsView;

@Deprecated
@SuppressLint("NewApi")
public class InvestWeDetailMoreFragment extends BaseFragment implements View.OnClickListener, ReloadTipsView.OnReloadDataListener {

    /**
     * 视图缓存器
     */
    private ViewHolder viewHelper;
    // 内容布局
    private LinearLayout contentLayout;
    // 重新加载数据
    private ReloadTipsView reloadTipsView;
    // 计划id
    private String planId;
    // 加载数据
    private ProjectRequests dataLoader;
    // 详情
    private WePlanMore wePlan;
    // 加载成功
    private boolean loaded = false;

    /**
     * 初始化界面
     */
    private void initViews(View layView) {
        // The ViewHolder gets this fragment as its click target; later lookups and setters all go
        // through it.
        viewHelper = new ViewHolder(layView, this);
        contentLayout = (LinearLayout) viewHelper.findView(R.id.layLContent);
        reloadTipsView = (ReloadTipsView) viewHelper.findView(R.id.rtvReloadView);
        // Taps on the reload tips view come back through onReload.
        reloadTipsView.setOnReloadDataListener(this);
    }

    /**
     * A null result, or a result with no payload, takes the error branch; anything else is cast to
     * WePlanMore and bound in full.
     */
    private void bindWePlan(ResultInfo result) {
        LinearLayout laycharacteristics;
        if (result != null && result.getResultObj() != null) {
            contentLayout.setVisibility(View.VISIBLE);
            reloadTipsView.setVisibility(View.GONE);
            // Set only here, so a later loadDetail call does nothing once the detail has been
            // shown.
            loaded = true;
            wePlan = ((WePlanMore) result.getResultObj());
            laycharacteristics = (LinearLayout) viewHelper.findView(R.id.layCharacteristics);
            // Clearing first stops a second bind from appending a duplicate set of chips.
            laycharacteristics.removeAllViews();
            if (wePlan.getCharacteristicsList() != null && wePlan.getCharacteristicsList().size() > 0) {
                for (String item : wePlan.getCharacteristicsList()) {
                    // Empty or null labels are skipped, so the chip count can be lower than the
                    // list size.
                    if (!TextUtils.isEmpty(item)) {
                        TextView tvText = new TextView(getActivity());
                        tvText.setBackgroundResource(R.drawable.ic_weplan_details_introdution_label);
                        tvText.setTextColor(Color.WHITE);
                        tvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                        tvText.setText(item);
                        // Each chip gets dp_8 of padding on the left and right and a dp_8 right
                        // margin, which spaces the chips in the row.
                        tvText.setPadding((int) (getResources().getDimension(R.dimen.dp_8)), 0, (int) (getResources().getDimension(R.dimen.dp_8)), 0);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, (int) (getResources().getDimension(R.dimen.dp_8)), 0);
                        tvText.setLayoutParams(params);
                        laycharacteristics.addView(tvText);
                    }
                }
            }
            // Raw newlines are turned into <br> because Html.fromHtml ignores plain line breaks;
            // an empty value shows as an empty string instead of going through the parser.
            viewHelper.setCharText(R.id.tvWePlanExplain, TextUtils.isEmpty(wePlan.getWePlanExplain()) ? "" :
                                           Html.fromHtml(wePlan.getWePlanExplain().replace("\n", "<br>")));
            viewHelper.setText(R.id.tvProductName, wePlan.getProductName());
            // The number and the unit come from two formatter calls on the same amount and are
            // joined with no space between them.
            viewHelper.setText(R.id.tvPlanAmount, MoneyFormatter.formatAmountNumber(wePlan.getPlanAmount()) + MoneyFormatter.formatAmountUnit(wePlan
                                                                                                                  .getPlanAmount()));
            viewHelper.setText(R.id.tvUnitAmount, MoneyFormatter.formatMoney(wePlan.getUnitAmount()) + "元/份");
            viewHelper.setText(R.id.tvPlanDeadline, wePlan.getPlanDeadline());
            viewHelper.setCharText(R.id.tvWePlanSafeguard, TextUtils.isEmpty(wePlan.getWePlanSafeguard()) ? "" :
                                           Html.fromHtml(wePlan.getWePlanSafeguard().replace("\n", "<br>")));
            viewHelper.setText(R.id.tvRepaymentType, wePlan.getRepaymentType());
            //备注
            if (!TextUtils.isEmpty(wePlan.getRemark()) && !(wePlan.getRemark() != null && wePlan.getRemark().equals("无"))) {
                viewHelper.setVisibility(R.id.llyRemark, View.VISIBLE);
                viewHelper.setText(R.id.tvRemark, wePlan.getRemark() + "");
            } else {
                viewHelper.setVisibility(R.id.llyRemark, View.GONE);
            }
            // WeFQB计划(流程图，锁定期，预计年化，管理费)
            if (wePlan.isWeFQB()) {
                viewHelper.setVisibility(R.id.imgProcessIntro, View.VISIBLE);
                viewHelper.setVisibility(R.id.layLockDeadLine, View.VISIBLE);
                viewHelper.setText(R.id.tvLockDeadLine, wePlan.getLockDeadLine());
                viewHelper.setVisibility(R.id.layExpectYearProfit, View.VISIBLE);
                viewHelper.setCharText(R.id.tvExpectYearProfit, TextUtils.isEmpty(wePlan.getExpectYearProfit()) ? "" :
                                               Html.fromHtml(wePlan.getExpectYearProfit().replace("\n", "<br>")));
                viewHelper.setVisibility(R.id.layFree, View.VISIBLE);
                viewHelper.setText(R.id.tvFree, wePlan.getFee());
                // 投资范围及标的来源标题
                viewHelper.setText(R.id.tvScopeSource, "投资范围及标的来源");
            }
            // 其他计划(流程图、投资期限、结息期限)
            else {
                viewHelper.setVisibility(R.id.layProcessIntro, View.VISIBLE);
                // An invest deadline of 12 gives "投资期限12個月" with the unit text from this line; a
                // null deadline would be printed as "null".
                viewHelper.setText(R.id.tvDeadline, "投资期限" + wePlan.getInvestDeadline() + "个月");
                viewHelper.setVisibility(R.id.laySettlementDeadline, View.VISIBLE);
                viewHelper.setText(R.id.tvSettlementDeadline, wePlan.getClearingDeadline());
                viewHelper.setText(R.id.tvScopeSource, "投资范围");
            }
            // Becomes true once either the source row or at least one contract row is shown, and
            // decides whether the scope/source section appears.
            boolean bShowContract = false;
            if (!TextUtils.isEmpty(wePlan.getIntroductUrlName()) && !TextUtils.isEmpty(wePlan.getIntroductUrl())) {
                viewHelper.setText(R.id.tvSource, wePlan.getIntroductUrlName());
                bShowContract = true;
                // setVisibility returns the view, which is what allows the click listener to be
                // chained on; clicks reach onClick under laySource.
                viewHelper.setVisibility(R.id.laySource, View.VISIBLE)
                          .setOnClickListener(this);
            }
            // 投资范围及标的来源
            if (wePlan.getContractList() != null && wePlan.getContractList().size() > 0) {
                // The same returned view is used as the container for the contract rows.
                LinearLayout layContract = (LinearLayout) viewHelper.setVisibility(R.id.layScope, View.VISIBLE);
                // Holds whether the source row exists, captured before the loop changes
                // bShowContract, so the divider rule below does not depend on earlier contracts.
                boolean bHasSource = bShowContract;
                for (int i = 0; i < wePlan.getContractList().size(); i++) {
                    Contract contract = wePlan.getContractList().get(i);
                    // A contract without a title or a URL is skipped entirely: no row is added and
                    // bShowContract does not change.
                    if (contract == null || TextUtils.isEmpty(contract.getContractTitle()) || TextUtils
                                    .isEmpty(contract.getContractUrl())) {
                        continue;
                    }
                    View layContactItem = LayoutInflater.from(getActivity())
                                                        .inflate(R.layout.fragment_invest_we_more_detail_source_item, null);
                    // Each row gets its own listener, which holds this fragment and the contract
                    // it opens.
                    layContactItem.setOnClickListener(new InvestWeContractClickListener(InvestWeDetailMoreFragment.this, contract));
                    ((TextView) layContactItem.findViewById(R.id.tvContract)).setText(contract.getContractTitle());
                    // 还款方式展示
                    if (!TextUtils.isEmpty(contract.getContractcontent())) {
                        TextView tvContractContent = (TextView) layContactItem.findViewById(R.id.tvContractContent);
                        tvContractContent.setText("还款方式: " + contract.getContractcontent());
                        tvContractContent.setVisibility(View.VISIBLE);
                    }
                    // 如果没有来源，最后一项隐藏分割线
                    if (!bHasSource && i == wePlan.getContractList().size() - 1) {
                        layContactItem.findViewById(R.id.viewLineContract)
                                      .setVisibility(View.GONE);
                    }
                    layContract.addView(layContactItem);
                    // Any contract row that is added makes the section visible below.
                    bShowContract = true;
                }
            }

            if (bShowContract) {
                viewHelper.setVisibility(R.id.layScopeSource, View.VISIBLE);
            }
            viewHelper.setCharText(R.id.tvExitPlan, TextUtils.isEmpty(wePlan.getExitWeplan()) ? "" :
                                           Html.fromHtml(wePlan.getExitWeplan().replace("\n", "<br>")));
        } else {
            contentLayout.setVisibility(View.GONE);
            reloadTipsView.setVisibility(View.VISIBLE);
            reloadTipsView.showLoadError();
        }

    }

    @Override
    public void onReload() {
        // Hides the content and shows the loading state before the request, so the old content
        // does not show while the request is pending.
        contentLayout.setVisibility(View.GONE);
        reloadTipsView.setVisibility(View.VISIBLE);
        reloadTipsView.showLoading();
        loadDetail();
    }

    @Override
    protected void onRequestState(int request, int resultCode) {
        // Shows the request error for any request code or result code, since this fragment issues
        // only one request.
        contentLayout.setVisibility(View.GONE);
        reloadTipsView.setVisibility(View.VISIBLE);
        reloadTipsView.showRequestError();
    }

    @Override
    protected void onResult(int request, int resultCode, ResultInfo result) {
        bindWePlan(result);
    }

    @Override
    protected void onError(int requestCode, ResultErrorInfo error) {
        // The same error view as an empty result, which lets the user retry through onReload.
        contentLayout.setVisibility(View.GONE);
        reloadTipsView.setVisibility(View.VISIBLE);
        reloadTipsView.showLoadError();
    }

    @Override
    public void refreshData() {
        // Only records the page name; it does not reload anything.
        pageName = getClass().getSimpleName();
    }

    public void loadDetail() {
        // Does nothing after a successful bind. Request code 105 and the loading text go to
        // ProjectRequests together with the plan id.
        if (!loaded) {
            dataLoader.getPullDownDetail(105, "加载中…", planId);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the source row is handled here. The fields are checked again because a click can
        // arrive after wePlan has changed.
        switch (v.getId()) {
            case R.id.laySource://来源
                if (wePlan != null && !TextUtils.isEmpty(wePlan.getIntroductUrlName()) && !TextUtils
                                .isEmpty(wePlan.getIntroductUrl())) {
                    // The intent is built with the application context but started from the host
                    // activity, with the title and URL from the plan.
                    Intent intent = new Intent(MyApplication.getInstance(), PublicWebViewActivity.class);
                    intent.putExtra("title", wePlan.getIntroductUrlName());
                    intent.putExtra("url", wePlan.getIntroductUrl());
                    getActivity().startActivity(intent);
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
        View view = inflater.inflate(R.layout.fragment_invest_we_detail, container, false);
        // The arguments must be present and contain "arg1", or this line throws; the value is the
        // plan id used by every request.
        planId = getArguments().getString("arg1");
        // 初始化视图
        initViews(view);
        // Created after the views exist, because replies arriving through mainHandler update those
        // views.
        dataLoader = new ProjectRequests(this, mainHandler);
        return view;
    }

    // 可见状态变化时调用
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the view is attached, so a hint sent before onCreateView does
        // not reach loadDetail, where dataLoader would still be null.
        if (isVisibleToUser && isVisible()) {
            loadDetail();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

}
