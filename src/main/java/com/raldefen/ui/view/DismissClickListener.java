/*
 * Click listener that dismisses the dialog held by a LoanCalculationResultHeadView; it reads
 * headView.dialog only when clicked, so the dialog must be set by then.
 */
package com.raldefen.ui.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final LoanCalculationResultHeadView headView;

    DismissClickListener(LoanCalculationResultHeadView headView) {
        this.headView = headView;
    }

    @Override
    public void onClick(View v) {
        headView.dialog.dismiss();
    }

}
