/*
 * Covers how VerticalViewPager keeps pages and which page it settles on after a release. A
 * three-page PagerAdapter2 builds plain views tagged with their positions, and the listener
 * records each selected page. The first test checks how many pages stay as children as the current
 * page and the offscreen limit change. The second calls the static determineTargetPage directly
 * with chosen offsets, velocities and drags.
 */
package com.raldefen.view.verticalpager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerticalViewPagerTest {

    private VerticalViewPager pager;
    private final List<Integer> selected = new ArrayList<Integer>();

    @Before
    public void setUp() {
        pager = new VerticalViewPager(RuntimeEnvironment.getApplication());
        pager.setAdapter(new PagerAdapter2() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                page.setTag(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        pager.setOnPageChangeListener(new VerticalViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Test
    public void selectingAPageReportsItOnceAndKeepsOnlyItsNeighbours() {
        // At page 0 only page 0 and its neighbour, page 1, exist: 2 children.
        assertEquals(2, pager.getChildCount());
        pager.setCurrentItem(2);
        // Selecting the current page again reports nothing, and 9 is clamped to the last page, 2,
        // with no second report, so selected holds a single 2.
        pager.setCurrentItem(2);
        pager.setCurrentItem(9);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Arrays.asList(2), selected);
        // At page 2, pages 1 and 2 are kept; raising the limit to 2 reaches back to page 0, giving
        // 3 children.
        assertEquals(2, pager.getChildCount());
        pager.setOffscreenPageLimit(2);
        assertEquals(3, pager.getChildCount());
        pager.setCurrentItem(0);
        assertEquals(Arrays.asList(2, 0), selected);
    }

    @Test
    public void aReleaseSettlesOnTheNearerPageOrFollowsAFling() {
        // determineTargetPage(page, offset, velocity, drag, flingDistance, minVelocity, count)
        assertEquals(0, VerticalViewPager.determineTargetPage(0, 0.4f, 0, -200, 25, 50, 3));
        // Without a fling the nearer page wins, so offset 0.4 stays on 0 and 0.6 moves to 1. With
        // a fling (a speed of 2000 over 50 and a drag of 60 over 25), the direction decides. A
        // negative velocity moves on to 1 even at 0.1, and a positive one stays on 0 even at 0.9.
        // From page 2, a forward fling is held at 2, the last of the 3 pages.
        assertEquals(1, VerticalViewPager.determineTargetPage(0, 0.6f, 0, -300, 25, 50, 3));
        assertEquals(1, VerticalViewPager.determineTargetPage(0, 0.1f, -2000, -60, 25, 50, 3));
        assertEquals(0, VerticalViewPager.determineTargetPage(0, 0.9f, 2000, 60, 25, 50, 3));
        assertEquals(2, VerticalViewPager.determineTargetPage(2, 0.9f, -2000, -60, 25, 50, 3));
    }
}
