/*
 * Fills rows of an investment repayment bill list from GetPaymentBillList entries. It uses the
 * same row layout as the loan bill list, plus an award block. The status arrives as a string and
 * is parsed to an int. It then drives three steps in order: the overdue block for 2 to 4, the
 * award block for a positive red packet, then the amount text, colours and icon. The tips
 * container is shared by the overdue and award blocks, so the award step runs after the switch and
 * can show it again after the switch hid it.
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
import com.raldefen.bean.GetPaymentBillList;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MoneyFormatter;

import java.util.List;

public class PaymentBillAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<GetPaymentBillList> bills;
    private int type;

    public PaymentBillAdapter() {
    }

    public PaymentBillAdapter(Context context, List<GetPaymentBillList> bills,
                              int type) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.bills = bills;
        this.type = type;
    }

    public GetPaymentBillList getBill(int position) {
        return bills.get(position);
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    @Override
    public Object getItem(int position) {
        return getBill(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // A new row is inflated with a null parent and its nine child views are stored in the
            // tag; recycled rows reuse them.
            convertView = inflater.inflate(R.layout.my_invest_detail_bill_item,
                    null);
            holder.timeText = (TextView) convertView.findViewById(R.id.tvTime);
            holder.amountText = (TextView) convertView
                    .findViewById(R.id.tvAmount);
            holder.overdueAmountText = (TextView) convertView
                    .findViewById(R.id.tvOverdueAmount);
            holder.overdueDescText = (TextView) convertView
                    .findViewById(R.id.tvOverdueDesc);
            holder.statusIcon = (ImageView) convertView
                    .findViewById(R.id.tvStatusIcon);
            holder.tipsLayout = (LinearLayout) convertView
                    .findViewById(R.id.lly_tips);
            holder.overdueLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rly_overdue);
            holder.awardLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rly_award);
            holder.awardAmountText = (TextView) convertView
                    .findViewById(R.id.tv_award_amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetPaymentBillList bill = getBill(position);
        holder.timeText.setText(DateFormatUtils.formatFullToDate(bill
                .getReturnTime()));
        // A status string that is not a whole number makes parseInt throw NumberFormatException,
        // and getView fails for that row.
        int status = Integer.parseInt(bill.getStatus());
        switch (status) {
            case 2:
            case 3:
            // Example: with positive overdue interest the amount line is "滞纳金" + fee + "+" +
            // "逾期利息" + interest, and the description reads "逾期" + days + "天".
            case 4: {
                String overdueInterestString = "逾期利息"
                        + MoneyFormatter.format(bill.getOverDueInterest());

                holder.tipsLayout.setVisibility(View.VISIBLE);
                holder.overdueLayout.setVisibility(View.VISIBLE);
                holder.overdueDescText.setText("逾期" + bill.getOverDays() + "天");
                if (bill.getOverDueInterest() > 0) {
                    holder.overdueAmountText.setText("滞纳金"
                            + MoneyFormatter.format(bill.getPenaltyAmount())
                            + "+" + overdueInterestString);
                } else {

                    holder.overdueAmountText.setText("滞纳金"
                            + MoneyFormatter.format(bill.getPenaltyAmount()));
                }

                break;
            }

            // Resetting both views keeps a recycled overdue row from showing stale overdue
            // details.
            default:
                holder.tipsLayout.setVisibility(View.GONE);
                holder.overdueLayout.setVisibility(View.GONE);
                break;
        }

        // This step only ever sets tipsLayout visible and never hides it. An overdue row without a
        // red packet keeps the tips shown by the switch. Example: status 1 with red packet 5 hides
        // the tips in the switch, then this step shows the tips and award block with the text "5".
        if (bill.getPublisherRedPacket() > 0) {
            holder.tipsLayout.setVisibility(View.VISIBLE);
            holder.awardLayout.setVisibility(View.VISIBLE);
            holder.awardAmountText.setText(bill.getPublisherRedPacket() + "");
        } else {
            holder.awardLayout.setVisibility(View.GONE);
        }

        // Principal is wrapped in #212121 and the "+"-prefixed interest in #fd6040; shown only in
        // the else branch below.
        String amountString = "<font color='#212121'>"
                + MoneyFormatter.format(bill.getAmount()) + "</font>"
                + "<font color='#fd6040'>" + "+"
                + MoneyFormatter.format(bill.getInterest()) + "</font>";

        // Status 1 gets plain gray_ab text and the "been" icon. Status 5 gets the payment icon.
        // Any other value, including overdue 2 to 4, gets the back icon; all of these besides 1
        // show the HTML amount.
        if (status == 1) {
            holder.amountText.setText(MoneyFormatter.format(bill.getAmount())
                    + "+" + MoneyFormatter.format(bill.getInterest()));
            holder.amountText.setTextColor(context.getResources().getColor(
                    R.color.gray_ab));
            holder.timeText.setTextColor(context.getResources().getColor(
                    R.color.gray_ab));
            holder.statusIcon
                    .setImageResource(R.drawable.wealth_investment_detail_been);
        } else {
            holder.amountText.setTextColor(context.getResources().getColor(
                    R.color.text_content));
            holder.timeText.setTextColor(context.getResources().getColor(
                    R.color.text_content));
            holder.amountText.setText(Html.fromHtml(amountString));
            if (status == 5) {
                holder.statusIcon
                        .setImageResource(R.drawable.wealth_investment_detail_payment);
            } else {
                holder.statusIcon
                        .setImageResource(R.drawable.wealth_investment_detail_back);
            }
        }

        return convertView;
    }

    /**
     * Holds the nine child views found once per inflated row.
     */
    class ViewHolder {
        TextView timeText;
        TextView amountText;
        TextView overdueAmountText;
        TextView overdueDescText;
        TextView awardAmountText;
        ImageView statusIcon;
        LinearLayout tipsLayout;
        RelativeLayout overdueLayout;
        RelativeLayout awardLayout;
    }
}
