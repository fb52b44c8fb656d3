/*
 * Shows four guide pages, inflated from layouts, in a ViewPager backed by an adapter over a fixed
 * list of views. The public onClick handles btn_start. It finishes this screen and opens gesture
 * recognition when the current user has a gesture password, or MainActivity otherwise. It then
 * records in preferences that the guide has been shown.
 */
package com.raldefen.ui2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.raldefen.R;
import com.raldefen.base.MyApplication;
import com.raldefen.util.GestureUtil;
import com.raldefen.util.PreferenceHelper;

import java.util.ArrayList;

public class GuideActivity extends Activity {

    private ArrayList<View> pages;
    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;

    /**
     * Inflated with a null parent in onCreate so the adapter can add them to the pager later. The
     * list keeps them in display order.
     */
    private View guidePage0, guidePage1, guidePage2, guidePage3;


    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        LayoutInflater inflater = LayoutInflater.from(this);
        guidePage0 = inflater.inflate(R.layout.view_guide0, null);
        guidePage1 = inflater.inflate(R.layout.view_guide1, null);
        guidePage2 = inflater.inflate(R.layout.view_guide2, null);
        guidePage3 = inflater.inflate(R.layout.view_guide3, null);
        pages = new ArrayList<>();
        pages.add(guidePage0);
        pages.add(guidePage1);
        pages.add(guidePage2);
        pages.add(guidePage3);
        pagerAdapter = new ViewPagerAdapter(pages);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                // finish only closes the activity after this handler returns, so the start calls
                // below still run.
                finish();
                // Both conditions must hold. An empty user id skips the gesture check and goes
                // straight to MainActivity.
                if(!TextUtils.isEmpty(MyApplication.getCurrentUserId())
                        && GestureUtil.hasGesturePassword(MyApplication.getCurrentUserId())){
                    startActivityForResult(new Intent(GuideActivity.this, MyGestureRecognitionActivity.class), 0);
                }else{
                    startActivity(new Intent(GuideActivity.this, MainActivity.class));
                }
                // Stored under SP_GUIDE_PAGE after navigation has been started.
                PreferenceHelper.getInstance().putBoolean("SP_GUIDE_PAGE", true);
                break;
        }
    }

    /**
     * The pages are the prebuilt views themselves. instantiateItem adds the view for a position
     * and returns it as its key, and isViewFromObject compares by identity.
     */
    class ViewPagerAdapter extends PagerAdapter {

        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            return views != null ? views.size() : 0;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
