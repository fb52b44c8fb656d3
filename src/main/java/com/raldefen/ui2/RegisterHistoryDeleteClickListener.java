/*
 * Deletes one saved phone number from the register history dropdown. It closes the popup and
 * clears the phone field if it holds the first listed number. It then removes the entry at the
 * stored position and saves the history. Finally it hides the dropdown if the list is empty, or
 * refreshes the adapter otherwise.
 */
package com.raldefen.ui2;

import android.view.View;

class RegisterHistoryDeleteClickListener implements View.OnClickListener {
    final IndexLoginRegisterActivity.UserAdapter holder;
    final int position;

    RegisterHistoryDeleteClickListener(IndexLoginRegisterActivity.UserAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.holder.activity.userPopup.dismiss(); // 关闭列表

        // 编辑框的内容是列表中第一个帐号时，清空编辑框
        if (this.holder.activity.phoneEdit.getText().toString().equals(this.holder.phones.get(0))) {
            this.holder.activity.phoneEdit.setText("");
        }
        // 删除用户
        this.holder.phones.remove(this.position);

        // 保存
        this.holder.activity.saveHistoryPhone(this.holder.activity.phoneHistory, "");
        if (this.holder.phones.size() == 0) {
            this.holder.activity.userDropDown.setVisibility(View.GONE);
        } else {
            this.holder.notifyDataSetChanged();
        }
    }
}
