package com.raldefen.view.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A bottom popup with one wheel of options under a confirm bar. Confirm reports the chosen index
 * (the other two indexes are 0) and closes it. A cyclic wheel runs on from the last option to
 * the first.
 */
public class PickerView extends PopupWindow implements View.OnClickListener {

    public interface PickerSelectListener {
        void onSelected(int index1, int index2, int index3);
    }

    private final NumberPicker wheel;
    private PickerSelectListener listener;

    public PickerView(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.END);
        TextView confirmText = new TextView(context);
        confirmText.setText("确定");
        confirmText.setTextSize(16);
        confirmText.setPadding(30, 20, 30, 20);
        confirmText.setOnClickListener(this);
        bar.addView(confirmText);
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        root.addView(bar);
        root.addView(wheel);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setOptions(ArrayList<String> options) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, options.size() - 1));
        if (options.size() > 0) {
            wheel.setDisplayedValues(options.toArray(new String[0]));
        }
    }

    public void setCyclic(boolean cyclic) {
        wheel.setWrapSelectorWheel(cyclic);
    }

    public void setOnSelectListener(PickerSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onSelected(wheel.getValue(), 0, 0);
        }
        dismiss();
    }
}
