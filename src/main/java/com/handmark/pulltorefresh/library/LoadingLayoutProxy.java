/*
 * Forwards each label or drawable setter to the header and then the footer with the same argument,
 * so both show the same text or image even though their default labels differ. PullToRefreshBase
 * creates one in init from its two LoadingLayouts.
 */
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

/**
 * Applies a label or drawable to both the header and the footer at once.
 */
public class LoadingLayoutProxy {

    private final LoadingLayout header;
    private final LoadingLayout footer;

    LoadingLayoutProxy(LoadingLayout header, LoadingLayout footer) {
        this.header = header;
        this.footer = footer;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        header.setLastUpdatedLabel(label);
        footer.setLastUpdatedLabel(label);
    }

    public void setPullLabel(CharSequence label) {
        header.setPullLabel(label);
        // Each layout switches its text at once only if it is showing its pull label. Otherwise
        // the new label waits for its next pull state.
        footer.setPullLabel(label);
    }

    public void setRefreshingLabel(CharSequence label) {
        header.setRefreshingLabel(label);
        footer.setRefreshingLabel(label);
    }

    public void setReleaseLabel(CharSequence label) {
        header.setReleaseLabel(label);
        footer.setReleaseLabel(label);
    }

    public void setLoadingDrawable(Drawable drawable) {
        // The same Drawable instance is given to both image views.
        header.setLoadingDrawable(drawable);
        footer.setLoadingDrawable(drawable);
    }
}
