/*
 * On click, sets the activity's pageIndex to SHARE_TYPE_TWO, then asks its dialogHelper for shared
 * setting 169 with the same share type passed as a string.
 */
package com.raldefen.ui2;

import android.view.View;

import com.raldefen.util.ShareHelper;

class ADWebViewLoadingClickListener implements View.OnClickListener
{
    ADWebViewLoadingClickListener(ADWebViewActivity activity)
    {
        this.activity = activity;
    }

    final ADWebViewActivity activity;

    @Override
    public void onClick(View v)
    {
        activity.pageIndex = ShareHelper.SHARE_TYPE_TWO;
        activity.dialogHelper.getSharedSetting(169, "加载中...", "" + ShareHelper.SHARE_TYPE_TWO);
    }
}
