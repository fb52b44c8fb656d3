/*
 * Lists investments in a pull-to-refresh list whose page requests and rows are handled by
 * InvestListAdapter, with a header showing two amounts. The "arg1" argument sets listType: 1
 * inflates a stub with four status radio buttons, any other value a stub with one. Each radio
 * button's hint holds a numeric status; onCheckedChanged reads it, passes listType and that status
 * to the adapter and reloads the first page. Responses to requests 104 and 105 fill the list and
 * the header amounts.
 */
package com.raldefen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.bean.GetUserInvestList;
import com.raldefen.bean.PageTips;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.fragment.adapter.InvestListAdapter;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

/**
 * 投资列表页面
 */
@Deprecated
public class MyInvestListFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private UserApi presenter;

    private MyPullToRefreshListView<GetUserInvestList> listView;
    private InvestListAdapter listAdapter;

    private LinearLayout topLayout;
    private TextView waitPaymentAmountView;
    private TextView waitInvestAmountView;

    private RadioButton investingButton;
    private RadioButton ownedButton;
    private RadioButton abortingButton;
    private RadioButton finishedButton;

    List<GetUserInvestList> pendingItems;
    List<GetUserInvestList> ownedItems;
    List<GetUserInvestList> abortingItems;
    List<GetUserInvestList> finishedItems;

    private ViewStub wexStub;
    private ViewStub otherStub;

    private boolean isLoaded = false;
    private int listType = 1;
    /**
     * Set from the checked radio button's hint; stays 1 until a button is checked.
     */
    private int investStatus = 1;

    /**
     * 初始化列表、列表头部视图和状态切换按钮
     *
     * @param view
     */
    private void initViews(View view) {
        ViewHolder viewHelper = new ViewHolder(view, this);

        listView = (MyPullToRefreshListView<GetUserInvestList>) viewHelper.findView(R.id.prlvListView);
        listView.setEmptyTips(new PageTips("尚未进行投资", "", "", R.drawable.empty_investment_norecord , 0, false));
        listView.setDividerStyle(0, 0);

        // The adapter receives the presenter here, so onCreateView must create the presenter
        // before calling initViews.
        listAdapter = new InvestListAdapter(hostActivity, presenter);
        listView.setOnPullListActionListener(listAdapter);

        // The amounts header is added as a list header, so it scrolls with the rows.
        topLayout = (LinearLayout) LayoutInflater.from(hostActivity).inflate(R.layout.my_invest_list_top, null);
        listView.addHeader(topLayout);

        waitPaymentAmountView = (TextView) viewHelper.findView(R.id.tvWaitPaymentAmount);
        waitInvestAmountView = (TextView) viewHelper.findView(R.id.tvWaitInvestAmount);

        otherStub = (ViewStub) viewHelper.findView(R.id.viewstub_other);

        // Only one of the two stubs is inflated: the four-button layout wires all four buttons to
        // this fragment, while the other layout wires its single button and retitles it when
        // listType is 3.
        if (listType == 1) {
            wexStub = (ViewStub) viewHelper.findView(R.id.viewstub_wex);
            View view1 = wexStub.inflate();

            investingButton = (RadioButton) view1.findViewById(R.id.rdbtn_investing);
            ownedButton = (RadioButton) view1.findViewById(R.id.rdbtn_owened);
            abortingButton = (RadioButton) view1.findViewById(R.id.rdbtn_aborting);
            finishedButton = (RadioButton) view1.findViewById(R.id.rdbtn_finished);

            investingButton.setOnCheckedChangeListener(this);
            ownedButton.setOnCheckedChangeListener(this);
            abortingButton.setOnCheckedChangeListener(this);
            finishedButton.setOnCheckedChangeListener(this);
        } else {

            otherStub = (ViewStub) viewHelper.findView(R.id.viewstub_other);
            View view2 = otherStub.inflate();

            investingButton = (RadioButton) view2.findViewById(R.id.rdbtn_investing);
            if (listType == 3) {
                investingButton.setText("进行中");
            }
            investingButton.setOnCheckedChangeListener(this);

        }

    }

    @Override
    protected void onRequestState(int requestId, int state) {

    }

    @Override
    protected void onResult(int requestId, int pageIndex, ResultInfo result) {
        switch (requestId) {
            case 104:
            case 105:
                // Passes the page at pageIndex to the list with its row layout and total count.
                listView.handleListResult(pageIndex, (List<GetUserInvestList>) result.getResultObj(), R.layout.my_invest_list_item, result.getTotalCount());

                // An empty received amount shows ￥0.00; the cast amount is shown only when it
                // parses above zero, so "0" or "-5" also give ￥0.00, and non-numeric text throws.
                if (!TextUtils.isEmpty(result.getAmountReceived())) {
                    waitPaymentAmountView.setText("￥" + MoneyFormatter.formatMoney(result.getAmountReceived()));
                } else {
                    waitPaymentAmountView.setText("￥0.00");
                }
                if (!TextUtils.isEmpty(result.getAmountCast()) && Double.parseDouble(result.getAmountCast()) > 0) {
                    waitInvestAmountView.setText("￥" + MoneyFormatter.formatMoney(result.getAmountCast()));
                } else {
                    waitInvestAmountView.setText("￥0.00");
                }
                break;
        }

    }

    @Override
    protected void onError(int requestId, ResultErrorInfo error) {

    }

    @Override
    public void refreshData() {
        this.pageName = getClass().getSimpleName();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The listener runs both for the button being unchecked and for the one being checked;
        // investStatus changes only on the checked one, read from its hint, which must hold an
        // integer.
        switch (buttonView.getId()) {
            case R.id.rdbtn_aborting:
                if (isChecked) {
                    investStatus = Integer.parseInt(abortingButton.getHint().toString());
                }
                break;
            case R.id.rdbtn_finished:
                if (isChecked) {
                    investStatus = Integer.parseInt(finishedButton.getHint().toString());
                }
                break;
            case R.id.rdbtn_investing:
                if (isChecked) {
                    investStatus = Integer.parseInt(investingButton.getHint().toString());
                }
                break;
            case R.id.rdbtn_owened:
                if (isChecked) {
                    investStatus = Integer.parseInt(ownedButton.getHint().toString());
                }
                break;
        }
        // listType and investStatus go to the adapter through these setters, then the list reloads
        // from the first page so the new status takes effect.
        listAdapter.setPageSize(listType);
        listAdapter.setPageIndex(investStatus);
        listView.loadFirstPage();
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_invest_list, null);

        presenter = new UserApi(this, mainHandler);

        // listType must be set before initViews, which uses it to choose the stub; a missing key
        // gives 0, which takes the single-button layout.
        listType = getArguments().getInt("arg1");
        initViews(mView);

        // Checking the first button runs onCheckedChanged and so starts the first load, unless the
        // button was already checked.
        investingButton.setChecked(true);
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pendingItems = null;
        ownedItems = null;
        abortingItems = null;
        finishedItems= null;
    }

}
