/*
 * Binds the pay-password popup of HqbRollOutActivity. It stores the password field and the hint
 * view on the activity and attaches a PayPwdTextWatcher. It also registers four views as
 * clickable: tvPayPwdForget, btTurn_to_ADD, ivPayPwd_delete and imgLeft.
 */
package com.raldefen.ui2;

import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.raldefen.view.InputPopupWindow;

@SuppressWarnings({"deprecation", "unused"})
class PayPwdViewBinder implements InputPopupWindow.BindListener {
    /**
     * @字段说明 parent
     */
    final HqbRollOutActivity parent;

    /**
     * 构造函数
     *
     * @param hqbRollOutActivity
     */
    PayPwdViewBinder(HqbRollOutActivity hqbRollOutActivity) {
        this.parent = hqbRollOutActivity;
    }

    @Override
    public void onBind(ViewHolder viewHolder) {
        parent.payPwdInput = (EditText) viewHolder.findView(R.id.edtPayPwd);
        // Each bind creates a new watcher on the field just found, passing it this binder and the
        // holder.
        parent.payPwdInput.addTextChangedListener(new PayPwdTextWatcher(this,
                viewHolder));
        parent.tipView = (TextView) viewHolder
                .findView(R.id.tvPayPwdHint);
        viewHolder.findClickable(R.id.tvPayPwdForget);
        viewHolder.findClickable(R.id.btTurn_to_ADD);
        viewHolder.findClickable(R.id.ivPayPwd_delete);
        viewHolder.findClickable(R.id.imgLeft);
    }

}
