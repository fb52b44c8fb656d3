/*
 * Turns the system broadcast for closing system dialogs into a callback: the receiver reads the
 * broadcast's reason extra and calls the listener for the home key, recent apps or assist reasons.
 * setListener must come before register, because the receiver is only created there. Until then,
 * register and unregister do nothing. Each register needs one matching unregister on the same
 * context.
 */
package com.raldefen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeKeyWatcher {

	private Context context;
	private IntentFilter filter;
	private OnHomePressedListener listener;
	private HomeKeyReceiver receiver;

	public HomeKeyWatcher(Context context) {
		this.context = context;
		filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	}

	public void register() {
		if(receiver != null)
			context.registerReceiver(receiver, filter);
	}

	public void setListener(OnHomePressedListener listener) {
		this.listener = listener;
		receiver = new HomeKeyReceiver();
	}

	public void unregister() {
		if(receiver != null)
			context.unregisterReceiver(receiver);
	}

	public interface OnHomePressedListener {
		public void onHomePressed();
	}

	class HomeKeyReceiver extends BroadcastReceiver {

		final String reasonKey = "reason";
		final String globalActionsValue = "globalactions";
		final String recentAppsValue = "recentapps";
		final String homeKeyValue = "homekey";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra(reasonKey);
				// A broadcast without a reason is dropped, and so is one that arrives while the
				// listener is null.
				if(reason != null && listener != null) {
					if(reason.equals(homeKeyValue)
							|| reason.equals(recentAppsValue)
							|| reason.equals("assist")) {
						listener.onHomePressed();
					}
				}
			}
		}
	}
}
