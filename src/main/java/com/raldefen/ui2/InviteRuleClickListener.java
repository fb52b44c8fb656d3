/*
 * On click, opens PublicWebViewActivity with the invitation title and the invitation page, passed
 * as the "title" and "url" extras.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.view.View;

class InviteRuleClickListener implements View.OnClickListener {
    final FindInviteRuleAcitvity activity;

    InviteRuleClickListener(FindInviteRuleAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PublicWebViewActivity.class)
                .putExtra("title", "邀请有礼")
                .putExtra("url", "http://www.lending-platform.example/pages/activity/Invitation/index.aspx")
        );
    }
}
