/*
 * Renders one ProjectItem per ViewPager page as a project card and supplies an indicator icon.
 * Each page is inflated fresh and filled through a ViewHolder with type name, title, rate, reward,
 * deadline and a progress badge. The rules depend on the item's profit type, type id and progress
 * string. The card view is the page key, and a ProjectItemClickListener gets the item for clicks.
 */
package com.raldefen.ui.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldefen.R;
import com.raldefen.bean.ProjectItem;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.WealthStatusHelper;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

public class IndexProjectItemAdapter extends PagerAdapter implements IconPagerAdapter {

	private List<ProjectItem> items;
	Context context;
	private LayoutInflater inflater;

	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// A null entry is allowed. Its page is still inflated, added and given a click listener,
		// but it is left unfilled.
		ProjectItem item = items.get(position);		
		View view;
		view = inflater.inflate(R.layout.fragment_invest_other_item, container,
				false);
		// The background is set in code so the card keeps the app background whatever the layout
		// declares.
		view.setBackgroundResource(R.color.app_background);
		// The holder here is built with a null second argument.
		ViewHolder holder = new ViewHolder(view, null);
		
		if (item != null) {
			holder.setVisibility(R.id.viewLineOther1, View.VISIBLE);
			holder.setVisibility(R.id.viewLineOther2, View.VISIBLE);
			holder.setText(R.id.tvFeatures, "推荐热标");
			holder.setText(
					R.id.tvType,
					WealthStatusHelper.getInstance().getProductName(
							item.getTypeId(), item.getSubTypeId()));
			String title = item.getTitle();
			// Removes that fixed phrase wherever it occurs in the title. getTitle must not return
			// null, or replace throws.
			title = title.replace("股票配资", "");
			holder.setText(R.id.tvTitle, title);
			// Items with profit type 1 or type 23 show a start~end rate range at 21dip so the two
			// values fit. All others show the single year rate at 30dip.
			if (item.getProfitTypeId() == 1 ||item.getTypeId()==23) {
				holder.setText(R.id.tvRate, MoneyFormatter.formatRate(item.getPreProfitRateS())
								+ "~"
								+ MoneyFormatter.formatRate(item.getPreProfitRateE())).setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
			} else {
				holder.setText(R.id.tvRate, MoneyFormatter.formatRate(item.getYearRate())).setTextSize(TypedValue.COMPLEX_UNIT_DIP,30);
			}
			// The reward follows the percent sign. For example, a reward rate of 1.5 gives the
			// unit text "%+1.5%". A rate of zero or less gives a bare "%".
			if(item.getRewardRate() >0){
				holder.setText(R.id.tvRateUnit, "%+"+item.getRewardRate()+"%");
			}else{
				holder.setText(R.id.tvRateUnit,"%");			
			}
			// Type 23 shows a deadline range such as "3~6" at 19dip. Every other type shows one
			// number at 30dip.
			if (item.getTypeId() == 23)
                holder.setText(R.id.tvDeadline, item.getDeadline() + "~" + item.getEndDeadline()).setTextSize(TypedValue.COMPLEX_UNIT_DIP,19);
             else
                holder.setText(R.id.tvDeadline, String.valueOf(item.getDeadline())).setTextSize(TypedValue.COMPLEX_UNIT_DIP,30);
			
			holder.setText(R.id.tvDeadlineUnit, item.getDeadTypeDesc());
			// The progress string is parsed as a double and must be numeric when not empty. For
			// example, "85.5" is above 80 and shows the joined badge with the percentage, while
			// "80" or an empty string shows the investing badge in yellow.
			if (!TextUtils.isEmpty(item.getProgress())
					&& Double.valueOf(item.getProgress()) > 80) {
				holder.setImageResource(R.id.imgProgress,
						R.drawable.ic_investment_superscript_has_joined);
				holder.setText(R.id.tvProgress,
						"已加入" + MoneyFormatter.formatRateString(item.getProgress()) + "%")
						.setTextColor(
								context.getResources().getColor(
										R.color.font_invest_progress));
			} else {
				holder.setImageResource(R.id.imgProgress,
						R.drawable.ic_investment_superscript_investmenting);
				holder.setText(R.id.tvProgress,
						"投资中")
						.setTextColor(
								context.getResources().getColor(
										R.color.btn_yellow_default));
			}
		}
		container.addView(view, 0);
		// The listener is attached even when item is null, and it then receives null.
		view.setOnClickListener(new ProjectItemClickListener(this, item));
		return view;
	}


	/**
	 * The inflater is created once from the given context and reused for every page.
	 */
	public IndexProjectItemAdapter(List<ProjectItem> items,
			Context context) {
		this.items = items;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getIconResId(int index) {
		// Every indicator slot uses the same selector drawable.
		return R.drawable.invest_selector;
	}


}
