/*
 * Handles one start of RecordService off the main thread. It runs an optional log upload, then,
 * when the start intent asks for exit, sends a broadcast that triggers the process-ending
 * receiver, and finally calls stopSelf for this start.
 */
package com.raldefen.service;

import android.content.Intent;
import android.content.IntentFilter;

import com.raldefen.request.AppLogUploader;
import com.raldefen.util.DeviceUtil;

class ServiceStartTask implements Runnable {

	final Intent intent;
	final int startId;
	final RecordService service;

	ServiceStartTask(RecordService service, Intent intent, int startId) {
		this.service = service;
		this.intent = intent;
		this.startId = startId;
	}

	@Override
	public void run() {
		// The log is uploaded only when a network is connected; the exit path runs either way.
		if(DeviceUtil.isNetworkConnected()) {
			AppLogUploader.upload();
		}
		// The intent is null when the system restarts the sticky service, and then only the upload
		// runs.
		if(intent != null) {
			int type = intent.getIntExtra("type", 0);
			if(type > 0) {// 当type大于0时说明要退出了
				service.exitReceiver = service.new ExitAppReceiver();
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction("com.raldefen.exitAction");
				service.registerReceiver(service.exitReceiver, intentFilter);
				Intent intent = new Intent();
				intent.setAction("com.raldefen.exitAction");
				// sendBroadcast returns without waiting for the receiver, so stopSelf below still
				// runs.
				service.sendBroadcast(intent);
			}
		}
		service.stopSelf(startId);
	}

}
