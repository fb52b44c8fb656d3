/*
 * Binds the pay-password popup of HqbTurnToActivity. It stores the password field and the hint
 * view on the activity and attaches a new TurnToPayPwdTextWatcher built from this binder and the
 * holder. It registers the same four clickable views as PayPwdViewBinder.
 */
package com.raldefen.ui2;

import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.raldefen.view.InputPopupWindow;

@SuppressWarnings("deprecation")
class TurnToPayPwdViewBinder implements InputPopupWindow.BindListener {
    /**
     * @字段说明 parent
     */
    final HqbTurnToActivity parent;

    /**
     * 构造函数
     *
     * @param hqbTurnToActivity
     */
    TurnToPayPwdViewBinder(HqbTurnToActivity hqbTurnToActivity) {
        this.parent = hqbTurnToActivity;
    }

    @Override
    public void onBind(ViewHolder vHolder) {
        parent.payPasswordInput = (EditText) vHolder
                .findView(R.id.edtPayPwd);
        parent.payPasswordInput.addTextChangedListener(new TurnToPayPwdTextWatcher(this,
                vHolder));
        // The hint view is stored in the activity's protocolView field.
        parent.protocolView = (TextView) vHolder
                .findView(R.id.tvPayPwdHint); // 提示信息
        vHolder.findClickable(R.id.tvPayPwdForget); // 忘记密码
        vHolder.findClickable(R.id.btTurn_to_ADD);
        vHolder.findClickable(R.id.ivPayPwd_delete); // 清除输入
        vHolder.findClickable(R.id.imgLeft);
    }

}
