package com.raldefen.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same grid as ScrollViewGridView, under the name the installment screen uses.
 */
public class ScollGridview extends ScrollViewGridView {

    public ScollGridview(Context context) {
        super(context);
    }

    public ScollGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
