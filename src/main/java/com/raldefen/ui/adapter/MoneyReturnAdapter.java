/*
 * Shows return periods as list rows, each giving a period label and the principal and interest per
 * period, joined as "principal + interest". getView reuses a holder kept in the row's tag. It
 * reads the fields of the EarnEntity at that position directly.
 */
package com.raldefen.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.EarnEntity;
import com.raldefen.util.MoneyFormatter;

import java.util.List;

public class MoneyReturnAdapter extends BaseAdapter {

    /** 日志标记 */
    @SuppressWarnings("unused")
    private String tag = "FindMoneyReturnAdapter";

    private List<EarnEntity> earnings;

    private Context context;

    public MoneyReturnAdapter (Context paraContext, List<EarnEntity> paraEarnings) {
        this.context = paraContext;
        this.earnings = paraEarnings;
    }

    @Override
    public int getCount () {
        return this.earnings.size();
    }

    @Override
    public Object getItem (int paraPosition) {
        return this.earnings.get(paraPosition);
    }

    @Override
    public long getItemId (int paraPosition) {
        return paraPosition;
    }

    @Override
    public View getView (int paraPosition, View paraConvertView, ViewGroup parent) {

        MoneyReturnViewHolder moneyReturnViewHolder = null;

        if (paraConvertView == null) {
            moneyReturnViewHolder = new MoneyReturnViewHolder();
            // Inflated without a parent, so the list view supplies the row's layout params.
            paraConvertView = LayoutInflater.from(this.context).inflate(R.layout.find_item_detail_money_return, null);
            moneyReturnViewHolder.periodsText = (TextView) paraConvertView.findViewById(R.id.tvTimeNum);
            moneyReturnViewHolder.amountText = (TextView) paraConvertView.findViewById(R.id.tvPrincipalAndInterest);

            paraConvertView.setTag(moneyReturnViewHolder);
        } else {
            moneyReturnViewHolder = (MoneyReturnViewHolder) paraConvertView.getTag();
        }

        EarnEntity earn = this.earnings.get(paraPosition);
        // The periods field is passed to setText as it is, with no formatting.
        moneyReturnViewHolder.periodsText.setText(earn.periods);

        StringBuilder sb = new StringBuilder();
        // Concatenating with an empty string turns each numeric field into its String form, which
        // is what MoneyFormatter.format receives here. The two formatted amounts are then joined
        // with " + " in a single text view.
        sb.append(MoneyFormatter.format("" + earn.investAmount));
        sb.append(" + ");
        sb.append(MoneyFormatter.format("" + earn.eachPeriodsInterest));

        moneyReturnViewHolder.amountText.setText(sb.toString());

        return paraConvertView;
    }

    public static class MoneyReturnViewHolder {
        /** 期数 */
        public TextView periodsText;

        /** 本金加利息 */
        public TextView amountText;
    }
}
