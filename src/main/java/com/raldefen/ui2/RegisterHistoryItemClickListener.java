/*
 * Copies the phone number at the stored position into the phone field, puts the cursor after its
 * last digit, then closes the history popup.
 */
package com.raldefen.ui2;

import android.view.View;

class RegisterHistoryItemClickListener implements View.OnClickListener {
    final IndexLoginRegisterActivity.UserAdapter holder;
    final int position;

    RegisterHistoryItemClickListener(IndexLoginRegisterActivity.UserAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.holder.activity.phoneEdit.setText(this.holder.phones.get(this.position)); // 将对应的帐号写入输入框
        // For an 11-digit number, the cursor lands at 11, the length of the text just set.
        this.holder.activity.phoneEdit.setSelection(this.holder.activity.phoneEdit.getText().toString().length());
        this.holder.activity.userPopup.dismiss(); // 关闭历史列表
    }

}
