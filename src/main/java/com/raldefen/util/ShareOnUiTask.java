/*
 * Runs on the UI thread, passing a finished IconDownloadTask's bean, activity and listener to
 * shareToPlatform.
 */
package com.raldefen.util;

class ShareOnUiTask implements Runnable
{
	final IconDownloadTask task;

	ShareOnUiTask(IconDownloadTask iconDownloadTask) {
		this.task = iconDownloadTask;
	}

	@Override
	public void run()
	{
		ShareHelper.shareToPlatform(task.activity, task.bean, task.listener);
	}
}
