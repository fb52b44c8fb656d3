/*
 * Shows the "more details" tab of a project. The project id and product type are read from the
 * arguments, and one detail request is issued through ProjectRequests. The response is rendered
 * into contentLayout, which is swapped with a ReloadTipsView while the request is loading or has
 * failed. renderDetail first fills the fields common to all types. It then switches on type to
 * reveal extra rows, inflate a type-specific section appended to contentLayout, or bind transfer
 * info into stubs. The loaded flag gates loadDetail, and loadDetail is triggered by visibility
 * hints and by the reload view. onClick opens follow-up screens using the stored detail.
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
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.BorrowerInfo;
import com.raldefen.bean.OrgInfoProjectModel;
import com.raldefen.bean.ProjectDetailMore;
import com.raldefen.bean.Question;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.ProjectRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui2.InvestObjectDetailsActivity;
import com.raldefen.ui2.InvestOtherDetailMoreProgressActivity;
import com.raldefen.ui2.InvestProjectDetailsEnterpriseInfoActivity;
import com.raldefen.ui2.OldInvestProjectDetailsActivity;
import com.raldefen.ui2.PublicWebViewActivity;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.ReloadTipsView;

@Deprecated
@SuppressLint("NewApi")
public class InvestOtherDetailMoreFragment extends BaseFragment implements View.OnClickListener, ReloadTipsView.OnReloadDataListener {

    /**
     * Created in onCreateView, so loadDetail must not run before the view exists.
     */
    private ProjectRequests presenter;
    /**
     * Holds the rendered sections. It is shown exactly when reloadTipsView is hidden, and vice
     * versa.
     */
    private LinearLayout contentLayout;
    private ReloadTipsView reloadTipsView;
    private ViewHolder viewHelper;
    /**
     * Null until the first successful response. The create methods and onClick read it afterwards.
     */
    private ProjectDetailMore detail;
    private String projectId;
    /**
     * Comes from the "arg2" argument and selects which type-specific sections renderDetail adds.
     */
    private int type;
    /**
     * Stays 0 unless type is 99, in which case onCreateView sets it to 1. It is passed straight
     * through to the detail request.
     */
    private int loadMode;

    /**
     * Set only after a successful render. It gates loadDetail, so a loaded tab never
     * requests again, while a failure leaves it false and the next reload or visibility change
     * retries.
     */
    private boolean loaded = false;

    /**
     * The holder is created with this fragment as its click listener, so views it makes clickable
     * report to onClick.
     */
    private void initViews(View view) {
        viewHelper = new ViewHolder(view, this);
        contentLayout = (LinearLayout) viewHelper.findView(R.id.layLContent);
        reloadTipsView = (ReloadTipsView) viewHelper.findView(R.id.rtvReloadView);
        reloadTipsView.setOnReloadDataListener(this);
    }

    private void renderDetail(ResultInfo resultInfo) {
        // A missing result or a missing result object is treated like a load failure and shows the
        // reload view.
        if (resultInfo == null || resultInfo.getResultObj() == null) {
            contentLayout.setVisibility(View.GONE);
            reloadTipsView.setVisibility(View.VISIBLE);
            reloadTipsView.showLoadFailed();
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            reloadTipsView.setVisibility(View.GONE);
            // Set as soon as a usable object arrives, before the fields are bound.
            loaded = true;

            detail = (ProjectDetailMore) resultInfo.getResultObj();

            LinearLayout layCharacteristics = (LinearLayout) viewHelper.findView(R.id.layCharacteristics);
            // Old labels are removed first so that rendering again does not duplicate the
            // characteristic tags.
            layCharacteristics.removeAllViews();
            if (detail.getListCharacteristics() != null && detail.getListCharacteristics().size() > 0) {
                for (String cha : detail.getListCharacteristics()) {
                    // Null or empty characteristics are skipped. Each remaining one becomes a
                    // white 13dp label with 8dp side padding and an 8dp right margin, added in
                    // list order.
                    if (!TextUtils.isEmpty(cha)) {
                        TextView tvName = new TextView(getActivity());
                        tvName.setBackgroundResource(R.drawable.ic_weplan_details_introdution_label);
                        tvName.setTextColor(Color.WHITE);
                        tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
                        tvName.setText(cha);
                        tvName.setPadding((int) getResources().getDimension(R.dimen.dp_8), 0, (int) getResources().getDimension(R.dimen.dp_8), 0);

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.dp_8), 0);
                        tvName.setLayoutParams(layoutParams);

                        layCharacteristics.addView(tvName);
                    }
                }
            }

            // Plain newlines are turned into <br> because Html.fromHtml treats them as whitespace.
            // For example, "a\nb" becomes "a<br>b" and shows on two lines.
            viewHelper.setCharText(R.id.tvProjectIntroduction, TextUtils.isEmpty(detail.getProjectIntroduction()) ? "" : Html.fromHtml(detail.getProjectIntroduction().replace("\n", "<br>")));

            viewHelper.setText(R.id.tvTitle, detail.getTitle());

            // The amount is scaled and paired with the unit that getAmountUnit picks for that same
            // amount, so number and unit always come from one value.
            viewHelper.setText(R.id.tvAmount, MoneyFormatter.formatScaledAmount(detail.getAmount()) + MoneyFormatter.getAmountUnit(detail.getAmount()));
            // The minimum unit is shown with "元/份" appended, a price per share.
            viewHelper.setText(R.id.tvLowerUnit, MoneyFormatter.formatAmount(detail.getLowerUnit()) + "元/份");

            viewHelper.setText(R.id.tvDeadline, detail.getDeadlineDesc());
            viewHelper.setText(R.id.tvRepaymentTypeDesc, detail.getRepaymentTypeDesc());

            // An empty rating description is replaced by "" before it is set.
            viewHelper.setText(R.id.tvRatingDesc, TextUtils.isEmpty(detail.getRatingDesc()) ? "" : detail.getRatingDesc());

            viewHelper.setCharText(R.id.tvAssetsDesc, TextUtils.isEmpty(detail.getAssetsDesc()) ? "" : Html.fromHtml(detail.getAssetsDesc()));

            View view = null;
            // Types sharing a case group render identically; for example, 3 behaves exactly like
            // 1. Types that match no case keep only the common fields above. Cases 99 and 9–11 add
            // no appended view, so view stays null for them.
            switch (type) {
                case 1:
                case 3:
                    // Types 1 and 3 show the enterprise name, the guarantee type and the business
                    // description, then append the control-description section if there is one.
                    showEnterpriseName();
                    viewHelper.setVisibility(R.id.layGuaranteeType, View.VISIBLE);
                    viewHelper.setText(R.id.tvGuaranteeType, detail.getGuaranteeType());
                    viewHelper.setVisibility(R.id.layBusinessDesc, View.VISIBLE);
                    viewHelper.setCharText(R.id.tvBusinessDesc, TextUtils.isEmpty(detail.getBusinessDesc()) ? "" : Html.fromHtml(detail.getBusinessDesc()));
                    view = createControlView();
                    break;
                case 6:
                case 7:
                    // Types 6 and 7 hide the rating and assets rows and append the question list
                    // instead.
                    viewHelper.setVisibility(R.id.layRatingDesc, View.GONE);
                    viewHelper.setVisibility(R.id.layBusinessDesc, View.VISIBLE);
                    viewHelper.setCharText(R.id.tvBusinessDesc, TextUtils.isEmpty(detail.getBusinessDesc()) ? "" : Html.fromHtml(detail.getBusinessDesc()));
                    viewHelper.setVisibility(R.id.layAssetsDesc, View.GONE);
                    view = createQuestionView();
                    break;
                case 9:
                case 10:
                case 11:
                    showEnterpriseName();
                    break;
                case 15:
                case 24:
                case 25:
                    // Types 15, 24 and 25 share the business-model image section. Only 24 and 25
                    // also show its intro row.
                    view = createFqbView();
                    break;
                case 20:
                    view = createIntroductView();
                    break;
                case 22:
                    showEnterpriseName();
                    viewHelper.setVisibility(R.id.layAssetsDesc, View.GONE);
                    view = createXmbBView();
                    break;
                case 23:
                    showEnterpriseName();
                    viewHelper.setVisibility(R.id.layAssetsDesc, View.GONE);
                    view = createXmbAView();
                    break;

                // Transfer projects bind the original-project and transferor blocks directly into
                // the main layout rather than appending a view.
                case 99:
                    viewHelper.setVisibility(R.id.layRatingDesc, View.GONE);
                    bindTransferInfo();
                    break;
            }

            // A null view means the type-specific section has nothing to show. A non-null one is
            // appended after the common fields.
            if (view != null) {
                contentLayout.removeView(view);
                contentLayout.addView(view);
            }

        }
    }

    /**
     * The enterprise row is revealed even when the name is empty. The icon and the tappable name
     * appear only for a non-empty name, and onClick's enterprise branch handles taps on them.
     */
    private void showEnterpriseName() {
        viewHelper.setVisibility(R.id.layEnterpriseName, View.VISIBLE);
        if (!TextUtils.isEmpty(detail.getEnterpriseName())) {
            viewHelper.setVisibility(R.id.imgEnterpriseName, View.VISIBLE);
            viewHelper.findClickable(R.id.imgEnterpriseName);
            viewHelper.setTextAndBindClick(R.id.tvEnterpriseName, detail.getEnterpriseName());
        }
    }

    private View createQuestionView() {
        View view = null;
        // Returns null when there are no questions, so renderDetail adds nothing.
        if (detail.getListQuestion() != null && detail.getListQuestion().size() > 0) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.invest_other_project_details_more_zcb_view, null);
            LinearLayout layQuestion = (LinearLayout) view.findViewById(R.id.layQuestion);
            layQuestion.removeAllViews();
            for (int i = 0; i < detail.getListQuestion().size(); i++) {
                Question question = detail.getListQuestion().get(i);
                // Null entries are skipped. Each remaining question adds two TextViews: a 16dp
                // title with top spacing and a 14dp HTML body.
                if (question != null) {
                    TextView tvQuestionTitle = new TextView(getActivity());
                    tvQuestionTitle.setTextColor(getResources().getColor(R.color.text_content));
                    tvQuestionTitle.setPadding(0, (int) getResources().getDimension(R.dimen.left_right_space), 0, 0);
                    tvQuestionTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                    tvQuestionTitle.setText(question.getQuestionTitle());
                    layQuestion.addView(tvQuestionTitle);

                    TextView tvQuestionContent = new TextView(getActivity());
                    tvQuestionContent.setTextColor(getResources().getColor(R.color.text_instructions));
                    tvQuestionContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                    // Adds 20 extra pixels between lines, with the multiplier left at 1.
                    tvQuestionContent.setLineSpacing(20, 1f);
                    tvQuestionContent.setPadding(0, (int) getResources().getDimension(R.dimen.dp_8), 0, 0);
                    tvQuestionContent.setText(TextUtils.isEmpty(question.getQuestionContent()) ? "" : Html.fromHtml(question.getQuestionContent()));
                    layQuestion.addView(tvQuestionContent);
                }
            }
        }
        return view;
    }

    /**
     * Always returns a view. Tapping layIntroduct is routed to onClick, which opens the intro URL
     * if one is set.
     */
    private View createIntroductView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.invest_other_project_details_more_gyl_view, null);
        ViewHolder holder = new ViewHolder(view, this);
        holder.findClickable(R.id.layIntroduct);
        holder.setText(R.id.tvIntroductName, detail.getIntroductUrlName());
        return view;
    }

    /**
     * Returns null when the control description is empty, which keeps types 1 and 3 from appending
     * an empty section.
     */
    private View createControlView() {
        View view = null;
        if (!TextUtils.isEmpty(detail.getControlDesc())) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.invest_other_project_details_more_xwqy_view, null);
            TextView tvControlDesc = (TextView) view.findViewById(R.id.tvControlDesc);
            tvControlDesc.setText(TextUtils.isEmpty(detail.getControlDesc()) ? "" : Html.fromHtml(detail.getControlDesc()));
        }
        return view;
    }

    private View createFqbView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.invest_other_project_details_more_fqb_view, null);
        ViewHolder holder = new ViewHolder(view, this);
        if (!TextUtils.isEmpty(detail.getBusinessModelUrl())) {
            // The image is loaded only when a URL exists. launch_icon is passed along with the
            // URL.
            holder.loadImage(R.drawable.launch_icon, R.id.imgBusinessModel, detail.getBusinessModelUrl());
        }

        // Type 15 uses the same layout but leaves layIntroduct as the layout declares it.
        if (type == 24 || type == 25) {
            holder.findClickable(R.id.layIntroduct).setVisibility(View.VISIBLE);
            holder.setText(R.id.tvIntroductName, detail.getIntroductUrlName());
        }
        return view;
    }

    private View createXmbAView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.invest_other_project_details_more_xmb_a_view, null);
        ViewHolder holder = new ViewHolder(view, this);
        // Only xmbType 1 reveals the product-detail and deposit-organisation blocks. Other values
        // leave them as the layout defines them.
        if(detail.getXmbType()==1) {
            holder.setVisibility(R.id.layProductDetail, View.VISIBLE);
            holder.setText(R.id.tvProductName, detail.getProductName());
            holder.setText(R.id.tvInvestAspect, detail.getInvestAspect());
            holder.setText(R.id.tvDepositOrg, detail.getDepositOrg());
            holder.setText(R.id.tvOrganizeFormat, detail.getOrganizeFormat());
            holder.setText(R.id.tvGoOnDeadLine, detail.getGoOnDeadLine());
            holder.setText(R.id.tvCapitalType, detail.getCapitalType());
            holder.setVisibility(R.id.layDepositOrgDesc, View.VISIBLE);
            holder.setCharText(R.id.tvDepositOrgDesc, TextUtils.isEmpty(detail.getDepositOrgDesc()) ? "" : Html.fromHtml(detail.getDepositOrgDesc()));
            holder.setCharText(R.id.tvDepositTeam, TextUtils.isEmpty(detail.getDepositTeam()) ? "" : Html.fromHtml(detail.getDepositTeam()));
        }
        // Both rows are made clickable whether or not the detail has the URLs. onClick ignores a
        // tap when the URL is empty.
        holder.findClickable(R.id.layMoreDetail);
        holder.findClickable(R.id.layIntroduct);
        holder.setText(R.id.tvIntroductName, detail.getIntroductUrlName());
        if (detail.getListProgress() != null && detail.getListProgress().size() > 0) {
            // The progress row appears only when the progress list is non-empty. Its click opens
            // the progress screen with the whole detail.
            holder.setVisibility(R.id.layMoreDetailProgress, View.VISIBLE).setOnClickListener(this);
        }
        return view;
    }

    /**
     * Same as createXmbAView without the product-detail block.
     */
    private View createXmbBView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.invest_other_project_details_more_xmb_b_view, null);
        ViewHolder holder = new ViewHolder(view, this);
        holder.findClickable(R.id.layMoreDetail);
        holder.findClickable(R.id.layIntroduct);
        holder.setText(R.id.tvIntroductName, detail.getIntroductUrlName());
        if (detail.getListProgress() != null && detail.getListProgress().size() > 0) {
            holder.setVisibility(R.id.layMoreDetailProgress, View.VISIBLE).setOnClickListener(this);
        }
        return view;
    }

    /**
     * Writes into the fragment's main layout through viewHelper. The stubs are inflated first so
     * that the ids below exist before they are looked up.
     */
    private void bindTransferInfo() {
        ((ViewStub) viewHelper.findView(R.id.vs_original_info)).inflate();
        ((ViewStub) viewHelper.findView(R.id.vs_borrower_info)).inflate();
        // The shared borrower block is retitled "转让人信息" so that it describes the transferor.
        viewHelper.setText(R.id.tv_borrower_info_title, "转让人信息");
        OrgInfoProjectModel orgInfo = detail.getOrgInfo();
        if (orgInfo != null) {
            viewHelper.setText(R.id.tv_org_InterestRate, MoneyFormatter.formatAmount(orgInfo.getInterestRate()) + "%");
            viewHelper.setText(R.id.tv_org_Deadline, orgInfo.getDeadline() + orgInfo.getDeadTypeDesc());
            // Amounts from 10000 upward are shown scaled with "万" (ten-thousand). For example,
            // 9999 stays in "元" through formatAmount, while 10000 switches to the scaled form.
            if (orgInfo.getAmount() >= 10000) {
                viewHelper.setText(R.id.tv_org_Amount, MoneyFormatter.formatScaledAmount(orgInfo.getAmount()) + "万");
            } else {
                viewHelper.setText(R.id.tv_org_Amount, MoneyFormatter.formatAmount(orgInfo.getAmount()) + "元");
            }
            // The "more" row becomes tappable only when orgInfo exists, which matches the null
            // check in onClick.
            viewHelper.findClickable(R.id.layMoreOrgDetail);
        }

        // The transferor is read from getTransferinfo into the same borrower fields that the
        // borrower tabs use.
        BorrowerInfo borrowerInfo = detail.getTransferinfo();
        if (borrowerInfo != null) {
            viewHelper.setText(R.id.tvNickName, borrowerInfo.getNickName());
            viewHelper.setText(R.id.tvAge, String.valueOf(borrowerInfo.getAge()));
            viewHelper.setText(R.id.tvSex, borrowerInfo.getSex());
            viewHelper.setText(R.id.tvTelNo, borrowerInfo.getTelNo());
            viewHelper.setText(R.id.tvRegistrationDate, borrowerInfo.getRegistrationDate());
            viewHelper.setText(R.id.tvBankCity, borrowerInfo.getBankCity());
        }
    }

    @Override
    public void onReload() {
        // Shows the loading state before requesting. loadDetail itself does nothing once loaded is
        // true.
        contentLayout.setVisibility(View.GONE);
        reloadTipsView.setVisibility(View.VISIBLE);
        reloadTipsView.showLoading();
        loadDetail();
    }

    @Override
    protected void onRequestState(int requestCode, int state) {
        // Every requestCode and state value leads to the same request-failed view.
        contentLayout.setVisibility(View.GONE);
        reloadTipsView.setVisibility(View.VISIBLE);
        reloadTipsView.showRequestFailed();
    }

    @Override
    protected void onResult(int requestCode, int resultCode, ResultInfo resultInfo) {
        // All rendering goes through renderDetail, which also handles a null or empty result.
        renderDetail(resultInfo);
    }

    @Override
    protected void onError(int requestCode, ResultErrorInfo resultErrorInfo) {
        // Leaves loaded false, so a later reload or visibility change tries again.
        contentLayout.setVisibility(View.GONE);
        reloadTipsView.setVisibility(View.VISIBLE);
        reloadTipsView.showLoadFailed();
    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    public void loadDetail() {
        if (!loaded) {
            // Issues request code 105 with the loading text "加载中…", the project id and loadMode.
            // The result handlers above ignore the request code.
            presenter.getDropDownProjectDetail(105, "加载中…", projectId, loadMode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to container here, since the fragment framework attaches it.
        View view = inflater.inflate(R.layout.fragment_invest_other_more_detail, container, false);

        // getArguments() must be a Bundle with the project id under "arg1". A missing "arg2"
        // yields 0, which matches no type case.
        projectId = getArguments().getString("arg1");
        type = getArguments().getInt("arg2");

        // Only transfer projects (type 99) switch the request to loadMode 1.
        if (type == 99) {
            loadMode = 1;
        }

        initViews(view);

        // The presenter is created after the views, so results can only be rendered into views
        // that already exist.
        presenter = new ProjectRequests(this, mainHandler);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the fragment is added with its view attached and shown. This
        // keeps a hint that arrives before onCreateView away from the still-null presenter.
        if (isVisibleToUser && isVisible()) {
            loadDetail();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvEnterpriseName:
            case R.id.imgEnterpriseName:
                // The enterprise screen opens only when both the enterprise info and the name
                // exist, and the info is passed as "arg1".
                if (detail.getUserEnterpriseInfo() == null || TextUtils.isEmpty(detail.getEnterpriseName())) {
                    return;
                }

                Intent intent = new Intent(MyApplication.getInstance(), InvestProjectDetailsEnterpriseInfoActivity.class);
                intent.putExtra("arg1", detail.getUserEnterpriseInfo());
                startActivity(intent);
                break;
            case R.id.layMoreOrgDetail:
                OrgInfoProjectModel orgInfo = detail.getOrgInfo();
                if (orgInfo != null) {
                    // Source type 18 opens the older details screen and every other type opens
                    // InvestObjectDetailsActivity. Both receive id, type and subType.
                    if (orgInfo.getType() == 18) {
                        intent = new Intent(MyApplication.getInstance(), OldInvestProjectDetailsActivity.class);
                    } else {
                        intent = new Intent(MyApplication.getInstance(), InvestObjectDetailsActivity.class);
                    }

                    intent.putExtra("id", orgInfo.getProjectId());
                    intent.putExtra("type", orgInfo.getType());
                    intent.putExtra("subType", orgInfo.getSub_Type());
                    startActivity(intent);
                }
                break;
            case R.id.layIntroduct:
                // Opens the intro web page titled with its link name. Nothing happens without a
                // URL.
                if (detail != null && !TextUtils.isEmpty(detail.getIntroductUrl())) {
                    intent = new Intent(MyApplication.getInstance(), PublicWebViewActivity.class);
                    intent.putExtra("title", detail.getIntroductUrlName());
                    intent.putExtra("url", detail.getIntroductUrl());
                    startActivity(intent);
                }

                break;
            case R.id.layMoreDetailProgress:
                if (detail != null) {
                    intent = new Intent(MyApplication.getInstance(), InvestOtherDetailMoreProgressActivity.class);
                    intent.putExtra("arg1", detail);
                    startActivity(intent);
                }

                break;
            case R.id.layMoreDetail:
                // Opens the more-detail URL under the fixed title "项目介绍". An empty URL is ignored.
                if (detail != null && !TextUtils.isEmpty(detail.getMoreDetailUrl())) {
                    intent = new Intent(MyApplication.getInstance(), PublicWebViewActivity.class);
                    intent.putExtra("title", "项目介绍");
                    intent.putExtra("url", detail.getMoreDetailUrl());
                    startActivity(intent);
                }

                break;
        }
    }
}
