/*
 * Runnable that ShareHelper.share starts on a new thread. It downloads the bean's icon URL to the
 * cache and records the local path on the bean. It then posts a ShareOnUiTask to the activity's UI
 * thread, where the share happens.
 */
package com.raldefen.util;

import android.app.Activity;

import cn.sharesdk.framework.PlatformActionListener;

import com.raldefen.bean.InvitemessageBean;

/**
 * 下载分享图标，完成后在主线程分享
 */
final class IconDownloadTask implements Runnable
{
	
	final InvitemessageBean bean;
	final Activity activity;
	final PlatformActionListener listener;
	
	
	IconDownloadTask(InvitemessageBean bean, Activity activity, PlatformActionListener listener) {
		this.bean = bean;
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void run()
	{
	String	url = bean.getIconUrl();
		try
		{
			bean.setIconPath(ImageUtil.downloadToCache(url).getPath());
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// The share dialog is posted only while the activity is present and not finishing;
		// otherwise the downloaded path is just left on the bean.
		if (activity != null && !activity.isFinishing())
		{
			activity.runOnUiThread(new ShareOnUiTask(this));
		}
	}
	
}
