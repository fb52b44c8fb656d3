/*
 * Hides the activity's textView as soon as the watched field's text changes; the other two watcher
 * callbacks do nothing.
 */
package com.raldefen.ui2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Pay-password field of the publish popup: typing hides the wrong-password note.
 */
class IndexNetSharesOneTextWatcher implements TextWatcher {
    final IndexIWantBorrowAddNetSharesAndWorthOneActivity activity;

    IndexNetSharesOneTextWatcher(IndexIWantBorrowAddNetSharesAndWorthOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The null check skips the hide when the activity has no such view. INVISIBLE, unlike
        // GONE, keeps the view's space, so the layout around it does not shift while typing.
        if (activity.textView != null) {
            activity.textView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
