/*
 * Lists loan term choices, showing each FqbDeadline's deadline on a selected or unselected
 * background, with a check mark only where isCheck is true. Rows are reused through a tagged
 * holder. Which entry is chosen lives in the data objects' flags; the adapter only reads them when
 * a row is bound.
 */
package com.raldefen.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.FqbDeadline;

import java.util.List;

public class LoanLimitAdapter extends BaseAdapter
{
    private Context context;
    private List<FqbDeadline> deadlines;

    public LoanLimitAdapter(Context context, List<FqbDeadline> deadlines)
    {
        this.context = context;
        this.deadlines = deadlines;
    }

    @Override
    public int getCount()
    {
        return this.deadlines.size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.deadlines.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        if (convertView == null)
        {
            holder = new ViewHolder();
            // Inflated with a null parent; the two child views are looked up once and stored in
            // the tag.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.index_fqb_loan_limit_item, null);
            holder.deadlineText = (TextView)convertView.findViewById(R.id.tvFqbLmit);
            holder.checkedIcon = (ImageView) convertView.findViewById(R.id.ivLimitChecked);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        FqbDeadline repayment = (FqbDeadline)getItem(position);
        // Appending "" passes a String to setText; if getDeadline returns an int, setText(int)
        // would otherwise read it as a string resource id.
        holder.deadlineText.setText(repayment.getDeadline() + "");

        // Both branches set the background and the check icon, so a recycled row does not keep the
        // previous entry's selection.
        if (repayment.isCheck())
        {
            holder.deadlineText.setBackgroundResource(R.drawable.btn_loan_limit_select);
            holder.checkedIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.deadlineText.setBackgroundResource(R.drawable.btn_loan_limit_unselect);
            holder.checkedIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    public static class ViewHolder
    {
        public TextView deadlineText;
        public ImageView checkedIcon;
    }
}
