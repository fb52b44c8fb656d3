package com.raldefen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A row of tab radio buttons that may sit at any depth inside it (not only as direct children, as
 * RadioGroup needs). At most one is checked; the listener hears each new check.
 */
public class TabRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(TabRadioGroup group, int checkedId);
    }

    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;
    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!protectFromCheckedChange && isChecked) {
                setCheckedId(buttonView.getId(), true);
            }
        }
    };

    public TabRadioGroup(Context context) {
        super(context);
    }

    public TabRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindButtons(this);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    /**
     * Checks the button with this id and tells the listener.
     */
    public void checkTab(int id) {
        setCheckedId(id, true);
    }

    /**
     * Checks the button with this id (-1 unchecks all) without telling the listener.
     */
    public void setCheckWithoutNotif(int id) {
        setCheckedId(id, false);
    }

    private void setCheckedId(int id, boolean notify) {
        bindButtons(this);
        protectFromCheckedChange = true;
        setChecked(this, id);
        protectFromCheckedChange = false;
        if (notify && onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void setChecked(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setChecked(child.getId() == id && id != -1);
            } else if (child instanceof ViewGroup) {
                setChecked((ViewGroup) child, id);
            }
        }
    }

    private void bindButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(childListener);
            } else if (child instanceof ViewGroup) {
                bindButtons((ViewGroup) child);
            }
        }
    }
}
