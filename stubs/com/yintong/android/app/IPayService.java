// Stand-in for the LianLian pay SDK's pay service interface (AIDL style, in-process only).
package com.yintong.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface IPayService {
    String pay(String payInfo) throws RemoteException;

    void registerCallback(IRemoteServiceCallback callback) throws RemoteException;

    void unregisterCallback(IRemoteServiceCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IPayService {
        public static IPayService asInterface(IBinder binder) {
            return binder instanceof IPayService ? (IPayService) binder : null;
        }
    }
}
