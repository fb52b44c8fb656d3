/*
 * Shows borrower details passed as a serializable "BorrowerInfo" extra and makes no network
 * requests. onCreate inflates the layout, builds a ViewHolder over layBorrower and fills it once;
 * the request and result callbacks are left empty.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.BorrowerInfoModel;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MoneyFormatter;

/**
 * 借款人信息
 */
public class InvestProjectDetailsBorrowerInfoActivity extends BaseActivity {
    private ViewHolder viewHelper;

    @Override
    protected void onRequestState(int id, int state) {

    }

    @Override
    protected void onResult(int id, int obj, ResultInfo info) {

    }

    @Override
    protected void onError(int id, ResultErrorInfo error) {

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invest_project_details_borrower_info);
        setTitleText("借款人信息");
        // Built with a null listener, so no clicks are bound through it.
        viewHelper = new ViewHolder(findViewById(R.id.layBorrower), null);
        showBorrowerInfo();
    }

    /**
     * 刷新
     */
    private void showBorrowerInfo() {
        // A missing extra leaves every field as the layout inflated it.
        BorrowerInfoModel borrowerInfo = (BorrowerInfoModel) getIntent().getSerializableExtra("BorrowerInfo");
        if (borrowerInfo != null) {
            viewHelper.setText(R.id.tvName, borrowerInfo.getBorrowerName());
            viewHelper.setText(R.id.tvSchool, borrowerInfo.getSchoolName());
            viewHelper.setText(R.id.tvAddress, borrowerInfo.getAddress());
            viewHelper.setText(R.id.tvCard, borrowerInfo.getIdentityCard());
            // The student-number row and its divider are made visible only when a number is
            // present; otherwise they keep their layout visibility.
            if (!TextUtils.isEmpty(borrowerInfo.getStudentNumber())) {
                viewHelper.setVisibility(R.id.viewLineStudentNo, View.VISIBLE);
                viewHelper.setVisibility(R.id.layStudentNo, View.VISIBLE);
                viewHelper.setText(R.id.tvStudentNo, borrowerInfo.getStudentNumber());
            }
            // The amount gets a "￥" prefix after MoneyFormatter formats it.
            viewHelper.setText(R.id.tvAmount, "￥" + MoneyFormatter.format(borrowerInfo.getAmount()));
        }
    }
}
