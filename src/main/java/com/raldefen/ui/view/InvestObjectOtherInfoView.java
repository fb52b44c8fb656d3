/*
 * A vertical white container that builds an investment detail page by appending one section after
 * another, in the order its public methods are called. Each method either inflates a layout
 * straight into this view and fills it through viewFinder, or inflates a self-contained section
 * through addSection and searches only inside it. A method whose argument is null or empty adds
 * nothing at all. setOriginalInfo stores the model that onClick later reads, so the "more detail"
 * tap does nothing until that method has run with a non-null model.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.raldefen.R;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.BorrowerDetail;
import com.raldefen.bean.BorrowerInfo;
import com.raldefen.bean.CarLoansInfo;
import com.raldefen.bean.CreditReport;
import com.raldefen.bean.EnterpriseInfo;
import com.raldefen.bean.HouseLoansInfo;
import com.raldefen.bean.OrgInfoProjectModel;
import com.raldefen.bean.Picture;
import com.raldefen.bean.TitlContent;
import com.raldefen.bean.WeObjectProduct;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui2.InvestZQZRActivity;
import com.raldefen.ui2.OldInvestProjectDetailsActivity;
import com.raldefen.ui.adapter.FTBRateListAdapter;
import com.raldefen.ui.adapter.PictrueHorizontalAdapter;
import com.raldefen.util.UiUtil;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.ImageDisplayer;
import com.raldefen.view.DisRecyclerView;

import java.util.List;

/**
 * Passes itself as the click target to every ViewHolder, adapter and listener it creates.
 */
public class InvestObjectOtherInfoView extends LinearLayout implements View.OnClickListener {

    /**
     * Used to inflate each section and to start the detail activity from onClick; every
     * constructor assigns it before initView runs.
     */
    Context context;
    /**
     * Rooted at this whole container, not at any one section, so its ids are resolved across
     * everything added so far.
     */
    ViewHolder viewFinder;

    /**
     * Each of the three constructors ends in initView, so a view created in code or from XML
     * starts with the same orientation, background, padding and finder.
     */
    public InvestObjectOtherInfoView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public InvestObjectOtherInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public InvestObjectOtherInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.white);
        // Bottom padding of 14dp, converted to pixels and truncated by the cast; setOriginalInfo
        // later clears it to zero.
        setPadding(0,0,0, (int) UiUtil.dp2px(getResources(),14));
        // Built last, after layout settings, with this view as both the root to search and the
        // click listener.
        viewFinder=new ViewHolder(this,this);
    }

    /**
     * Adds a titled section whose tips icon is hidden; it returns whatever addTitledItemWithIcon
     * returns.
     */
    public View setTitle(String title) {
        return addTitledItemWithIcon(title, GONE);
    }

    /**
     * visible is handed unchanged to the tips icon's setVisibility, so callers pass View.VISIBLE,
     * INVISIBLE or GONE.
     */
    public View addTitledItemWithIcon(String title,int visible){
        // Lookups are rooted at the new section, so each title gets its own label and icon.
        ViewHolder sectionFinder=new ViewHolder(addSection(R.layout.invest_object_other),this);
        // A null or empty title becomes an empty string rather than being passed through.
        sectionFinder.setText(R.id.tvTitle,TextUtils.isEmpty(title)?"":title);
        return sectionFinder.setVisibility(R.id.iv_tips,visible);
    }

    /**
     * Inflating with this as parent but without attaching lets the section take its XML layout
     * params from a LinearLayout. addView then appends it at the end, and the returned section
     * lets callers search inside it alone.
     */
    private View addSection(int layoutId){
        View section=LayoutInflater.from(context).inflate(layoutId,this,false);
        addView(section);
        return section;
    }

    /**
     * 非空的参数才显示对应的行
     * **/
    public void addPlatformInfo(String arg1,String arg2,String arg3){
        // The platform layout is attached whole. Rows are only ever made visible here, so a row
        // whose argument is null or empty keeps whatever visibility the layout gives it.
        LayoutInflater.from(context).inflate(R.layout.invest_object_platform,this,true);
        if(!TextUtils.isEmpty(arg1)){
            viewFinder.setVisibility(R.id.lltarg1,VISIBLE);
            viewFinder.setText(R.id.tvarg1,arg1);
        }
        if(!TextUtils.isEmpty(arg2)){
            viewFinder.setVisibility(R.id.lltarg2,VISIBLE);
            viewFinder.setText(R.id.tvarg2,arg2);
        }
        if(!TextUtils.isEmpty(arg3)){
            viewFinder.setVisibility(R.id.lltarg3,VISIBLE);
            viewFinder.setText(R.id.tvarg3,arg3);
        }
    }

    /**
     * 横向图片列表
     * @param lists
     * **/
    public void addPictureList(List<Picture> lists){
        // A null or empty list adds no strip at all.
        if(lists!=null&&lists.size()>0){
            RecyclerView recyclerView=new DisRecyclerView(context);
            // The strip is full width and 65dp high, with 20dp side margins and a 14dp top margin,
            // each converted to pixels.
            LayoutParams layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT,(int) UiUtil.dp2px(getResources(),65));
            layoutParams.setMargins((int) UiUtil.dp2px(getResources(),20),(int) UiUtil.dp2px(getResources(),14),(int) UiUtil.dp2px(getResources(),20),0);
            recyclerView.setLayoutParams(layoutParams);
            LinearLayoutManager layoutManager=new LinearLayoutManager(context);
            // Horizontal orientation makes the pictures scroll sideways in a single row.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            addView(recyclerView);
            // The adapter gets the caller's list and the per-picture item layout; the strip is
            // already attached to this view at that point.
            recyclerView.setAdapter(new PictrueHorizontalAdapter(context,lists,R.layout.invest_project_details_child_borrower_related_info_pic_item));
        }
    }

    public void addTitleContentList(List<TitlContent> lists,boolean visibleLine){
        if(lists!=null&&lists.size()>0){
            // The list comes from its own section, so several lists added to one view do not find
            // each other's ListView.
            ListView listView=(ListView) addSection(R.layout.invest_other_object_list).findViewById(R.id.mListView);
            // visibleLine is passed through to the adapter unchanged, together with this view as
            // its click target.
            listView.setAdapter(new TitleContentAdapter(this,context,lists,R.layout.invest_object_title_content_item,visibleLine));
        }
    }

    /**
     * Null until setOriginalInfo receives a non-null model; it is replaced by each later call.
     */
    private OrgInfoProjectModel orgInfo;
    @Override
    public void onClick(View view) {
        // Only the layMoreOrgDetail id is handled; taps on any other view fall through the switch
        // and do nothing.
        switch (view.getId()){
            case R.id.layMoreOrgDetail:
                if(orgInfo!=null){
                    Intent intent;
                    // Type 18 opens OldInvestProjectDetailsActivity; every other type, including
                    // 0, opens InvestZQZRActivity.
                    if(orgInfo.getType()==18){
                        intent=new Intent(MyApplication.getInstance(), OldInvestProjectDetailsActivity.class);
                    }else{
                        intent=new Intent(MyApplication.getInstance(), InvestZQZRActivity.class);
                    }
                    // The project id, type and sub type are sent under the keys "id", "type" and
                    // "subType".
                    intent.putExtra("id",orgInfo.getProjectId());
                    intent.putExtra("type",orgInfo.getType());
                    intent.putExtra("subType",orgInfo.getSub_Type());
                    // The intent is created from the application instance but started from this
                    // view's own context.
                    context.startActivity(intent);
                }
                break;
        }
    }

    /**工商信息**/
    public void setAgencyInfo(EnterpriseInfo enterpriseInfo) {
        // A null argument adds nothing; otherwise the layout is appended after every section added
        // before it.
        if(enterpriseInfo!=null) {
            LayoutInflater.from(context).inflate(R.layout.invest_other_object_borrower_gyl_info_view, this, true);
            viewFinder.setText(R.id.tvEnterpriseName,enterpriseInfo.getEnterpriseName());
            viewFinder.setText(R.id.tvOpeningDate,enterpriseInfo.getOpeningDate());
            viewFinder.setText(R.id.tvRegistration,enterpriseInfo.getRegistration());
            viewFinder.setText(R.id.tvRegisteredCapital,enterpriseInfo.getRegisteredCapital());
            viewFinder.setText(R.id.tvRegistrationNo,enterpriseInfo.getRegistrationNo());
            viewFinder.setText(R.id.tvRegistrationAuthority,enterpriseInfo.getRegistrationAuthority());
        }
    }
    /**借款人信息**/
    public void setBorrowerInfo(BorrowerInfo borrowerInfo) {
        if(borrowerInfo!=null) {
            LayoutInflater.from(context).inflate(R.layout.invest_other_object_borrower_info_view, this, true);
            viewFinder.setText(R.id.tvNickName,borrowerInfo.getNickName());
            viewFinder.setText(R.id.tvAge,borrowerInfo.getAge());
            viewFinder.setText(R.id.tvSex,borrowerInfo.getSex());
            viewFinder.setText(R.id.tvTelNo,borrowerInfo.getTelNo());
            viewFinder.setText(R.id.tvRegistrationDate,borrowerInfo.getRegistrationDate());
            viewFinder.setText(R.id.tvBankCity,borrowerInfo.getBankCity());
        }
    }
    /**汽车信息**/
    public void setCardInfo(CarLoansInfo carLoansInfo) {
        if(carLoansInfo!=null) {
            LayoutInflater.from(context).inflate(R.layout.invest_other_object_car_info_view, this, true);
            viewFinder.setText(R.id.tvCarBrand,carLoansInfo.getCarBrand());
            viewFinder.setText(R.id.tvCarOrigin,carLoansInfo.getCarOrigin());
            viewFinder.setText(R.id.tvCarType,carLoansInfo.getCarType());
            // The price goes through formatMoney and gets the 元 suffix.
            viewFinder.setText(R.id.tvCarPrice, MoneyFormatter.formatMoney(carLoansInfo.getCarPrice())+"元");
            // An empty or null mileage shows as "0km"; "12000" shows as "12000km".
            viewFinder.setText(R.id.tvCarKM,(TextUtils.isEmpty(carLoansInfo.getCarKM())?"0":carLoansInfo.getCarKM())+"km");
            // Only a value equal to "false" in any letter case shows 无; null, empty, or any other
            // text such as "no" shows 有.
            String carIsBigRepair= !TextUtils.isEmpty(carLoansInfo.getCarIsBigRepair())&&carLoansInfo.getCarIsBigRepair().toLowerCase().equals("false")?"无":"有";
            viewFinder.setText(R.id.tvCarIsBigRepair,carIsBigRepair);
            viewFinder.setText(R.id.tvCarPlace,carLoansInfo.getCarPlace());
        }
    }
    /**借款合同**/
    public void setCompact(List<WeObjectProduct.ContractBeans> contractBeans) {
        // A null or empty contract list adds no section.
        if(contractBeans!=null&&contractBeans.size()>0){
            ListView listView=(ListView) addSection(R.layout.invest_other_object_list).findViewById(R.id.mListView);
            listView.setAdapter(new ContractAdapter(this,context,contractBeans,R.layout.invest_object_compact_item));
            // The click listener gets the same list as the adapter, so a tapped position maps to
            // the contract at that index.
            listView.setOnItemClickListener(new ContractItemClickListener(this,contractBeans));
        }
    }
    /**综合风险评级**/
    public void setCompositeRate(BorrowerDetail borrowerDetail) {
        // The section appears only when there are exactly five credit entries; a list of four or
        // six skips it entirely.
        if(borrowerDetail!=null&&borrowerDetail.getCreditFileList()!=null&&borrowerDetail.getCreditFileList().size()==5) {
            LayoutInflater.from(context).inflate(R.layout.invest_object_credit, this, true);
            Rhombus mRhombus = viewFinder.findView(R.id.mRhombus);
            // Each entry's title goes to the label chosen by its id, 1 to 5. An id outside that
            // range is ignored, and a repeated id overwrites the earlier title and leaves another
            // label unset.
            for (BorrowerDetail.CreditReportNum creditReport : borrowerDetail.getCreditFileList()) {
                switch (creditReport.getId()){
                    case 1:
                        viewFinder.setText(R.id.tvIdentity,creditReport.getCreditTitle());
                        break;
                    case 2:
                        viewFinder.setText(R.id.tvCreditStanding,creditReport.getCreditTitle());
                        break;
                    case 3:
                        viewFinder.setText(R.id.tvRefund,creditReport.getCreditTitle());
                        break;
                    case 4:
                        viewFinder.setText(R.id.tvElapse,creditReport.getCreditTitle());
                        break;
                    case 5:
                        viewFinder.setText(R.id.tvCredit,creditReport.getCreditTitle());
                        break;
                }
            }
            // The chart gets the whole list after every label has been set.
            mRhombus.setData(borrowerDetail.getCreditFileList());
        }
    }
    /**HTML文本**/
    public void setContent(String content) {
        // Null or empty content adds nothing; any other string is parsed as HTML and shown as
        // styled text.
        if(!TextUtils.isEmpty(content)){
            LayoutInflater.from(context).inflate(R.layout.invest_other_object_tv_context, this, true);
            viewFinder.setSpannedText(R.id.tvContent, Html.fromHtml(content));
        }
    }
    /**A类风险评价**/
    public void setCreditModelA(CreditReport creditReport) {
        if(creditReport!=null) {
            LayoutInflater.from(context).inflate(R.layout.invest_object_other_info_credit_a, this, true);
            // The member level gets the 级 suffix; the counts below get 期 (periods).
            viewFinder.setText(R.id.tvMemberLevel,creditReport.getMemberLevel()+"级");
            viewFinder.setText(R.id.tvPrepaymentTime,String.valueOf(creditReport.getPrepaymentTime())+"期");
            viewFinder.setText(R.id.tvOnTimepayTime,String.valueOf(creditReport.getOnTimepayTime())+"期");
            // The amount text from formatWanAmount is joined to the unit that wanUnit picks for
            // the string form of the same value.
            viewFinder.setText(R.id.tvNetAssets, MoneyFormatter.formatWanAmount(creditReport.getNetAssets())+MoneyFormatter.wanUnit(String.valueOf(creditReport.getNetAssets())));
            viewFinder.setText(R.id.tvInstallmentsOverdue,String.valueOf(creditReport.getInstallmentsOverdue())+"期");
            viewFinder.setText(R.id.tvOverdueAdvanceTime,String.valueOf(creditReport.getOverdueAdvanceTime())+"期");
        }
    }
    /**B类风险评价**/
    public void setCreditModelB(CreditReport creditReport) {
        if(creditReport!=null) {
            LayoutInflater.from(context).inflate(R.layout.invest_object_other_info_credit_b, this, true);
            // Counts of items get 笔; money fields use the same amount-plus-unit pairing as in
            // setCreditModelA.
            viewFinder.setText(R.id.tvApplyBorrowProjectCount,String.valueOf(creditReport.getApplyBorrowProjectCount())+"笔");
            viewFinder.setText(R.id.tvAlsoBePrincipalInterest, MoneyFormatter.formatWanAmount(creditReport.getAlsoBePrincipalInterest())+MoneyFormatter.wanUnit(creditReport.getAlsoBePrincipalInterest()));
            viewFinder.setText(R.id.tvOverdueAmount, MoneyFormatter.formatWanAmount(creditReport.getOverdueAmount())+MoneyFormatter.wanUnit(creditReport.getOverdueAmount()));
            viewFinder.setText(R.id.tvHasItems,String.valueOf(creditReport.getHasItems())+"笔");
            // Ids such as tvInstallmentsOverdue and tvHasItems repeat across the A to D layouts,
            // and viewFinder searches the whole container rather than the newly inflated section.
            viewFinder.setText(R.id.tvInstallmentsOverdue,String.valueOf(creditReport.getInstallmentsOverdue())+"期");
            viewFinder.setText(R.id.tvOverdueAdvanceTime,String.valueOf(creditReport.getOverdueAdvanceTime())+"期");
            viewFinder.setText(R.id.tvHasAlsoItems,String.valueOf(creditReport.getHasAlsoItems())+"笔");
        }
    }
    /**C类风险评价**/
    public void setCreditModelC(CreditReport creditReport) {
        if(creditReport!=null) {
            LayoutInflater.from(context).inflate(R.layout.invest_object_other_info_credit_c, this, true);
            // Model C shows totals and repaid or due amounts, using the 笔 suffix for counts and
            // the amount-plus-unit pairing for money.
            viewFinder.setText(R.id.tvHasItems,String.valueOf(creditReport.getHasItems())+"笔");
            viewFinder.setText(R.id.tvTotal, MoneyFormatter.formatWanAmount(creditReport.getTotal())+MoneyFormatter.wanUnit(creditReport.getTotal()));
            viewFinder.setText(R.id.tvHasAlsoItems,String.valueOf(creditReport.getHasAlsoItems())+"笔");
            viewFinder.setText(R.id.tvItemsBeAlso,String.valueOf(creditReport.getItemsBeAlso())+"笔");
            viewFinder.setText(R.id.tvAlsoPrincipalInterest, MoneyFormatter.formatWanAmount(creditReport.getAlsoPrincipalInterest())+MoneyFormatter.wanUnit(creditReport.getAlsoPrincipalInterest()));
            viewFinder.setText(R.id.tvAlsoBePrincipalInterest, MoneyFormatter.formatWanAmount(creditReport.getAlsoBePrincipalInterest())+MoneyFormatter.wanUnit(creditReport.getAlsoBePrincipalInterest()));
            viewFinder.setText(R.id.tvInstallmentsOverdue,String.valueOf(creditReport.getInstallmentsOverdue())+"期");
            viewFinder.setText(R.id.tvOverdueAmount, MoneyFormatter.formatWanAmount(creditReport.getOverdueAmount())+MoneyFormatter.wanUnit(creditReport.getOverdueAmount()));
        }
    }
    /**D类风险评价**/
    public void setCreditModelD(CreditReport creditReport) {
        if(creditReport!=null) {
            LayoutInflater.from(context).inflate(R.layout.invest_object_other_info_credit_d, this, true);
            // Model D reuses ids from B and C with its own layout, filled the same way.
            viewFinder.setText(R.id.tvApplyBorrowProjectCount,String.valueOf(creditReport.getApplyBorrowProjectCount())+"笔");
            viewFinder.setText(R.id.tvHasItems,String.valueOf(creditReport.getHasItems())+"笔");
            viewFinder.setText(R.id.tvHasAlsoItems,String.valueOf(creditReport.getHasAlsoItems())+"笔");
            viewFinder.setText(R.id.tvTotal, MoneyFormatter.formatWanAmount(creditReport.getTotal())+MoneyFormatter.wanUnit(creditReport.getTotal()));
            viewFinder.setText(R.id.tvAlsoBePrincipalInterest, MoneyFormatter.formatWanAmount(creditReport.getAlsoBePrincipalInterest())+MoneyFormatter.wanUnit(creditReport.getAlsoBePrincipalInterest()));
            viewFinder.setText(R.id.tvOverdueAmount, MoneyFormatter.formatWanAmount(creditReport.getOverdueAmount())+MoneyFormatter.wanUnit(creditReport.getOverdueAmount()));
            viewFinder.setText(R.id.tvInstallmentsOverdue,String.valueOf(creditReport.getInstallmentsOverdue())+"期");
        }
    }
    /**借款人信息**/
    public void setFQBBorrowerInfo(BorrowerInfo borrowerInfo) {
        if(borrowerInfo!=null) {
            // This variant adds phone number and position, and formats the monthly income with
            // formatMoney plus 元.
            LayoutInflater.from(context).inflate(R.layout.invest_object_more_borrower_info_fqb, this, true);
            viewFinder.setText(R.id.tvNickName,borrowerInfo.getNickName());
            viewFinder.setText(R.id.tvAge,borrowerInfo.getAge());
            viewFinder.setText(R.id.tvSex,borrowerInfo.getSex());
            viewFinder.setText(R.id.tvGraduation,borrowerInfo.getGraduation());
            viewFinder.setText(R.id.tvMarriage,borrowerInfo.getMarriage());
            viewFinder.setText(R.id.tvTelNo,borrowerInfo.getTelNo());
            viewFinder.setText(R.id.tvHouseFactor,borrowerInfo.getHouseFactor());
            viewFinder.setText(R.id.tvBankCity,borrowerInfo.getBankCity());
            viewFinder.setText(R.id.tvOfficeDomain,borrowerInfo.getOfficeDomain());
            viewFinder.setText(R.id.tvPosition,borrowerInfo.getPosition());
            viewFinder.setText(R.id.tvMonthlyInComeAmount, MoneyFormatter.formatMoney(borrowerInfo.getMonthlyInComeAmount())+"元");
        }
    }

    public void setHContentList(List<TitlContent> titlContentLists) {
        // Like addTitleContentList, but it uses the horizontal item layout and passes no divider
        // flag.
        if(titlContentLists!=null&&titlContentLists.size()>0){
            ListView listView=(ListView) addSection(R.layout.invest_other_object_list).findViewById(R.id.mListView);
            listView.setAdapter(new TitleContentSimpleAdapter(this,context,titlContentLists,R.layout.invest_object_title_content_item_h));
        }
    }
    /**房屋信息**/
    public void setHouseInfo(HouseLoansInfo houseInfo) {
        if(houseInfo!=null) {
            LayoutInflater.from(context).inflate(R.layout.invest_other_object_house_info_view, this, true);
            viewFinder.setText(R.id.tvHouseBuyDate,houseInfo.getHouseBuyDate());
            // An empty area shows "0㎡"; otherwise it is passed through formatNumber before the ㎡
            // suffix.
            viewFinder.setText(R.id.tvHouseArea,(TextUtils.isEmpty(houseInfo.getHouseArea())?"0":MoneyFormatter.formatNumber(houseInfo.getHouseArea()))+"㎡");
            // Empty house years and empty loan years both fall back to "0" before the 年 suffix.
            viewFinder.setText(R.id.tvHouseYears,(TextUtils.isEmpty(houseInfo.getHouseYears())?"0":houseInfo.getHouseYears())+"年");
            viewFinder.setText(R.id.tvHousePrice,MoneyFormatter.formatMoney(houseInfo.getHousePrice())+"元");
            viewFinder.setText(R.id.tvIsHouseRenovation,houseInfo.getIsHouseRenovation());
            // Same rule as the repair flag: only "false" in any case gives 无, and null or empty
            // gives 有.
            String isHouseLoan=  !TextUtils.isEmpty(houseInfo.getIsHouseLoan())&&houseInfo.getIsHouseLoan().toLowerCase().equals("false")?"无":"有";
            viewFinder.setText(R.id.tvIsHouseLoan,isHouseLoan);
            viewFinder.setText(R.id.tvHouseLoanAmount, MoneyFormatter.formatMoney(houseInfo.getHouseLoanAmount())+"元");
            viewFinder.setText(R.id.tvHouseLoanYears,(TextUtils.isEmpty(houseInfo.getHouseLoanYears())?"0":houseInfo.getHouseLoanYears())+"年");
        }
    }

    public void setImageView(String imgUrl) {
        // An empty or null URL adds no image section.
        if(!TextUtils.isEmpty(imgUrl)){
            LayoutInflater.from(context).inflate(R.layout.invest_other_object_image, this, true);
            // The image is loaded into the ivBusinessModel view of the layout just attached.
            new ImageDisplayer(0).displayImage(imgUrl,viewFinder.<ImageView>findView(R.id.ivBusinessModel));
        }
    }
    /**运作流程**/
    public void setListProcess(List<String> lists) {
        // Each string in the list becomes one process row through InvestObjectTextAdapter.
        if(lists!=null&&lists.size()>0){
            ListView listView=(ListView) addSection(R.layout.invest_other_object_list).findViewById(R.id.mListView);
            listView.setAdapter(new InvestObjectTextAdapter(this,context,lists,R.layout.invest_object_process_item));
        }
    }
    /**借款人详细信息**/
    public void setMoreBorrowerInfo(BorrowerInfo borrowerInfo) {
        if(borrowerInfo!=null) {
            LayoutInflater.from(context).inflate(R.layout.invest_object_more_borrower_info, this, true);
            viewFinder.setText(R.id.tvNickName,borrowerInfo.getNickName());
            viewFinder.setText(R.id.tvAge,borrowerInfo.getAge());
            viewFinder.setText(R.id.tvSex,borrowerInfo.getSex());
            viewFinder.setText(R.id.tvGraduation,borrowerInfo.getGraduation());
            viewFinder.setText(R.id.tvMarriage,borrowerInfo.getMarriage());
            viewFinder.setText(R.id.tvHouseFactor,borrowerInfo.getHouseFactor());
            // Here the default is reversed: null or empty gives 无, while any text other than
            // "false" gives 有. An empty repair flag in setCardInfo, by contrast, shows 有.
            if(!TextUtils.isEmpty(borrowerInfo.getIsHaveCar())&&!borrowerInfo.getIsHaveCar().toLowerCase().equals("false")){
                viewFinder.setText(R.id.tvIsHaveCar,"有");
            }else{
                viewFinder.setText(R.id.tvIsHaveCar,"无");
            }
            viewFinder.setText(R.id.tvBankCity,borrowerInfo.getBankCity());
            viewFinder.setText(R.id.tvOfficeDomain,borrowerInfo.getOfficeDomain());
            // Income is shown as given, with no formatting or unit, unlike setFQBBorrowerInfo.
            viewFinder.setText(R.id.tvMonthlyInComeAmount,borrowerInfo.getMonthlyInComeAmount());
        }
    }
    /**原标信息**/
    public void setOriginalInfo(OrgInfoProjectModel orgInfoProjectModel) {
        if(orgInfoProjectModel!=null){
            // Stored before anything is inflated, so onClick can read it once the row is tappable.
            orgInfo=orgInfoProjectModel;
            // Removes the 14dp bottom padding that initView set for the whole container.
            setPadding(0,0,0,0);
            LayoutInflater.from(context).inflate(R.layout.invest_other_original_object_info_view, this, true);
            // The rate goes through formatMoney with a % suffix; the deadline is the number
            // followed by its type description.
            viewFinder.setText(R.id.tv_org_InterestRate, MoneyFormatter.formatMoney(orgInfoProjectModel.getInterestRate())+"%");
            viewFinder.setText(R.id.tv_org_Deadline, orgInfoProjectModel.getDeadline()+orgInfoProjectModel.getDeadTypeDesc());
            // 10000 or more uses the 万 form, so 25000 takes that branch while 9999 goes through
            // formatMoney with 元.
            if(orgInfoProjectModel.getAmount()>=10000){
                viewFinder.setText(R.id.tv_org_Amount, MoneyFormatter.formatWanAmount(orgInfoProjectModel.getAmount())+"万");
            }else{
                viewFinder.setText(R.id.tv_org_Amount, MoneyFormatter.formatMoney(orgInfoProjectModel.getAmount())+"元");
            }
            // This is the path by which a tap on layMoreOrgDetail reaches onClick, through
            // viewFinder, whose listener is this view.
            viewFinder.findClickable(R.id.layMoreOrgDetail);
        }
    }

    /**利率列表**/
    public void setRateList(List<WeObjectProduct.FTBRateBean> ftbRateList) {
        // A null or empty rate list adds nothing.
        if(ftbRateList!=null&&ftbRateList.size()>0){
            LayoutInflater.from(context).inflate(R.layout.invest_other_object_rate_list_view, this, true);
            // The RecyclerView is taken from the attached rate layout, not created in code as in
            // addPictureList.
            RecyclerView recyclerView= viewFinder.findView(R.id.mRecyclerView);
            LinearLayoutManager layoutManager=new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new FTBRateListAdapter(context,ftbRateList));
            // The scroll listener gets the same rate list as the adapter, along with this view.
            recyclerView.addOnScrollListener(new InvestObjectScrollListener(this,ftbRateList));
        }
    }

}
