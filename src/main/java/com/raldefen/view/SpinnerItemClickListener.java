/*
 * Applies the tapped position as the spinner's selection, then dismisses the popup and clears the
 * reference so a later touch finds no popup to close.
 */
package com.raldefen.view;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    final CustomerSpinner spinner;

    SpinnerItemClickListener(CustomerSpinner cs){
        spinner=cs;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        spinner.setSelection(i);
        if (spinner.popup != null) {
            spinner.popup.dismiss();
            spinner.popup = null;
        }
    }
}
