/*
 * After each edit, shows the ivPayPwd_delete icon while the field has text and hides it (GONE, so
 * it takes no space) when the field is empty. The ViewHolder given at construction is the one
 * whose view is toggled.
 */
package com.raldefen.ui2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.raldefen.view.InputPopupWindow;

/**
 * Pay-password field of the roll-out popup: the clear icon shows only while there is text.
 */
class PayPwdTextWatcher implements TextWatcher {
    final InputPopupWindow.BindListener binder;
    final ViewHolder holder;

    PayPwdTextWatcher(InputPopupWindow.BindListener binder, ViewHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after the edit is applied, so s holds the final text. Deleting the last character
        // gives length 0 and hides the icon, and typing one character shows it again.
        holder.setVisibility(R.id.ivPayPwd_delete, s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
