/*
 * Builds in code a horizontal row with a 32dp image beside a column of two texts, and picks its
 * default labels by whether it is a header or a footer. The owning PullToRefreshBase drives it
 * through pullToRefresh, releaseToRefresh, refreshing and reset, and each of these swaps the main
 * label. refreshing also starts an endless spin under ROTATE, and reset stops it. Except for
 * setPullLabel, the setters only store a label, which appears the next time its state is entered.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The header or footer of a PullToRefreshBase: a loading image beside a label and a smaller
 * "last updated" line. The label follows the pull: pull, release, refreshing.
 */
public class LoadingLayout extends LinearLayout {

    private final ImageView loadingImage;
    private final TextView headerText;
    private final TextView subHeaderText;
    private final AnimationStyle style;
    private CharSequence pullLabel, releaseLabel, refreshingLabel;

    /**
     * header picks the refresh wording for the three labels, and false picks the load-more
     * wording.
     */
    LoadingLayout(Context context, boolean header, AnimationStyle style) {
        super(context);
        this.style = style;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = dp(12);
        setPadding(pad, pad, pad, pad);
        loadingImage = new ImageView(context);
        addView(loadingImage, new LayoutParams(dp(32), dp(32)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        headerText = new TextView(context);
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        headerText.setTextColor(0xff666666);
        subHeaderText = new TextView(context);
        subHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subHeaderText.setTextColor(0xff999999);
        // Hidden until setLastUpdatedLabel gets non-empty text.
        subHeaderText.setVisibility(GONE);
        texts.addView(headerText);
        texts.addView(subHeaderText);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(8);
        addView(texts, lp);
        pullLabel = header ? "下拉刷新" : "上拉加载更多";
        releaseLabel = header ? "松开立即刷新" : "松开加载更多";
        refreshingLabel = header ? "正在刷新..." : "正在加载...";
        // Runs after the labels are set, so a new layout shows the pull label with no animation.
        reset();
    }

    private int dp(int value) {
        // The cast truncates toward zero. For example, 12dp at density 1.5 gives 18 pixels, and
        // 12dp at density 1.33 gives 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public ImageView getLoadingImage() {
        return loadingImage;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        subHeaderText.setText(label);
        // Null or empty text hides the line, so it takes no space in the column.
        subHeaderText.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }

    public void setPullLabel(CharSequence label) {
        // A header at rest shows the pull label, so it changes at once.
        if (TextUtils.equals(headerText.getText(), pullLabel)) {
            headerText.setText(label);
        }
        // Stored last, after the comparison above has used the old pull label.
        pullLabel = label;
    }

    public void setReleaseLabel(CharSequence label) {
        // Shown the next time releaseToRefresh is called, and not at once.
        releaseLabel = label;
    }

    public void setRefreshingLabel(CharSequence label) {
        refreshingLabel = label;
    }

    public void setLoadingDrawable(Drawable drawable) {
        loadingImage.setImageDrawable(drawable);
    }

    void pullToRefresh() {
        headerText.setText(pullLabel);
    }

    void releaseToRefresh() {
        headerText.setText(releaseLabel);
    }

    void refreshing() {
        headerText.setText(refreshingLabel);
        if (style == AnimationStyle.ROTATE) {
            // Pivots on the image centre. It turns once every 1200ms at constant speed and repeats
            // until reset clears it.
            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setDuration(1200);
            rotate.setRepeatCount(Animation.INFINITE);
            loadingImage.startAnimation(rotate);
        }
    }

    void reset() {
        headerText.setText(pullLabel);
        // Stops the spin started by refreshing. It also clears any animation set through
        // getLoadingImage.
        loadingImage.clearAnimation();
    }
}
