/*
 * Shows a swipeable gallery of pictures passed in the launching Intent, starting at a chosen
 * index. onCreate reads the start index from "arg1" and the list from "arg2", then initViews sets
 * the title from the current picture's name and gives the same list to PhotoPagerAdapter. The
 * adapter builds one PhotoView per page when the pager asks for it, loads that picture's image URL
 * into it through ImageDisplayer, and removes the view when the pager drops the page. Page changes
 * go to a BorrowerImagesPageListener that holds this activity.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.Picture;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.util.ImageDisplayer;
import com.raldefen.view.touch.HackyViewPager;
import com.raldefen.view.touch.PhotoView;

import java.io.Serializable;
import java.util.List;

/**
 * 投资项目-借款方相关资料
 */
public class InvestProjectDetailsBorrowerInfoImagesActivity extends BaseActivity {

    private InvestProjectDetailsBorrowerInfoImagesActivity activity;

    /**
     * Index of the first picture shown, read from the "arg1" Intent extra; initViews uses it both
     * for the title and for the pager's starting page.
     */
    private int currentPosition;

    TextView titleView3;

    private HackyViewPager viewPager;

    List<Picture> pictures;

    @Override
    protected void onRequestState(int type, int state) {

    }

    @Override
    protected void onResult(int type, int rspType, ResultInfo result) {

    }

    private void initViews() {
        titleView3 = (TextView) findViewById(R.id.touch_title);
        // The title is hidden, not left blank, when there is no list, no picture at the index, or
        // the picture has an empty name.
        if (pictures != null && pictures.get(currentPosition) != null && !TextUtils.isEmpty(pictures.get(currentPosition).getName())) {
            titleView3.setText(pictures.get(currentPosition).getName());
        } else {
            titleView3.setVisibility(View.GONE);
        }
        viewPager = (HackyViewPager) findViewById(R.id.touch_viewpager);
        viewPager.setAdapter(new PhotoPagerAdapter(pictures));
        // Set after the adapter is attached, so the pager has pages to move to.
        viewPager.setCurrentItem(currentPosition);
        viewPager.setOnPageChangeListener(new BorrowerImagesPageListener(this));
    }

    @Override
    protected void onError(int type, ResultErrorInfo message) {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invest_project_details_borrower_info_images);
        setTitleText("借款方相关资料");
        activity = this;

        currentPosition = getIntent().getIntExtra("arg1", -1);
        Serializable serializable = getIntent().getSerializableExtra("arg2");
        // A missing extra leaves pictures null, which the adapter reports as zero pages.
        pictures = serializable == null ? null : (List<Picture>) serializable;
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity = null;
        System.gc();
    }

    class PhotoPagerAdapter extends PagerAdapter {

        private List<Picture> pictures;

        private ImageDisplayer imageLoader;

        public PhotoPagerAdapter(List<Picture> pictures) {
            this.pictures = pictures;
            this.imageLoader = new ImageDisplayer(R.drawable.launch_icon);
        }

        @Override
        public int getCount() {
            // A null list gives zero pages, so the pager shows nothing.
            return pictures == null ? 0 : pictures.size();
        }

        /**
         * Creates the page view, starts loading its picture by URL, and adds it to the pager at
         * full width and height; the view is also returned as the page's key object.
         */
        public View createItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            imageLoader.displayImage(pictures.get(position).getImageUrl(), photoView);
            container.addView(photoView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            return photoView;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createItem(container, position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the key, so comparing identities is
            // enough to match a page to its view.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast matches createItem, which only ever adds PhotoView instances.
            container.removeView((PhotoView) object);
        }
    }

}
