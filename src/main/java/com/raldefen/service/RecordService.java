/*
 * A background service that keeps the CPU awake with a partial wake lock from onCreate until
 * onDestroy. It hands each start request to a ServiceStartTask on a new thread. That task may
 * install the ExitAppReceiver in the shared exitReceiver field. Once triggered, the receiver
 * unregisters itself, stops the service and ends the whole process.
 */
package com.raldefen.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.raldefen.request.AppLogUploader;
import com.raldefen.util.DeviceUtil;

public class RecordService extends Service implements Runnable {

	/**
	 * ServiceStartTask sets this from its worker thread. onDestroy and the receiver each null it
	 * after unregistering, so these two paths unregister it at most once.
	 */
	ExitAppReceiver exitReceiver;
	private PowerManager.WakeLock wakeLock;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "RecordService");
		if(wakeLock != null)
			wakeLock.acquire();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(exitReceiver != null) {
			unregisterReceiver(exitReceiver);
			exitReceiver = null;
		}
		if(wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new Thread(new ServiceStartTask(RecordService.this, intent, startId)).start();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void run() {
		try {
			if(DeviceUtil.isNetworkConnected()) {
				AppLogUploader.upload();
			}
			stopSelf();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 结束Receiver，用于退出程序
	 */
	public class ExitAppReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(exitReceiver != null) {
				unregisterReceiver(exitReceiver);
				exitReceiver = null;
			}
			stopSelf();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}

}
