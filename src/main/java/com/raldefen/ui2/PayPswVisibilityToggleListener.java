/*
 * Toggles whether the new pay password field shows its text. It flips the activity's pwdVisible
 * flag, switches the eye icon and input type to match, then moves the cursor to the end.
 */
package com.raldefen.ui2;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;

import com.raldefen.R;

class PayPswVisibilityToggleListener implements View.OnClickListener {
    final IndexMySafeSetPayPswActivity activity;

    PayPswVisibilityToggleListener(IndexMySafeSetPayPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.pwdVisible = !this.activity.pwdVisible; // 改变密码可见状态，若密码可见，则变为密码不可见：反之亦然
        if (this.activity.pwdVisible) {
            this.activity.ivPwdVisible.setImageResource(R.drawable.eye2); // 改变图标
            this.activity.edtNewPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); // 设置内容可见
        } else {
            this.activity.ivPwdVisible.setImageResource(R.drawable.eye);// 改变图标
            this.activity.edtNewPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);// 设置内容不可见
        }

        // The cursor is placed after the last character once the input type has changed; with 6
        // digits entered, it goes to position 6.
        Editable editable = this.activity.edtNewPsw.getText();
        Selection.setSelection(editable, editable.length()); // 光标移到末尾
    }
}
