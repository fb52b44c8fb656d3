/*
 * Holds a pager and an icon indicator, and updateItems fills them from a list. The first non-empty
 * batch creates a ListAdapter over this view's own item list and binds the indicator through
 * setAdapter; later batches change that list in place and notify the adapter. Each item bind is
 * forwarded to the listener set with setOnPagerBaseAdapterListener.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.PagerBaseAdapter;
import com.raldefen.view.looppager.WidgetViewPager;
import com.viewpagerindicator.IconPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有ViewPager的控件
 */
public class WidgetPagerView<T> extends FrameLayout {

	private WidgetViewPager viewPager;
	private IconPageIndicator indicator;
	private Context context;

	/**
	 * Handed to the adapter when it is created; updateItems changes this same list rather than
	 * replacing it.
	 */
	private List<T> items = new ArrayList<>();
	private PagerBaseAdapter<T> adapter;

	private OnPagerItemSelectedListener listener;

	public WidgetPagerView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	private void initViews() {
		View rootView = LayoutInflater.from(context).inflate(
				R.layout.view_widgetview_pager, this, true);
		viewPager = (WidgetViewPager) rootView.findViewById(R.id.lvp_fpe);
		indicator = (IconPageIndicator) rootView.findViewById(R.id.ipi_fpe);

	}

	/**
	 * refreshType 104 clears before appending, and any other value appends; e.g. 3 items followed
	 * by a 104 call with 2 leave 2. Null or empty input skips the notify, so a 104 call with no
	 * items empties the list without telling the adapter. Every path returns false.
	 */
	public boolean updateItems(int refreshType, List<T> items, int defaultHeight) {
		try {
			if (this.items == null)
				this.items = new ArrayList<T>();

			// 104 为刷新，先清空旧数据
			switch (refreshType) {
			case 104:
				this.items.clear();
				break;
			}

			if (items != null) {
				if (items.size() > 0) {
					this.items.addAll(items);
					if (adapter == null) {
						adapter = new ListAdapter<>(context, this.items, defaultHeight);
						setAdapter(adapter);

					} else {
						adapter.notifyDataSetChanged();
					}
					return false;

				} else
					return false;
			} else
				return false;

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * 获取IconPageIndicator控件
	 */
	public IconPageIndicator getIconPageIndicator() {
		return indicator;
	}

	/**
	 * 获取WidgetViewPager控件
	 */
	public WidgetViewPager getWidgetViewPager() {
		return viewPager;
	}

	/**
	 * 给ViewPager设置一个Adapter，并把指示器绑定到ViewPager上
	 */
	public void setAdapter(PagerAdapter adapter) {
		viewPager.setAdapter(adapter);
		indicator.setPadding(10, 0, 10, 0);
		indicator.setViewPager(viewPager);
	}

	public void setOnPagerBaseAdapterListener(
			OnPagerItemSelectedListener<T> listener) {
		this.listener = listener;
	}

	public interface OnPagerItemSelectedListener<T> {
		void onPagerItemSelected(int position, ViewHolder helper, T item, List<T> items, int bindPosition);
	}

	/**
	 * Inner rather than static, so each bind reads whatever listener is current; its T shadows the
	 * outer one.
	 */
	public class ListAdapter<T> extends PagerBaseAdapter<T> {

		public ListAdapter(Context context, List<T> items, int defaultHeight) {
			super(context, items, defaultHeight);
		}

		@Override
		protected void onBindItem(ViewHolder helper, T item, List<T> items, int bindPosition) {
			if (listener != null && item != null) {
				// Null items, or binds with no listener set, are skipped; the first argument
				// passed is this view's id, not a position.
				listener.onPagerItemSelected(WidgetPagerView.this.getId(), helper, item, items, bindPosition);
			}
		}

	}
}
