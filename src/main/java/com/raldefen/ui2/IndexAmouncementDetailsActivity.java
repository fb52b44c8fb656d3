/*
 * Shows one platform announcement. onCreate requests it under request id 128, using the "id"
 * intent extra. onResult fills in the title, the date and a WebView with the announcement HTML,
 * and onReloadData repeats the same request.
 */
package com.raldefen.ui2;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.Amouncements;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.HomeRequests;
import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;

/**
 * @TODO: 首页-平台公告-详情
 */
@Instrumented
public class IndexAmouncementDetailsActivity extends BaseActivity {
    private HomeRequests requester;

    private TextView titleView2;
    private TextView dateView;
    private WebView contentView;

    private void initViews() {
        titleView2 = (TextView) findViewById(R.id.tvIndexAmouncementTitle);
        dateView = (TextView) findViewById(R.id.tvIndexAmouncementDate);
        contentView = (WebView) findViewById(R.id.wvIndexAmouncement);
        // A transparent WebView background lets the layout's own background show behind the HTML.
        contentView.setBackgroundColor(Color.TRANSPARENT);
    }

    protected void onRequestState(int what, int state) {
    }

    protected void onResult(int what, int error, ResultInfo result) {
        // A null result is ignored, which leaves the views empty.
        if (result == null) return;
        switch (what) {
            case 128:
                Amouncements item = (Amouncements) result.getResultObj();
                titleView2.setText(item.getTitle() + "");
                dateView.setText(item.getAddTime() + "");
                // Inline "background:white" rules in the HTML are rewritten to the off-white
                // #fbfbf9 so the content matches the page; other background values are left as
                // they are.
                String content = "" + item.getContent().replace("background:white", "background:#fbfbf9");
                // The content is loaded as UTF-8 text/html with no base URL and no history URL.
                WebviewInstrumentation.loadDataWithBaseURL(contentView, null, content, "text/html", "utf-8", null);
                break;
        }
    }

    protected void onError(int what, ResultErrorInfo errorInfo) {
    }

    protected void onLeftClick() {
    }

    protected void onReloadData() {
        requester.getNewsInfo(128, "加载中", getIntent().getStringExtra("id"));
    }

    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_amouncement_details);
        setTitleText("公告详情");
        initViews();
        requester = new HomeRequests(this, mainHandler);
        requester.getNewsInfo(128, "加载中", getIntent().getStringExtra("id"));
        // Registers 128 as the request id, matching the request sent just above.
        setRequestId(128);
    }
}
