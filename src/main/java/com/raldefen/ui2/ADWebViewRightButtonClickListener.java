/*
 * Forwards a right-button click to the web view's RightButtonClick JavaScript handler with an
 * empty payload; a JsCallbackAdapter receives the reply.
 */
package com.raldefen.ui2;

import android.view.View;

class ADWebViewRightButtonClickListener implements View.OnClickListener
{
    ADWebViewRightButtonClickListener(ADWebViewActivity activity)
    {
        this.activity = activity;
    }

    final ADWebViewActivity activity;

    @Override
    public void onClick(View v)
    {
        activity.webView.callHandler("RightButtonClick", "", new JsCallbackAdapter(this));
    }
}
