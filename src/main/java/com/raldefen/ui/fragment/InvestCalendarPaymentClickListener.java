/*
 * Opens the detail for a payment row: the clicked view's tag must hold a MyFinancialItemModel, and
 * a view with no tag is ignored.
 */
package com.raldefen.ui.fragment;

import android.view.View;

import com.raldefen.bean.MyFinancialItemModel;

class InvestCalendarPaymentClickListener implements View.OnClickListener {
    final InvestCalendarPaymentFragment.ItemActionListener parent;

    InvestCalendarPaymentClickListener(InvestCalendarPaymentFragment.ItemActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View bView) {
        MyFinancialItemModel bModel = (MyFinancialItemModel) bView.getTag();
        if (bModel != null) {
            parent.openDetail(bModel);
        }
    }
}
