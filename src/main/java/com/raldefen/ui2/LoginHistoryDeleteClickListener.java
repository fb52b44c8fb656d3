/*
 * Deletes one saved user name from the login history dropdown. It closes the popup and clears the
 * input if it holds the first listed name. It then removes the entry at the stored position and
 * saves the history. Finally it hides the dropdown button if the list is now empty, or refreshes
 * the adapter otherwise.
 */
package com.raldefen.ui2;

import android.view.View;

class LoginHistoryDeleteClickListener implements View.OnClickListener {
    final IndexLoginActivity.UserNameAdapter holder;
    final int position;

    LoginHistoryDeleteClickListener(IndexLoginActivity.UserNameAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View nView) {
        this.holder.activity.userNamePopup.dismiss(); // 关闭列表

        // 编辑框的内容是列表中第一个帐号时，清空编辑框
        if (this.holder.activity.userNameEdit.getText().toString().equals(this.holder.userNames.get(0))) {
            this.holder.activity.userNameEdit.setText("");
        }

        // 删除用户
        this.holder.userNames.remove(this.position);

        // 保存
        this.holder.activity.saveUserNameHistory(this.holder.activity.userNameHistory, "");
        // An empty list has nothing left to drop down, so the button is hidden instead of the
        // adapter being refreshed.
        if (this.holder.userNames.size() == 0) {
            this.holder.activity.dropDownButton.setVisibility(View.GONE);
        }
        else {
            this.holder.notifyDataSetChanged();
        }
    }
}
