/*
 * Drives the splash screen from messages posted to the activity's handler. Message 0 fades the ad
 * layout in and then posts 4. Message 1 shows the skip text and plays the logo once, 2 moves to
 * the next screen, and 3 fades the layout out. Message 4 loads boot images from the home cache,
 * and 100 shows a failure snackbar. Every step reads or writes views and cached fields of the
 * activity.
 */
package com.raldefen.ui2;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

import com.raldefen.R;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.BootImage;
import com.raldefen.bean.HomeCacheData;
import com.raldefen.util.MessageUtils;

/**
 * State-machine handler for pacing the splash animation and drawing the
 * cached launch images.
 */
class SplashHandler extends Handler {

    SplashHandler(SpalshScreenActivity activity) {
        this.activity = activity;
    }

    final SpalshScreenActivity activity;

    @Override
    public void handleMessage(Message msg) {

        // Unknown what values are ignored.
        switch (msg.what) {
            case 0:
                // fade the layout in, then show the cached images
                AnimationSet inAnim = new AnimationSet(true);
                // Starts at half opacity and reaches full over 300 ms. Without fill-after, the
                // view returns to its normal alpha when the animation ends.
                AlphaAnimation a1 = new AlphaAnimation(0.5f, 1.0f);
                a1.setDuration(300);
                inAnim.addAnimation(a1);
                activity.adLayout.startAnimation(inAnim);
                // Posted rather than run inline, so image loading happens after this message
                // returns.
                activity.handler.sendEmptyMessage(4);
                break;
            case 1:
                activity.skipText.setVisibility(View.VISIBLE);
                activity.logoView.setImageResource(R.drawable.logo_translate);
                // The cast requires the logo_translate drawable to be an AnimationDrawable.
                // setOneShot stops it from looping.
                activity.logoAnimation = (AnimationDrawable) activity.logoView.getDrawable();
                activity.logoAnimation.setOneShot(true);
                activity.logoAnimation.start();
                break;
            case 2:
                // SplashSkipClickListener removes pending 2 messages before posting its own, so a
                // delayed 2 does not navigate a second time.
                activity.navigateNext();
                break;
            case 3:
                // fade the layout out
                AnimationSet outAnim = new AnimationSet(true);
                // setFillAfter keeps the layout at half opacity after the 400 ms fade ends.
                AlphaAnimation a2 = new AlphaAnimation(1.0f, 0.5f);
                a2.setFillAfter(true);
                a2.setDuration(400);
                outAnim.addAnimation(a2);
                activity.adLayout.startAnimation(outAnim);
                break;
            case 4:
                // show the cached boot images
                activity.cachedName = null;
                activity.cachedValue = null;
                HomeCacheData cache = MyApplication.getHomeCache();
                // A missing cache or an empty image list sets the default start background
                // instead.
                if (cache != null && cache.getBootImageData() != null
                        && cache.getBootImageData().size() > 0) {
                    // Images are applied in list order, so a later image of the same type
                    // overrides an earlier one's visibility and URL.
                    for (BootImage image : cache.getBootImageData()) {
                        // Type "1" fills the ad view and supplies the click target. Type "0" fills
                        // the background. Other types are skipped.
                        if (image.getImgType().equals("1")) {
                            if (image.getIsEnable()) {
                                activity.cachedName = image.getTitle();
                                activity.cachedValue = image.getLink();
                                activity.adContentView.setVisibility(View.VISIBLE);
                                activity.displayOptions.displayImage(image.getImageUrl(),
                                        activity.adContentView);
                            } else {
                                activity.adContentView.setVisibility(View.INVISIBLE);
                            }
                        } else if (image.getImgType().equals("0")) {
                            if (image.getIsEnable()) {
                                activity.backgroundView.setVisibility(View.VISIBLE);
                                activity.displayOptions.displayImage(image.getImageUrl(),
                                        activity.backgroundView);
                            } else {
                                activity.backgroundView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                } else {
                    // fall back to default background
                    activity.adLayout.setBackgroundResource(R.drawable.start_bg);
                }
                break;
            case 100:
                MessageUtils.showSnackbar(activity.getString(R.string.common_failure_tips));
                break;
        }
    }
}
