/*
 * When the HqbTurnToActivity popup closes, plays the unzoom_out animation on the view that
 * getContentRoot returns for the activity. The animation is loaded again on every close.
 */
package com.raldefen.ui2;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raldefen.R;
import com.raldefen.view.InputPopupWindow;

@SuppressWarnings("deprecation")
class TurnToUnzoomAnimationBinder implements InputPopupWindow.CloseListener {
    /**
     * @字段说明 parent
     */
    final HqbTurnToActivity parent;

    /**
     * 构造函数
     *
     * @param hqbTurnToActivity
     */
    TurnToUnzoomAnimationBinder(HqbTurnToActivity hqbTurnToActivity) {
        this.parent = hqbTurnToActivity;
    }

    @Override
    public void onClose() {
        Animation anim = AnimationUtils.loadAnimation(parent,
                R.anim.unzoom_out);
        parent.getContentRoot(parent).startAnimation(anim);
    }

}
