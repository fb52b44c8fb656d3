/*
 * Shows two ready-made loan repayment schedules, one per list, with a pair of checkboxes acting as
 * tabs above four summary fields. showReturnDetails copies both passed lists into the lists behind
 * the adapters and fills the summary from the tab that is checked. It then notifies the adapters.
 * onClick switches tabs and refills the summary from the list now shown.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.HouseLoanReturnDetail;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.HouseLoanRepaymentAdapter;
import com.raldefen.util.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

public class HouseLoanDetailView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private CheckBox ckInterest, ckBenjin;
    private ListView lvInterest, lvPrincipal;
    private TextView allMonths, allLoan, allInterest, allRepay;

    private ViewHolder viewFinder;
    private HouseLoanRepaymentAdapter interestAdapter;
    private HouseLoanRepaymentAdapter principalAdapter;

    private List<HouseLoanReturnDetail> interestData = new ArrayList<>();
    private List<HouseLoanReturnDetail> principalData = new ArrayList<>();

    public HouseLoanDetailView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.find_house_loan_detail_view, this, true);
        viewFinder = new ViewHolder(view, this);
        ckBenjin = (CheckBox) view.findViewById(R.id.ckBenjin);
        // ckInterest and lvInterest are bound to the ckBenxi and lvBenxi ids, and ckBenjin and
        // lvPrincipal to ckBenjin and lvBenjin. onClick switches on those ids.
        ckInterest = ((CheckBox) view.findViewById(R.id.ckBenxi));
        lvInterest = ((ListView) view.findViewById(R.id.lvBenxi));
        lvPrincipal = ((ListView) view.findViewById(R.id.lvBenjin));
        allMonths = ((TextView) view.findViewById(R.id.allMonths));
        allLoan = ((TextView) view.findViewById(R.id.allLoan));
        allInterest = ((TextView) view.findViewById(R.id.allInterest));
        allRepay = ((TextView) view.findViewById(R.id.allRepay));

        ckBenjin.setOnClickListener(this);
        ckInterest.setOnClickListener(this);

        interestAdapter = new HouseLoanRepaymentAdapter(context, interestData);
        lvInterest.setAdapter(interestAdapter);
        principalAdapter = new HouseLoanRepaymentAdapter(context, principalData);
        lvPrincipal.setAdapter(principalAdapter);
    }


    /**
     * Reads the totals from the entry at index 1 of the checked tab's list, so that list needs at
     * least two entries or get throws IndexOutOfBoundsException. Money is divided by 10000 before
     * formatText, so an amount of 1500000 is shown as 150.
     */
    private void refreshSummary() {
        if (ckInterest.isChecked()) {
            allMonths.setText(interestData.get(1).allMonth + "");
            allLoan.setText(MoneyFormatter.formatText((interestData.get(1).amount) / 10000.0));
            allInterest.setText(MoneyFormatter.formatText((interestData.get(1).allInterest) / 10000.0));
            allRepay.setText(MoneyFormatter.formatText((interestData.get(1).allRepay) / 10000.0));
        } else {
            allMonths.setText(principalData.get(1).allMonth + "");
            allLoan.setText(MoneyFormatter.formatText((principalData.get(1).amount) / 10000.0));
            allInterest.setText(MoneyFormatter.formatText((principalData.get(1).allInterest) / 10000.0));
            allRepay.setText(MoneyFormatter.formatText((principalData.get(1).allRepay) / 10000.0));
        }
    }

    /**
     * A null listInterest leaves the view as it is. Otherwise both lists are replaced, and the
     * summary is filled before the adapters are notified.
     */
    public void showReturnDetails(List<HouseLoanReturnDetail> listInterest, List<HouseLoanReturnDetail> listPrincipal) {
        if (listInterest != null) {
            interestData.clear();
            principalData.clear();
            interestData.addAll(listInterest);
            principalData.addAll(listPrincipal);
            refreshSummary();
            interestAdapter.notifyDataSetChanged();
            principalAdapter.notifyDataSetChanged();

        }
    }


    @Override
    public void onClick(View v) {
        // The tab switches even when there is no data. The early return skips only the summary
        // when the chosen list is empty, and ends the method just as break would.
        switch (v.getId()) {
            case R.id.ckBenxi:
                ckInterest.setChecked(true);
                ckBenjin.setChecked(false);
                lvInterest.setVisibility(VISIBLE);
                lvPrincipal.setVisibility(GONE);
                if (interestData == null || interestData.size() == 0) {
                    return;
                }
                refreshSummary();

                break;
            case R.id.ckBenjin:
                ckInterest.setChecked(false);
                ckBenjin.setChecked(true);
                lvPrincipal.setVisibility(VISIBLE);
                lvInterest.setVisibility(GONE);
                if (principalData == null || principalData.size() == 0) {
                    return;
                }
                refreshSummary();

                break;

            default:
                break;
        }
    }

    public void setMoreText(String text) {
        viewFinder.setText(R.id.txtMore, text);
    }

}
