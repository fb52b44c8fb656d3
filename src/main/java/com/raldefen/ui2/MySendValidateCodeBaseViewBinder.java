/*
 * On bind, registers tvMsgCode, tvVoiceCode and tvCancel as clickable on the validate-code popup.
 * It makes the same three calls as MySendValidateCodeBaseAltViewBinder and stores nothing on the
 * activity.
 */
package com.raldefen.ui2;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.raldefen.view.InputPopupWindow;

class MySendValidateCodeBaseViewBinder implements InputPopupWindow.BindListener
{
    MySendValidateCodeBaseViewBinder(MySendValidateCodeBaseActivity activity)
    {
        this.activity = activity;
    }

    final MySendValidateCodeBaseActivity activity;

    @Override
    public void onBind(ViewHolder vh)
    {
        vh.findClickable(R.id.tvMsgCode);
        vh.findClickable(R.id.tvVoiceCode);
        vh.findClickable(R.id.tvCancel);
    }
}
