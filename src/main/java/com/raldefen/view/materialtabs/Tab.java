/*
 * Builds each tab's views in code and keeps its icon sources, selected flag and position. The
 * setters return the same Tab so calls can be chained. Both icon setters and setActive end in
 * showIcon, so the shown icon follows the latest sources and selected state. A click may play a
 * short pop on the icon, then passes the tab to the host's onTabClicked. setActive and setPosition
 * are package-private, so only code in this package changes them.
 */
package com.raldefen.view.materialtabs;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldefen.util.ImageDisplayer;

/**
 * One tab of a MaterialTabHost: an icon (with a badge dot) over a text. The icon and text colour
 * switch between the normal and the selected look; icons from URLs replace the resource icons.
 */
public class Tab {

    /**
     * Label colour while the tab is not selected; setActive switches between it and the accent
     * colour it is given.
     */
    private static final int TEXT_COLOR_NORMAL = 0xff999999;

    private final MaterialTabHost host;
    private final LinearLayout view;
    private final ImageView iconView;
    private final View badgeView;
    private final TextView textView;
    /**
     * A resource id of 0 means no resource icon; showIcon then leaves the current image in place.
     */
    private int iconRes, selectedIconRes;
    private String iconUrl, selectedIconUrl;
    private TabListener listener;
    /**
     * Stays 0 until setPosition is called.
     */
    private int position;
    /**
     * Read by showIcon to pick the selected or the normal icon source.
     */
    private boolean active;

    Tab(Context context, MaterialTabHost host, boolean largeIcon) {
        this.host = host;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout iconFrame = new FrameLayout(context);
        iconView = new ImageView(context);
        // Icon edge in pixels from dp: at density 2.0 a large icon is 96 px and a normal one 48
        // px.
        int iconSize = (int) ((largeIcon ? 48 : 24) * density);
        iconFrame.addView(iconView, new FrameLayout.LayoutParams(iconSize, iconSize));
        badgeView = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xffff4444);
        badgeView.setBackground(dot);
        int badgeSize = (int) (8 * density);
        // The frame wraps the icon, so the 8 dp dot sits over the icon's top-right corner. Its
        // visibility is never set here, so a new tab shows the dot until setBadgeVisibility hides
        // it.
        iconFrame.addView(badgeView, new FrameLayout.LayoutParams(badgeSize, badgeSize, Gravity.TOP | Gravity.RIGHT));
        view.addView(iconFrame);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(TEXT_COLOR_NORMAL);
        textView.setGravity(Gravity.CENTER);
        // Large-icon tabs hide the label with GONE so it takes no space; setTextVisibility can
        // show it again.
        textView.setVisibility(largeIcon ? View.GONE : View.VISIBLE);
        view.addView(textView);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pop scales the icon from 80% to full size around its centre over 150 ms; the
                // host's onTabClicked runs right away without waiting for it.
                if (Tab.this.host.isClickAnim()) {
                    ScaleAnimation pop = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                            ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                    pop.setDuration(150);
                    iconView.startAnimation(pop);
                }
                Tab.this.host.onTabClicked(Tab.this);
            }
        });
    }

    /**
     * Stores both resource ids and at once shows the one that matches the current selected state.
     */
    public Tab setIcons(int normalRes, int selectedRes) {
        iconRes = normalRes;
        selectedIconRes = selectedRes;
        showIcon();
        return this;
    }

    /**
     * An empty or null URL for the current state makes showIcon fall back to the resource icon.
     */
    public Tab setIconUrls(String normalUrl, String selectedUrl) {
        iconUrl = normalUrl;
        selectedIconUrl = selectedUrl;
        showIcon();
        return this;
    }

    public Tab setText(String text) {
        textView.setText(text);
        return this;
    }

    public Tab setTextSize(int unit, float size) {
        textView.setTextSize(unit, size);
        return this;
    }

    public Tab setTextVisibility(int visibility) {
        textView.setVisibility(visibility);
        return this;
    }

    public Tab setIconVisibility(int visibility) {
        iconView.setVisibility(visibility);
        return this;
    }

    public Tab setBadgeVisibility(int visibility) {
        badgeView.setVisibility(visibility);
        return this;
    }

    public Tab setTabListener(TabListener listener) {
        this.listener = listener;
        return this;
    }

    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    TabListener getTabListener() {
        return listener;
    }

    View getView() {
        return view;
    }

    /**
     * Both the label colour and the icon follow the new state; the accent colour is not stored, so
     * each call must pass it.
     */
    void setActive(boolean active, int accentColor) {
        this.active = active;
        textView.setTextColor(active ? accentColor : TEXT_COLOR_NORMAL);
        showIcon();
    }

    /**
     * For the current state, a non-empty URL wins and is loaded through ImageDisplayer, which is
     * given the same state's resource id; otherwise a non-zero resource id is set directly. With
     * neither, the image shown before stays, e.g. a tab with only normal icons keeps its normal
     * icon when selected.
     */
    private void showIcon() {
        String url = active ? selectedIconUrl : iconUrl;
        if (!TextUtils.isEmpty(url)) {
            new ImageDisplayer(active ? selectedIconRes : iconRes).displayImage(url, iconView);
        } else if ((active ? selectedIconRes : iconRes) != 0) {
            iconView.setImageResource(active ? selectedIconRes : iconRes);
        }
    }
}
