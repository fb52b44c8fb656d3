/*
 * Submits a batch of prepayments one at a time and shows progress per item. onCreate takes the
 * item list and plan id from the intent, binds the list and submits the first item right away.
 * Each success with request code 139 marks that item done, advances currentIndex and submits the
 * next, so only one request is in flight at a time. An error marks the current item failed and
 * shows the confirm button, which ends the chain. When every item has succeeded, the progress bar
 * reaches 100 and the confirm button appears.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.MyLoanPrePayment;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.adapter.PrePaymentAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyPrepayProcessActivity extends BaseActivity implements View.OnClickListener {

    private UserApi presenter;
    private List<MyLoanPrePayment> prepayments = new ArrayList<MyLoanPrePayment>();

    private ListView listView;
    private PrePaymentAdapter adapter;

    private TextView progressText;
    private Button confirmButton;
    private ProgressBar progressBar;
    /**
     * 1-based position of the item being submitted; the item itself sits at currentIndex - 1.
     */
    private int currentIndex = 1;
    private int total = 0;
    private String planId = "";
    private boolean resultOk = true;

    private void initViews() {
        if (prepayments != null && prepayments.size() > 0) {
            // total is set, and the views are bound, only when the intent delivered a non-empty
            // list.
            total = prepayments.size();
            listView = (ListView) findViewById(R.id.lv_prepayment);
            adapter = new PrePaymentAdapter(this, prepayments);
            listView.setAdapter(adapter);

            progressText = (TextView) findViewById(R.id.tv_prepayment_process);
            confirmButton = (Button) findViewById(R.id.tv_confirm);
            confirmButton.setOnClickListener(new MyPrepayProcessFinishClickListener(this));
            progressBar = (ProgressBar) findViewById(R.id.prb_process);
        }
    }

    // 逐条提交提前还款，全部处理完后显示确认按钮
    private void submitNextPrepayment() {
        if (currentIndex <= total) {
            // The counter shows how many items are already done, e.g. with 3 items the second
            // submission reads (1/3).
            progressText.setText("批量提前还款中(" + (currentIndex - 1) + "/" + total + ")");
            progressBar.setMax(100);
            // Percentage of finished items by integer division, e.g. currentIndex 2 of 3 gives 100
            // / 3 = 33.
            int me = (currentIndex - 1) * 100 / total;
            progressBar.setProgress(me);
            // Status 2 marks the item as in progress before its request is sent; onResult sets 1
            // on success and onError sets 3 on failure.
            prepayments.get(currentIndex - 1).setStatus(2);
            adapter.notifyDataSetChanged();
            presenter.submitPrepayment(139, "提交中…", prepayments.get(currentIndex - 1).getProjectId(),
                    planId);
        } else {
            resultOk = true;
            progressText.setText("批量提前还款中(" + (currentIndex - 1) + "/" + total + ")");
            progressBar.setProgress(100);
            confirmButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
        requestKey = getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_loan_prepayment_list);
        // 设置标题栏标题
        setTitleText("提前还款");
        presenter = new UserApi(this, mainHandler);
        planId = getIntent().getStringExtra("arg2");
        prepayments = (List<MyLoanPrePayment>) getIntent().getSerializableExtra("arg1");

        initViews();
        submitNextPrepayment();
    }

    @Override
    protected void onRequestState(int requestCode, int state) {

    }

    @Override
    protected void onResult(int requestCode, int resultCode, ResultInfo resultInfo) {
        switch (requestCode) {
            case 139:
                // Marks the item just submitted, then advances so the next call submits the
                // following item or finishes the batch.
                prepayments.get(currentIndex - 1).setStatus(1);
                adapter.notifyDataSetChanged();
                currentIndex++;
                submitNextPrepayment();
                break;
        }
    }

    @Override
    protected void onError(int requestCode, ResultErrorInfo error) {
        switch (requestCode) {
            case 139:
                prepayments.get(currentIndex - 1).setStatus(3);
                adapter.notifyDataSetChanged();
                confirmButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        // resultOk is initialised true and only ever assigned true, so result code 100 is set
        // whenever the activity finishes.
        if (resultOk) {
            setResult(100);
        }
        super.finish();
    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onReloadData() {

    }
}
