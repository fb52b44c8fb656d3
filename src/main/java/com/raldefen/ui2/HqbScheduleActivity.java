/*
 * Shows the progress of one fund transfer in or out as a three-step timeline with a status icon.
 * onCreate reads the FundType and FundDetailId extras, finds the views, and asks HqbApi for the
 * transaction detail under tag 107. onResult routes that response to bindTradeDetails, which sets
 * line colors, icons and texts. A detail whose own fund type is 1 fills the steps from the
 * transferred entity, and one whose type is 2 fills them from the turn-out entity. onReloadData
 * repeats the same request with the same extras, and the btButton click finishes the screen.
 */
package com.raldefen.ui2;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.HqbMTransferredEntity;
import com.raldefen.bean.HqbMTurnOutEntity;
import com.raldefen.bean.HqbTradeDetails;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.HqbApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MoneyFormatter;

public class HqbScheduleActivity extends BaseActivity implements View.OnClickListener {

    private HqbApi requestPresenter;

    /**
     * The two colors for step lines: activeColor for a step that has been reached, inactiveColor
     * for one still pending.
     */
    private int activeColor = Color.parseColor("#93d94e");
    private int inactiveColor = Color.parseColor("#e6e6e6");

    private View line1View;
    private View line1TopView;
    private View line2View;
    private View line2TopView;
    private ImageView statusIcon;
    private ImageView submitIcon;
    private ImageView step2Icon;
    private ImageView step3Icon;
    private TextView explainText1;
    private TextView dateText1;
    private TextView explainText2;
    private TextView dateText2;
    private TextView explainText3;
    private TextView returnEarningsTimeView;
    private ViewHolder viewHelper;
    /**
     * Both values are copied from the launching Intent in onCreate and reused unchanged by
     * onReloadData; when the FundType extra is absent, fundType is 0 and no title is set.
     */
    private String fundDetailId;
    private int fundType;
    private HqbTradeDetails tradeDetails;

    /**
     * Binds only a result whose return code is 1; any other result leaves the screen as laid out.
     * The branch taken depends on the fund type carried inside the detail, not on the fundType
     * field read from the Intent.
     */
    private void bindTradeDetails(ResultInfo result) {
        try {
            if (result != null && result.getReturnCode() == 1) {
                tradeDetails = (HqbTradeDetails) result.getResultObj();

                // Stays 0, which shows the processing icon, when the detail's fund type is neither
                // 1 nor 2.
                int statusId = 0;
                if (tradeDetails.getFundType() == 1) {
                    statusId = tradeDetails.getmTransferredEntity().getStatusId();
                } else if (tradeDetails.getFundType() == 2) {
                    statusId = tradeDetails.getmTurnOutEntity().getStatusId();
                }
                // Status ids pair up: 0 and 3 show processing, 1 and 4 show success, 2 and 5 show
                // failure; any other id leaves the icon as laid out.
                switch (statusId) {
                    case 0:
                        statusIcon.setImageResource(R.drawable.investment_current_turn_out_processing);
                        break;
                    case 1:
                        statusIcon.setImageResource(R.drawable.investment_current_turn_out_progress_success);
                        break;
                    case 2:
                        statusIcon.setImageResource(R.drawable.investment_current_turn_out_failure);
                        break;
                    case 3:
                        statusIcon.setImageResource(R.drawable.investment_current_turn_out_processing);
                        break;
                    case 4:
                        statusIcon.setImageResource(R.drawable.investment_current_turn_out_progress_success);
                        break;
                    case 5:
                        statusIcon.setImageResource(R.drawable.investment_current_turn_out_failure);
                        break;
                }

                //第一步
                line1View.setBackgroundColor(activeColor);
                submitIcon.setImageResource(R.drawable.investment_current_turn_out_progress_submit);
                dateText1.setText(tradeDetails.getAddDate());

                if (tradeDetails.getFundType() == 1) {
                    //第一步  已提交
                    HqbMTransferredEntity mTransferredEntity = tradeDetails.getmTransferredEntity();
                    // For a transfer in, the formatted amount gets a leading plus inside
                    // HTML-colored text.
                    explainText1.setText(Html.fromHtml("转入活期宝 <font color='#fd6040'>+" + MoneyFormatter.formatMoney(tradeDetails.getAmount()) + "元</font>"));

                    //第二步
                    explainText2.setText("计算收益");
                    dateText2.setText(mTransferredEntity.getCalculateEarningsTime());
                    // When earnings have been calculated, both the line above step two and the
                    // line leading on to step three turn active. Otherwise both stay inactive and
                    // step two shows the wait icon.
                    if (mTransferredEntity.isCalculateEarnings()) {
                        line1TopView.setBackgroundColor(activeColor);
                        line2View.setBackgroundColor(activeColor);
                        step2Icon.setImageResource(R.drawable.investment_current_turn_out_progress_submit);
                    } else {
                        line1TopView.setBackgroundColor(inactiveColor);
                        line2View.setBackgroundColor(inactiveColor);
                        step2Icon.setImageResource(R.drawable.investment_current_transferred_to_progress_wait);
                    }

                    //第三步
                    explainText3.setText("收益到账");
                    returnEarningsTimeView.setText(mTransferredEntity.getReturnEarningsTime());
                    // The line above step three turns active only once earnings have been
                    // returned; otherwise it stays inactive with the wait icon.
                    if (mTransferredEntity.isReturnEarnings()) {
                        line2TopView.setBackgroundColor(activeColor);
                        step3Icon.setImageResource(R.drawable.investment_current_turn_out_progress_submit);
                    } else {
                        line2TopView.setBackgroundColor(inactiveColor);
                        step3Icon.setImageResource(R.drawable.investment_current_transferred_to_progress_wait);
                    }
                } else if (tradeDetails.getFundType() == 2) {
                    HqbMTurnOutEntity mTurnOutEntity = tradeDetails.getmTurnOutEntity();
                    //第一步  已提交
                    explainText1.setText(Html.fromHtml("转出申请已提交 <font color='#fd6040'>" + MoneyFormatter.formatMoney(tradeDetails.getAmount()) + "元</font>"));

                    //第二步  收益到账
                    if (mTurnOutEntity.getStatusId() == 1 || mTurnOutEntity.getStatusId() == 2
                            || mTurnOutEntity.getStatusId() == 4 || mTurnOutEntity.getStatusId() == 5) {

                        line1TopView.setBackgroundColor(activeColor);

                        if (mTurnOutEntity.isReturnTime()) {
                            if (mTurnOutEntity.getStatusId() == 1 || mTurnOutEntity.getStatusId() == 4) {
                                //第二步 转出成功
                                step2Icon.setImageResource(R.drawable.investment_current_turn_out_progress_submit);
                                // The amount is turned into text and every minus sign is stripped
                                // before formatting, so text such as "-100.5" reaches formatMoney
                                // as "100.5".
                                explainText2.setText("转出 " + MoneyFormatter.formatMoney(("" + tradeDetails.getAmount()).replaceAll("-", "")) + "元 成功!");
                                // appType 1 reports arrival in available funds and 2 reports
                                // arrival in the bank card; any other appType leaves dateText2
                                // unchanged.
                                if (mTurnOutEntity.getAppType() == 1) {
                                    dateText2.setText("已到账至 可用资金 " + mTurnOutEntity.getReturnTime());
                                } else if (mTurnOutEntity.getAppType() == 2) {
                                    dateText2.setText("已到账至 银行卡 " + mTurnOutEntity.getReturnTime());
                                }
                            } else if (mTurnOutEntity.getStatusId() == 5) {
                                //第二步 转出失败
                                step2Icon.setImageResource(R.drawable.investment_current_turn_out_progress_processing_failure);
                                explainText2.setText("转出到银行卡失败");
                                dateText2.setText("转出金额已进入账户可用资金");
                            }
                        }
                    } else if (mTurnOutEntity.getStatusId() == 0 || mTurnOutEntity.getStatusId() == 3) {
                        line1TopView.setBackgroundColor(inactiveColor);
                        step2Icon.setImageResource(R.drawable.investment_current_transferred_to_progress_wait);
                        explainText2.setText("到账时间");
                        dateText2.setText(mTurnOutEntity.getReturnTime());
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Caches every timeline view under llyMain. This must run before a response is bound, because
     * bindTradeDetails uses these fields directly.
     */
    private void findViews() {
        viewHelper = new ViewHolder(findViewById(R.id.llyMain), this);
        line1View = viewHelper.findView(R.id.vwLine1);
        line1TopView = viewHelper.findView(R.id.vwLine1_t);
        line2View = viewHelper.findView(R.id.vwLine2);
        line2TopView = viewHelper.findView(R.id.vwLine2_t);
        statusIcon = (ImageView) viewHelper.findView(R.id.ivIamge);
        submitIcon = (ImageView) viewHelper.findView(R.id.ivImage1);
        step2Icon = (ImageView) viewHelper.findView(R.id.ivImage2);
        step3Icon = (ImageView) viewHelper.findView(R.id.ivImage3);
        explainText1 = (TextView) viewHelper.findView(R.id.tvExPlain1);
        dateText1 = (TextView) viewHelper.findView(R.id.tvdate1);
        explainText2 = (TextView) viewHelper.findView(R.id.tvExPlain2);
        dateText2 = (TextView) viewHelper.findView(R.id.tvdate2);
        explainText3 = (TextView) viewHelper.findView(R.id.tvExPlain3);
        returnEarningsTimeView = (TextView) viewHelper.findView(R.id.tvdate3);

        // btButton is the only id handled in onClick, where it finishes the screen.
        viewHelper.findClickable(R.id.btButton);
    }

    @Override
    protected void onRequestState(int state, int requestType) {
    }

    @Override
    protected void onResult(int tag, int requestType, ResultInfo result) {
        // Only tag 107 is handled; it is the tag that onCreate and onReloadData pass with the
        // detail request.
        switch (tag) {
            case 107:
                bindTradeDetails(result);
                break;
        }
    }

    @Override
    protected void onError(int tag, ResultErrorInfo error) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {
        // Repeats the request from onCreate with the same fund type and detail id read from the
        // Intent.
        requestPresenter.getHqbTransactionDetail(107, "加载中...", fundType, fundDetailId);
    }

    @Override
    public void refreshData() {
        // pageName is set to the simple class name, "HqbScheduleActivity".
        this.pageName = this.getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btButton:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fundType = getIntent().getIntExtra("FundType", 0);
        fundDetailId = getIntent().getStringExtra("FundDetailId");
        this.setContentView(R.layout.hqb_schedule_layout);

        setRequestId(107);

        // The title is "转入" for fund type 1 and "转出" for fund type 2; any other value leaves the
        // title unset.
        if (fundType == 1) {
            setTitleText("转入");
        } else if (fundType == 2) {
            setTitleText("转出");
        }

        findViews();
        requestPresenter = new HqbApi(HqbScheduleActivity.this, mainHandler);
        // Tag 107 is what onResult switches on to hand the response to bindTradeDetails.
        requestPresenter.getHqbTransactionDetail(107, "加载中...", fundType, fundDetailId);
    }
}
