/*
 * Links the Android binding callbacks to SecurePayer: on connect it turns the binder into the pay
 * service interface under the payer's lock and wakes the thread waiting in PayRunnable; on
 * disconnect it drops the reference so the next pay call binds again.
 */
package com.raldefen.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.yintong.android.app.IPayService;

class PayServiceConnection
        implements ServiceConnection
{
    
    final SecurePayer payer;
    
    PayServiceConnection(SecurePayer securepayer)
    {
        payer = securepayer;
        
    }
    
    public void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        try
        {
            synchronized (payer.lock)
            {
                payer.payService = IPayService.Stub.asInterface(ibinder);
                payer.lock.notify();
            }
        }
        catch (Exception exception)
        {
            Log.d("MobileSecurePayer", exception.getLocalizedMessage());
        }
    }
    
    public void onServiceDisconnected(ComponentName componentname)
    {
        payer.payService = null;
    }
}
