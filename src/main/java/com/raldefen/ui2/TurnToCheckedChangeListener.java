/*
 * Ties the btTurn_to button to the checkbox state: checked gives a yellow background and enables
 * the button, and unchecked gives a gray background and disables it. As a result, the button works
 * only while the box is checked.
 */
package com.raldefen.ui2;

import android.widget.CompoundButton;

import com.raldefen.R;

class TurnToCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * @字段说明 parent
     */
    final HqbTurnToActivity parent;

    /**
     * 构造函数
     */
    TurnToCheckedChangeListener(HqbTurnToActivity hqbTurnToActivity) {
        this.parent = hqbTurnToActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        if (arg1) {
            // viewHelper looks the view up again on every call instead of keeping a reference.
            parent.viewHelper.findView(R.id.btTurn_to)
                    .setBackgroundResource(R.drawable.btn_yellow_selector);
            parent.viewHelper.findView(R.id.btTurn_to).setEnabled(true);
        } else {
            parent.viewHelper.findView(R.id.btTurn_to)
                    .setBackgroundResource(R.drawable.btn_gray_disable);
            parent.viewHelper.findView(R.id.btTurn_to).setEnabled(false);
        }
    }
}
