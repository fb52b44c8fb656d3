/*
 * Lists repayment type choices, each showing its description with a selected or unselected icon on
 * its left according to the entry's check flag. The two icons are loaded once in the constructor,
 * and the same Drawable objects are set on every row.
 */
package com.raldefen.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.FqbRepayment;

import java.util.List;

public class RepayTypeAdapter extends BaseAdapter
{
    private Context context;
    private List<FqbRepayment> repayments;
    private Drawable selectedIcon;
    private Drawable unselectedIcon;

    public RepayTypeAdapter(Context context, List<FqbRepayment> repayments)
    {
        this.context = context;
        this.repayments = repayments;
        // Loaded once here rather than per row, using the theme-less
        // getResources().getDrawable(int) call.
        selectedIcon = this.context.getResources().getDrawable(R.drawable.loan_repay_type_select);
        unselectedIcon = this.context.getResources().getDrawable(R.drawable.loan_repay_type_unselect);
    }

    @Override
    public int getCount()
    {
        return repayments.size();
    }

    @Override
    public Object getItem(int position)
    {
        return repayments.get(position);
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
            // Inflated with a null parent; the single text view is kept in the tag for reuse.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.index_fqb_loan_repay_type_item, null);
            holder.typeText = (TextView)convertView.findViewById(R.id.tvFqbRepayType);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        FqbRepayment repayment = (FqbRepayment)getItem(position);
        holder.typeText.setText(repayment.getRepaymentTypeDesc());

        if (repayment.isCheck())
        {
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its minimum size first; left unset, the bounds would be empty and the icon would not
            // show.
            selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(), selectedIcon.getMinimumHeight());
            holder.typeText.setCompoundDrawables(selectedIcon, null, null, null);
        }
        else
        {
            unselectedIcon.setBounds(0, 0, unselectedIcon.getMinimumWidth(), unselectedIcon.getMinimumHeight());
            holder.typeText.setCompoundDrawables(unselectedIcon, null, null, null);
        }

        return convertView;
    }

    public static class ViewHolder
    {
        public TextView typeText;
    }
}
