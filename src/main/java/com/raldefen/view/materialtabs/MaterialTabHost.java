package com.raldefen.view.materialtabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal-width tabs over a coloured background, with an indicator line under the selected
 * tab that follows the pager as it scrolls (setScrollOffset).
 */
public class MaterialTabHost extends LinearLayout {

    private final List<Tab> tabs = new ArrayList<Tab>();
    private final Paint indicatorPaint = new Paint();
    private int selectedPosition;
    private int indicatorPosition;
    private float indicatorOffset;
    private int accentColor = 0xfff6a623;
    private boolean clickAnim = true;
    private boolean largeIcon;

    public MaterialTabHost(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * "large_icon" gives the tabs made after it a large icon and no text.
     */
    public void setTabType(String type) {
        largeIcon = "large_icon".equals(type);
    }

    public void setClickAnim(boolean clickAnim) {
        this.clickAnim = clickAnim;
    }

    boolean isClickAnim() {
        return clickAnim;
    }

    public void setPrimaryColor(int color) {
        setBackgroundColor(color);
    }

    public void setAccentColor(int color) {
        accentColor = color;
        for (Tab tab : tabs) {
            tab.setActive(tab.getPosition() == selectedPosition, accentColor);
        }
        invalidate();
    }

    public Tab newTab() {
        return new Tab(getContext(), this, largeIcon);
    }

    public void addTab(Tab tab) {
        tab.setPosition(tabs.size());
        tabs.add(tab);
        addView(tab.getView(), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        tab.setActive(tab.getPosition() == selectedPosition, accentColor);
    }

    /**
     * Re-applies the selected look after the tabs were added.
     */
    public void notifyDataSetChanged() {
        setSelectedNavigationItem(selectedPosition);
    }

    /**
     * Shows the tab at this position as selected, without telling any listener.
     */
    public void setSelectedNavigationItem(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        selectedPosition = position;
        for (Tab tab : tabs) {
            tab.setActive(tab.getPosition() == position, accentColor);
        }
        setScrollOffset(position, 0f);
    }

    /**
     * Puts the indicator between tab position and the next one, offset being the fraction moved.
     */
    public void setScrollOffset(int position, float offset) {
        indicatorPosition = position;
        indicatorOffset = offset;
        invalidate();
    }

    void onTabClicked(Tab tab) {
        if (tab.getPosition() == selectedPosition) {
            if (tab.getTabListener() != null) {
                tab.getTabListener().onTabReselected(tab);
            }
            return;
        }
        Tab previous = selectedPosition < tabs.size() ? tabs.get(selectedPosition) : null;
        setSelectedNavigationItem(tab.getPosition());
        if (previous != null && previous.getTabListener() != null) {
            previous.getTabListener().onTabUnselected(previous);
        }
        if (tab.getTabListener() != null) {
            tab.getTabListener().onTabSelected(tab);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (tabs.isEmpty()) {
            return;
        }
        float tabWidth = (float) getWidth() / tabs.size();
        float left = (indicatorPosition + indicatorOffset) * tabWidth;
        float lineHeight = 2 * getResources().getDisplayMetrics().density;
        indicatorPaint.setColor(accentColor);
        canvas.drawRect(left, getHeight() - lineHeight, left + tabWidth, getHeight(), indicatorPaint);
    }
}
