/*
 * Shows the user's withdrawal bank card and lets them set the province, city and branch where the
 * account was opened. onCreate creates the PaymentApi, then initViews binds the views, requests
 * the card with code 107 and draws the empty state. onResult routes each response by request code:
 * 107 stores the card and 147 confirms the submitted branch, and both end in showBankCard. That
 * method switches between a locked layout and an editable one. The area comes back from
 * MyChoiceAreaActivity under code 101 and is kept in provinceName and cityName for submit.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.AppImageModel;
import com.raldefen.bean.BankCard;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.PaymentApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.BankType;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.UiHelper;
import com.raldefen.view.lockpattern.StringUtils;

/**
 * 修改开户地
 */
public class MySafeCenterBankCardInforActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Wraps the root layout; lookups, visibility changes and click registration with this activity
     * as the listener all go through it.
     */
    private ViewHolder viewHelper;
    private TextView bankTypeText, carNoText, areaText;
    private EditText branchNameEdit;

    /**
     * Null until request 107 returns. showBankCard checks it first, and getBankName and
     * getBankIcon are only reached once it is set.
     */
    private BankCard bankCard;
    private PaymentApi bankApi;
    /**
     * provinceName and cityName come either from a locked card or from the area picker.
     * openBankName is filled only by submit, and onSubmitResult copies all three into the card.
     */
    private String provinceName, cityName, openBankName;

    /**
     * 修改开户地成功 刷新
     */
    private void onSubmitResult(ResultInfo result) {
        // Only a return code of 1 counts as success. The held card then takes the values just
        // submitted and is flagged as named, so showBankCard switches to the locked layout without
        // another request.
        if (result.getReturnCode() == 1) {
            if (bankCard != null) {
                bankCard.setBankCity(cityName);
                bankCard.setBankProvice(provinceName);
                bankCard.setOpenBankName(openBankName);
                bankCard.setIsOpenBankName(true);
            }
            showBankCard();
        }
    }

    /**
     * The title and link travel as one AppImageModel under the extra "arg1".
     */
    private void openLinkPage(String title, String link) {
        AppImageModel item = new AppImageModel();
        item.setLink(link);
        item.setTitle(title);
        startActivity(new Intent(this, ADWebViewActivity.class)
                .putExtra("arg1", item));
    }

    /**
     * 获取银行卡信息 成功
     */
    private void onBankCardLoaded(ResultInfo result) {
        // This replaces any card already held. showBankCard then redraws the page from this card, in
        // either the locked or the editable layout.
        bankCard = (BankCard) result.getResultObj();
        showBankCard();
    }

    private void initViews() {
        // The views are bound before the card request is sent, because showBankCard writes to these
        // fields when the result arrives.
        viewHelper = new ViewHolder(findViewById(R.id.ll_my_safe_center_bank_card_infor), this);
        bankTypeText = (TextView) viewHelper.findView(R.id.tv_mscbci_bank_type_name);
        carNoText = (TextView) viewHelper.findView(R.id.tv_mscbci_carno);
        areaText = (TextView) viewHelper.findView(R.id.tv_mscbci_area);
        branchNameEdit = (EditText) viewHelper.findView(R.id.et_mscbci_branch_name);
        viewHelper.findClickable(R.id.tv_mscbci_forget_hint);
        viewHelper.findClickable(R.id.bt_mscbci_submit);
        bankApi.getWithdrawBasicInfo(107, "加载中....");
        showBankCard();
    }

    /**
     * 初始化银行卡信息
     */
    private void showBankCard() {
        // 先初始化页面信息
        if (bankCard != null) {
            // The right button is set up only when a change-card link exists. This method does not
            // hide it again when the link is empty.
            if (!StringUtils.isEmpty(bankCard.getChangeCardLink())) {
                getRightButton().setText("我要换卡");
                getRightButton().setVisibility(View.VISIBLE);
                getRightButton().setOnClickListener(this);
            }
            // 开户行名称已经设置过，隐藏相关控件
            if (bankCard.isOpenBankName() && !StringUtils.isEmpty(bankCard.getBankProvice())
                    && !StringUtils.isEmpty(bankCard.getBankCity())
                    && !StringUtils.isEmpty(bankCard.getOpenBankName())) {
                // The locked layout needs the named flag and a non-empty province, city and
                // branch; if any one is missing the editable layout is shown. It hides the submit
                // button and the hints, drops the arrow drawable and detaches the area click.
                viewHelper.setVisibility(R.id.bt_mscbci_submit, View.GONE);
                viewHelper.setVisibility(R.id.tv_mscbci_hint, View.GONE);
                viewHelper.setVisibility(R.id.v_mscbci_line, View.VISIBLE);
                viewHelper.setVisibility(R.id.tv_mscbci_forget_hint, View.GONE);
                UiHelper.getInstance().setCompoundDrawables((TextView) viewHelper.findView(R.id.tv_mscbci_area),
                        this, -1, -1, -1, -1);
                viewHelper.findView(R.id.tv_mscbci_area).setOnClickListener(null);
                // 设置开户行所在地区
                provinceName = bankCard.getBankProvice();
                cityName = bankCard.getBankCity();
                areaText.setText(provinceName + "  " + cityName);
                branchNameEdit.setText(bankCard.getOpenBankName());
                UiHelper.getInstance().setEditTextFocusable(branchNameEdit, false);
            } else {
                // Re-registers the area click, because the locked branch cleared it with
                // setOnClickListener(null).
                viewHelper.findClickable(R.id.tv_mscbci_area);
                viewHelper.setVisibility(R.id.tv_mscbci_hint, View.VISIBLE);
                viewHelper.setVisibility(R.id.v_mscbci_line, View.GONE);
                viewHelper.setVisibility(R.id.bt_mscbci_submit, View.VISIBLE);
                viewHelper.setVisibility(R.id.tv_mscbci_forget_hint, View.VISIBLE);
                UiHelper.getInstance().setCompoundDrawables((TextView) viewHelper.findView(R.id.tv_mscbci_area),
                        this, -1, -1, R.drawable.home_more_arrow_right, -1);
                UiHelper.getInstance().setEditTextFocusable(branchNameEdit, true);
            }
            // 设置尾号
            String bankAccountNo = bankCard.getBankAccountNo();
            if (!TextUtils.isEmpty(bankAccountNo)) {
                // Keeps the last four characters, e.g. "6222021234567890" gives "7890", shown as
                // "(尾号7890)".
                String lastFour = bankAccountNo.substring(bankAccountNo.length() - 4, bankAccountNo.length());
                carNoText.setText("(尾号" + lastFour + ")");
            }
            bankTypeText.setText(getBankName());
            // getBankIcon chooses the icon from the bank type.
            viewHelper.setImageResource(R.id.iv_mscbci, getBankIcon());
        } else {
            // This branch runs on the first call from initViews, before the card arrives, so
            // nothing can be submitted without a card.
            viewHelper.setVisibility(R.id.tv_mscbci_hint, View.GONE);
            viewHelper.setVisibility(R.id.bt_mscbci_submit, View.GONE);
        }
    }

    /**
     * 根据银行卡类型获取银行图标
     */
    private int getBankIcon() {
        // A type of 9999, or a type with no known name, falls back to the generic bank icon.
        if (bankCard.getBankType() != 9999
                && !StringUtils.isEmpty(BankType.getNameById(bankCard.getBankType()))) {
            return BankType.getSelectedIconById(bankCard.getBankType());
        } else {
            return R.drawable.icon_bank;
        }
    }

    /**
     * If the type has no name, or maps to "其他", the card's own other-bank name is used instead.
     * Otherwise the mapped name is used.
     */
    private String getBankName() {
        String name = BankType.getNameById(bankCard.getBankType());
        if (!StringUtils.isEmpty(name)) {
            if (name.equals("其他")) {
                return bankCard.getOtherBankName();
            } else {
                return name;
            }
        } else {
            return bankCard.getOtherBankName();
        }
    }

    /**
     * 提交开户地
     */
    private void submit() {
        // The trimmed branch name is stored even when validation fails. The area is checked before
        // the branch name, and only a fully valid form sends request 147.
        openBankName = branchNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName)) {
            MessageUtils.showSnackbar("请选择开户行所在地");
        } else if (TextUtils.isEmpty(openBankName)) {
            MessageUtils.showSnackbar("请输入开户支行名称");
        } else {
            bankApi.openBank(147, "提交中...", provinceName, cityName, openBankName);
        }
    }

    /**
     * 跳转的结果
     */
    private void finishWithResult() {
        // With no card loaded, no result is set and the page only finishes.
        if (bankCard != null) {
            setResult(RESULT_OK, new Intent().putExtra("bank", bankCard));
        }
        finish();
    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    // <editor-fold desc="BaseMethod">

    @Override
    protected void onRequestState(int requestCode, int state) {

    }

    @Override
    protected void onResult(int requestCode, int state, ResultInfo result) {
        // Null responses and unknown request codes are ignored.
        if (result != null) {
            switch (requestCode) {
                case 107:
                    onBankCardLoaded(result);
                    break;
                case 147:
                    onSubmitResult(result);
                    break;
            }
        }
    }

    @Override
    protected void onError(int requestCode, ResultErrorInfo error) {

    }

    //</editor-fold>

    //<editor-fold desc="View Listener">

    @Override
    protected void onReloadData() {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_safe_center_bank_card_infors);
        setTitleText("银行卡");
        // initViews sends a request through bankApi, so the api must be created first.
        bankApi = new PaymentApi(this, mainHandler);
        setPageIndex(107);
        initViews();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the area picker (101) is handled. A cancelled pick keeps the
        // previous province and city.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    if (data != null) {
                        provinceName = data.getStringExtra("provice");
                        cityName = data.getStringExtra("city");
                        areaText.setText(provinceName + "  " + cityName);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // The btnRight case reads bankCard without a null check. It is only reachable once
        // showBankCard has attached this listener, which happens only when a card is held.
        switch (v.getId()) {
            case R.id.tv_mscbci_area:
                startActivityForResult(new Intent(getApplication(), MyChoiceAreaActivity.class), 101);
                break;
            case R.id.tv_mscbci_forget_hint:
                if (bankCard != null) {
                    // The dialog title joins the bank name with "客服:" and shows the card's bank
                    // phone number.
                    DialogUtil.getInstance().showBankHintDialog(this, getBankName() + "客服:",
                            bankCard.getBankMobile());
                }
                break;
            case R.id.bt_mscbci_submit:
                submit();
                break;
            case R.id.btnRight:
                openLinkPage("换卡须知", bankCard.getChangeCardLink());
                break;
        }
    }

    //</editor-fold>

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On teardown, the loaded card is set as the "bank" result before finish is called.
        finishWithResult();
        System.gc();
    }
}
