/*
 * Click listener for an image notice: it copies the notice's link URL and title into a new
 * AppImageModel, starts ADWebViewActivity with that model under the extra key "arg1", and then
 * dismisses the dialog if one was given. The activity is started before the dismiss; the dialog
 * may be null, but the notice and activity are used unchecked.
 */
package com.raldefen.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.raldefen.bean.AppImageModel;
import com.raldefen.bean.IndexImageNotice;
import com.raldefen.ui2.ADWebViewActivity;

final class IndexImageClickListener implements View.OnClickListener {

    final IndexImageNotice notice;

    final Activity activity;

    final AlertDialog dialog;

    IndexImageClickListener(IndexImageNotice notice,Activity activity,AlertDialog dialog){

        this.notice = notice;

        this.activity = activity;

        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {

        AppImageModel appImageModel = new AppImageModel();

        appImageModel.setLink(notice.getLinkUrl());

        appImageModel.setTitle(notice.getTitle());

        activity.startActivity(new Intent(activity, ADWebViewActivity.class).putExtra("arg1", appImageModel));

        if (dialog != null){

            dialog.dismiss();
        }

    }

}
