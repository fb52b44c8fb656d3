/*
 * Serves banner pages to a ViewPager and supplies an icon for a page indicator. Each page is
 * inflated on demand and shows the image URL of its AppImageModel. A click on a page goes to a
 * BannerClickListener that holds this adapter and the page position. The inflated view is the page
 * key, and no pager state is saved or restored.
 */
package com.raldefen.ui.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raldefen.R;
import com.raldefen.bean.AppImageModel;
import com.raldefen.util.ImageDisplayer;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

public class IndexBannerAdapter extends PagerAdapter implements IconPagerAdapter {

	private LayoutInflater inflater;
	List<AppImageModel> banners;
	Context context;

	public IndexBannerAdapter(List<AppImageModel> banners,
			Context context) {
		this.banners = banners;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	/**
	 * Only the list reference is swapped here. The pager reads the new count only after the caller
	 * notifies it of the data change.
	 */
	public void setBanners(List<AppImageModel> banners){
		this.banners = banners;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return banners.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	/**
	 * This is a no-op, to match saveState returning null.
	 */
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view;
		view = inflater.inflate(R.layout.row_banner, container, false);
		ImageView imageView = (ImageView) view
				.findViewById(R.id.banner_top_IV);
		// A new ImageDisplayer is built for each page instantiated.
		ImageDisplayer imageDisplayer = new ImageDisplayer(
				R.drawable.big_image);
		imageDisplayer.displayImage(banners.get(position).getImageUrl(),
				imageView);		
		// The listener gets the position, not the banner, so it resolves against whatever list the
		// adapter holds when it is clicked.
		view.setOnClickListener(new BannerClickListener(this, position));
		// The view is added at index 0; the pager still places it by position.
		container.addView(view, 0);
		return view;
	}

	@Override
	public int getIconResId(int index) {
		// Every indicator slot uses the same selector drawable, whatever the index.
		return R.drawable.find_banner_selector;
	}	
}
