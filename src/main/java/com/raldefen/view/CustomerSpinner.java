package com.raldefen.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.raldefen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A Spinner showing the chosen option; a tap opens a titled list (view_custom_spinner) over the
 * screen, and picking a row selects it. Tapping beside the list closes it.
 */
public class CustomerSpinner extends Spinner {

    PopupWindow popup;
    ListView listView;
    List<String> items = new ArrayList<String>();
    private String title;
    private int textGravity = Gravity.CENTER;

    public CustomerSpinner(Context context) {
        super(context);
    }

    public CustomerSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 1 puts the shown option on the left, 2 on the right; anything else centres it.
     */
    public void setTextGravity(int gravity) {
        if (gravity == 1) {
            textGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        } else if (gravity == 2) {
            textGravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        } else {
            textGravity = Gravity.CENTER;
        }
    }

    public void setList(List<String> list) {
        items = list;
        setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(textGravity);
                return view;
            }
        });
    }

    @Override
    public boolean performClick() {
        if (popup != null && popup.isShowing()) {
            return true;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_custom_spinner, null);
        ((TextView) view.findViewById(R.id.label)).setText(title);
        listView = (ListView) view.findViewById(R.id.custom_spinner_list);
        listView.setAdapter(new SpinnerItemAdapter(this, getContext(), items, R.layout.view_custom_spinner_item));
        listView.setOnItemClickListener(new SpinnerItemClickListener(this));
        view.setOnTouchListener(new SpinnerTouchListener(this));
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0x80000000));
        popup.showAtLocation(this, Gravity.CENTER, 0, 0);
        // Once the list has been laid out, the handler pads its bottom if the last row is cut off.
        new SpinnerScrollHandler(this).sendEmptyMessageDelayed(0, 100);
        return true;
    }
}
