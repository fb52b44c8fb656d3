/*
 * On click, opens PublicWebViewActivity with the borrowing title and the service contract page,
 * passed as the "title" and "url" extras that the web view screen reads.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.view.View;

class FqbServiceAgreementClickListener implements View.OnClickListener {
    final FqbApplyActivity activity;

    FqbServiceAgreementClickListener(FqbApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PublicWebViewActivity.class)
                .putExtra("title", "分期宝借款")
                .putExtra("url", "http://www.lending-platform.example/member/contract/fqbServiceContract.html")
        );
    }
}
