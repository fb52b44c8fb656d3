/*
 * Builds and shows a payout schedule for one investment as two lists, with a pair of checkboxes
 * switching between them. showInvest calls computeSchedule, which sets the period count and total
 * interest on the entity. buildSchedule then refills the two lists behind the adapters, and the
 * adapters are notified so the lists redraw. The entity's type string picks one of three schedule
 * rules, and showInvest sets the header, the labels and which list is visible.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.raldefen.R;
import com.raldefen.bean.EarnEntity;
import com.raldefen.bean.InvestEntity;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.MoneyReturnAdapter;
import com.raldefen.util.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

public class EarnDetailView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private CheckBox ckExpire, ckEveryMonth;
    private ViewHolder viewFinder;
    private ListView lvExpire, lvEveryMonth;
    private LinearLayout llReturnHead;
    private Button btnInvestSoon;

    /**
     * The adapters get these two list objects once, in initViews. computeSchedule clears and
     * refills the same objects and then notifies the adapters.
     */
    private MoneyReturnAdapter adapterExpire = null;
    private MoneyReturnAdapter adapterEveryMonth = null;

    private List<EarnEntity> dataExpire = new ArrayList<>();
    private List<EarnEntity> dataEveryMonth = new ArrayList<>();


    public EarnDetailView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.find_earn_return_money_detail, this, true);
        viewFinder = new ViewHolder(view, this);
        llReturnHead = (LinearLayout) view.findViewById(R.id.llReturnHead);
        lvExpire = ((ListView) view.findViewById(R.id.lvExpire));
        lvEveryMonth = (ListView) view.findViewById(R.id.lvEveryMonth);
        ckEveryMonth = (CheckBox) view.findViewById(R.id.ckEveryMonth);
        ckExpire = (CheckBox) view.findViewById(R.id.ckExpire);
        btnInvestSoon = ((Button) view.findViewById(R.id.btnInvestSoon));
        btnInvestSoon.setOnClickListener(this);
        ckExpire.setOnClickListener(this);
        ckEveryMonth.setOnClickListener(this);
        adapterExpire = new MoneyReturnAdapter(context, dataExpire);
        lvExpire.setAdapter(adapterExpire);
        adapterEveryMonth = new MoneyReturnAdapter(context, dataEveryMonth);
        lvEveryMonth.setAdapter(adapterEveryMonth);

    }

    /**
     * Appends one entry per period to listOne, and for the second and third types also to listTwo.
     * computeSchedule must have set numOfPeriods and allInterest on the entity first. amount, time
     * and rate are numeric strings parsed here.
     */
    private void buildSchedule(InvestEntity entity, List<EarnEntity> listOne, List<EarnEntity> listTwo) {
        if (entity.type.equals("证券宝")) {//前几期只出利息，到期返还投资金额
            // Example: time "45" gives numOfPeriods 3. Period 01 gets 30 days of interest, period
            // 02 gets 45 % 30 = 15 days, and period 03 returns the principal with zero interest.
            for (int a = 0; a < entity.numOfPeriods; a++) {
                EarnEntity earnEntity = new EarnEntity();
                earnEntity.periods = formatTwoDigits(a + 1);
                if (a == entity.numOfPeriods - 1) {
                    earnEntity.investAmount = Double.parseDouble(entity.amount);
                    earnEntity.investAmount = Double.valueOf(MoneyFormatter.roundMoney(earnEntity.investAmount));
                    earnEntity.eachPeriodsInterest = 0;

                } else {
                    earnEntity.investAmount = 0;
                    // A term under 31 days has only two periods, so the one interest period takes
                    // the whole allInterest.
                    if (Integer.parseInt(entity.time) < 31) {
                        earnEntity.eachPeriodsInterest = entity.allInterest;
                    } else {
                        int days;
                        // A period covers 30 days while at least 30 days remain after the earlier
                        // periods, otherwise time % 30 days. Its interest is allInterest times
                        // days / time, rounded.
                        if ((Integer.parseInt(entity.time) - a * 30) >= 30) {
                            days = 30;
                        } else {
                            days = Integer.parseInt(entity.time) % 30;
                        }
                        earnEntity.eachPeriodsInterest = entity.allInterest * (days / (Double.parseDouble(entity.time)));
                        earnEntity.eachPeriodsInterest = Double.valueOf(MoneyFormatter.roundMoney(earnEntity.eachPeriodsInterest));
                    }
                }
                listOne.add(earnEntity);
            }
        } else if (entity.type.equals("分期宝")) {//等本等息和等额本息
            // Equal shares: each period returns amount / numOfPeriods of principal and allInterest
            // / numOfPeriods of interest, each rounded on its own. Example: 12000 at 6 for 12
            // months gives 1000 and 60 per period.
            for (int a = 0; a < entity.numOfPeriods; a++) {
                EarnEntity earnEntity = new EarnEntity();
                earnEntity.periods = formatTwoDigits(a + 1);
                earnEntity.investAmount = (Double.parseDouble(entity.amount) / entity.numOfPeriods);
                earnEntity.investAmount = Double.valueOf(MoneyFormatter.roundMoney(earnEntity.investAmount));
                earnEntity.eachPeriodsInterest = Double.valueOf(MoneyFormatter.roundMoney(entity.allInterest / entity.numOfPeriods));
                listOne.add(earnEntity);
            }
            for (int a = 0; a < entity.numOfPeriods; a++) {
                EarnEntity earnEntity = new EarnEntity();
                earnEntity.periods = formatTwoDigits(a + 1);
                earnEntity.investAmount = (Double.parseDouble(entity.amount) / entity.numOfPeriods);
                earnEntity.investAmount = Double.valueOf(MoneyFormatter.roundMoney(earnEntity.investAmount));
                earnEntity.eachPeriodsInterest = Double.valueOf(MoneyFormatter.roundMoney(entity.allInterest / entity.numOfPeriods));
                // rate is an annual percentage turned into a monthly fraction, so 6 becomes 0.005,
                // and time is used as the month count n.
                double rate = Double.parseDouble(entity.rate) / 12 / 100;
                double time = Double.parseDouble(entity.time);
                double amount = Double.parseDouble(entity.amount);
                // temp is the interest for period a + 1 in closed form, the balance still owed
                // times the monthly rate. At a = 0 it reduces to amount * rate, which is 60 for
                // 12000 at 0.005.
                double temp = ((amount * rate) * (Math.pow(1 + rate, time) - Math.pow(1 + rate, a))) / (Math.pow(1 + rate, time) - 1);
                // The fixed payment amount * r * (1 + r)^n / ((1 + r)^n - 1), minus that interest,
                // leaves the principal part. Principal grows and interest shrinks while their sum
                // stays fixed before rounding.
                earnEntity.investAmount = amount * rate * Math.pow(1 + rate, time) / (Math.pow(1 + rate, time) - 1) - temp;
                earnEntity.investAmount = Double.valueOf(MoneyFormatter.roundMoney(earnEntity.investAmount));
                earnEntity.eachPeriodsInterest = Double.valueOf(MoneyFormatter.roundMoney(temp));
                listTwo.add(earnEntity);
            }
        } else {//到期还本付息和每月付息

            // First list: only the last period pays, and it returns the principal and all the
            // interest together.
            for (int a = 0; a < entity.numOfPeriods; a++) {
                EarnEntity earnEntity = new EarnEntity();
                earnEntity.periods = formatTwoDigits(a + 1);
                if (a == entity.numOfPeriods - 1) {
                    // The amount may have a fractional part, such as "1000.50".
                    earnEntity.investAmount = Double.parseDouble(entity.amount);
                    earnEntity.eachPeriodsInterest = Double.valueOf(MoneyFormatter.roundMoney(entity.allInterest));
                } else {
                    earnEntity.investAmount = 0;
                    earnEntity.eachPeriodsInterest = 0;
                }
                listOne.add(earnEntity);
            }

            // Second list: every month pays allInterest / time in interest, and only the last
            // month returns the principal. Example: 12000 at 6 for 12 months pays 60 each month.
            for (int a = 0; a < entity.numOfPeriods; a++) {
                EarnEntity earnEntity = new EarnEntity();
                earnEntity.periods = formatTwoDigits(a + 1);
                if (a == entity.numOfPeriods - 1) {
                    earnEntity.investAmount = Double.parseDouble(entity.amount);
                } else {
                    earnEntity.investAmount = 0;
                }
                earnEntity.eachPeriodsInterest = Double.valueOf(MoneyFormatter.roundMoney(entity.allInterest / Double.parseDouble(entity.time)));
                listTwo.add(earnEntity);
            }
        }
    }

    /**
     * Pads 1 to 9 with a zero, so 7 becomes "07". Numbers of 10 and above come back unchanged.
     */
    private String formatTwoDigits(int a) {
        if (a < 10) {
            return "0" + a;
        } else {
            return (a + "");
        }
    }

    /**
     * Both lists are cleared first, so repeated calls do not stack schedules. numOfPeriods and
     * allInterest are written back onto the passed entity.
     */
    private void computeSchedule(InvestEntity entity) {
        dataExpire.clear();
        dataEveryMonth.clear();
        if (entity.type.equals("证券宝")) {
            // Here time counts days, and there is one period per full 31 days plus two. Example:
            // time 90 gives 90 / 31 + 2 = 4 periods.
            entity.numOfPeriods = Integer.parseInt(entity.time) / 31 + 2;
            // Simple interest over days: amount * rate% * time / 365, passed through formatText
            // and parsed back to a double. Example: 10000 at 6 for 90 days is about 147.95.
            entity.allInterest = (Double.parseDouble(entity.amount) * (Double.parseDouble(entity.rate) * (Double.parseDouble(entity.time) / 365))) / 100;
            entity.allInterest = Double.valueOf(MoneyFormatter.formatText(entity.allInterest));
            buildSchedule(entity, dataExpire, dataEveryMonth);
            // Only listOne is filled for this type, so only its adapter is notified.
            adapterExpire.notifyDataSetChanged();
        } else {
            // For the other types, time counts months, with one period per month and interest over
            // time / 12 years. Example: 12000 at 6 for 12 months gives allInterest 720.
            entity.numOfPeriods = Integer.parseInt(entity.time);
            entity.allInterest = Double.valueOf(MoneyFormatter.roundMoney((Double.parseDouble(entity.amount) * (Double.parseDouble(entity.rate) * (Double.parseDouble(entity.time) / 12))) / 100));
            buildSchedule(entity, dataExpire, dataEveryMonth);
            adapterExpire.notifyDataSetChanged();
            adapterEveryMonth.notifyDataSetChanged();
        }
    }

    public void showInvest(InvestEntity et) {
        if (et != null) {
            // Every call rebuilds the schedule and then resets the selection to the first list.
            computeSchedule(et);
            if (et.type.equals("证券宝")) {
                // This type has no second list, so the checkbox header is hidden.
                llReturnHead.setVisibility(GONE);
                lvExpire.setVisibility(VISIBLE);
                lvEveryMonth.setVisibility(GONE);
            } else if (et.type.equals("分期宝")) {
                llReturnHead.setVisibility(VISIBLE);
                ckExpire.setText("等本等息");
                ckEveryMonth.setText("等额本息");
                ckExpire.setChecked(true);
                ckEveryMonth.setChecked(false);
                lvExpire.setVisibility(VISIBLE);
                lvEveryMonth.setVisibility(GONE);
            } else {
                llReturnHead.setVisibility(VISIBLE);
                ckExpire.setText("到期本息");
                ckEveryMonth.setText("每月付息");
                ckExpire.setChecked(true);
                ckEveryMonth.setChecked(false);
                lvExpire.setVisibility(VISIBLE);
                lvEveryMonth.setVisibility(GONE);
            }
        }
    }


    public View getButton() {
        return viewFinder.findView(R.id.btnInvestSoon);
    }

    @Override
    public void onClick(View v) {
        // A CheckBox toggles itself on click, so both boxes are set here. Tapping the checked box
        // keeps it checked, and the two lists behave as exclusive tabs.
        switch (v.getId()) {
            case R.id.ckExpire:
                ckExpire.setChecked(true);
                ckEveryMonth.setChecked(false);
                lvExpire.setVisibility(VISIBLE);
                lvEveryMonth.setVisibility(GONE);
                break;
            case R.id.ckEveryMonth:
                ckExpire.setChecked(false);
                ckEveryMonth.setChecked(true);
                lvExpire.setVisibility(GONE);
                lvEveryMonth.setVisibility(VISIBLE);
                break;

            default:
                break;
        }
    }

    public void setMoreText(String text) {
        viewFinder.setText(R.id.txtMore, text);
    }

}
