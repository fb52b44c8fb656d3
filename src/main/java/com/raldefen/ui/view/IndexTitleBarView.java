/*
 * Builds the home-screen title bar from a layout holding a notice icon, a notice tip image and a
 * sign-in icon, and sends clicks to the login, check or message screens. Notice state lives in
 * PreferenceUtil. initNoticeCount records a baseline count and time once. updateNotice stores the
 * new values, shows the tip only when one of them is newer than its baseline, and then calls
 * scheduleRefresh, which posts a delayed handler message while the tip is visible. startNoticeAnim
 * swaps in an animated drawable and counts down remainingLoops, and resetNotice sets the counter
 * back to 3.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.raldefen.R;
import com.raldefen.base.MyApplication;
import com.raldefen.ui2.FindCheckActivity;
import com.raldefen.ui2.IndexLoginActivity;
import com.raldefen.ui2.IndexMessageActivity;
import com.raldefen.util.PreferenceUtil;

/**
 * 首页标题
 */
public class IndexTitleBarView extends RelativeLayout implements View.OnClickListener {

    private FrameLayout noticeLayout;

    private ImageView signinImage;
    ImageView noticeImage;
    private ImageView noticeTipImage;
    Context context;
    /**
     * Tells whether the current notice drawable is an AnimationDrawable, so startNoticeAnim casts
     * and starts it only when that cast is valid.
     */
    boolean isNoticeAnimated = false;
    boolean shouldRefresh = true;
    /**
     * Animation rounds left: startNoticeAnim lowers it by one per round, and resetNotice restores
     * it to 3.
     */
    int remainingLoops = 3;
    private Handler handler = new IndexTitleBarHandler(this);

    public IndexTitleBarView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public IndexTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.index_title_bar, this, true);
        noticeImage = (ImageView)view.findViewById(R.id.index_notice_anim);
        setIndexNoticeDrawable(ContextCompat.getDrawable(context, R.drawable.icon_message_17));
        noticeTipImage = (ImageView) view.findViewById(R.id.img_index_notice_tips);
        noticeLayout = (FrameLayout) view.findViewById(R.id.fly_index_notice);
        signinImage = (ImageView) view.findViewById(R.id.iv_index_signin);
        noticeLayout.setOnClickListener(this);
        signinImage.setOnClickListener(this);
    }

    /**
     * Every change of the notice image should go through here so that isNoticeAnimated stays in
     * step with the drawable actually shown.
     */
    final void setIndexNoticeDrawable(Drawable drawable) {
        noticeImage.setImageDrawable(drawable);
        isNoticeAnimated = (drawable instanceof AnimationDrawable);
    }

    public void startNoticeAnim() {
        if (noticeImage == null || handler == null) {
            return;
        }

        // With 3 rounds left, three calls each start the animation and post what 2 after 1500 ms,
        // which leaves 0. A fourth call posts what 1 instead.
        if (remainingLoops > 0) {
            setIndexNoticeDrawable(ContextCompat.getDrawable(context, R.drawable.index_notice_anim));
            if (noticeImage != null && isNoticeAnimated) {
                ((AnimationDrawable) noticeImage.getDrawable()).start();
            }
            remainingLoops--;
            handler.sendEmptyMessageDelayed(2, 1500);
        } else {
            handler.sendEmptyMessageDelayed(1, 1500);
        }
    }

    public void updateNotice(int noticeCount, long messageTime) {
        PreferenceUtil.getInstance().putInt("noticeCountNew", noticeCount);
        PreferenceUtil.getInstance().putLong("notificationTimeNew", messageTime);
        int oldNoticeCount = PreferenceUtil.getInstance().getInt("noticeCount", 0);
        long oldMessageTime = PreferenceUtil.getInstance().getLong("notificationTimeOld");
        // Each side of the test needs both values positive and the new one larger. For example, a
        // count of 5 against a baseline of 3 shows the tip, while a missing count baseline (read
        // as 0) can never show it by count.
        if ((noticeCount > 0 && oldNoticeCount > 0 && noticeCount > oldNoticeCount)
                || (messageTime > 0 && oldMessageTime > 0 && messageTime > oldMessageTime)) {
            noticeTipImage.setVisibility(View.VISIBLE);
        } else {
            noticeTipImage.setVisibility(View.GONE);
        }
        // This runs whichever branch was taken, but scheduleRefresh only posts what 0 when the tip
        // ended up visible.
        scheduleRefresh();
    }

    public void scheduleRefresh() {
        shouldRefresh = true;
        // shouldRefresh is set again even when nothing is posted.
        if (handler != null && noticeTipImage != null && noticeTipImage.getVisibility() == View.VISIBLE) {
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    public void initNoticeCount(int noticeCount, long messageTime) {
        // The baseline is written only while the stored flag reads -1. Setting the flag to 0 makes
        // every later call skip, so later counts are compared against the first values ever
        // recorded.
        if (PreferenceUtil.getInstance().getInt("notificationFrist") == -1) {
            PreferenceUtil.getInstance().putInt("notificationFrist", 0);
            PreferenceUtil.getInstance().putInt("noticeCount", noticeCount);
            PreferenceUtil.getInstance().putLong("notificationTimeOld", messageTime);
        }
    }

    public void resetNotice() {
        shouldRefresh = false;
        remainingLoops = 3;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_index_signin:
                // An empty or null user id means no one is signed in, so the login screen opens.
                // Otherwise the check screen opens.
                String userId = MyApplication.getCurrentUserId();
                if(TextUtils.isEmpty(userId)){
                    context.startActivity(new Intent(context, IndexLoginActivity.class));
                }else{
                    context.startActivity(new Intent(context, FindCheckActivity.class));
                }
                break;
            case R.id.fly_index_notice:
                context.startActivity(new Intent(context,IndexMessageActivity.class));
                break;
        }
    }
}
