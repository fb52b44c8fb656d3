/*
 * Shows the outcome of a completed purchase, using an InvestPayResultBean from the "arg1" extra
 * and a result type from the "arg2" extra. onCreate clears the activities listed in ActivityStack,
 * reads both extras and calls showPayResult. showPayResult then fills a fixed set of timeline
 * labels. A type of 100 gets plan wording; any other type gets project wording, and a transfer
 * gets its own override. The notice list is bound only when the bean carries notices. The
 * right-hand "完成" button is the only exit wired here, and it finishes the activity.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.InvestPayResultBean;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MoneyFormatter;

/**
 * 加入结果
 */
public class InvestPayResultActivity extends BaseActivity implements View.OnClickListener {
    private ListView noticeListView;
    private ViewHolder viewHelper;
    /**
     * Read once in onCreate; when the extra is missing this stays null and showPayResult leaves
     * every label as the layout inflated it.
     */
    InvestPayResultBean resultBean;
    /**
     * Defaults to 0 when "arg2" is absent, so only an explicit 100 selects the plan branch.
     */
    private int resultType;

    private void showPayResult() {
        // Built over ll_main, so this must run after setContentView or the root view lookup fails.
        viewHelper = new ViewHolder(findViewById(R.id.ll_main), this);
        if (resultBean != null) {
            if (resultType == 100) {
                viewHelper.setText(R.id.tv_TimeTitle, "理财计划发布上线");
                viewHelper.setText(R.id.tv_Time, resultBean.getOnLineDate());
                viewHelper.setText(R.id.tv_inputAmount, "成功加入" + MoneyFormatter.format(resultBean.getAmount()) + "元");
                viewHelper.setText(R.id.tv_inputTime, "今天");
                viewHelper.setText(R.id.tv_Matching, "启动智能匹配投标");
                viewHelper.setText(R.id.tv_MatchingDec, "系统自动匹配符合要求的项目");
                viewHelper.setText(R.id.tv_ExpireDateTile, "计划到期");
                viewHelper.setText(R.id.tv_ExpireDateDec, resultBean.getExpireDate());
            } else {
                viewHelper.setText(R.id.tv_TimeTitle, "项目上线，开始募集");
                viewHelper.setText(R.id.tv_Time, resultBean.getOnLineDate());
                viewHelper.setText(R.id.tv_inputAmount, "成功投资" + MoneyFormatter.format(resultBean.getAmount()) + "元");
                viewHelper.setText(R.id.tv_inputTime, resultBean.getCharacteristic());
                viewHelper.setText(R.id.tv_Matching, "正常回款");
                viewHelper.setText(R.id.tv_MatchingDec, "项目还款中");
                viewHelper.setText(R.id.tv_ExpireDateTile, "项目到期");
                // An empty expire date is shown as "" rather than passed through as-is.
                viewHelper.setText(R.id.tv_ExpireDateDec, TextUtils.isEmpty(resultBean.getExpireDate()) ? "" : resultBean.getExpireDate());
                // Transfers overwrite three of the labels set just above, so this block must stay
                // after them. For example, the amount line reads "成功加入…元" instead of "成功投资…元".
                if (resultBean.getIsTransfer()) {
                    viewHelper.setText(R.id.tv_inputAmount, "成功加入" + MoneyFormatter.format(resultBean.getAmount()) + "元");
                    viewHelper.setText(R.id.tv_Matching, "原项目正常回款");
                    viewHelper.setText(R.id.tv_ExpireDateTile, "原项目到期");
                }
            }
            // With a null or empty list the ListView keeps no adapter and no click listener.
            if (resultBean.getNoticeList() != null && resultBean.getNoticeList().size() > 0) {
                noticeListView = (ListView) viewHelper.findView(R.id.mListView);
                noticeListView.setAdapter(new InvestPayNoticeAdapter(this, this, resultBean.getNoticeList(), R.layout.invest_pay_result_adapter_item_layout));
                noticeListView.setOnItemClickListener(new InvestPayNoticeClickListener(this));
            }
        }
    }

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

    }


    @Override
    public void onClick(View v) {
        // Only btnRight is handled here; its listener is attached in onCreate.
        switch (v.getId()) {
            case R.id.btnRight:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invest_pay_result_layout);
        setTitleText("投资成功");
        // Runs before the extras are read; InvestProjectDetailsActivity adds itself to this same
        // ActivityStack in its onCreate.
        ActivityStack.finishAllListed();
        resultBean = (InvestPayResultBean) getIntent().getSerializableExtra("arg1");
        resultType = getIntent().getIntExtra("arg2", 0);
        // Needs the content view set above, because it looks up ll_main.
        showPayResult();
        // The left icon is hidden, so the right button wired below is the exit this screen offers.
        getLeftImageView().setVisibility(View.INVISIBLE);
        getRightButton().setVisibility(View.VISIBLE);
        getRightButton().setText("完成");
        getRightButton().setOnClickListener(this);
    }

}
