/*
 * Shows one placeholder state at a time in a centred vertical column: a spinner, an image and
 * three grey texts, all built in code. Every public state method ends in the private show method.
 * show sets each child's visibility from its arguments and stores whether a tap may reload.
 * Several public methods are only other names for the same state. showTips can add a caller's
 * extra view under the texts, and the next show call takes it out again.
 */
package com.raldefen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldefen.bean.PageTips;

/**
 * The state shown in place of a page's content: loading, failed (tap to reload), no network,
 * empty, or the page's own PageTips. Built in code; a tap on the tips calls the listener only
 * while reloading is enabled.
 */
public class ReloadTipsView extends LinearLayout {

    /**
     * Called when the user taps failed tips to load again.
     */
    public interface OnReloadDataListener {
        void onReload();
    }

    /**
     * Holds the progress bar, the image and the three texts in that order; an extra view from
     * showTips is appended after them.
     */
    LinearLayout tipsLayout;
    /**
     * Every show call sets this from its reload argument: true for the failed and no-network
     * states, or as a PageTips asks.
     */
    boolean reloadEnabled;
    private ProgressBar progressBar;
    private ImageView imageView;
    private TextView titleText, contentText, subContentText;
    private View extraView;

    public ReloadTipsView(Context context) {
        this(context, null);
    }

    public ReloadTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        tipsLayout = new LinearLayout(context);
        tipsLayout.setOrientation(VERTICAL);
        tipsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        imageView = new ImageView(context);
        titleText = newText(context, 16);
        contentText = newText(context, 14);
        subContentText = newText(context, 14);
        tipsLayout.addView(progressBar);
        tipsLayout.addView(imageView);
        tipsLayout.addView(titleText);
        tipsLayout.addView(contentText);
        tipsLayout.addView(subContentText);
        // The column spans the full width, so the centred texts centre across the view, while this
        // view's CENTER gravity centres the column vertically.
        addView(tipsLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        showLoading();
    }

    private static TextView newText(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setTextSize(sp);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xff999999);
        return tv;
    }

    public void setOnReloadDataListener(OnReloadDataListener listener) {
        setOnClickListener(new ReloadTipsClickListener(this, listener));
    }

    /**
     * The previous extra view is removed first, so a view from showTips does not linger under a
     * later state.
     */
    private void show(boolean loading, int imageRes, String title, String content, String subContent,
                      boolean reload) {
        if (extraView != null) {
            tipsLayout.removeView(extraView);
            extraView = null;
        }
        tipsLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        // An image resource id of 0 means no image: the view is hidden and its old drawable is
        // left as it is.
        imageView.setVisibility(imageRes != 0 ? View.VISIBLE : View.GONE);
        if (imageRes != 0) {
            imageView.setImageResource(imageRes);
        }
        setText(titleText, title);
        setText(contentText, content);
        setText(subContentText, subContent);
        reloadEnabled = reload;
    }

    /**
     * Null and empty text both hide the view, so a state passes null for any line it doesn't use.
     */
    private static void setText(TextView tv, String text) {
        tv.setText(text);
        tv.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void showLoading() {
        show(true, 0, "加载中...", null, null, false);
    }

    public void reset() {
        showLoading();
    }

    public void resetTips() {
        showLoading();
    }

    public void showLoadFailed() {
        show(false, 0, "加载失败", "点击屏幕重新加载", null, true);
    }

    /**
     * This method and the next five all show the failed state through showLoadFailed.
     */
    public void showLoadError() {
        showLoadFailed();
    }

    public void showErrorTips() {
        showLoadFailed();
    }

    public void showError() {
        showLoadFailed();
    }

    public void showFailed() {
        showLoadFailed();
    }

    public void showRequestFailed() {
        showLoadFailed();
    }

    public void showReloadTips() {
        showLoadFailed();
    }

    public void showNetError() {
        show(false, 0, "网络不给力", "请检查网络后点击屏幕重新加载", null, true);
    }

    public void showRequestError() {
        showNetError();
    }

    public void showRequestStateTips() {
        showNetError();
    }

    /**
     * The empty state has no second line and, unlike the failed states, leaves reload off.
     */
    public void showDefaultTips() {
        show(false, 0, "暂无数据", null, null, false);
    }

    public void showDefaultEmpty() {
        showDefaultTips();
    }

    public void showTips(PageTips tips) {
        show(false, tips.getImageResId(), tips.getTitle(), tips.getContent(), tips.getSubContent(),
                tips.isReloadEnabled());
        // A background id of 0 leaves the current background in place, and show never changes the
        // background.
        if (tips.getBackgroundResId() != 0) {
            setBackgroundResource(tips.getBackgroundResId());
        }
        if (tips.getExtraView() != null) {
            extraView = tips.getExtraView();
            // A View can have only one parent, so it is detached from any earlier parent before it
            // is added here; otherwise addView would throw.
            if (extraView.getParent() instanceof ViewGroup) {
                ((ViewGroup) extraView.getParent()).removeView(extraView);
            }
            tipsLayout.addView(extraView);
        }
    }

    public void showEmptyTips(PageTips tips) {
        showTips(tips);
    }

    public void hideTips() {
        tipsLayout.setVisibility(View.GONE);
    }

    public void hide() {
        hideTips();
    }
}
