/*
 * A password dialog screen with no title bar, a password field and go and cancel buttons. onCreate
 * reads intent extras to decide whether to show the money row and which value it shows. The click
 * handlers are the DealPswEmptyCheckListener and DealPswCloseListener classes, which receive this
 * activity. The request callbacks are left empty here.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

public class DealPswDialogActivity extends BaseActivity implements ISimpleDialogListener{
    private String dealId;
    private String share;
    private String money;
    private String rateId;
    private LinearLayout moneyLayout;
    EditText pswEdit;
    private Button cancelButton;
    private Button goButton;
    private TextView moneyText;

    /**
     * flag and applyStock come from the "flag" and "isApplyStock" extras. Both stay false when the
     * intent has no extras bundle.
     */
    private boolean flag =false;
    /**
     * Read from the "status" extra only when flag is true.
     */
    private boolean status=false;
    private boolean applyStock;
    private String userId;
    private String projectId;
    private String amount;
    private void bindListeners() {
        goButton.setOnClickListener(new DealPswEmptyCheckListener(this));
        cancelButton.setOnClickListener(new DealPswCloseListener(this));
    }

    private void findViews() {
        cancelButton = (Button) findViewById(R.id.deal_cancel_Btn);
        goButton = (Button) findViewById(R.id.deal_go_Btn);
        pswEdit = (EditText) findViewById(R.id.deal_psw_ET);
        moneyText = (TextView) findViewById(R.id.deal_menoy_TV);
        moneyLayout = (LinearLayout) findViewById(R.id.deal_menoy_LL);
    }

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
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo error) {
    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content, so
        // this call must stay above it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dealpsw_dailog);
        projectId = getIntent().getStringExtra("projectId");
        // findViews must run before bindListeners, since bindListeners attaches listeners to the buttons
        // that findViews looks up.
        findViews();
        bindListeners();


        if(getIntent().getExtras()!=null){
            flag = getIntent().getBooleanExtra("flag", false);
            applyStock=getIntent().getBooleanExtra("isApplyStock",false);
        }
        // When isApplyStock is true, none of the remaining extras are read, and the money row
        // keeps its layout state.
        if(!applyStock){
            // With flag set, the money row is hidden and only the status extra is read.
            if (flag) {
                status = getIntent().getBooleanExtra("status",false);
                moneyLayout.setVisibility(View.GONE);
            }else {
                userId=getIntent().getStringExtra("userid");
                // Without a projectId, the deal id, share, "menoy" and "rateid" extras are read,
                // and "menoy" is shown. With a projectId, the "amount" extra is shown instead.
                if(TextUtils.isEmpty(projectId)) {
                    dealId = getIntent().getStringExtra("id");
                    share = getIntent().getStringExtra("share");
                    money = getIntent().getStringExtra("menoy");
                    rateId = getIntent().getStringExtra("rateid");
                    moneyText.setText(money);
                }else{
                    amount = getIntent().getStringExtra("amount");
                    moneyText.setText(amount);

                }
            }
        }

    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }
}
