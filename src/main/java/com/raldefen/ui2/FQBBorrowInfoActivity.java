/*
 * Edits the loan details of one installment borrow and saves them. onCreate reads the borrow id
 * and a status, builds the views and asks for the saved loan as request 156. deadlines and
 * repayments are the data lists behind the two grids. The code refills them in place and then
 * notifies the adapters. The repayments list always holds the repayment types of the checked
 * deadline. Saving validates the price, the amount and both selections, then sends request 157. On
 * success it finishes every activity listed in ActivityStack.
 */
package com.raldefen.ui2;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.FqbDeadline;
import com.raldefen.bean.FqbLoanInfo;
import com.raldefen.bean.FqbRepayment;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.FqbApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.LoanLimitAdapter;
import com.raldefen.ui.adapter.RepayTypeAdapter;
import com.raldefen.util.MessageUtils;
import com.raldefen.view.ScollGridview;

import java.util.ArrayList;
import java.util.List;

/**
 * 分期宝-借款信息
 *
 */
public class FQBBorrowInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Registered with ActivityStack in onCreate and cleared in onDestroy.
     */
    private FQBBorrowInfoActivity self;
    private Context context;
    private String borrowId;
    private FqbApi presenter;
    private ViewHolder viewHelper;
    private FqbLoanInfo loanInfo;

    private ScollGridview limitGrid;
    private ScollGridview repayTypeGrid;
    LoanLimitAdapter limitAdapter;
    RepayTypeAdapter repayTypeAdapter;
    TextView amountText;
    EditText productPriceEdit;
    EditText payedEdit;
    private Button saveButton;

    /**
     * Both lists are handed to the grid adapters in initViews. Every later change uses clear and
     * addAll on these same objects, followed by notifyDataSetChanged.
     */
    private List<FqbDeadline> deadlines = new ArrayList<FqbDeadline>();
    private List<FqbRepayment> repayments = new ArrayList<FqbRepayment>();

    /**
     * One watcher instance is attached to both the product price and the paid amount fields.
     */
    TextWatcher amountWatcher = new FQBAmountTextWatcher(this);

    /**
     * From the "status" extra, defaulting to 0. A value of 1 or 3 disables the save button.
     */
    private int status;

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onReloadData() {
    }

    @Override
    protected void onRequestState(int requestId, int state) {
    }

    @Override
    protected void onResult(int requestId, int state, ResultInfo result) {
        switch (requestId) {
            case 156:
                handleLoanInfo(result);
                break;
            case 157:
                // Return code 1 means saved. The code then closes all listed activities as well as
                // this one. Otherwise the server message is shown, if there is one.
                if (result.getReturnCode() == 1) {
                    MessageUtils.showSnackbar("保存成功");
                    ActivityStack.finishAllListed();
                    finish();
                } else if (!TextUtils.isEmpty(result.getReturnMessage()))
                    MessageUtils.showSnackbar(result.getReturnMessage());
                break;
            default:
                break;
        }
    }

    /**
     * There are three outcomes. A null result shows a system error. A successful result with an
     * object fills the form. Anything else shows the server message, or a generic request failure.
     */
    private void handleLoanInfo(ResultInfo result) {
        if (result == null)
            MessageUtils.showSnackbar("系统异常");
        else if (result != null && result.getReturnCode() == 1 && result.getResultObj() != null) {
            loanInfo = (FqbLoanInfo) result.getResultObj();
            // An amount above 0 means a loan was already calculated, so the saved price, paid
            // amount, deadline and repayment type are restored and marked.
            if (loanInfo.getAmount() > 0) {
                amountText.setText(String.valueOf(loanInfo.getAmount()));
                productPriceEdit.setText(String.valueOf(loanInfo.getPrice()));
                payedEdit.setText(String.valueOf(loanInfo.getPaiedAmount()));
                deadlines.clear();
                deadlines.addAll(loanInfo.getListDeadline());
                // checkDeadline refills repayments before checkRepayType searches it, so these two
                // calls must stay in this order.
                checkDeadline(loanInfo.getDeadline());
                checkRepayType(loanInfo.getRepaymentType());
                limitAdapter.notifyDataSetChanged();
                repayTypeAdapter.notifyDataSetChanged();
            } else {
                //计算借款金额无结果重新加载
                deadlines.clear();
                repayments.clear();
                deadlines.addAll(loanInfo.getListDeadline());
                // With no amount, the first deadline's repayment types are listed and nothing is
                // checked. An empty deadline list leaves both grids unnotified.
                if (deadlines.size() > 0) {
                    repayments.addAll(deadlines.get(0).getListRepaymentType());
                    limitAdapter.notifyDataSetChanged();
                    repayTypeAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // result is non-null here, because the null case was handled by the first branch.
            if(!TextUtils.isEmpty(result.getReturnMessage()))
            MessageUtils.showSnackbar(result.getReturnMessage());
            else
            MessageUtils.showSnackbar("请求失败");
        }
    }

    /**
     * Checks the first deadline whose value equals the given one and loads its repayment types.
     * For example, with deadlines 3, 6 and 12 and a value of 6, the second is checked. No match
     * leaves repayments empty. Other items keep their check state.
     */
    private void checkDeadline(int deadline) {
        repayments.clear();
        for (int i = 0; i < deadlines.size(); i++) {
            if (deadlines.get(i).getDeadline() == deadline) {
                deadlines.get(i).setIsCheck(true);
                repayments.addAll(deadlines.get(i).getListRepaymentType());
                break;
            }
        }
    }

    /**
     * Single selection: unchecks every deadline, checks the one at position, and replaces
     * repayments with that deadline's types. Position must be a valid index. Notifying the
     * adapters is left to the caller.
     */
    final void selectDeadline(int position) {
        repayments.clear();
        for (int i = 0; i < deadlines.size(); i++) {
            deadlines.get(i).setIsCheck(false);
        }
        deadlines.get(position).setIsCheck(true);
        repayments.addAll(deadlines.get(position).getListRepaymentType());
    }

    /**
     * Marks only the first repayment type with a matching code. Nothing is changed if none
     * matches.
     */
    private void checkRepayType(int repayType) {
        for (int i = 0; i < repayments.size(); i++) {
            if (repayments.get(i).getRepaymentType() == repayType) {
                repayments.get(i).setIsCheck(true);
                break;
            }
        }
    }

    /**
     * Unchecks every repayment type and then checks the one at position, which must be a valid
     * index.
     */
    final void selectRepayType(int position) {
        for (int i = 0; i < repayments.size(); i++) {
            repayments.get(i).setIsCheck(false);
        }
        repayments.get(position).setIsCheck(true);
    }

    /**
     * setBackground below needs API 16, which is what this annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initViews() {
        viewHelper = new ViewHolder(findViewById(R.id.rlyMain), this);
        limitGrid = (ScollGridview) findViewById(R.id.gvFqbBorrowLimit);
        repayTypeGrid = (ScollGridview) findViewById(R.id.gvFqbBorrowRepayType);
        amountText = (TextView) findViewById(R.id.tvFqbBorrowAmount);
        productPriceEdit = (EditText) findViewById(R.id.etFqbProductPrice);
        payedEdit = (EditText) findViewById(R.id.etFqbProductPayed);
        saveButton = (Button) findViewById(R.id.btnFqbBorrowSave);

        productPriceEdit.addTextChangedListener(amountWatcher);
        payedEdit.addTextChangedListener(amountWatcher);
        // For status 1 or 3, the button is only grayed and gets no click listener, so saving
        // cannot start.
        if (status == 1 || status == 3) {
            saveButton.setBackground(getResources().getDrawable(R.drawable.btn_gray_disable));
        } else saveButton.setOnClickListener(this);

        // context is set in onCreate before initViews runs.
        limitAdapter = new LoanLimitAdapter(context, deadlines);
        limitGrid.setAdapter(limitAdapter);

        repayTypeAdapter = new RepayTypeAdapter(context, repayments);
        repayTypeGrid.setAdapter(repayTypeAdapter);

        limitGrid.setOnItemClickListener(new FQBBorrowInfoItemClickListener(this));
        repayTypeGrid.setOnItemClickListener(new FQBBorrowInfoSelectListener(this));
    }

    private void submitBorrowInfo() {
        String price = productPriceEdit.getText().toString();
        // The whole string must match: digits with an optional dot and fraction, or a dot followed
        // by digits. So "12", "12." and ".5" pass, while "-1" and "1,000" fail. "0.0" passes here
        // but is rejected by the next check.
        if (TextUtils.isEmpty(price) || !price.matches("\\d+\\.?\\d*|\\.\\d+")) {
            MessageUtils.showSnackbar("请输入产品费用");
        } else if (Double.parseDouble(price) <= 0) {
            MessageUtils.showSnackbar("产品费用不能为0");
        } else {
            String payed = payedEdit.getText().toString();
            // An empty paid amount is sent as "0".
            if (TextUtils.isEmpty(payed))
                payed = "0";
            String amount = amountText.getText().toString();
            if (amount.contains("￥")) {
                // Removes the currency sign, every space and the thousands separators MoneyFormatter
                // writes, e.g. "￥ 1,200.00" becomes "1200.00".
                amount = amount.replace("￥", "").trim().replace(" ", "").replace(",", "");
            }
            if (TextUtils.isEmpty(amount)) {
                MessageUtils.showSnackbar("借款金额错误");
            } else if (Double.parseDouble(amount) <= 0) {
                MessageUtils.showSnackbar("借款金额不能为0");
            } else {
                // The deadline is checked before the repayment type, so the user is asked about
                // them in that order.
                FqbDeadline dl = getCheckedDeadline();
                if (dl == null) {
                    MessageUtils.showSnackbar("请选择还款期限");
                } else {
                    FqbRepayment rp = getCheckedRepayment();
                    if (rp == null) {
                        MessageUtils.showSnackbar("请选择还款方式");
                    } else {
                        // Deadline and repayment type are sent as their numeric codes turned into
                        // strings, along with the price, paid amount and cleaned amount.
                        presenter.submitFqbLoan(157, "加载中...", borrowId, "" + dl.getDeadline(), "" + rp.getRepaymentType(), price, payed,
                                amount);
                    }
                }

            }
        }
    }

    /**
     * Returns the first checked deadline, or null when none is checked.
     */
    private FqbDeadline getCheckedDeadline() {
        FqbDeadline result = null;
        for (int i = 0; i < deadlines.size(); i++) {
            if (deadlines.get(i).isCheck()) {
                result = deadlines.get(i);
                break;
            }
        }
        return result;
    }

    /**
     * Returns the first checked repayment type, or null when none is checked.
     */
    private FqbRepayment getCheckedRepayment() {
        FqbRepayment result = null;
        for (int i = 0; i < repayments.size(); i++) {
            if (repayments.get(i).isCheck()) {
                result = repayments.get(i);
                break;
            }
        }
        return result;
    }

    /**
     * Unchecks every repayment type without changing the list or notifying the adapter.
     */
    final void clearRepayChecks() {
        for (int i = 0; i < repayments.size(); i++) {
            repayments.get(i).setIsCheck(false);
        }
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo error) {
    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFqbBorrowSave://保存
                submitBorrowInfo();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.index_fenqibao_borrow_info);
        setTitleText("借款信息");

        // Adding this activity to ActivityStack is what lets finishAllListed close it after a
        // successful save.
        self = this;
        ActivityStack.addActivity(self);

        borrowId = getIntent().getStringExtra("arg1");
        // status must be read before initViews, which uses it to enable or disable saving.
        status = getIntent().getIntExtra("status", 0);
        initViews();

        presenter = new FqbApi(this, mainHandler);
        setRequestId(107);
        // The borrow id from "arg1" is sent as-is, even when it is null.
        presenter.getFqbLoan(156, "加载中...", borrowId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        self = null;
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
