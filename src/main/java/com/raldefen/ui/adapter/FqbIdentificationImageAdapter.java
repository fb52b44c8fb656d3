/*
 * Feeds a ViewPager one page per FqbIdentificationImageUrl. Each page is inflated when the pager
 * asks for it, and its ImageView is filled from that entry's URL through an ImageDisplayer built
 * with R.drawable.big_image. The inflated view is itself the page key, so destroyItem and
 * isViewFromObject work on it directly. The pager gets no saved adapter state.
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
import com.raldefen.bean.FqbIdentificationImageUrl;
import com.raldefen.util.ImageDisplayer;

import java.util.List;

public class FqbIdentificationImageAdapter extends PagerAdapter {

    private Context context;
    private List<FqbIdentificationImageUrl> imageUrls;

    public FqbIdentificationImageAdapter(Context context, List<FqbIdentificationImageUrl> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object handed back here is the view returned by instantiateItem, so the cast always
        // holds.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // This matches because instantiateItem uses the inflated view as the page key.
        return view.equals(o);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager saves no adapter state for these pages.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The view is inflated against the container without attaching it, so its layout params
        // come from the container before the explicit addView below.
        View view = LayoutInflater.from(context).inflate(R.layout.fqb_id_image_adapteritem, container, false);
        ImageView ivImage = (ImageView) view.findViewById(R.id.ivImage);
        new ImageDisplayer(R.drawable.big_image).displayImage(imageUrls.get(position).getImageUrl(), ivImage);
        // The view is added at index 0 of the container's children. The page's place in the pager
        // comes from its position, not from this child index.
        container.addView(view, 0);
        return view;
    }
}
