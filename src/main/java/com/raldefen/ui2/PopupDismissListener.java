/*
 * When the password/code popup is bound, stores its input, tip, eye and resend views in the
 * activity's fields so the activity can read and change them later. findClickable marks the
 * tappable ones.
 */
package com.raldefen.ui2;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.raldefen.view.InputPopupWindow;

/**
 * Binds the password/code popup of MyInputPayPwdAndSendCodeBaseActivity: its input, tips, eye,
 * resend and submit views; the clickable ones go to the activity.
 */
class PopupDismissListener implements InputPopupWindow.BindListener {
    final MyInputPayPwdAndSendCodeBaseActivity activity;

    PopupDismissListener(MyInputPayPwdAndSendCodeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBind(ViewHolder holder) {
        // Each bind overwrites these fields with the new popup's views. The activity should use
        // them only after a bind, or it reaches the views of an earlier popup.
        activity.et_pac_Input = (EditText) holder.findView(R.id.et_pac_Input);
        activity.tv_pac_BottomTips = (TextView) holder.findView(R.id.tv_pac_BottomTips);
        activity.tv_pac_ErrorTips = (TextView) holder.findView(R.id.tv_pac_ErrorTips);
        activity.tv_pac_RightTips = (TextView) holder.findClickable(R.id.tv_pac_RightTips);
        activity.iv_pac_Eye = (ImageView) holder.findClickable(R.id.iv_pac_Eye);
        activity.bt_pac_RGetCode = (Button) holder.findClickable(R.id.bt_pac_RGetCode);
        // The submit button is only registered for clicks and is not stored, so nothing in the
        // activity refers to it by field.
        holder.findClickable(R.id.btn_pac_Submit);
    }
}
