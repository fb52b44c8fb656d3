/*
 * Pages through invest items, each page showing its rate, its term and purchase limit, and a buy
 * button. instantiateItem inflates a new page every time, and destroyItem removes it. The page
 * view itself serves as the key object and is matched with equals. Taps on a page go to a
 * NewUserOnlyItemClickListener built with that item.
 */
package com.raldefen.ui.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.InvestItem;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

public class NewUserOnlyAdapter extends PagerAdapter implements IconPagerAdapter {

    private List<InvestItem> investItems;
    private LayoutInflater inflater;
    Context context;

    public NewUserOnlyAdapter(List<InvestItem> investItems, Context context) {
        this.investItems = investItems;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Saving and restoring pager state are no-ops; nothing is restored and null is saved.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public int getCount() {
        return investItems.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        InvestItem investItem = investItems.get(position);
        View itemView = inflater.inflate(R.layout.view_new_user_only_item, view, false);
        // The interest rate is converted with Double.valueOf, and the reward rate is added only
        // when it is positive. For example, 8.5 with a reward of 1.5 shows "10.0", and with a
        // reward of 0 it shows "8.5".
        double baseRate = Double.valueOf(investItem.getInterestRate());
        double finalRate = investItem.getRewardRate() > 0 ? baseRate + investItem.getRewardRate() : baseRate;
        ((TextView) itemView.findViewById(R.id.tvRate)).setText(String.valueOf(finalRate));
        // The buy button is disabled unless status is 2. Each page is newly inflated, so no
        // earlier state carries over.
        if (investItem.getStatus() != 2) {
            itemView.findViewById(R.id.btn_new_user_buy).setEnabled(false);
        }
        TextView termText = ((TextView) itemView.findViewById(R.id.tv_new_user_only_content));  
        termText.setText(investItem.getDeadline() + investItem.getDeadTypeDesc() + "    " + investItem.getPurchaseLimit());
        itemView.setOnClickListener(new NewUserOnlyItemClickListener(this,investItem));
        view.addView(itemView, 0);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public int getIconResId(int index) {
        // Every indicator icon uses the same selector drawable, whatever the index.
        return R.drawable.invest_selector;
    }
}
