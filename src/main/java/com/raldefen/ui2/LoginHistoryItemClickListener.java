/*
 * Copies the history entry at the stored position into the login user name field, puts the cursor
 * after its last character, then closes the history popup.
 */
package com.raldefen.ui2;

import android.view.View;

/**
 * 登陆历史列表中的item点击Listener
 */
class LoginHistoryItemClickListener implements View.OnClickListener {
    final IndexLoginActivity.UserNameAdapter holder;
    final int position;

    LoginHistoryItemClickListener(IndexLoginActivity.UserNameAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View nView) {
        this.holder.activity.userNameEdit.setText(this.holder.userNames.get(this.position)); // 将对应的帐号写入输入框
        // The cursor position comes from the text just set; an 11-character name puts it at 11.
        this.holder.activity.userNameEdit.setSelection(this.holder.activity.userNameEdit.getText().toString().length());
        this.holder.activity.userNamePopup.dismiss(); // 关闭历史列表
    }
}
