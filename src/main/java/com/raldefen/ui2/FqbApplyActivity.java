/*
 * Drives one installment-loan application screen: it creates or loads an application, shows which
 * of four sections are done, and leads the user through the agreement, an amount popup and a
 * payment-password submission. onResume sends request 161 when no application id is known, and
 * that result stores the id and requests 107; when the id is known it sends 107 directly. Every
 * result lands in onResult, which dispatches on request id, and any other id whose result object
 * is an FqbSubmitInfo redraws the whole screen. The apply button sends 160, whose result opens the
 * amount popup; the popup's confirm button sends 159, whose result closes the popup and reloads
 * with 107. The applyId and submitInfo fields are the shared state, and section clicks do nothing
 * until submitInfo has been loaded.
 */
package com.raldefen.ui2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.FqbGetApplyId;
import com.raldefen.bean.FqbSubmitInfo;
import com.raldefen.bean.FqbUserfulAmount;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.FqbApi;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.view.InputPopupWindow;

public class FqbApplyActivity extends BaseActivity implements View.OnClickListener {

    TextView protocolText;
    TextView spareTextViewOne;
    TextView spareTextViewTwo;
    /**
     * Empty or absent until request 161 returns one; every server call and every section screen
     * started here is keyed by it.
     */
    String applyId;
    Button topUpButton;
    FqbApi requestHelper;
    Button applyButton;
    protected EditText passwordInput;
    private String productId;
    private String orgId;
    private RelativeLayout loanInfoLayout, personalInfoLayout, contactInfoLayout, licenseLayout;
    private LinearLayout applyLayout, checkingLayout;
    /**
     * Null until the first status load arrives, which is why each section click checks it before
     * starting a screen.
     */
    private FqbSubmitInfo submitInfo;
    private TextView organizationText, productNameText, failureReasonText, loanInfoText, personalInfoText,
            contactInfoText, licenseText, writeLoanText, writePersonalText, writeContactText, writeLicenseText;
    private Button deleteButton;
    private CheckBox protocolCheckBox;
    /**
     * Read from the launching intent; only the value 1 changes anything, presetting the screen for
     * a brand-new application.
     */
    private int enterType;
    private int orgTypeId;
    private InputPopupWindow loanPopup;

    private void initViews() {
        organizationText = (TextView) findViewById(R.id.tvOrganization);
        productNameText = (TextView) findViewById(R.id.tvProductName);
        failureReasonText = (TextView) findViewById(R.id.tvFailureReason);
        protocolText = (TextView) findViewById(R.id.tvProtocol);
        loanInfoText = (TextView) findViewById(R.id.tvLoanInfo);
        personalInfoText = (TextView) findViewById(R.id.tvPersonalInfo);
        contactInfoText = (TextView) findViewById(R.id.tvContactInfo);
        licenseText = (TextView) findViewById(R.id.tvLicense);
        writeLoanText = (TextView) findViewById(R.id.tvWriteLoan);
        writePersonalText = (TextView) findViewById(R.id.tvWritePersonal);
        writeContactText = (TextView) findViewById(R.id.tvWriteContact);
        writeLicenseText = (TextView) findViewById(R.id.tvWriteLicense);
        loanInfoLayout = (RelativeLayout) findViewById(R.id.rlyLoanInfo);
        personalInfoLayout = (RelativeLayout) findViewById(R.id.rlyPeronalInfo);
        contactInfoLayout = (RelativeLayout) findViewById(R.id.rlyContactInfo);
        licenseLayout = (RelativeLayout) findViewById(R.id.rlyLicense);
        loanInfoLayout.setOnClickListener(this);
        personalInfoLayout.setOnClickListener(this);
        contactInfoLayout.setOnClickListener(this);
        licenseLayout.setOnClickListener(this);
        deleteButton = (Button) findViewById(R.id.btnDelete);
        applyButton = (Button) findViewById(R.id.btnApply);
        deleteButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        applyLayout = (LinearLayout) findViewById(R.id.llyApply);
        checkingLayout = (LinearLayout) findViewById(R.id.llyChecking);
        protocolCheckBox = (CheckBox) findViewById(R.id.cbProtocol);
        // Only queued on mainHandler, so the runnable runs when the handler reaches it, not during
        // this call.
        mainHandler.post(new FqbLoanTextRunnable(this));
    }

    /**
     * The span offsets are character indices into tip. The first bracketed title covers indices 7
     * to 15, so its exclusive end is 16; the second covers 17 to 27 with end 28, the full length.
     * Editing the text means recounting both pairs. The method is package-private so other classes
     * in this package can build the text.
     */
    final SpannableString buildProtocolText() {
        FqbLoanAgreementClickListener loanAgreementListener = new FqbLoanAgreementClickListener(this);
        FqbServiceAgreementClickListener serviceAgreementListener = new FqbServiceAgreementClickListener(this);
        String tip = "我已阅读并同意《分期宝借款协议》和《分期宝专区服务协议》";
        SpannableString spannableString = new SpannableString(tip);
        spannableString.setSpan(new ClickableLinkSpan(loanAgreementListener), 7, 16,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableLinkSpan(serviceAgreementListener), 17, 28,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    private void showDeleteDialog() {
        DialogUtil.showConfirmDialog(this, "", "确定要撤销并删除申请吗？", "确认", "取消", new FqbDeleteCallback(this));

    }

    /**
     * Opened from the prepaid-amount text inside the loan popup; tapping outside the dialog closes
     * it.
     */
    private void showPrepaidDesc() {
        Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.view_prepaid_desc, null));

        dialog.show();
    }

    private void showFailureReason() {
        // Reads submitInfo, which is always set by then: the failure text only gets this activity
        // as click listener inside the result handler, after submitInfo is stored.
        DialogUtil.showFailureReasonDialog(this, submitInfo.getAuditFailureReasons(), null, "失败原因");
    }

    private void showLoanPopup(FqbUserfulAmount userfulAmount) {
        // The popup is kept in a field so the submit result (159) can dismiss it. The activity is
        // passed as click listener, which is why onClick also handles ids that initViews never
        // binds.
        loanPopup = new InputPopupWindow(this, R.layout.fqb_apply_loan_popup, this,
                new FqbAmountViewInitializer(this, userfulAmount));
        loanPopup.showAtLocation((View) findViewById(R.id.layRMain), Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onRequestState(int requestId, int state) {

    }

    @Override
    protected void onResult(int requestId, int state, ResultInfo info) {
        switch (requestId) {
            // Opens the application record list and finishes this screen, so Back does not return
            // to a deleted application.
            case 158:
                startActivity(new Intent(this, FqbApplyRecordActivity.class));
                this.finish();
                break;
            // Reloading the status after a successful submit lets the screen switch to the
            // under-review panel if the server now reports status 1.
            case 159:
                MessageUtils.showSnackbar("提交成功，请等待审核");
                loanPopup.dismiss();
                requestHelper.getFqbSubmitInit(107, "加载中…", applyId);
                break;
            case 160:
                FqbUserfulAmount amount = (FqbUserfulAmount) info.getResultObj();
                showLoanPopup(amount);
                break;
            // Storing the new id makes later resumes skip creation and go straight to the status
            // load.
            case 161:
                applyId = ((FqbGetApplyId) info.getResultObj()).getApplyId();
                requestHelper.getFqbSubmitInit(107, "加载中…", applyId);
                break;
            default:
                // Results of unlisted ids are ignored unless they carry an FqbSubmitInfo, so only
                // status loads such as 107 redraw the screen.
                if (info.getResultObj() == null || !(info.getResultObj() instanceof FqbSubmitInfo)) {
                    return;
                }
                FqbSubmitInfo submitInfo = (FqbSubmitInfo) info.getResultObj();

                this.submitInfo = submitInfo;
                // 公司信息
                organizationText.setText(submitInfo.getOrganizationName());
                // 产品信息
                productNameText.setText(submitInfo.getProductName());

                // Status 1 shows only the review panel. Every other status shows the apply panel,
                // and -1 also hides delete and relabels the apply button, as enterType 1 does in
                // onCreate.
                if (submitInfo.getApplyStatus() == 1) {
                    // 审核中
                    checkingLayout.setVisibility(View.VISIBLE);
                    applyLayout.setVisibility(View.GONE);
                } else {
                    applyLayout.setVisibility(View.VISIBLE);
                    checkingLayout.setVisibility(View.GONE);
                    if (submitInfo.getApplyStatus() == -1) {
                        deleteButton.setVisibility(View.GONE);
                        applyButton.setText("申请借款");
                    }
                }

                Drawable leftQuestion = getResources().getDrawable(R.drawable.loan_staging_check_status_detail_audit_failure);
                leftQuestion.setBounds(0, 0, leftQuestion.getMinimumWidth(), leftQuestion.getMinimumHeight());

                // 失败或者未通过
                if ((submitInfo.getApplyStatus() == 2
                        || submitInfo.getApplyStatus() == 4)) {

                    failureReasonText.setCompoundDrawables(leftQuestion, null, null, null);
                    failureReasonText.setOnClickListener(this);
                }
                failureReasonText.setText("" + submitInfo.getApplyStatusDesc());
                // Visibility is recomputed on every load, so for any status but -1 it overrides
                // the hiding that enterType 1 did in onCreate.
                if (submitInfo.getApplyStatus() == -1) {
                    failureReasonText.setVisibility(View.GONE);
                } else {
                    failureReasonText.setVisibility(View.VISIBLE);
                }

                Drawable leftSuccessRight = getResources().getDrawable(R.drawable.loan_staging_check_status_detail_success);
                leftSuccessRight.setBounds(0, 0, leftSuccessRight.getMinimumWidth(), leftSuccessRight.getMinimumHeight());

                // Each section reporting 1 gets the success icon and loses its prompt text; the
                // four checks are independent of one another.
                if (submitInfo.getContactInfoStauts() == 1) {
                    contactInfoText.setCompoundDrawables(leftSuccessRight, null, null, null);
                    writeContactText.setText("");
                }
                if (submitInfo.getLicenseStatus() == 1) {
                    licenseText.setCompoundDrawables(leftSuccessRight, null, null, null);
                    writeLicenseText.setText("");
                }
                if (submitInfo.getLoanInfoStatus() == 1) {
                    loanInfoText.setCompoundDrawables(leftSuccessRight, null, null, null);
                    writeLoanText.setText("");
                }
                if (submitInfo.getPersonalInfoStatus() == 1) {
                    personalInfoText.setCompoundDrawables(leftSuccessRight, null, null, null);
                    writePersonalText.setText("");
                }


                // The button is enabled and the agreement box ticked only when all four sections
                // report 1. The listener is attached before setChecked(true), so that call already
                // reaches it. Otherwise the button ignores clicks and is drawn gray.
                if (submitInfo.getContactInfoStauts() == 1
                        && submitInfo.getLicenseStatus() == 1
                        && submitInfo.getLoanInfoStatus() == 1
                        && submitInfo.getPersonalInfoStatus() == 1
                ) {
                    applyButton.setClickable(true);
                    applyButton.setTextColor(getResources().getColor(R.color.white));
                    applyButton.setBackground(getResources().getDrawable(R.drawable.btn_yellow_selector));
                    protocolCheckBox.setOnCheckedChangeListener(new FqbAgreeCheckListener(this));
                    protocolCheckBox.setChecked(true);
                } else {
                    applyButton.setClickable(false);
                    applyButton.setTextColor(getResources().getColor(R.color.gray_ab));
                    applyButton.setBackground(getResources().getDrawable(R.drawable.btn_gray_disable));
                }
                break;
        }
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo info) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 失败原因
            case R.id.tvFailureReason:
                showFailureReason();
                break;
            // Each section screen receives the application id and the current status. This one
            // reads the id under arg1, while the others use ApplyId.
            case R.id.rlyLoanInfo:
                if (submitInfo != null) {
                    Intent intent = new Intent(FqbApplyActivity.this, FQBBorrowInfoActivity.class);
                    intent.putExtra("arg1", applyId);
                    intent.putExtra("status", submitInfo.getApplyStatus());
                    startActivity(intent);
                }
                break;
            case R.id.rlyPeronalInfo:
                if (submitInfo != null) {
                    startActivity(new Intent(getApplicationContext(), FqbPersonalInfoActivity.class)
                            .putExtra("ApplyId", applyId)
                            .putExtra("status", submitInfo.getApplyStatus()));
                }
                break;
            case R.id.rlyContactInfo:
                if (submitInfo != null) {
                    startActivity(new Intent(this, FqbContactActivity.class)
                            .putExtra("ApplyId", applyId)
                            .putExtra("status", submitInfo.getApplyStatus()));
                }
                break;
            case R.id.rlyLicense:
                if (submitInfo != null) {
                    // The license screen also gets the organization type taken from the launching
                    // intent, 0 when absent.
                    startActivity(new Intent(this, FqbIdentificationActivity.class)
                            .putExtra("OrgTypeId", orgTypeId)
                            .putExtra("ApplyId", applyId).
                                    putExtra("status", submitInfo.getApplyStatus()));
                }
                break;
            case R.id.btnApply:
                // 申请借款弹窗
                if (protocolCheckBox.isChecked()) {
                    requestHelper.getAvailableAmount(160, "获取中…", applyId);
                } else {
                    MessageUtils.showSnackbar("请阅读并同意协议");
                }
                break;
            case R.id.btnDelete:
                showDeleteDialog();
                break;
            case R.id.btnTopUp:
                Intent intent = new Intent(getApplicationContext(), MyTopUpActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tvPrepaidAmount:
                showPrepaidDesc();
                break;
            case R.id.tvForgetPsw:
                startActivity(new Intent(this, MySafeForgetTradeActivity.class));
                break;
            // An empty password stays local and shows a prompt; otherwise request 159 submits the
            // loan for applyId with this password.
            case R.id.btnConfirmPay:
                String psw = passwordInput.getText().toString();
                if (TextUtils.isEmpty(psw)) {
                    MessageUtils.showSnackbar("请输入支付密码");
                } else {
                    requestHelper.submitApplyLoan(159, "提交中…", applyId, psw);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fqb_apply);
        requestHelper = new FqbApi(this, mainHandler);
        setTitleText("分期宝借款");
        // May be absent, in which case onResume creates the application from orgId and productId.
        applyId = getIntent().getStringExtra("applyId");
        productId = getIntent().getStringExtra("productId");
        enterType = getIntent().getIntExtra("enterType", 0);
        orgTypeId = getIntent().getIntExtra("OrgTypeId", 0);
        orgId = getIntent().getStringExtra("orgId");
        initViews();
        // Presets the screen for a new application before any data arrives; the first status load
        // recomputes these views.
        if (enterType == 1) {
            failureReasonText.setVisibility(View.GONE);
            applyButton.setText("申请借款");
            deleteButton.setVisibility(View.GONE);
        }
        setRequestId(161);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a section screen reloads the statuses it may
        // have changed.
        if (TextUtils.isEmpty(applyId)) {
            requestHelper.submitFqbProduct(161, "加载中…", orgId, productId);
        } else {
            requestHelper.getFqbSubmitInit(107, "加载中…", applyId);
        }
    }

    /**
     * 点击span
     */
    class ClickableLinkSpan extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener listener;

        public ClickableLinkSpan(View.OnClickListener l) {
            listener = l;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        /**
         * Draws the link text red with no underline. getResources comes from the enclosing
         * activity, because this is an inner class.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.red));
            ds.setUnderlineText(false);
        }
    }

}
