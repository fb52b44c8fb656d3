/*
 * Shows a progress dialog while a page loads and turns each link click into an activity launch
 * instead of in-page navigation. It reads and writes state on its WebViewContainer owner: the
 * context used for dialogs and intents, the shared loadingDialog, and the projectId set through
 * setProjectId. URLs are matched by substring in a fixed order, so the first matching branch wins.
 */
package com.raldefen.ui.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raldefen.bean.Picture;
import com.raldefen.ui2.InvestProjectDetailsBorrowerInfoImagesActivity;
import com.raldefen.ui2.InvestProjectDetaislRecordActivity;
import com.raldefen.ui2.PublicWebViewActivity;
import com.raldefen.view.ProgressDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class ContainerWebViewClient extends WebViewClient {
    final WebViewContainer owner;

    ContainerWebViewClient(WebViewContainer owner) {
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (owner.loadingDialog != null) {
            owner.loadingDialog.dismiss();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Any dialog still showing is dismissed before the field is replaced, so a new page start
        // never drops the reference to a visible dialog.
        if (owner.loadingDialog != null) {
            owner.loadingDialog.dismiss();
        }
        owner.loadingDialog = ProgressDialog.showMessage(owner.context, "加载中...");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("Smb_content")) {
            Intent intent = new Intent(owner.context, PublicWebViewActivity.class);
            intent.putExtra("title", "什么是私募宝");
            // Opens a fixed page rather than the clicked url; the two xmb branches below forward
            // the clicked url instead.
            intent.putExtra("url",
                    "http://m.lender.example/pages/app/Smb_content.html");
            owner.context.startActivity(intent);
        } else if (url.contains("Common_pro")) {
            Intent intent = new Intent(owner.context, PublicWebViewActivity.class);
            intent.putExtra("title", "常见问题");
            intent.putExtra("url",
                    "https://m.lender.example/pages/app/Common_pro.html?type=mobileapp");
            owner.context.startActivity(intent);
        } else if (url.contains("InvistInfo")) {
            // Nothing opens while the container has no project id, so setProjectId must come
            // before this link is tapped.
            if (!TextUtils.isEmpty(owner.projectId)) {
                Intent intent = new Intent(owner.context, InvestProjectDetaislRecordActivity.class);
                intent.putExtra("arg1", owner.projectId);
                owner.context.startActivity(intent);
            }
        } else if (url.contains("xmb_what")) {
            Intent intent = new Intent(owner.context, PublicWebViewActivity.class);
            intent.putExtra("title", "什么是项目宝");
            intent.putExtra("url", url);
            owner.context.startActivity(intent);
        } else if (url.contains("xmb_question")) {
            Intent intent = new Intent(owner.context, PublicWebViewActivity.class);
            intent.putExtra("title", "常见问题");
            intent.putExtra("url", url);
            owner.context.startActivity(intent);
        } else if (url.contains("myapp://imgurl")) {
            String photoSrcStr = url.substring("myapp://imgurl?url=".length(), url.length());

            List<Picture> pictureLists = new ArrayList<>();

            Picture picture = new Picture(photoSrcStr);
            pictureLists.add(picture);

            Intent intent = new Intent(owner.context, InvestProjectDetailsBorrowerInfoImagesActivity.class);
            intent.putExtra("arg1", 0);
            intent.putExtra("arg2", (Serializable) pictureLists);
            owner.context.startActivity(intent);
        }
        // Returning true for every url, matched or not, means the WebView itself never follows a
        // clicked link.
        return true;
    }
}
