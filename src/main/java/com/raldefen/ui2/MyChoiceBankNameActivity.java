/*
 * Lets the user pick a bank name from the bankName string array. initViews copies the array into a
 * list and hands it to the list view with BankNameCallback, which writes each name into a row. A
 * tap on a non-empty name returns it under "bankName" with RESULT_OK and finishes; the cancel
 * button finishes without setting a result.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择银行名称Activity
 */
public class MyChoiceBankNameActivity extends BaseActivity implements OnClickListener {

    /**
     * Set in onCreate and cleared in onDestroy.
     */
    private MyChoiceBankNameActivity instance;

    private void initViews() {
        List<String> bankNames = new ArrayList<>();
        // Copying into an ArrayList gives appendItems a resizable list rather than the fixed-size
        // one Arrays.asList returns.
        bankNames.addAll(Arrays.asList(getResources().getStringArray(R.array.bankName)));

        ViewHolder viewHolder = new ViewHolder(findViewById(R.id.layLMain), this);

        viewHolder.findClickable(R.id.btnCancel);

        MyListView listView = (MyListView) viewHolder.findView(R.id.lvMyListView);
        listView.setOnPullListActionListener(new BankNameCallback());
        listView.appendItems(bankNames, R.layout.my_choice_bank_name_item);
    }

    @Override
    protected void onRequestState(int what, int state) {

    }

    @Override
    protected void onResult(int what, int state, ResultInfo data) {


    }

    @Override
    protected void onError(int what, ResultErrorInfo error) {


    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        this.pageName = getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                // No result is set, so the caller sees RESULT_CANCELED.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_choice_bank_name);

        instance = this;

        // The layout's own header, with its cancel button, takes the place of the base title bar.
        hideTitleBar();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        instance = null;

        System.gc();
    }

    /**
     * Only bindItem and onItemSelected act here; the list is filled once from local data, so the
     * page callbacks have nothing to do.
     */
    private class BankNameCallback implements LotteryCallback<String> {

        @Override
        public void onComplete() {

        }

        @Override
        public void bindItem(int position, ViewHolder holder, String item, List<String> list, int pageSize) {
            // An empty entry gets no text, and onItemSelected ignores taps on it.
            if (!TextUtils.isEmpty(item)) {
                holder.setText(R.id.txtView, item);
            }
        }

        @Override
        public void onItemSelected(int position, String item, int pageSize) {
            // The chosen name is the only extra returned.
            if (!TextUtils.isEmpty(item)) {
                Intent intent = new Intent();
                intent.putExtra("bankName", item);
                setResult(RESULT_OK, intent);
                finish();
            }
        }

        @Override
        public void onResult(int what, int state, int page, String data) {

        }
    }
}
