/*
 * A loading indicator that inflates a layout holding a progress ring and an image. It sets the
 * ring to a 72-step scale starting at the bottom and prepares a scale pulse for the image.
 * startAnimation sends a start message to its handler at most once until clearAnimation resets it.
 * The handler and the animation listener both receive this view. clearAnimation also drops pending
 * messages and restores the counters.
 */
package com.raldefen.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.raldefen.R;

public class LoadingImgTuandai extends RelativeLayout {
    DonutProgressTuandai progressView;
    ImageView imageView;
    AnimationSet animationSet;
    LoadingListener listener;
    int count = 0;
    int repeatCount = 2;
    int delay = 10;
    boolean stopped = false;
    Handler handler;
    private boolean started = false;
    private final int messageStop = 1;
    private final int messageStart = 2;
    private View rootView;

    public LoadingImgTuandai(Context context) {
        super(context);
        handler = new LoadingAnimHandler(this);
        initView(context);
    }

    public LoadingImgTuandai(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new LoadingAnimHandler(this);
        initView(context);
    }

    public LoadingImgTuandai(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new LoadingAnimHandler(this);
        initView(context);
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_loading_tuandai, this, true);
        progressView = (DonutProgressTuandai) rootView.findViewById(R.id.loading_dialog);
        // With max 72 each progress step sweeps 5 degrees; a start of 90 puts the arc's origin at
        // six o'clock.
        progressView.setMax(72);
        progressView.setInitial_position(90);
        imageView = (ImageView) rootView.findViewById(R.id.ivtuandai);
        initAnimations();
    }

    private void initAnimations() {
        // Grows from nothing to 110% over 0–200 ms, pivoting on the view's own center.
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(0, 1.1f, 0, 1.1f
                , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation1.setDuration(200);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f
                , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration(100);
        // Start offsets chain the steps into one 500 ms timeline: 200–300 ms to 0.9, 300–400 ms to
        // 1.1, 400–500 ms to 0.9.
        scaleAnimation2.setStartOffset(200);
        ScaleAnimation scaleAnimation3 = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f
                , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation3.setDuration(100);
        scaleAnimation3.setStartOffset(300);
        ScaleAnimation scaleAnimation4 = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f
                , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation4.setDuration(100);
        scaleAnimation4.setStartOffset(400);

        // true makes the children share the set's interpolator.
        animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation1);
        animationSet.addAnimation(scaleAnimation2);
        animationSet.addAnimation(scaleAnimation3);
        animationSet.addAnimation(scaleAnimation4);

        animationSet.setAnimationListener(new LoadingAnimationListener(this));
    }

    public void startAnimation() {
        // Extra calls before clearAnimation send no further start messages.
        if (started != true) {
            started = true;
            handler.sendEmptyMessage(messageStart);
        }
    }

    @Override
    public void clearAnimation() {
        // Stops the image animation, removes all pending messages, then resets the counters and
        // the ring start to the same values as their initializers.
        imageView.clearAnimation();
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        repeatCount = 2;
        count = 0;
        delay = 10;
        stopped = false;
        // Restores the same start angle initView sets.
        progressView.setInitial_position(90);
        started = false;
    }

    public void setmAnimationListener(LoadingListener listener) {
        this.listener = listener;
    }

    public interface LoadingListener {
        void onLoadingFinished();
    }
}
