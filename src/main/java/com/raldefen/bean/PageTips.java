package com.raldefen.bean;

import android.view.View;

/**
 * What an empty or failed page shows: a title, two lines of text, an image, an optional background
 * colour (0 keeps the view's own), whether a tap reloads, and an optional view shown under the
 * texts (e.g. a button).
 */
public class PageTips {
    private String title;
    private String content;
    private String subContent;
    private int imageResId;
    private int backgroundResId;
    private boolean reloadEnabled;
    private View extraView;

    public PageTips(String title, String content, String subContent, int imageResId, int backgroundResId,
                    boolean reloadEnabled) {
        this(title, content, subContent, imageResId, backgroundResId, reloadEnabled, null);
    }

    public PageTips(String title, String content, String subContent, int imageResId, int backgroundResId,
                    boolean reloadEnabled, View extraView) {
        this.title = title;
        this.content = content;
        this.subContent = subContent;
        this.imageResId = imageResId;
        this.backgroundResId = backgroundResId;
        this.reloadEnabled = reloadEnabled;
        this.extraView = extraView;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSubContent() {
        return subContent;
    }

    public int getImageResId() {
        return imageResId;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public boolean isReloadEnabled() {
        return reloadEnabled;
    }

    public View getExtraView() {
        return extraView;
    }
}
