/*
 * When the HqbRollOutActivity popup closes, starts the unzoom_out animation on the view that
 * findContentView returns for the activity. A fresh Animation is loaded on each close.
 */
package com.raldefen.ui2;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raldefen.R;
import com.raldefen.view.InputPopupWindow;

@SuppressWarnings("deprecation")
class UnzoomAnimationBinder implements InputPopupWindow.CloseListener {
    /**
     * @字段说明 parent
     */
    final HqbRollOutActivity parent;

    /**
     * 构造函数
     *
     * @param hqbRollOutActivity
     */
    UnzoomAnimationBinder(HqbRollOutActivity hqbRollOutActivity) {
        this.parent = hqbRollOutActivity;
    }

    @Override
    public void onClose() {
        Animation anim = AnimationUtils.loadAnimation(parent,
                R.anim.unzoom_out);
        parent.findContentView(parent).startAnimation(anim);
    }

}
