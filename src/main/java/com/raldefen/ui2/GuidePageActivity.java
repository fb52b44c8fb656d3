/*
 * Guide screen that, on creation, stores a true flag in preferences under the app's version name.
 * It then sets up a ViewPager of full-screen images with a circle page indicator. Pages are
 * ImageViews built on demand from the drawable ids in imageResIds. The enter button finishes the
 * screen and opens gesture recognition when the current user has a gesture password, or
 * MainActivity otherwise. Back returns result code 1811 and finishes. JPush is told of each pause
 * and resume.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DeviceUtil;
import com.raldefen.util.GestureUtil;
import com.raldefen.util.PreferenceHelper;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this in onCreate and cleared in onDestroy.
     */
    private GuidePageActivity instance;

    private ViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    /**
     * Drawable ids, one per page, in order. The adapter holds this same list rather than a copy,
     * so the pages follow its contents.
     */
    List<Integer> imageResIds;
    Button enterButton;

    @Override
    protected void onRequestState(int requestCode, int state) {

    }

    @Override
    protected void onResult(final int requestCode, final int state, final ResultInfo resultInfo) {

    }

    @Override
    protected void onError(final int requestCode, final ResultErrorInfo error) {

    }

    /**
     * Must run after setContentView, since it looks up layRMain. initPager relies on the viewPager
     * and pageIndicator found here.
     */
    private void findViews() {
        ViewHolder holder = new ViewHolder(findViewById(R.id.layRMain), this);
        this.enterButton = (Button) holder.findClickable(R.id.btnEnter);
        this.viewPager = (ViewPager) holder.findView(R.id.vpGuidance);
        this.pageIndicator = (CirclePageIndicator) holder.findView(R.id.indicatorGuidance);
    }

    private void initPager() {
        imageResIds = new ArrayList<>();
        GuidancePagerAdapter mAdapter = new GuidancePagerAdapter(imageResIds);
        viewPager.setAdapter(mAdapter);
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setViewPager(viewPager);
        // The listener is registered on the indicator, which forwards the pager's page changes to
        // it once setViewPager has linked the two.
        pageIndicator.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * Built when the field is initialised, before onCreate, with this activity as its argument.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new GuidePageChangeListener(this);



    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onReloadData() {

    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalsh_layout);
        // The key is the app's version name, so the flag marks the guide as seen for this version
        // only.
        PreferenceHelper.getInstance().putBoolean(DeviceUtil.getAppVersionName(), true);
        hideTitleBar();
        instance = this;
        findViews();
        initPager();
    }

    /**
     * Creates a new ImageView for each position as it is needed. destroyItem removes the view that
     * instantiateItem returned as the key.
     */
    public class GuidancePagerAdapter extends PagerAdapter {
        private List<Integer> resIds;

        public GuidancePagerAdapter(List<Integer> images) {
            resIds = images;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                // Any exception from the cast or the removal is caught and printed, so paging goes
                // on.
                container.removeView((ImageView) object);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getCount() {
            return resIds.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each view uses the application context and FIT_XY, which stretches the image to fill
            // the page whatever its aspect ratio.
            ImageView view = new ImageView(getApplication());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setImageResource(resIds.get(position));
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key returned by instantiateItem is the view itself, so equality identifies the
            // page.
            return view.equals(object);
        }
    }


    @Override
    public void refreshData() {
        this.pageName = this.getClass().getSimpleName();
    }

    @Override
    public void onBackPressed() {
        // Gives the caller a distinct result code, 1811, for a back press.
        setResult(1811);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnEnter:
                // An empty user id skips the gesture check and goes to MainActivity. finish only
                // takes effect after the handler returns, so the start calls still run.
                if(!TextUtils.isEmpty(MyApplication.getCurrentUserId())
                        && GestureUtil.hasGesturePassword(MyApplication.getCurrentUserId())){
                    finish();
                    startActivityForResult(new Intent(GuidePageActivity.this, MyGestureRecognitionActivity.class), 0);
                }else{
                    finish();
                    startActivity(new Intent(GuidePageActivity.this, MainActivity.class));
                }
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        System.gc();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // JPush pause and resume calls are paired with the activity's own lifecycle callbacks.
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }
}
