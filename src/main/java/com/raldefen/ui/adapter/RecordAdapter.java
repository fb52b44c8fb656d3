/*
 * Lists invite reward records with date, a "￥"-prefixed amount and name, reusing rows through a
 * tagged holder.
 */
package com.raldefen.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.RecordList;
import com.raldefen.util.MoneyFormatter;

import java.util.List;

public class RecordAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<RecordList> records;

    public RecordAdapter() {
    }

    public RecordAdapter(Context context, List<RecordList> records) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.records = records;
    }

    public RecordList getRecord(int position) {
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
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent; the three text views are looked up once and kept in the
            // tag.
            convertView = inflater.inflate(R.layout.find_invite_record_item, null);
            holder.dateText = (TextView) convertView.findViewById(R.id.txtTime);
            holder.amountText = (TextView) convertView.findViewById(R.id.txtAmount);
            holder.nameText = (TextView) convertView.findViewById(R.id.txtName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RecordList record = records.get(position);
        // A null entry is skipped without touching the views, so a recycled row then still shows
        // the texts of the record last bound to it.
        if (record != null) {
            // Appending "" makes setText receive a String, whatever type getDate returns.
            holder.dateText.setText(record.getDate() + "");
            // getAmount is read through doubleValue, so a null amount throws NullPointerException
            // here.
            holder.amountText.setText("￥" + MoneyFormatter.format(record.getAmount().doubleValue()));
            holder.nameText.setText(record.getName());
        }

        return convertView;
    }

    class ViewHolder {
        TextView dateText;
        TextView amountText;
        TextView nameText;
    }
}
