/*
 * Holds the top-up activity for WxPayManager's pay callback, and declares no methods.
 */
package com.raldefen.ui2;

import com.raldefen.wxapi.WxPayManager;

class MyTopUpPayCallback implements WxPayManager.WxPayCallback
{
    MyTopUpPayCallback(MyTopUpActivity activity)
    {
        this.activity = activity;
    }

    final MyTopUpActivity activity;
}
