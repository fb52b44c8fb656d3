/*
 * Shows a list of repayment methods built from a ProjectsCreditParam passed in the intent, and
 * returns the one the user taps to the caller. onCreate reads the month count ("arg1", default 1)
 * and the param ("arg2"). initViews turns the param's entries into Category rows on a MyListView,
 * and ChoiceListener draws each row and handles taps. A tap is checked against the month count: it
 * either shows a toast and keeps the screen open, or sets RESULT_OK with the chosen Category under
 * "arg1" and finishes.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.Category;
import com.raldefen.bean.ProjectsCreditParam;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MessageUtils;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyListView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class IndexIWantBorrowChoicePaymentActivity extends BaseActivity implements View.OnClickListener {
    private IndexIWantBorrowChoicePaymentActivity activity;

    private Double repaymentMonths;//还款月数
    private ProjectsCreditParam creditParam;//还款方式

    /**
     * Maps each entry of the param's list to a Category, in order, with its name as text and its
     * type as value. Returns null when the param is null, and an empty list when the param's list
     * is null or empty.
     */
    private List<Category> buildCategories(ProjectsCreditParam creditParam) {
        List<Category> categories = null;
        if (creditParam == null) {
            return categories;
        } else {
            categories = new ArrayList<>();
            if (creditParam.getList() == null || creditParam.getList().size() == 0) {
                return categories;
            } else {
                for (int i = 0; i < creditParam.getList().size(); i++) {
                    Category category = new Category();
                    category.setText(creditParam.getList().get(i).getName());
                    category.setValue(creditParam.getList().get(i).getType());
                    categories.add(category);
                }
            }
        }
        return categories;
    }

    private void initViews() {

        // The list may be null or empty here, and the size guard below then skips appending, so
        // the list view stays blank.
        List<Category> list = buildCategories(creditParam);

        ViewHolder holder = new ViewHolder(findViewById(R.id.layLMain), this);
        holder.findClickable(R.id.btnCancel);
        holder.setText(R.id.txtTitle, "还款方式");
        MyListView lvMyListView = (MyListView) holder.findView(R.id.lvMyListView);
        // One ChoiceListener handles both row binding and tap handling for this list.
        lvMyListView.setOnPullListActionListener(new ChoiceListener());
        if (list != null && list.size() > 0) {
            lvMyListView.appendItems(list, R.layout.my_choice_bank_name_item);
        }
        //描述
        holder.setVisibility(R.id.txtDesc, View.VISIBLE);
        holder.setSpannedText(R.id.txtDesc, Html.fromHtml(getString(R.string.index_i_want_borrow_monthly_rate) + "<br>" + getString(R.string.index_i_want_borrow_principal_interest)));
    }

    private class ChoiceListener implements LotteryCallback<Category> {


        @Override
        public void bindItem(int position, ViewHolder holder, Category itemData, List<Category> listData, int result) {
            if (itemData != null) {
                // A null item leaves the row's txtView untouched, so the row shows whatever text
                // the layout gives it.
                holder.setText(R.id.txtView, itemData.getText());
            }
        }

        @Override
        public void onItemSelected(int position, Category itemData, int result) {
            if (itemData != null) {
                // repaymentMonths is unboxed here and is set in onCreate before any tap. For
                // example, months 6 with value 2 shows the first toast. Months 1 with value 1
                // shows the second. Months 3 with either value falls through and returns the
                // choice.
                if (repaymentMonths >= 6 && itemData.getValue() == 2) {// 6个月以上不可以按月还款
                    MessageUtils.showToastRes(R.string.index_i_want_borrow_monthly_rate);
                } else if (repaymentMonths == 1 && itemData.getValue() == 1) {// 1个月不可以按月等额本息方式还款
                    MessageUtils.showToastRes(R.string.index_i_want_borrow_principal_interest);
                } else {
                    Intent data = new Intent();
                    // The caller reads the chosen Category from the "arg1" extra of the result
                    // intent.
                    data.putExtra("arg1", itemData);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        }

        @Override
        public void onComplete() {

        }


        @Override
        public void onResult(int totalResult, int totalPage, int pageIndex, String result2) {

        }
    }


    @Override
    protected void onRequestState(int id, int state) {

    }

    @Override
    protected void onResult(int id, int state, ResultInfo result) {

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
        pageName = this.getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
            case R.id.btnCancel:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_choice_bank_name);
        hideTitleBar();
        activity = this;
        // If the extra is missing, the month count defaults to 1, so a choice with value 1 is
        // refused.
        repaymentMonths = getIntent().getDoubleExtra("arg1", 1);
        // May be null, and initViews handles that.
        creditParam = (ProjectsCreditParam) getIntent().getSerializableExtra("arg2");
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity = null;
        Runtime.getRuntime().gc();
    }
}
