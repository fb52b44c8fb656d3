/*
 * Generic ViewPager base class in which subclasses only fill a page. instantiateItem inflates
 * layoutId, wraps the view in a ViewHolder, calls onBindItem, and adds the view to the container.
 * The returned key is the holder's root view, and isViewFromObject compares by identity. Pages
 * therefore match only if getRootView returns that same inflated view.
 */
package com.raldefen.ui.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

public abstract class PagerBaseAdapter<T> extends PagerAdapter implements IconPagerAdapter
{

    protected Context context;

    protected LayoutInflater inflater;

    protected List<T> items;

    protected final int layoutId;

    public PagerBaseAdapter(Context context, List<T> items, int layoutId)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.layoutId = layoutId;
    }

    protected abstract void onBindItem(ViewHolder holder,T t, List<T> items, int position );
    
    public T getItem(int position)
    {
    	  return items.get(position);
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object)
    {
        view.removeView((View) object);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position)
    {
        View itemView = inflater.inflate(layoutId, view, false);
        ViewHolder viewHolder = new ViewHolder(itemView, null);
        // Exceptions thrown while binding are caught and printed, so the page is still added even
        // if it is only partly filled.
        try {
			 onBindItem(viewHolder,getItem(position), this.items ,position);
		} catch (Exception e) {			
			e.printStackTrace();
		}
        
        view.addView(itemView, 0);
        return viewHolder.getRootView();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    /**
     * No pager state is restored, and saveState returns null.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader)
    {
    }

    @Override
    public Parcelable saveState()
    {
        return null;
    }

    @Override
    public int getIconResId(int index) {
        // All indicator icons use the same selector drawable.
        return R.drawable.find_banner_selector;
    }
}
