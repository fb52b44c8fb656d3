/*
 * Shows a paged banner inside a frame that is built from a layout holding a looping pager, an icon
 * page indicator, a loading image and a no-network image. The loading animation starts as soon as
 * the view is built and stops when bindAdapter attaches the adapter, which also hides both
 * placeholder images. When the interval is positive, bindAdapter starts a single-thread scheduler
 * whose AutoScrollTask sends message 1 to a BannerHandler built around this view. stopAutoScroll
 * and resumeAutoScroll shut down or replace that scheduler, and both do nothing until bindAdapter
 * has run.
 */
package com.raldefen.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.raldefen.R;
import com.raldefen.view.looppager.LoopViewPager;
import com.viewpagerindicator.IconPageIndicator;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BannerView extends FrameLayout {

    private IconPageIndicator indicator;
    /**
     * Package-private, unlike most other fields, so code elsewhere in this package can read the
     * pager, the page count and the current page.
     */
    LoopViewPager viewPager;
    private ImageView noNetView;
    private ImageView loadingView;
    private AnimationDrawable loadingAnimation;
    /**
     * Auto-scroll period in seconds, as passed to scheduleAtFixedRate. A value of zero or less
     * turns auto-scroll off.
     */
    private long interval;
    /**
     * Set only by bindAdapter and never cleared here, so it marks whether an adapter has ever been
     * bound.
     */
    private boolean running;
    /**
     * Built when the view is created, so AutoScrollTask, which runs on the scheduler's thread,
     * only posts a message through it and never touches views itself.
     */
    private Handler handler = new BannerHandler(this);
    int pageCount;
    int currentPage;
    private Context context;
    /**
     * Holds at most one live executor. Each path that creates one first shuts down and clears the
     * old one, so ticks never double up.
     */
    private ScheduledExecutorService scheduler;

    public BannerView(final Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public BannerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public BannerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BannerView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_layout, this, true);
        viewPager = (LoopViewPager) view.findViewById(R.id.mLoopViewPager);
        noNetView = (ImageView) view.findViewById(R.id.mBannerNoNet);
        indicator = (IconPageIndicator) view.findViewById(R.id.mIconPageIndicator);
        loadingView = (ImageView) view.findViewById(R.id.mBannerLoading);
        // Casting assumes the loading image's background in the layout is an AnimationDrawable.
        loadingAnimation = (AnimationDrawable) loadingView.getBackground();
        loadingAnimation.start();
    }

    public void stopAutoScroll() {
        // No effect before bindAdapter or when auto-scroll is off. Clearing the field lets
        // resumeAutoScroll and bindAdapter start a fresh executor later.
        if (running && interval > 0 && scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
        }
    }

    /**
     * Re-binding is allowed: any running scheduler is stopped first and currentPage is reset to 0.
     * A scrollDurationFactor of 0 leaves the pager's own scroll speed as it is.
     */
    public void bindAdapter(final PagerAdapter adapter, final int pageCount, final double scrollDurationFactor, final long interval) {
        if (scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
        }

        running = true;
        this.pageCount = pageCount;
        this.interval = interval;
        viewPager.setAdapter(adapter);
        if (scrollDurationFactor != 0) {
            viewPager.setScrollDurationFactor(scrollDurationFactor);
        }
        // setPadding takes pixels, so this is 10 px on each side whatever the screen density.
        indicator.setPadding(10, 0, 10, 0);
        indicator.setViewPager(viewPager);
        currentPage = 0;
        hideLoadingViews();

        if (interval > 0 && scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
            // The first tick comes one full interval after binding and then every interval. For
            // example, with interval 5 the ticks land at 5 s, 10 s, 15 s.
            scheduler.scheduleAtFixedRate(new AutoScrollTask(), interval, interval, TimeUnit.SECONDS);
        }
    }

    public void resumeAutoScroll() {
        // Always swaps in a new executor, so the next tick is one full interval after the resume
        // call rather than after the last tick.
        if (running && interval > 0) {
            if (scheduler != null) {
                scheduler.shutdown();
                scheduler = null;
            }
            if (scheduler == null) {
                scheduler = Executors.newSingleThreadScheduledExecutor();
                scheduler.scheduleAtFixedRate(new AutoScrollTask(), interval
                        , interval, TimeUnit.SECONDS);
            }
        }
    }

    public void hideLoadingViews() {
        loadingAnimation.stop();
        loadingView.setVisibility(GONE);
        noNetView.setVisibility(GONE);
    }
    public IconPageIndicator getIconPageIndicator(){
        return indicator;
    }
    public LoopViewPager getLoopViewPager(){
        return viewPager;
    }

    // Posts a page-advance message to the handler when there is more than one page
    private class AutoScrollTask implements Runnable {
        @Override
        public void run() {
            // With zero or one page there is nothing to advance to, so no message is sent.
            if (pageCount > 1) {
                handler.sendEmptyMessage(1);
            }
        }
    }
}
