/*
 * Shows the extended description of one project as a column of sections chosen by project type,
 * such as its history, repayment sources, guarantees, materials and risk notice. Once the fragment
 * is visible it requests the project under tag 105. A reply with data is stored, and showContent
 * runs 400 ms later through message 1. For types that include the materials section, building that
 * section sends a second request under tag 108, and the returned picture list is added to
 * materialsView. Failures or state callbacks for the main request replace the column with a
 * ReloadTipsView; those for the picture request are ignored.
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
import com.raldefen.bean.ObjectProduct;
import com.raldefen.bean.Question;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.TitlContent;
import com.raldefen.request.ProjectRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.view.InvestObjectOtherInfoView;
import com.raldefen.view.ReloadTipsView;
import com.raldefen.view.verticalpager.VerticalScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 项目更多详情
 *
 */
public class InvestObjectDetailMoreFragment extends BaseFragment implements View.OnClickListener, ReloadTipsView.OnReloadDataListener {

    private VerticalScrollView mainScroll;
    private LinearLayout contentLayout;
    private ReloadTipsView reloadTips;

    private ViewHolder viewFinder;
    private ProjectRequests requestManager;

    /**
     * Set by a tag-105 reply with data and cleared by an empty one; loadDetail sends nothing while
     * it is true.
     */
    private boolean loaded = false;//请求到数据

    private String requestKey;//项目ID
    private int detailType, subType;
    /**
     * Holds the section made by the latest addMaterials call so a tag-108 reply can fill it; it
     * stays null for types whose layout has no materials section, and the 108 handler checks for
     * that.
     */
    private InvestObjectOtherInfoView materialsView;


    //项目详情

    private ObjectProduct detail;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invest_we_object_more_details, container, false);
        // arg1 is the project ID, arg2 the type that picks the sections and the request flag in
        // loadDetail, and arg3 the subtype.
        requestKey = getArguments().getString("arg1");
        detailType = getArguments().getInt("arg2");
        subType = getArguments().getInt("arg3");
        initViews(view);
        requestManager = new ProjectRequests(this, mainHandler);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Requests only when shown; the loaded check in loadDetail makes repeated hints send
        // nothing once data is in.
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
        viewFinder = new ViewHolder(view, this);
        mainScroll = (VerticalScrollView) viewFinder.findView(R.id.vsvMain);
        contentLayout = (LinearLayout) viewFinder.findView(R.id.layLMain);//用于viewfinder包装的view是该布局文件的，找到该布局中的该布局的上的控件，并添加控件
    }

    /**
     * 网络错误
     */
    private void showReloadTips() {
        // Created once and reused, so every caller runs this method before touching reloadTips.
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
        // Clears and rebuilds the whole column, so a repeated call does not duplicate sections,
        // though for materials types each rebuild sends a new picture request; types with no case,
        // such as 2, end up with an empty column.
        if (detail != null) {
            mainScroll.setBackgroundResource(R.color.app_background_new);
            contentLayout.removeAllViews();
            // 按项目类型组织展示的信息块
            switch (detailType) {
                case 1:
                case 3:
                {
                    // Project history always comes first, and the calls that follow set the order
                    // of the other sections from top to bottom.
                    addProgressList();//项目历程
                    addPaymentSources();//还款来源
                    addGuaranteeInfo();//还款保障
                    addControlInfo();//风险控制
                    addMaterials();//相关资料
                    addRiskInfo();//风险告知
                    break;
                }
                case 6:
                case 7:
                {
                    addProgressList();//项目历程
                    addPaymentSources();//还款来源
                    addQuestions();//常见问题
                    addRiskInfo();//风险告知
                    break;
                }
                case 9:
                {
                    addProgressList();//项目历程
                    addCarInfo();//车辆信息
                    addPaymentSources();//还款来源
                    addGuaranteeInfo();//还款保障
                    addMaterials();//相关资料
                    addRiskInfo();//风险告知
                    break;
                }
                case 11:
                {
                    addProgressList();//项目历程
                    addHouseInfo();//房产信息
                    addPaymentSources();//还款来源
                    addGuaranteeInfo();//还款保障
                    addMaterials();//相关资料
                    addRiskInfo();//风险告知
                    break;
                }
                // Types 15, 24, 25 and 28 show the business-model image in place of the materials
                // section, and subType is not consulted here.
                case 15:
                case 24:
                case 25:
                case 28:
                {
                    addProgressList();//项目历程
                    addPaymentSources();//还款来源
                    addGuaranteeInfo();//还款保障
                    addBusinessModel();//业务模型
                    addRiskInfo();//风险告知
                    break;
                }
                case 19:
                case 20:
                {
                    addProgressList();//项目历程
                    addPaymentSources();//还款来源
                    addGuaranteeInfo();//还款保障
                    addMaterials();//相关资料
                    addRiskInfo();//风险告知
                    break;
                }
                // Type 99 is the transfer project. Its data is requested with flag 1 in
                // loadDetail.
                case 99: {
                    //转让标 更多详情
                    addProgressList();//项目历程
                    addOriginalInfo();//原始项目说明
                    // Transferor details are drawn with the same setter the borrower section uses,
                    // fed from getTransferinfo.
                    addTransferInfo();//转让人信息
                    addGuaranteeInfo();//还款保障
                    addRiskInfo();//风险告知
                    break;
                }

            }
        }
    }

    /**
     * 项目历程
     */
    private void addProgressList() {
        // Skipped for null or empty text; the history is one string split on the literal <TD>
        // marker, e.g. "A<TD>B<TD>C" gives the steps A, B and C, and because String.split drops
        // trailing empty pieces, "A<TD>B<TD>" gives two steps.
        if (!TextUtils.isEmpty(detail.getProgressList())) {
            InvestObjectOtherInfoView questionView = new InvestObjectOtherInfoView(viewFinder.getRootView().getContext());
            contentLayout.addView(questionView);
            questionView.setTitle("项目历程");
            questionView.setListProcess(Arrays.asList(detail.getProgressList().split("<TD>")));
        }
    }

    private void addPaymentSources() {
        // Needs at least one source; each bean becomes one title/content pair in list order, e.g.
        // two sources give two pairs for setHContentList.
        if (detail.getPaymentSourceList() != null && detail.getPaymentSourceList().size() > 0) {
            List<TitlContent> TitlContentList = new ArrayList<TitlContent>();
            for (ObjectProduct.PaymentSourceListBean paymentSourceListBean : detail.getPaymentSourceList()) {
                TitlContentList.add(new TitlContent(paymentSourceListBean.getPaymentSourceTitle(), paymentSourceListBean.getPaymentSourceContent()));
            }
            InvestObjectOtherInfoView questionView = new InvestObjectOtherInfoView(viewFinder.getRootView().getContext());
            contentLayout.addView(questionView);
            questionView.setTitle("还款来源");
            questionView.setHContentList(TitlContentList);
        }
    }

    private void addQuestions() {
        // Uses the same conversion as the payment sources, but shows the pairs through
        // addTitleContentList with false as its second argument.
        if (detail.getListQuestion() != null && detail.getListQuestion().size() > 0) {
            List<TitlContent> TitlContentList = new ArrayList<TitlContent>();
            for (Question questions : detail.getListQuestion()) {
                TitlContentList.add(new TitlContent(questions.getQuestionTitle(), questions.getQuestionContent()));
            }
            InvestObjectOtherInfoView questionView = new InvestObjectOtherInfoView(viewFinder.getRootView().getContext());
            contentLayout.addView(questionView);
            questionView.setTitle("常见问题");
            questionView.addTitleContentList(TitlContentList, false);
        }
    }

    private void addRiskInfo() {
        // The risk, guarantee and control sections are each skipped when their text is null or
        // empty.
        if (!TextUtils.isEmpty(detail.getRiskInformed())) {
            InvestObjectOtherInfoView riskInfoView = new InvestObjectOtherInfoView(viewFinder.getRootView().getContext());
            contentLayout.addView(riskInfoView);
            riskInfoView.setTitle("风险告知");
            riskInfoView.setContent(detail.getRiskInformed());
        }

    }

    private void addGuaranteeInfo() {
        if (!TextUtils.isEmpty(detail.getAssetsDesc())) {
            InvestObjectOtherInfoView guaranteeInfoView = new InvestObjectOtherInfoView(viewFinder.getRootView().getContext());
            contentLayout.addView(guaranteeInfoView);
            guaranteeInfoView.setTitle("还款保障");
            guaranteeInfoView.setContent(detail.getAssetsDesc());
        }

    }

    /**
     * 相关资料
     */
    private void addMaterials() {
        // Unlike the other sections, this one is always added before its pictures exist, and its
        // title stays even if the later tag-108 reply brings none; the field is assigned before
        // loadMaterials so the reply finds this view.
        materialsView = new InvestObjectOtherInfoView(viewFinder.getRootView().getContext());
        materialsView.setTitle("资料展示");
        contentLayout.addView(materialsView);
        loadMaterials();
    }

    private void addControlInfo() {
        if (!TextUtils.isEmpty(detail.getControlDesc())) {
            InvestObjectOtherInfoView controlInfoView = new InvestObjectOtherInfoView(viewFinder.getRootView().getContext());
            contentLayout.addView(controlInfoView);
            controlInfoView.setTitle("风险控制");
            controlInfoView.setContent(detail.getControlDesc());
        }
    }

    private void addCarInfo() {
        // Skipped when the car loan info is null; otherwise it is drawn with setCardInfo.
        if (detail.getCarLoansInfo() != null) {
            InvestObjectOtherInfoView businessView = new InvestObjectOtherInfoView(viewFinder.getRootView().getContext());
            contentLayout.addView(businessView);
            businessView.setTitle("车辆信息");
            businessView.setCardInfo(detail.getCarLoansInfo());
        }
    }

    private void addHouseInfo() {
        if (detail.getHouseLoansInfo() != null) {
            InvestObjectOtherInfoView moneyInfoView = new InvestObjectOtherInfoView(viewFinder.getRootView().getContext());
            contentLayout.addView(moneyInfoView);
            moneyInfoView.setTitle("房产信息");
            moneyInfoView.setHouseInfo(detail.getHouseLoansInfo());
        }
    }

    private void addBusinessModel() {
        // Shown only when an image URL is present; the URL is handed to setImageView.
        if (!TextUtils.isEmpty(detail.getBusinessModelUrl())) {
            InvestObjectOtherInfoView businessView = new InvestObjectOtherInfoView(viewFinder.getRootView().getContext());
            contentLayout.addView(businessView);
            businessView.setTitle("业务模型");
            businessView.setImageView(detail.getBusinessModelUrl());
        }

    }

    /**
     * 原始项目信息
     */
    private void addOriginalInfo() {
        // The original-project section and the transferor section are each skipped when their
        // object is null.
        if (detail.getOrgInfo() != null) {
            InvestObjectOtherInfoView originalView = new InvestObjectOtherInfoView(viewFinder.getRootView().getContext());
            contentLayout.addView(originalView);
            originalView.setTitle("原始项目说明");
            originalView.setOriginalInfo(detail.getOrgInfo());
        }
    }

    /**
     * 转让人信息
     */
    private void addTransferInfo() {
        if (detail.getTransferinfo() != null) {
            InvestObjectOtherInfoView transferView = new InvestObjectOtherInfoView(viewFinder.getRootView().getContext());
            contentLayout.addView(transferView);
            transferView.setTitle("转让人信息");
            transferView.setBorrowerInfo(detail.getTransferinfo());
        }
    }


    /**
     * 网络错误回调，触发数据再次加载，即调用loadDetail方法
     */
    @Override
    public void onReload() {
        // Resets the tips and then asks again; nothing is sent if loaded is already true.
        reloadTips.resetTips();
        loadDetail();
    }

    @Override
    public void onClick(View v) {}

    /**
     * 网络请求回调
     *
     * @param requestTag
     * @param resultInfo
     */
    @Override
    protected void onResult(int requestTag, int progress, ResultInfo resultInfo) {
        // Tag 105 is the project request, 1 the delayed display message and 108 the picture
        // request; any other tag is ignored.
        switch (requestTag) {
            case 105: {
                //请求项目详情数据
                if (resultInfo != null && resultInfo.getResultObj() != null) {
                    loaded = true;
                    detail = (ObjectProduct) resultInfo.getResultObj();
                    // Builds the page 400 ms later rather than at once by posting message 1 to
                    // mainHandler; case 1 below is where showContent runs in this class.
                    mainHandler.sendEmptyMessageDelayed(1, 400L);
                } else {
                    loaded = false;
                    // showReloadTips runs first so reloadTips exists before showErrorTips is
                    // called on it.
                    showReloadTips();
                    reloadTips.showErrorTips();
                }
                break;
            }
            case 1: {
                showContent();//显示内容
                break;
            }
            case 108: {

                //项目图片展示
                if (resultInfo != null) {
                    // A null or empty list adds no pictures, so the materials section keeps only
                    // its title.
                    List array = null;
                    if (resultInfo.getResultObj() != null) {
                        array = (List) resultInfo.getResultObj();
                    }
                    if (array != null && array.size() > 0) {
                        // Covers a picture reply arriving when no materials section exists, as
                        // when loadMaterials is called directly for a type without one.
                        if (materialsView != null)
                            materialsView.addPictureList(array);
                    }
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
        // A state callback for the picture request keeps the shown content; other tags replace the
        // whole page with the tips view.
        if (requestTag == 108)
            return;
        // Creates the tips view if needed before it is used on the next line.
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
        // A failed picture request keeps the shown content; other tags replace it with the tips.
        if (requestTag == 108)
            return;
        showReloadTips();
        reloadTips.showErrorTips();

    }

    @Override
    public void refreshData() {
        // Sets the page name to the runtime class's simple name.
        pageName = this.getClass().getSimpleName();
    }

    /**
     * 初始化网络请求，用了去请求界面值
     */
    public void loadDetail() {
        // Tag 105 keeps this reply apart from the picture reply; the last argument is 0 for every
        // type other than 99.
        if (!loaded)
            requestManager.getDropDownObjectProduct(105, "加载中…", requestKey, detailType == 99 ? 1 : 0);
    }

    /**
     * 加载项目图片
     */
    public void loadMaterials() {
        // Called by addMaterials each time the section is built; it has no loaded check, so each
        // call sends a new request, and it passes an empty string where loadDetail passes a
        // loading text.
        requestManager.getProjectImage(108, "", requestKey);
    }

}
