/*
 * Shows one paged investment list with a summary header. A row of plan radio buttons picks
 * listType (1, 2 or 3), and a second row of status radio buttons picks statusCode. Plan type 1
 * shows the wex status row, while types 2 and 3 share the other status row with a relabeled first
 * button. Each status change reads its code from the button's hint and reloads page one through
 * InvestListAdapter, which is built with this activity's UserApi. Results for request ids 104 and
 * 105 append rows, toggle the empty-list footer and update the two summary amounts.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.GetUserInvestList;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.fragment.adapter.InvestListAdapter;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

/**
 * @Description 投资列表
 */
@Deprecated
public class MyInvestListNewActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private ImageView backButton;
    /**
     * Pull-to-refresh list whose pull actions are handled by pullAdapter.
     */
    private MyPullToRefreshListView<GetUserInvestList> listView;
    private InvestListAdapter pullAdapter;
    private TextView paymentPlanView;
    private TextView receivedAmountView;
    private TextView investAmountView;
    /**
     * Status buttons carry their numeric status code in their hint text.
     */
    private RadioButton investingRadio, ownedRadio, abortingRadio, finishedRadio, weXRadio, otherRadio, weRadio, otherFinishedRadio, otherInvestingRadio;
    private View wexLayout, otherLayout;
    private UserApi requester;
    private LinearLayout topLayout;
    private View footerView;
    private boolean hasLoaded = false;
    private int listType = 1;//我的投资列表默认是We计划
    private int statusCode = 1;//默认是投资中

    /**
     * The requester must exist before initViews, because InvestListAdapter is built with it there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requester = new UserApi(this, mainHandler);
        setContentView(R.layout.my_invest_list_new);
        setCustomTitle(initViews());
        // Checking it fires onCheckedChanged, which reads its hint into statusCode and loads the
        // first page.
        otherInvestingRadio.setChecked(true);//页面初始化时，保证一个RadioButton被选中
    }

    private View initViews() {
        ViewHolder viewHelper = new ViewHolder(findViewById(R.id.layLMain), null);
        View view = LayoutInflater.from(getApplication()).inflate(R.layout.my_invest_list_header, null);
        paymentPlanView = (TextView) view.findViewById(R.id.tvPaymentPlan);
        paymentPlanView.setOnClickListener(this);
        backButton = (ImageView) view.findViewById(R.id.ivLeft);
        backButton.setOnClickListener(this);
        listView = (MyPullToRefreshListView) viewHelper.findView(R.id.prlvListView);
        listView.setDividerStyle(0, 0);
        //添加尾项
        footerView = View.inflate(this, R.layout.my_loan_borrow_record_footer, null);
        pullAdapter = new InvestListAdapter(this, requester);
        listView.setOnPullListActionListener(pullAdapter);
        topLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.my_invest_list_top, null);
        // The summary section is a list header, so it scrolls together with the rows.
        listView.addHeaderView(topLayout);
        weXRadio = (RadioButton) this.findViewById(R.id.rdbtn_we_x);
        // The plan label is set from HTML so the sub-name shows on a second line.
        Spanned spanned = Html.fromHtml("We计划<br style='font-size:10px'>[分期宝]</br>");
        weXRadio.setText(spanned);
        otherRadio = (RadioButton) this.findViewById(R.id.rdbtn_other);
        weRadio = (RadioButton) this.findViewById(R.id.rdbtn_we);
        weXRadio.setOnCheckedChangeListener(this);
        otherRadio.setOnCheckedChangeListener(this);
        weRadio.setOnCheckedChangeListener(this);

        receivedAmountView = (TextView) viewHelper.findView(R.id.tvWaitPaymentAmount);
        investAmountView = (TextView) viewHelper.findView(R.id.tvWaitInvestAmount);
        otherLayout = viewHelper.findView(R.id.viewstub_other);
        wexLayout = viewHelper.findView(R.id.viewstub_wex);
        // Status buttons for plan type 1 sit in the wex layout; those for types 2 and 3 sit in the
        // other layout.
        investingRadio = (RadioButton) wexLayout.findViewById(R.id.rdbtn_investing);
        ownedRadio = (RadioButton) wexLayout.findViewById(R.id.rdbtn_owened);
        abortingRadio = (RadioButton) wexLayout.findViewById(R.id.rdbtn_aborting);
        finishedRadio = (RadioButton) wexLayout.findViewById(R.id.rdbtn_finished);
        investingRadio.setOnCheckedChangeListener(this);
        ownedRadio.setOnCheckedChangeListener(this);
        abortingRadio.setOnCheckedChangeListener(this);
        finishedRadio.setOnCheckedChangeListener(this);
        otherInvestingRadio = (RadioButton) otherLayout.findViewById(R.id.rdbtn_other_investing);
        otherInvestingRadio.setOnCheckedChangeListener(this);
        otherFinishedRadio = (RadioButton) otherLayout.findViewById(R.id.rdbtn_other_finished);
        otherFinishedRadio.setOnCheckedChangeListener(this);

        // listType starts at 1, so on creation only the wex row is made visible here.
        if (listType == 1) {
            wexLayout.setVisibility(View.VISIBLE);
        } else {
            otherLayout.setVisibility(View.VISIBLE);
            if (listType == 3) {
                otherInvestingRadio.setText("进行中");
            }
        }
        return view;
    }

    /**
     * Hands listType and statusCode to the adapter, then asks the list to load page one; every
     * plan and status change funnels through here.
     */
    private void loadInvestList() {
        pullAdapter.setPageSize(listType);
        pullAdapter.setPageIndex(statusCode);
        listView.loadFirstPage();
    }

    @Override
    protected void onResult(int id, int page, ResultInfo resultInfo) {
        switch (id) {
            case 104:
            case 105:
                List<GetUserInvestList> getUserInvestLists = (List<GetUserInvestList>) resultInfo.getResultObj();
                // A total of zero or less shows the footer. It is removed before being added, so
                // repeated empty results leave a single footer.
                if (resultInfo.getTotalCount() <= 0) {
                    listView.removeFooter(footerView);
                    listView.addFooter(footerView);
                } else {
                    listView.removeFooter(footerView);
                }
                // The page number from the response is passed through with the rows and the total
                // count.
                listView.appendList(page, getUserInvestLists, R.layout.my_invest_list_item,
                        resultInfo.getTotalCount());
                if (!TextUtils.isEmpty(resultInfo.getAmountReceived())) {
                    receivedAmountView.setText("￥" + MoneyFormatter.format(resultInfo.getAmountReceived()));
                } else {
                    receivedAmountView.setText("￥0");
                }

                // The invested amount shows "￥0" when empty or not above zero, so "0.00" shows
                // "￥0"; the received amount checks emptiness only.
                if (!TextUtils.isEmpty(resultInfo.getAmountCast()) && Double.parseDouble(resultInfo.getAmountCast()) > 0) {
                    investAmountView.setText("￥" + MoneyFormatter.format(resultInfo.getAmountCast()));
                } else {
                    investAmountView.setText("￥0");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Errors are ignored, so the list keeps whatever it last showed.
     */
    @Override
    protected void onError(int id, ResultErrorInfo resultInfo) {

    }

    @Override
    protected void onRequestState(int id, int state) {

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
        requestKey = "ToAppMyInvestment";
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Status buttons parse their hint with parseInt, so each must carry a whole-number hint.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rdbtn_investing:
                if (isChecked) {
                    statusCode = Integer.parseInt(investingRadio.getHint().toString());
                    loadInvestList();
                }
                break;
            case R.id.rdbtn_finished:
                if (isChecked) {
                    statusCode = Integer.parseInt(finishedRadio.getHint().toString());
                    loadInvestList();
                }
                break;
            case R.id.rdbtn_we_x:
                if (isChecked) {
                    // Switching plan resets statusCode to 1 and shows the matching status row.
                    listType = 1;
                    statusCode = 1;
                    wexLayout.setVisibility(View.VISIBLE);
                    otherLayout.setVisibility(View.GONE);
                    // If the first status button is already checked, setChecked(true) fires no
                    // callback, so the list is loaded directly. Otherwise checking it fires the
                    // callback, which sets statusCode from its hint and loads.
                    if (investingRadio.isChecked()) {
                        loadInvestList();
                    } else {
                        investingRadio.setChecked(true);
                    }
                }

                break;
            case R.id.rdbtn_we:
                if (isChecked) {
                    listType = 2;
                    statusCode = 1;
                    wexLayout.setVisibility(View.GONE);
                    otherLayout.setVisibility(View.VISIBLE);
                    // Type 2 labels the shared first status button 投资中, while type 3 labels it
                    // 进行中.
                    otherInvestingRadio.setText("投资中");
                    if (otherInvestingRadio.isChecked()) {
                        loadInvestList();
                    } else {
                        otherInvestingRadio.setChecked(true);
                    }
                }
                break;
            case R.id.rdbtn_other:
                if (isChecked) {
                    listType = 3;
                    statusCode = 1;
                    wexLayout.setVisibility(View.GONE);
                    otherLayout.setVisibility(View.VISIBLE);
                    otherInvestingRadio.setText("进行中");
                    if (otherInvestingRadio.isChecked()) {
                        loadInvestList();
                    } else {
                        otherInvestingRadio.setChecked(true);
                    }
                }
                break;
            case R.id.rdbtn_other_investing:
                if (isChecked) {
                    statusCode = Integer.parseInt(otherInvestingRadio.getHint().toString());
                    loadInvestList();
                }
                break;
            case R.id.rdbtn_other_finished:
                if (isChecked) {
                    statusCode = Integer.parseInt(otherFinishedRadio.getHint().toString());
                    loadInvestList();
                }
                break;
            case R.id.rdbtn_owened:
                if (isChecked) {
                    statusCode = Integer.parseInt(ownedRadio.getHint().toString());
                    loadInvestList();
                }
                break;
            case R.id.rdbtn_aborting:
                if (isChecked) {
                    statusCode = Integer.parseInt(abortingRadio.getHint().toString());
                    loadInvestList();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvPaymentPlan:
                // Opens the payment plan screen with enterType 1.
                startActivity(new Intent(this, com.raldefen.ui2.MyPaymentNRepaymentPlanActivity.class)
                        .putExtra("enterType", 1));
                break;
        }
    }

}
