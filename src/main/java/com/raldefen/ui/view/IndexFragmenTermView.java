/*
 * Shows a strip of three tappable entries on the index screen (safety, news and data) along with a
 * news headline and icon, covered by a loading animation until data arrives. The animation starts
 * at construction. setData stores an InvestItem and calls refreshContent, which stops the
 * animation, shows the term block and fills in the headline text and image. Each tap builds an
 * AppImageModel with a link from the item and opens ADWebViewActivity with it under the "arg1"
 * extra.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.raldefen.R;
import com.raldefen.bean.AppImageModel;
import com.raldefen.bean.InvestItem;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui2.ADWebViewActivity;
import com.raldefen.util.ImageDisplayer;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class IndexFragmenTermView extends FrameLayout implements View.OnClickListener {

    private Context context;

    private ViewHolder infoHolder;

    private ImageView loadingView;
    private AnimationDrawable loadingAnimation;

    private InvestItem item;


    public IndexFragmenTermView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public IndexFragmenTermView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public IndexFragmenTermView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.index_fragment_term_view_layout, this, true);
        // Passing this as the listener lets findClickable route taps on the three entries to
        // onClick below.
        infoHolder = new ViewHolder(view, this);
        infoHolder.findClickable(R.id.llt_Safety);
        infoHolder.findClickable(R.id.llt_News);
        infoHolder.findClickable(R.id.llt_TuanDai_Data);

        loadingView = (ImageView) view.findViewById(R.id.mBannerLoading);
        loadingAnimation = (AnimationDrawable) loadingView.getBackground();
        loadingAnimation.start();
    }

    public void stopLoading() {
        loadingAnimation.stop();
        loadingView.setVisibility(GONE);
    }

    /**
     * Reads the item directly, so it expects setData to have stored a non-null item first.
     */
    public void refreshContent() {
        stopLoading();
        infoHolder.setVisibility(R.id.llt_Term, VISIBLE);
        infoHolder.setText(R.id.tv_News, item.getUpIconContent());

        // Loads the 3x news icon URL into the icon view with no scaling.
        new ImageDisplayer(0, ImageScaleType.NONE).displayImage(item.getUpIconUrl3x(), (ImageView) infoHolder.findView(R.id.iv_News));
    }

    public void onClick(View view) {
        // Taps before any data is set are ignored.
        if (item != null) {
            switch (view.getId()) {
                case R.id.llt_Safety:
                    AppImageModel appImageModel = new AppImageModel();
                    appImageModel.setLink(item.getSatetyProtectUrl());
                    appImageModel.setTitle("");

                    context.startActivity(new Intent(context, ADWebViewActivity.class).putExtra("arg1", appImageModel));
                    break;
                case R.id.llt_News:
                    AppImageModel appImageModelNews = new AppImageModel();
                    // Only the news entry takes its title from the item, reusing the headline text
                    // shown in the strip.
                    appImageModelNews.setLink(item.getUpIconLinkUrl());
                    appImageModelNews.setTitle(item.getUpIconContent());

                    context.startActivity(new Intent(context, ADWebViewActivity.class).putExtra("arg1", appImageModelNews));
                    break;
                case R.id.llt_TuanDai_Data:
                    AppImageModel appImageModelDate = new AppImageModel();
                    appImageModelDate.setLink(item.getLargeDataUrl());
                    appImageModelDate.setTitle("");

                    context.startActivity(new Intent(context, ADWebViewActivity.class).putExtra("arg1", appImageModelDate));
                    break;
            }
        }
    }

    public void setData(InvestItem item) {
        this.item = item;
        refreshContent();
    }
}
