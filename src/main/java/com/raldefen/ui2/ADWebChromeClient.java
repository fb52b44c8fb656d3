/*
 * Drives the hosting web-view activity's loading dialog and image picking from web-content
 * callbacks. Progress updates show one progress dialog, stored on the activity, until the page
 * reports 100; then the dialog is dismissed and the field cleared. A file-chooser request stores
 * the page's callback on the activity and may prepare a camera capture into a file the activity
 * supplies. It then launches a chooser with request code 1, and the activity's result handling
 * must answer through the stored callback.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.raldefen.view.ProgressDialog;
import com.raldefen.view.webview.ExtendedWebChromeClient;
import com.raldefen.view.webview.WebViewCallback;

import java.io.File;
import java.io.IOException;

class ADWebChromeClient extends ExtendedWebChromeClient {

    /**
     * Owning activity. Its progressDialog, filePathCallbacks and cameraPhotoPath fields are read
     * and written here, so this client shares that state with it and keeps none of its own.
     */
    final ADWebViewActivity activity;

    ADWebChromeClient(ADWebViewActivity activity, View activityNonVideoView, ViewGroup
            activityVideoView,
                      View loadingVideoView,
                      WebViewCallback webViewCallback) {
        super(activityNonVideoView, activityVideoView, loadingVideoView, webViewCallback);
        this.activity = activity;
    }



    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Only 100 counts as done. Any other value keeps or recreates the dialog, so a later page
        // load shows it again after an earlier dismissal.
        if (newProgress == 100) {
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
                activity.progressDialog = null;
            }
        } else {
            // The null check keeps repeated ticks such as 10, 40 and 70 from stacking several
            // dialogs. isFinishing avoids attaching a new dialog to a closing window.
            if (!activity.isFinishing() && activity.progressDialog == null) {
                activity.progressDialog = ProgressDialog.showMessage(activity,"加载中...");
            }
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Double check that we don't have any existing callbacks
        if (activity.filePathCallbacks != null) {
            // Answering an earlier pending request with null releases it before the new callback
            // replaces it.
            activity.filePathCallbacks.onReceiveValue(null);
        }

        activity.filePathCallbacks = filePathCallback;

        // Set up the intent to take a photo
        Intent contentSelectionIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera option is offered only when some installed app can handle the capture intent.
        if (contentSelectionIntent.resolveActivity(activity.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;

            try {
                photoFile = activity.getCacheDirectory();
                // The extra carries the path stored by the previous request, because
                // cameraPhotoPath is only updated further down.
                contentSelectionIntent.putExtra("PhotoPath", activity.cameraPhotoPath);
            } catch (IOException ex) {
                Log.e("WebViewSetting", "Unable to create Image File", ex);
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                activity.cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                contentSelectionIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
            } else {
                // Without a target file the camera intent is dropped, so intentArray is empty and
                // only the image picker is offered.
                contentSelectionIntent = null;
            }
        }

        Intent fileSelectIntent = new Intent(Intent.ACTION_GET_CONTENT);
        fileSelectIntent.addCategory(Intent.CATEGORY_OPENABLE);
        fileSelectIntent.setType("image/*");
        Intent[] intentArray = (contentSelectionIntent != null) ? new Intent[]{contentSelectionIntent}
                : new Intent[0];

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, fileSelectIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        // Returning true tells the WebView this client handles the chooser, so the stored callback
        // must be answered later.
        activity.startActivityForResult(chooserIntent, 1);
        return true;
    }
}
