/*
 * Shows investment products in a list, inflating a new row for each item and wiring it to
 * navigation. getView fills the rate, reward, term, remaining balance and labels through the
 * ViewHolder helper. It then attaches listeners that hold the adapter and the row's item: a row
 * tap goes through openDetails, and the buy button goes through a login check to the payment
 * screen. The listeners start activities from the package-private context field, so that field
 * must stay set for the adapter's lifetime.
 */
package com.raldefen.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.InvestItem;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui2.InVestWeObjectDetailsActivity;
import com.raldefen.ui2.InvestObjectDetailsActivity;
import com.raldefen.util.MoneyFormatter;

import java.util.List;

public class InvestItemAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private List<InvestItem> items = null;

    /**
     * Package-private so the click listeners in this package can start activities from it.
     */
    Context context;

    public InvestItemAdapter(List<InvestItem> items, Context context) {
        this.context = context;

        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Chooses the detail screen by getIsWePlan. A value of 1 opens the plan screen and passes the
     * title as ProductReferredName, while any other value opens the standard screen with
     * ProfitTypeId; both screens get id, type and subType.
     */
    final void openDetails(InvestItem item) {
        // 微计划
        if (item.getIsWePlan() == 1) {
            Intent intent = new Intent(MyApplication.getInstance(),
                    InVestWeObjectDetailsActivity.class);
            intent.putExtra("id", item.getId()); // ID
            intent.putExtra("type", item.getTypeId());
            intent.putExtra("subType", item.getSubTypeId());
            intent.putExtra("ProductReferredName", item.getTitle());
            context.startActivity(intent);

        } else {
            Intent intent = new Intent(MyApplication.getInstance(),
                    InvestObjectDetailsActivity.class);
            intent.putExtra("id", item.getId()); // ID
            intent.putExtra("type", item.getTypeId());
            intent.putExtra("subType", item.getSubTypeId());
            intent.putExtra("ProfitTypeId", item.getProfitTypeId());
            context.startActivity(intent);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final InvestItem item = items.get(position);
        // A new row is inflated on every call and convertView is not reused. Views left untouched
        // below, such as the reward fields when the reward rate is zero or less, therefore keep
        // their layout defaults rather than another row's values.
        convertView = inflater.inflate(R.layout.layout_invest_new_item, parent, false);
        convertView.setBackgroundResource(R.color.app_background);

        ViewHolder holder = new ViewHolder(convertView, null);

        if (item != null) {

            holder.setVisibility(R.id.viewLineOther1, View.GONE);
            holder.setVisibility(R.id.viewLineOther2, View.GONE);
            // The hot-item tag gets its text but stays hidden.
            holder.setText(R.id.tvHot, "推荐热标").setVisibility(View.GONE);

            if (!TextUtils.isEmpty(item.getFeatures())) {
                holder.setText(R.id.tvFeatures, item.getFeatures()).setVisibility(
                        View.VISIBLE);
            } else {
                // 8 is the value of View.GONE.
                holder.setVisibility(R.id.tvFeatures, 8);
            }

            // 年化收益率
            holder.setText(R.id.tvRate, MoneyFormatter.formatRate(item.getInterestRate())).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);

            // Reward views appear only for a positive rate; then the row shows the base rate, '% +
            // ', and the formatted reward.
            if (item.getRewardRate() > 0) {
                holder.setVisibility(R.id.tvRateRewards, View.VISIBLE);
                holder.setVisibility(R.id.tvRateRewardsUnit, View.VISIBLE);
                holder.setText(R.id.tvRateUnit, "% + ");
                holder.setText(R.id.tvRateRewards,
                        MoneyFormatter.formatRewardRate(item.getRewardRate())).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
            }

            // 期限
            holder.setText(R.id.tvDeadline, String.valueOf(item.getDeadline())).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
            holder.setText(R.id.tvDeadlineUnit, item.getDeadTypeDesc());

            TextView view = (TextView) holder.findView(R.id.btnBuy);

            // 剩余
            if (item.getStatus() == 2) {
                // Only status 2 shows the remaining balance and the active buy label. From 10000
                // upward the balance is shown in ten-thousands with the 万 unit, and below that
                // with the 元 unit.
                if (item.getChargeBalance() >= 10000) {
                    holder.setText(R.id.tvBalance, "剩余" + MoneyFormatter.formatTenThousands(item.getChargeBalance()) + "万").setVisibility(
                            View.VISIBLE);
                } else {
                    holder.setText(R.id.tvBalance, "剩余" + MoneyFormatter.formatAmount(item.getChargeBalance()) + "元").setVisibility(
                            View.VISIBLE);
                }

                view.setText("抢购");
                view.setBackgroundResource(R.drawable.btn_yellow_selector);
            } else {
                // INVISIBLE rather than GONE keeps the balance's space in the row.
                holder.setVisibility(R.id.tvBalance, View.INVISIBLE);

                view.setText("已售罄");
                view.setBackgroundResource(R.drawable.btn_gray_click);
            }

            view.setOnClickListener(new BuyClickListener(this, item));

            // 本息保障
            if (!TextUtils.isEmpty(item.getPrincipalInterestSecured())) {
                holder.setText(R.id.tvInvestGuarantee, item.getPrincipalInterestSecured()).setVisibility(
                        View.VISIBLE);
            } else {
                holder.setVisibility(R.id.tvInvestGuarantee, 8);
            }

            // 投标按钮
            if (!TextUtils.isEmpty(item.getCastInterest())) {
                holder.setVisibility(R.id.tvInvestBid, View.VISIBLE);
                holder.setText(R.id.tvInvestBid, item.getCastInterest());
            } else {
                holder.setVisibility(R.id.tvInvestBid, 8);
            }
        }

        convertView.setOnClickListener(new ItemClickListener(this, item));

        // This listener is assigned after the status branch, so it is the one btnBuy keeps, and a
        // buy tap goes through the login check to payment.
        holder.findView(R.id.btnBuy).setOnClickListener(new BuyButtonClickListener(this, item));

        return convertView;
    }
}
