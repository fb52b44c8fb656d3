/*
 * A TextView that acts as a checkable toggle by adding the system checked state to its drawable
 * state, so state-list backgrounds and text colours follow the checked flag. XML attributes give
 * the starting checked value and whether a touch toggles it. When touch toggling is on, a finger
 * lift flips the state through setChecked, which notifies an optional CheckedListener.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.raldefen.R;

public class CheckBoxTextView extends TextView implements View.OnClickListener, Checkable {
    /**
     * Merged into the drawable state while checked, so selectors with state_checked items match.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    /**
     * The field defaults to false, so views made with the single-argument constructor, which reads
     * no attributes, do not toggle on touch. The XML default is true.
     */
    private boolean              toggleOnTouch;
    private              boolean checked;
    private              CheckedListener listener;

    private Context context;

    public CheckBoxTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(attrs);
    }

    public CheckBoxTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    public CheckBoxTextView(Context context) {
        super(context);
        this.context = context;
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CheckBoxTextView);
        // Attributes are read by index: 0 is the initial checked value (default false) and 1 is
        // toggle-on-touch (default true).
        boolean checked = array.getBoolean(0, false);
        toggleOnTouch = array.getBoolean(1, true);
        setChecked(checked);
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so the merge below has room for the checked state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When toggling on touch, every event is reported as handled and super is not called, so
        // normal click handling and pressed feedback are skipped. Only ACTION_UP flips the state.
        boolean handled = true;
        if (!toggleOnTouch) {
            handled = super.onTouchEvent(event);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            setChecked(!checked);
        }
        return handled;

    }

    /**
     * The drawable refresh happens only on a real change, but the listener is told on every call,
     * including calls that leave the value the same.
     */
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
        if (listener != null) {
            listener.updateAllCheckBox();
        }
    }

    public void setOnCheckedListner(CheckedListener listener) {
        this.listener = listener;
    }

    public void toggle() {
        checked = !checked;
    }

    public interface CheckedListener {
        void updateAllCheckBox();
    }
}
