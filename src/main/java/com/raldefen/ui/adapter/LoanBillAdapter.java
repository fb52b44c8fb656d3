/*
 * Fills each row of a loan repayment schedule from MyLoanRecord entries and reuses rows through a
 * tagged holder. The numeric status picks the look of the row. Statuses 2, 3 and 4 open the
 * overdue block with late fee, overdue interest and overdue days. Status 1 shows a plain gray
 * amount with one icon, and every other status gets a two-colour HTML amount and another icon.
 * Each branch sets visibility, text colour and icon either way, because a recycled row keeps
 * whatever the previous record set.
 */
package com.raldefen.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.MyLoanRecord;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MoneyFormatter;

import java.util.List;

public class LoanBillAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<MyLoanRecord> records;
    private int type;

    public LoanBillAdapter() {
    }

    public LoanBillAdapter(Context context, List<MyLoanRecord> records, int type) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.records = records;
        this.type = type;
    }

    /**
     * Only swaps the list reference; rows read from the new list the next time getView runs.
     */
    public void setRecords(List<MyLoanRecord> records) {
        this.records = records;
    }

    public MyLoanRecord getRecord(int position) {
        return records.get(position);
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated with a null parent and its child views are looked up once and kept
        // in the tag; recycled rows skip both steps.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.my_invest_detail_bill_item, null);
            holder.timeText = (TextView) convertView.findViewById(R.id.tvTime);
            holder.amountText = (TextView) convertView.findViewById(R.id.tvAmount);
            holder.overdueAmountText = (TextView) convertView.findViewById(R.id.tvOverdueAmount);
            holder.overdueDescText = (TextView) convertView.findViewById(R.id.tvOverdueDesc);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.tvStatusIcon);
            holder.overdueLayout = (RelativeLayout) convertView.findViewById(R.id.rly_overdue);
            holder.tipsLayout = (LinearLayout) convertView.findViewById(R.id.lly_tips);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MyLoanRecord record = getRecord(position);
        // Built for every row but shown only in the else branch below, with principal wrapped in
        // #ababab and the "+"-prefixed interest in #fd6040.
        String amountString = "<font color='#ababab'>" + MoneyFormatter.format(record.getAmount()) + "</font>"
                + "<font color='#fd6040'>" + "+" + MoneyFormatter.format(record.getInterestAmount()) + "</font>";

        holder.timeText.setText(DateFormatUtils.formatFullToDate(record.getPreCycDate()));
        // Statuses 2 to 4 fall through to the same overdue block.
        switch (record.getStatus()) {
            case 2:
            case 3:
            case 4: {
                String overdueInterestString = "逾期利息"
                        + MoneyFormatter.format(record.getOverDueInterest());
                // With overdue interest above zero the text is "滞纳金" plus the late fee, "+", then
                // "逾期利息" plus the interest; at zero or below only the late-fee part is shown.
                if (record.getOverDueInterest() > 0) {
                    holder.overdueAmountText.setText("滞纳金" + MoneyFormatter.format(record.getPenaltyAmount()) + "+"
                            + overdueInterestString);
                } else {
                    holder.overdueAmountText.setText("滞纳金" + MoneyFormatter.format(record.getPenaltyAmount()));
                }
                holder.overdueDescText.setText("逾期" + record.getOverdueDay() + "天");
                holder.overdueLayout.setVisibility(View.VISIBLE);
                holder.tipsLayout.setVisibility(View.VISIBLE);
                break;
            }
            // Hiding both blocks here keeps a recycled row from an overdue record from showing
            // stale overdue details.
            default:
                holder.overdueLayout.setVisibility(View.GONE);
                holder.tipsLayout.setVisibility(View.GONE);
                break;
        }

        // Status 1 is checked apart from the switch, so an overdue row with status 2 to 4 still
        // gets the HTML amount and the borrow_repayment icon.
        if (record.getStatus() == 1) {
            holder.amountText.setText(MoneyFormatter.format(record.getAmount()) + "+"
                    + MoneyFormatter.format(record.getInterestAmount()));
            holder.amountText.setTextColor(context.getResources().getColor(R.color.gray_ab));
            holder.timeText.setTextColor(context.getResources().getColor(R.color.gray_ab));
            holder.statusIcon.setImageResource(R.drawable.borrow_still);
        } else {
            holder.amountText.setTextColor(context.getResources().getColor(R.color.text_content));
            holder.timeText.setTextColor(context.getResources().getColor(R.color.text_content));
            holder.amountText.setText(Html.fromHtml(amountString));
            holder.statusIcon.setImageResource(R.drawable.borrow_repayment);
        }

        return convertView;
    }

    /**
     * Holds the seven child views found once per inflated row.
     */
    class ViewHolder {
        TextView timeText;
        TextView amountText;
        TextView overdueAmountText;
        TextView overdueDescText;
        ImageView statusIcon;
        RelativeLayout overdueLayout;
        LinearLayout tipsLayout;
    }
}
