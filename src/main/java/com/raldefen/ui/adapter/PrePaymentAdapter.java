/*
 * Lists prepayment requests with title, formatted principal and a status icon, reusing rows
 * through a tagged holder. Statuses 1, 2 and 3 each pick their own icon, and only 2 also shows the
 * spinning progress bar; any other value falls to a waiting icon. Each branch sets the progress
 * bar visibility either way, so a recycled row from an in-progress entry does not keep spinning.
 */
package com.raldefen.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.MyLoanPrePayment;
import com.raldefen.util.MoneyFormatter;

import java.util.List;

public class PrePaymentAdapter extends BaseAdapter
{
    private Context context;
    private LayoutInflater inflater;
    private List<MyLoanPrePayment> payments;

    public PrePaymentAdapter()
    {
    }

    public PrePaymentAdapter(Context context, List<MyLoanPrePayment> payments)
    {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.payments = payments;
    }

    public MyLoanPrePayment getPayment(int position)
    {
        return payments.get(position);
    }

    @Override
    public int getCount()
    {
        return payments.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getPayment(position);
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        if (convertView == null)
        {
            holder = new ViewHolder();
            // Inflated with a null parent; the four child views are looked up once and kept in the
            // tag.
            convertView = inflater.inflate(R.layout.my_loan_prepayment_list_item, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.amountText = (TextView) convertView.findViewById(R.id.tvAmount);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.ivStatus);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.rotate_progressBar);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        MyLoanPrePayment prepayment = getPayment(position);
        holder.titleText.setText(prepayment.getTitle());
        // The empty-string concatenation gives setText a String, whatever type format returns.
        holder.amountText.setText(MoneyFormatter.format(prepayment.getPrincipalAmount()) + "");
        switch (prepayment.getStatus())
        {
            case 1:
                holder.statusIcon.setImageResource(R.drawable.borrow_icon_finish1);
                holder.progressBar.setVisibility(View.GONE);
                break;
            // Status 2 is the only case that shows the progress bar, next to a static loading
            // frame as the icon.
            case 2:
                holder.statusIcon.setImageResource(R.drawable.loading_008);
                holder.progressBar.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.statusIcon.setImageResource(R.drawable.borrow_icon_wrong);
                holder.progressBar.setVisibility(View.GONE);
                break;
            // Covers 0, negative values and anything above 3.
            default:
                holder.statusIcon.setImageResource(R.drawable.borrow_icon_wait1);
                holder.progressBar.setVisibility(View.GONE);
                break;
        }

        return convertView;
    }

    /**
     * Holds the four child views found once per inflated row.
     */
    class ViewHolder
    {
        TextView titleText;
        TextView amountText;
        ImageView statusIcon;
        ProgressBar progressBar;
    }
}
