/*
 * Investment earnings calculator with two switchable panels: a calculator and a comparison with
 * reference products. Amount comes from an EditText, rate and term from two SeekBars, and the term
 * unit from a picker popup. The rate, term and picker listeners call refreshResult, which computes
 * total and interest, then calls updateBankIncome to redraw the comparison bars and figures, and
 * finally fills an InvestEntity for the CalcFinishListener. Construction order matters: bindViews
 * inflates and wires the click and text listeners, then initDefaults fills the option lists and
 * sets the bar ranges before it attaches the SeekBar and picker listeners.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.InvestEntity;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DeviceUtil;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.pickerview.OptionsPickerPopup;

import java.util.ArrayList;
import java.util.List;

public class EarningCalculatorView extends LinearLayout implements View.OnClickListener {
    /**
     * The same instance is reused on every recalculation; fillEntity overwrites its fields and the
     * listener receives this one object each time.
     */
    private InvestEntity entity = new InvestEntity();
    private LinearLayout calcLayout;
    private LinearLayout contrastLayout;
    private RelativeLayout investTypeLayout;
    TextWatcher amountWatcher = new InvestAmountWatcher(this);
    SeekBar ratePercentBar;
    private SeekBar timeLimitBar;
    private OptionsPickerPopup pickerView;
    private TextView dayOrMonthText;
    private Context context;
    EditText amountEdit;
    private ViewHolder holder;

    TextView timeLimitText;

    ImageButton addButton;
    ImageButton reduceButton;
    TextView interestIncomeText;
    TextView totalAmountText;
    TextView investTypeText;
    TextView ratePercentText;
    TextView platformText;
    TextView bankDemandText;
    TextView bankRegularText;
    TextView moneyFundText;

    private CheckBox contrastCheck;
    private CheckBox calcCheck;
    private CalcFinishListener calcListener;

    // 投资方式
    static String[] unitNames = {"", "", "", "", ""};

    /**
     * Holds rates 5 to 24, matching the rate bar's progress 0–19 plus 5.
     */
    private List<Integer> rateValues = new ArrayList<Integer>();
    /**
     * Month terms 1–24, indexed by the time bar progress when the bar's max is 23.
     */
    List<Integer> termValues24 = new ArrayList<Integer>();
    /**
     * Month terms 1–36, indexed by the time bar progress when the bar's max is 35.
     */
    List<Integer> termValues36 = new ArrayList<Integer>();
    /**
     * Day terms, seven entries indexed by the time bar progress 0–6.
     */
    List<Integer> dayValues = new ArrayList<Integer>();
    /**
     * Options shown in the picker, copied from unitNames in fillOptions; PickerSelectListener maps
     * a selected index back through this list.
     */
    ArrayList<String> unitLabels = new ArrayList<String>();

    ProgressBar platformBar;
    ProgressBar bankDemandBar;
    ProgressBar bankRegularBar;
    ProgressBar moneyFundBar;

    public EarningCalculatorView(Context context) {
        super(context);
        this.context = context;
        bindViews();
        initDefaults();
    }

    /**
     * Resizes the time bar for the chosen unit so that its progress stays a valid index into the
     * matching term list: max 6 for dayValues (7 entries), 35 for termValues36 and 23 for
     * termValues24. It also resets the term to the first option and the rate to progress 13, which
     * is rate 18. The max is set before the progress, so a larger current progress is first
     * clamped into the new range. When a value changes, setProgress can fire the attached SeekBar
     * listeners.
     */
    final void applyUnit(String label) {
        if (label.equals(unitNames[0])) {
            timeLimitBar.setMax(6);
            timeLimitBar.setProgress(0);
            ratePercentBar.setProgress(13);
            dayOrMonthText.setText("");
        } else if (label.equals(unitNames[4])) {
            timeLimitBar.setMax(35);
            timeLimitBar.setProgress(0);
            ratePercentBar.setProgress(13);
            dayOrMonthText.setText("");
        } else {
            timeLimitBar.setMax(23);
            timeLimitBar.setProgress(0);
            ratePercentBar.setProgress(13);
            dayOrMonthText.setText("");
        }
    }

    /**
     * Must run after view binding because it uses the bound bars and texts. fillOptions runs first
     * so that dayValues has entries before the term text reads index 0. The listeners are attached
     * last, so these setProgress calls do not trigger a recalculation during setup.
     */
    private void initDefaults() {
        fillOptions();
        ratePercentBar.setMax(19);
        ratePercentBar.setProgress(13);
        // The displayed rate is progress + 5, so the default progress 13 shows "18".
        ratePercentText.setText("" + (ratePercentBar.getProgress() + 5));
        timeLimitBar.setMax(6);
        timeLimitBar.setProgress(0);
        timeLimitText.setText(""
                + String.valueOf(dayValues.get(timeLimitBar.getProgress())));
        dayOrMonthText.setText("");
        bindListeners();
    }

    // 初始化布局文件中的控件
    private void bindViews() {
        // Inflates the layout into this view (attachToRoot true), so findViewById on the returned
        // root finds the children below.
        View view = LayoutInflater.from(context).inflate(R.layout.find_earn_calc, this, true);
        holder = new ViewHolder(view, this);
        contrastCheck = (CheckBox) view.findViewById(R.id.ckEarningContrast);
        calcCheck = (CheckBox) view.findViewById(R.id.ckEarningCal);
        calcLayout = (LinearLayout) view.findViewById(R.id.llFindEarningCal);
        contrastLayout = (LinearLayout) view.findViewById(R.id.llFindEarningContrast);
        timeLimitBar = (SeekBar) view.findViewById(R.id.sbTimeLimit);
        ratePercentBar = (SeekBar) view.findViewById(R.id.sbRatePercent);
        ratePercentText = (TextView) view.findViewById(R.id.tvRatePercent);
        timeLimitText = (TextView) view.findViewById(R.id.tvTimeLimit);
        dayOrMonthText = (TextView) view.findViewById(R.id.tvDayOrMonth);
        investTypeLayout = (RelativeLayout) view.findViewById(R.id.rlInvestType);
        reduceButton = (ImageButton) view.findViewById(R.id.btnMoneyReduce);
        addButton = (ImageButton) view.findViewById(R.id.btnMoneyAdd);
        amountEdit = (EditText) view.findViewById(R.id.etInvestAmount);
        investTypeText = (TextView) view.findViewById(R.id.tvInvestType);
        totalAmountText = (TextView) view.findViewById(R.id.tvTotalAmount);
        interestIncomeText = (TextView) view.findViewById(R.id.tvInterestIncome);
        platformText = (TextView) view.findViewById(R.id.tvTuandai);
        bankDemandText = (TextView) view.findViewById(R.id.tvBankDemand);
        bankRegularText = (TextView) view.findViewById(R.id.tvBankRegular);
        moneyFundText = (TextView) view.findViewById(R.id.tvMoneyFund);
        platformBar = (ProgressBar) view.findViewById(R.id.pbTuandai);
        bankDemandBar = (ProgressBar) view.findViewById(R.id.pbBankDemand);
        bankRegularBar = (ProgressBar) view.findViewById(R.id.pbBankRegular);
        moneyFundBar = (ProgressBar) view.findViewById(R.id.pbMoneyFund);
        pickerView = new OptionsPickerPopup(context);
        pickerView.setOptions(unitLabels);
        pickerView.setCyclic(false);
        calcCheck.setOnClickListener(this);
        contrastCheck.setOnClickListener(this);
        investTypeLayout.setOnClickListener(this);
        reduceButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        amountEdit.addTextChangedListener(amountWatcher);
        // Places the cursor after any text preset by the layout.
        amountEdit.setSelection(amountEdit.getText().toString().length());
    }

    private void bindListeners() {
        pickerView.setOnOptionsSelectListener(new PickerSelectListener(this));
        ratePercentBar.setOnSeekBarChangeListener(new RateSeekBarListener(this));
        timeLimitBar.setOnSeekBarChangeListener(new TimeSeekBarListener(this));
    }

    // 准备控件的临时变量
    private void fillOptions() {
        // Fills the picker labels and the term and rate lists; it must run only once, because a
        // second call would append duplicate entries.
        int i, k;

        for (k = 0; k < unitNames.length; k++) {
            unitLabels.add(unitNames[k]);
        }

        // Seven day options in total, matching the time bar's 0–6 range in day mode.
        dayValues.add(15);
        dayValues.add(26);
        dayValues.add(30);
        dayValues.add(45);
        dayValues.add(60);

        dayValues.add(90);
        dayValues.add(180);

        for (k = 5; k < 25; k++) // 利率
            rateValues.add(k);

        for (i = 0; i < 24; i++) {
            termValues24.add(i + 1);
        }

        for (i = 0; i < 36; i++) {
            termValues36.add(i + 1);
        }

    }

    /**
     * Copies the amount and the displayed rate, term and unit text, all as strings, into the given
     * entity and returns that same entity.
     */
    public InvestEntity fillEntity(InvestEntity entity, String amount) {
        entity.amount = amount;
        entity.rate = ratePercentText.getText().toString();
        entity.time = timeLimitText.getText().toString();
        entity.type = investTypeText.getText().toString();
        return entity;
    }

    /**
     * An empty or "0" amount clears all four bars and texts. Otherwise each reference bar is a
     * reference figure divided by the rate, drawn against the platform's 100; at rate 18 this
     * gives round(35.0/18) = 2, 300/18 = 16 (integer division, before rounding) and
     * round(377.0/18) = 21.
     */
    public void updateBankIncome() {
        if (DeviceUtil.isNullOrEmpty(amountEdit.getText().toString())
                || amountEdit.getText().toString().equals("0")) {
            platformBar.setProgress(0);
            bankDemandBar.setProgress(0);
            bankRegularBar.setProgress(0);
            moneyFundBar.setProgress(0);

            platformText.setText("");
            bankDemandText.setText("");
            bankRegularText.setText("");
            moneyFundText.setText("");
        } else {
            int ratePercent = ratePercentBar.getProgress() + 5;

            int bankDemandProgress = (int) Math.round(35.0 / ratePercent);
            int bankRegularProgress = Math.round(300 / ratePercent);
            int moneyFundProgress = (int) Math.round(377.0 / ratePercent);

            platformBar.setProgress(100);
            bankDemandBar.setProgress(bankDemandProgress);
            bankRegularBar.setProgress(bankRegularProgress);
            moneyFundBar.setProgress(moneyFundProgress);

            // parseInt throws on text that is not an int; the check above excludes only empty text
            // and "0".
            int amount = Integer.parseInt(amountEdit.getText().toString());// 投资金额
            // The term is in days for the first unit and in months for the others, which selects
            // the /365 or /12 branch below.
            double time = Double
                    .parseDouble(timeLimitText.getText().toString());// 理财周期
            String bankDemandIncome;// 活期收益
            String bankRegularIncome;// 定投收益
            String moneyFundIncome;// 基金收益

            // Each income is amount × annual rate × fraction of a year; 10000 over 12 months gives
            // demand 0.035 × 0.1 × 1 × 10000 = 35, regular 0.3 × 0.1 × 10000 = 300 and fund 0.0377
            // × 10000 = 377.
            if (investTypeText.getText().toString().equals(unitNames[0])) {
                bankDemandIncome = String.valueOf(0.035 * 0.1 * (time / 365)
                        * amount);
                bankRegularIncome = String.valueOf(0.3 * 0.1 * (time / 365)
                        * amount);
                moneyFundIncome = String.valueOf((time / 365) * 0.0377
                        * amount);
            } else {
                bankDemandIncome = String.valueOf(0.035 * 0.1 * (time / 12)
                        * amount);
                bankRegularIncome = String.valueOf(0.3 * 0.1 * (time / 12)
                        * amount);
                moneyFundIncome = String.valueOf((time / 12) * 0.0377
                        * amount);
            }
            String bankDemandStr = MoneyFormatter.formatNumber(bankDemandIncome);
            String bankRegularStr = MoneyFormatter.formatNumber(bankRegularIncome);
            String moneyFundStr = MoneyFormatter.formatNumber(moneyFundIncome);

            // The platform figure copies the interest text that refreshResult has already set, so
            // that text must be updated before this method runs.
            platformText.setText(interestIncomeText.getText().toString()
                    .replace("", "") + "");
            bankDemandText.setText(bankDemandStr + "");
            bankRegularText.setText(bankRegularStr + "");
            moneyFundText.setText(moneyFundStr + "");
        }
    }

    /**
     * Total is amount × rate% × years + amount, where years is days / 365 for the first unit and
     * (progress + 1) / 12 otherwise. For 10000 at 18 with progress 11 (12 months): 12/12 × 18 ×
     * 10000 / 100 + 10000 = 11800, interest 1800. For the day unit with progress 0 (15 days), the
     * interest is 15/365 × 18 × 10000 / 100 ≈ 73.97.
     */
    public void refreshResult() {
        float amount, rate, total, interest;
        String amountCount = amountEdit.getText().toString();
        String unitName = investTypeText.getText().toString();

        // For a zero or empty amount the results are cleared and the entity receives an empty
        // amount string.
        if ("0".equals(amountCount) || amountCount == null || "".equals(amountCount)) {
            amountCount = "";
            totalAmountText.setText("");
            interestIncomeText.setText("");
        } else {
            rate = Float.parseFloat(ratePercentText.getText()
                    .toString());
            amount = Float.parseFloat(amountCount);
            if (unitName.equals(unitNames[0])) {
                total = (dayValues.get(timeLimitBar.getProgress()) / 365.0f)
                        * rate * amount / 100 + amount;
            } else {
                // The month count comes from progress + 1, which equals the entry that
                // TimeSeekBarListener picks from termValues24 or termValues36.
                total = ((timeLimitBar.getProgress() + 1) / 12.0f) * rate
                        * amount / 100 + amount;
            }
            interest = total - amount;
            totalAmountText.setText(MoneyFormatter.formatMoney(total) + "");
            interestIncomeText.setText(MoneyFormatter.formatMoney(interest) + "");
        }

        // Runs after interestIncomeText is set, because the comparison panel copies that text.
        updateBankIncome();

        // The listener is notified on every recalculation, including the cleared state.
        fillEntity(entity, amountCount);
        if (calcListener != null)
            calcListener.onCalculated(entity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The two checkboxes act as tabs: the clicked one is forced checked, the other is
            // cleared, and only the matching panel stays visible.
            case R.id.ckEarningCal: {
                calcCheck.setChecked(true);
                contrastCheck.setChecked(false);
                calcLayout.setVisibility(VISIBLE);
                contrastLayout.setVisibility(View.GONE);
                break;
            }
            case R.id.ckEarningContrast: {
                calcCheck.setChecked(false);
                contrastCheck.setChecked(true);
                calcLayout.setVisibility(GONE);
                contrastLayout.setVisibility(VISIBLE);
                break;
            }
            case R.id.rlInvestType: {
                // Shows the unit picker anchored at the bottom of the vsParent view.
                pickerView.showAtLocation((View) holder.findView(R.id.vsParent),
                        Gravity.BOTTOM, 0, 0);
                break;
            }
            // Adds 1000 to the amount, with empty text treated as 0, so the first tap gives 1000;
            // parseInt throws if the text is not an int.
            case R.id.btnMoneyAdd: {
                String investAmount = amountEdit.getText().toString();
                if (investAmount == null || investAmount.equals("")) {
                    amountEdit.setText("" + 1000);
                } else {
                    amountEdit.setText(""
                            + (Integer.parseInt(investAmount) + 1000));
                }
                amountEdit.setSelection(amountEdit.getText().toString().length());
                break;
            }
            // Subtracts 1000 only when the amount is above zero, and clears the field when the
            // result would be zero or less: 800 becomes empty and 3000 becomes 2000.
            case R.id.btnMoneyReduce: {
                String investAmount = amountEdit.getText().toString();
                if (investAmount != null && !investAmount.equals("")
                        && Integer.parseInt(investAmount) > 0) {
                    if (Integer.parseInt(investAmount) - 1000 <= 0) {
                        amountEdit.setText("");
                        amountEdit.setHint("");
                    } else
                        amountEdit.setText(""
                                + (Integer.parseInt(investAmount) - 1000));
                    amountEdit.setSelection(amountEdit.getText().toString().length());
                }
                break;
            }
        }
    }
    public void setMoreText(String content){
        holder.setText(R.id.txtMore,content);
    }

    /**
     * Only one listener is kept; each call replaces it, and null stops notifications.
     */
    public void setOnCalfinishListener(CalcFinishListener lis) {
        calcListener = lis;
    }

    public static interface CalcFinishListener {
        public void onCalculated(InvestEntity entity);
    }

}
