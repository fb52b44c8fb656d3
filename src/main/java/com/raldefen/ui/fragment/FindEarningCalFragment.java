/*
 * Estimates the return on an investment from a product type, an annual rate, a term and an amount.
 * onCreate fills the option lists first, because onCreateView depends on them: initViews reads
 * dayOptions for the first term label and gives the picker productNames, then bindListeners wires
 * the picker and both seek bars to listener classes that take this fragment. updateLimits resets
 * the seek bars for a chosen product, and updateEarnings turns the current rate, term and amount
 * into a total and an interest figure by simple interest. The add and reduce buttons change the
 * amount in steps of 1000.
 */
package com.raldefen.ui.fragment;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.pickerview.OptionsPickerPopup;

import java.util.ArrayList;
import java.util.List;

public class FindEarningCalFragment extends BaseFragment implements
        View.OnClickListener {
    private RelativeLayout investTypeLayout;
    TextView investTypeText;
    TextView ratePercentText;
    TextView timeLimitText;
    private TextView dayOrMonthText;
    private SeekBar timeLimitSeekBar;
    SeekBar ratePercentSeekBar;
    EditText investAmountInput;
    ImageButton moneyReduceButton;
    ImageButton moneyAddButton;
    private TextView totalAmountText;
    private TextView interestIncomeText;
    private OptionsPickerPopup picker;
    /**
     * Filled per instance from productTypes in initData and given to the picker as its options.
     */
    ArrayList<String> productNames = new ArrayList<>();
    static String[] productTypes = {"证券宝", "微团贷", "小微企业", "分期宝", "资产标"};
    /**
     * Static, so shared by all instances; holds the rates 5 to 24, the same range the rate seek
     * bar covers as progress 0 to 19 plus 5.
     */
    private static List<Integer> rateValues = new ArrayList<Integer>();
    static List<Integer> monthOptions = new ArrayList<Integer>();
    static List<Integer> periodOptionsMonths = new ArrayList<Integer>();
    // 证券宝
    static List<Integer> dayOptions = new ArrayList<Integer>();
    TextWatcher amountWatcher = new EarningAmountWatcher(this);

    @Override
    protected void onRequestState(int request, int state) {

    }

    @Override
    protected void onResult(int request, int state, ResultInfo info) {

    }

    @Override
    protected void onError(int requst, ResultErrorInfo info) {

    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    /**
     * 初始化页面
     */
    private void initViews(View view) {
        new ViewHolder(view);
        investTypeLayout = (RelativeLayout) view
                .findViewById(R.id.rlInvestType);
        investTypeText = (TextView) view.findViewById(R.id.tvInvestType);

        ratePercentText = (TextView) view.findViewById(R.id.tvRatePercent);
        timeLimitText = (TextView) view.findViewById(R.id.tvTimeLimit);
        dayOrMonthText = (TextView) view.findViewById(R.id.tvDayOrMonth);

        timeLimitSeekBar = (SeekBar) view.findViewById(R.id.sbTimeLimit);
        ratePercentSeekBar = (SeekBar) view.findViewById(R.id.sbRatePercent);

        investAmountInput = (EditText) view.findViewById(R.id.etInvestAmount);

        moneyReduceButton = (ImageButton) view.findViewById(R.id.btnMoneyReduce);
        moneyAddButton = (ImageButton) view.findViewById(R.id.btnMoneyAdd);

        totalAmountText = (TextView) view.findViewById(R.id.tvTotalAmount);
        interestIncomeText = (TextView) view.findViewById(R.id.tvInterestIncome);

        // Progress 0 to 19 maps to rates 5 to 24 by adding 5, so the starting progress 13 shows
        // 18.
        ratePercentSeekBar.setMax(19);
        ratePercentSeekBar.setProgress(13);
        ratePercentText.setText("" + (ratePercentSeekBar.getProgress() + 5));

        // Max 6 gives seven positions, one per entry of dayOptions; progress 0 shows 15 with the
        // day unit.
        timeLimitSeekBar.setMax(6);
        timeLimitSeekBar.setProgress(0);
        timeLimitText.setText("" + String.valueOf(dayOptions.get(timeLimitSeekBar.getProgress())));
        dayOrMonthText.setText("天");

        // 为各个组件添加监听事件
        investTypeLayout.setOnClickListener(this);
        moneyReduceButton.setOnClickListener(this);
        moneyAddButton.setOnClickListener(this);

        investAmountInput.addTextChangedListener(amountWatcher);
        // Puts the cursor after any text already in the field.
        investAmountInput.setSelection(investAmountInput.getText().toString().length());
        // 弹出项目类型框
        picker = new OptionsPickerPopup(getActivity());
        // The picker options come from productNames, so initData must have run first.
        picker.setOptions(productNames);
        picker.setCyclic(true);
    }

    /**
     * 更新期限
     */
    void updateLimits(String type) {
        // The first type uses the seven day terms from dayOptions, the fifth uses 1 to 36 months
        // (max 35), and every other type uses 1 to 24 months (max 23). Each branch returns the
        // term to its first position and the rate to 18.
        if (type.equals(productTypes[0])) {
            timeLimitSeekBar.setMax(6);
            timeLimitSeekBar.setProgress(0);
            ratePercentSeekBar.setProgress(13);

            dayOrMonthText.setText("天");
        } else if (type.equals(productTypes[4])) {
            timeLimitSeekBar.setMax(35);
            timeLimitSeekBar.setProgress(0);
            ratePercentSeekBar.setProgress(13);
            dayOrMonthText.setText("月");
        } else {
            timeLimitSeekBar.setMax(23);
            timeLimitSeekBar.setProgress(0);
            ratePercentSeekBar.setProgress(13);
            dayOrMonthText.setText("月");
        }
    }

    /**
     * 更新总额
     */
    void updateEarnings(String amount) {
        String productName = investTypeText.getText().toString();
        // Only the exact string "0" takes this branch; any other text is parsed as a float.
        if ("0".equals(amount)) {
            totalAmountText.setText("￥0");
            interestIncomeText.setText("￥0");
        } else {
            // Rate in percent; progress 13 gives 18.
            float rate = ratePercentSeekBar.getProgress() + 5;
            float am = Float.parseFloat(amount);

            float total;
            float interest;

            // Simple interest over days. For 10000 at 18% for dayOptions[0] = 15 days: 15 / 365 *
            // 18 * 10000 / 100 ≈ 73.97, so total ≈ 10073.97.
            if (productName.equals(productTypes[0])) {
                total = dayOptions.get(timeLimitSeekBar.getProgress()).intValue()
                        / 365.0F * rate * am / 100.0F + am;
            } else {
                // Other types count months as progress + 1. At progress 11 (12 months), 10000 at
                // 18% gives 12 / 12 * 18 * 10000 / 100 = 1800 interest, total 11800.
                total = (timeLimitSeekBar.getProgress() + 1) / 12.0F
                        * rate * am / 100.0F + am;
            }
            // Interest is derived from the total rather than computed separately.
            interest = total - am;

            totalAmountText.setText("￥" + MoneyFormatter.format(total));
            interestIncomeText.setText("￥" + MoneyFormatter.format(interest));
        }
    }

    /**
     * 为组件添加监听
     */
    private void bindListeners() {
        picker.setOnOptionsSelectListener(new FindEarningPickerListener(this));

        ratePercentSeekBar.setOnSeekBarChangeListener(new FindEarningSeekBarListener(this));
        timeLimitSeekBar.setOnSeekBarChangeListener(new FindEarningProgressListener(this));
    }

    /**
     * Runs from onCreate, before onCreateView, so the lists are filled when initViews and
     * updateEarnings index them.
     */
    private void initData() {
        for (int i = 0; i < productTypes.length; i++) {
            productNames.add(productTypes[i]);
        }

        dayOptions.add(15);
        dayOptions.add(26);
        dayOptions.add(30);
        dayOptions.add(45);
        dayOptions.add(60);
        dayOptions.add(90);
        dayOptions.add(180);

        for (int i = 5; i < 25; i++) {
            rateValues.add(i);
        }

        for (int i = 0; i < 24; i++) {
            monthOptions.add(i + 1);
        }

        for (int i = 0; i < 36; i++) {
            periodOptionsMonths.add(i + 1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlInvestType:
                // The picker is shown at the bottom of the activity's rlparent view, not this
                // fragment's own view.
                picker.showAtLocation((View) getActivity().findViewById(R.id.rlparent), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btnMoneyAdd:
                String amount = investAmountInput.getText().toString();
                // An empty field starts at 1000; otherwise the integer value rises by 1000, so
                // 2500 becomes 3500.
                if ((amount == null) || (amount.equals(""))) {
                    investAmountInput.setText("" + 1000);
                } else {
                    investAmountInput.setText("" + (Integer.parseInt(amount) + 1000));
                }
                investAmountInput.setSelection(investAmountInput.getText().toString().length());
                break;
            case R.id.btnMoneyReduce:
                amount = investAmountInput.getText().toString();
                // An empty field or an amount below 1000 is set to 0. Otherwise 1000 is subtracted.
                if ((amount == null) || (amount.equals("")) || (Integer.parseInt(amount) < 1000)) {
                    // For example, 800 becomes 0 and 2500 becomes 1500.
                    investAmountInput.setText("" + 0);
                } else {
                    investAmountInput.setText("" + (Integer.parseInt(amount) - 1000));
                }
                // Moves the cursor to the end after the text is replaced.
                investAmountInput.setSelection(investAmountInput.getText().toString().length());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_earning_calc, null);
        // initViews must run before bindListeners, which uses the picker and seek bars that
        // initViews assigns.
        initViews(view);
        bindListeners();
        return view;

    }
}
