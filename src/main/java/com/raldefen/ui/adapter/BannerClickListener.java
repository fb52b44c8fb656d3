/*
 * Opens the web-view screen for one banner on tap, using the owning adapter's context and banner
 * list; the position is fixed when the listener is built, so it must still index that list when
 * tapped.
 */
package com.raldefen.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.raldefen.ui2.ADWebViewActivity;

import java.io.Serializable;

class BannerClickListener implements View.OnClickListener
{
    BannerClickListener(IndexBannerAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(adapter.context, ADWebViewActivity.class);
        // The cast throws ClassCastException if the banner element is not Serializable.
        intent.putExtra(ARG1, (Serializable)(adapter.banners.get(position)));
        adapter.context.startActivity(intent);
    }

    final IndexBannerAdapter adapter;
    final int position;

    private static final String ARG1 = "arg1";
}
