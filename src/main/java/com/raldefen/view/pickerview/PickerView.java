package com.raldefen.view.pickerview;

import android.content.Context;

/**
 * The options popup under the name the house-loan calculator uses, with its own listener type.
 */
public class PickerView extends OptionsPickerPopup {

    public interface PickerSelectListener {
        void onSelected(int index1, int index2, int index3);
    }

    public PickerView(Context context) {
        super(context);
    }

    public void setOnSelectListener(final PickerSelectListener listener) {
        setOnOptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelected(int index1, int index2, int index3) {
                listener.onSelected(index1, index2, index3);
            }
        });
    }
}
