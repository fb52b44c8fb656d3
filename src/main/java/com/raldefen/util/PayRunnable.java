/*
 * Runs a payment on a background thread for SecurePayer: it waits on the payer's lock until the
 * service connection has set the pay service, registers the callback, calls pay with the prepared
 * JSON, then unregisters, unbinds and posts the result string to the handler under the caller's
 * what code. On an exception it clears the paying flag, attempts the same cleanup while ignoring
 * its errors, and posts the exception text instead.
 */
package com.raldefen.util;

import android.os.Handler;
import android.os.Message;

class PayRunnable
        implements Runnable
{
    final SecurePayer payer;
    final String payData;
    final int what;
    final Handler handler;
    
    PayRunnable(SecurePayer securepayer, String payData, int what, Handler handler)
    {
        payer = securepayer;
        this.payData = payData;
        this.what = what;
        this.handler = handler;
    }
    
    public void run()
    {
        try
        {
            // The loop re-checks after every wake-up, so it never moves on with a null service;
            // wait releases the lock so the connection callback can take it.
            synchronized (payer.lock)
            {
                while (payer.payService == null)
                {
                    payer.lock.wait();
                }
            }
            payer.payService.registerCallback(payer.remoteCallback);
            String s = payer.payService.pay(payData);
            Logger.logInfo("MobileSecurePayer", "服务端支付结果：" + s);
            // Cleared before the handler gets the result, so a new pay call made on receipt is
            // accepted.
            payer.paying = false;
            payer.payService.unregisterCallback(payer.remoteCallback);
            payer.activity.getApplicationContext().unbindService(payer.serviceConnection);
            Message message = new Message();
            message.what = what;
            message.obj = s;
            
            handler.sendMessage(message);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            payer.paying = false;
            try
            {
                payer.payService.unregisterCallback(payer.remoteCallback);
            }
            catch (Exception ignored)
            {
            }
            try
            {
                payer.activity.getApplicationContext().unbindService(payer.serviceConnection);
            }
            catch (Exception ignored)
            {
            }
            Message message1 = new Message();
            message1.what = what;
            message1.obj = exception.toString();
            handler.sendMessage(message1);
        }
    }
}
