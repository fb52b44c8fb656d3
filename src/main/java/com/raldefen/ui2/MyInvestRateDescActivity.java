/*
 * Shows a table of annual rates for the id passed in the "arg1" intent extra. onCreate sends
 * request 107 at once, and each entry in the result is added as one table row.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.RateContrastList;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;

import java.util.List;

/**
 * 我的投资列表 - 年化利率说明
 */
@Deprecated
public class MyInvestRateDescActivity extends BaseActivity {

    private TableLayout rateTable;
    private TextView descView;
    private String rateId;
    private UserApi presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is null when the extra is absent, and is then passed on to the request unchanged.
        rateId = getIntent().getStringExtra("arg1");
        setContentView(R.layout.my_invest_rate_desc);
        setTitleText("年化利率说明");
        presenter = new UserApi(this, mainHandler);

        rateTable = (TableLayout) findViewById(R.id.tlRate);
        descView = (TextView) findViewById(R.id.tvDesc);

        presenter.getRateContrastList(107, "加载中……", rateId);

    }

    private void addRateRow(RateContrastList rateInfo){
        // The row is inflated against the table for its layout parameters but not attached,
        // because it is added explicitly at the end of this method.
        TableRow row = (TableRow)getLayoutInflater().inflate(R.layout.tablerow, rateTable,false);
        TextView dateView = (TextView)row.findViewById(R.id.tvDate);
        TextView rateView = (TextView)row.findViewById(R.id.tvRate);

        // Concatenating with "" turns the interval into text whatever its type.
        dateView.setText(rateInfo.getInterval()+"");
        rateView.setText(rateInfo.getYearRate()+"%");
        rateTable.addView(row);
    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onError(int id, ResultErrorInfo error) {
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onResult(int id, int totalCount, ResultInfo info) {
        // The request id is not checked, so any result is treated as a rate list. A null or empty
        // list adds no rows, and new rows are added after any already in the table.
        List<RateContrastList> list = (List<RateContrastList>) info.getResultObj();

        if(list!=null&&list.size()>0){
            for(int i=0; i<list.size();i++){
                addRateRow(list.get(i));
            }
        }
    }

    @Override
    protected void onRequestState(int id, int state) {
    }

    @Override
    protected void onReloadData() {

    }
}
