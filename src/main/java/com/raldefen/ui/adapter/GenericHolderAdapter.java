/*
 * Gives ArrayAdapter subclasses one getView path. A holder is obtained from the shared ViewHolder
 * helper with the recycled view and this adapter's layout, then the subclass fills it through
 * bindItem. The list passed in is kept as items and read directly for the count and item lookup,
 * so changes made to that same list show up on the next refresh.
 */
package com.raldefen.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.raldefen.ui.ViewHolder;

import java.util.List;

/**
 * Base ArrayAdapter that keeps its own list reference and leaves row binding to subclasses through
 * bindItem.
 */
public abstract class GenericHolderAdapter<T> extends ArrayAdapter<T> {

	protected Context context;
	protected List<T> items;
	protected final int layoutRes;
	protected LayoutInflater inflater;

	public GenericHolderAdapter(Context context, List<T> items, int layoutRes) {
		// Resource id 0 is passed because getView is overridden, so ArrayAdapter never inflates
		// its own row layout.
		super(context, 0, items);
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.items = items;
		this.layoutRes = layoutRes;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder = obtainHolder(position, convertView, parent);

		try {
			// Any exception thrown while binding is printed and swallowed, so the row view is
			// still returned, possibly only partly filled.
			bindItem(holder, getItem(position), items, position);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return holder.getRootView();
	}

	private ViewHolder obtainHolder(int position, View convertView, ViewGroup parent) {
		return ViewHolder.obtain(context, convertView, parent, layoutRes, position);
	}

	/**
	 * 子类重写该方法以绑定数据
	 * 
	 * @param holder
	 *            缓冲的ViewHolder
	 * @param item
	 *            对应position数据源
	 * @param items
	 *            数据源集合
	 * @param position
	 *            位置
	 */
	protected abstract void bindItem(ViewHolder holder, T item, List<T> items,
                                       int position);
}
