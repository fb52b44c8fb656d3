/*
 * Checks the real-name form before calling the identity API. The name and ID number are trimmed,
 * then checked in this order: empty name, empty ID, name format, ID format. The first failure
 * shows its snackbar message and stops. Only input that passes all four checks reaches
 * validateRealName, called with -1 as its first argument.
 */
package com.raldefen.ui2;

import android.view.View;

import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;

class MySafeIdentityConfirmClickListener implements View.OnClickListener
{
    MySafeIdentityConfirmClickListener(MySafeIdentityActivity activity)
    {
        this.activity = activity;
    }

    final MySafeIdentityActivity activity;

    @Override
    public void onClick(View v)
    {
        final String name = activity.edtName.getText().toString().trim();
        final String idCode = activity.edtCard.getText().toString().trim();
        if ("".equals(name))
            MessageUtils.showSnackbar("请输入真实姓名");
        else if ("".equals(idCode))
            MessageUtils.showSnackbar("请输入身份证号码");
        else if (!PhoneValidator.isValidRealName(name))
            MessageUtils.showSnackbar("真实姓名格式不正确");
        else if (!"".equals(PhoneValidator.validateIdCard(idCode.toLowerCase())))
            MessageUtils.showSnackbar(PhoneValidator.validateIdCard(idCode));
        else
            activity.identityApi.validateRealName(-1, name, idCode);
    }
}
