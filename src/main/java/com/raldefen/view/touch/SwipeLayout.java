package com.raldefen.view.touch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds a full-screen image; its SwipeListener hears when the image is dismissed.
 */
public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onDismiss();
    }

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
