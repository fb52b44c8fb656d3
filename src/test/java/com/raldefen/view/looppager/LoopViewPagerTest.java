/*
 * Checks that LoopViewPager wraps around. With a three-page adapter, stepping forward from the
 * last page lands on page 0, and both getCurrentItem and onPageSelected report positions in the
 * adapter's own numbering. getAdapter must hand back the very adapter that was set.
 */
package com.raldefen.view.looppager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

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
public class LoopViewPagerTest {

    @Test
    public void stepsPastTheLastPageOntoTheFirstAndReportsAdapterPositions() {
        LoopViewPager pager = new LoopViewPager(RuntimeEnvironment.getApplication());
        // A bare adapter of three plain views is enough for the pager to build pages;
        // isViewFromObject matches the view that instantiateItem returned.
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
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
        };
        pager.setAdapter(adapter);
        final List<Integer> selected = new ArrayList<Integer>();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        assertEquals(adapter, pager.getAdapter());
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(2);
        // 2 + 1 = 3 is past the last index; the pager wraps it to page 0 and reports 0, not 3, so
        // selected reads 2 then 0.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(Arrays.asList(2, 0), selected);
    }
}
