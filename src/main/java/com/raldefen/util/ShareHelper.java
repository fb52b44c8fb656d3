/*
 * Dispatches an InvitemessageBean share by its platform field. share first ensures a local icon:
 * it hands off to IconDownloadTask on a worker thread when only a URL is known, which later
 * re-enters shareToPlatform on the UI thread through ShareOnUiTask. shareToPlatform sends QR-code
 * shares to a web page and SMS shares to the messaging app. All other platforms, or an SMS intent
 * that throws, go through a OnekeyShare dialog; each completed dialog share is reported to
 * MobclickAgent as "Share".
 */
package com.raldefen.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.raldefen.base.MyApplication;
import com.raldefen.bean.InvitemessageBean;
import com.raldefen.ui2.PublicWebViewActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 根据分享内容，调用不同的方式分享
 */
public class ShareHelper
{
	public static String QR_CODE_TYPE = "QRCode";// 二维码
	public static String COPY_LINK_TYPE = "CopyLink";// 复制链接
	public static int SHARE_TYPE_ONE = 1;
	public static int SHARE_TYPE_TWO = 2;
	public static int SHARE_TYPE_THREE = 3;
	
	
	/**
	 * 分享入口，如果没有图片，需要先下载到本地再分享
	 */
	public static void share(Activity activity, InvitemessageBean bean, PlatformActionListener mListener)
	{
		// The download path is taken only when iconPath is empty and iconUrl is not. With both
		// empty, sharing proceeds at once and uses the fallback image.
		if (TextUtils.isEmpty(bean.getIconPath()) && !TextUtils.isEmpty(bean.getIconUrl()))
		{
			Thread thread = new Thread(new IconDownloadTask(bean,activity,mListener));
			thread.start();
		} else
		{
			if (activity != null && !activity.isFinishing())
			{
				shareToPlatform(activity, bean, mListener);
			}
		}
	}

	/**
	 * 根据分享的平台分享的不同方式分享行为
	 */
	static void shareToPlatform(Context context, InvitemessageBean bean, PlatformActionListener mListener)
	{
		String shareType = bean.getPlatform();
		// QR_CODE_TYPE opens PublicWebViewActivity with the share URL and returns, so no ShareSDK
		// call or "Share" event happens for it.
		if (QR_CODE_TYPE.equals(shareType))
		{
			context.startActivity(new Intent(MyApplication.getInstance(), PublicWebViewActivity.class).putExtra("title", "我的二维码").putExtra("url", bean.getShareUrl()));
			return;
		}
		// If building or starting the SMS intent throws, the empty catch lets execution fall
		// through to the OnekeyShare path with the ShortMessage platform.
		if (ShortMessage.NAME.equals(shareType))
		{
			try
			{
				String smsBody = bean.getShareContent() + bean.getShareUrl();
				Uri smsToUri = Uri.parse("smsto:");
				Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
				intent.putExtra("sms_body", smsBody);
				intent.setType("vnd.android-dir/mms-sms");
				context.startActivity(intent);
				MobclickAgent.onEvent(context, "InviteSms");
				return;
			} catch (Exception e)
			{
			}
		}
		ShareSDK.initSDK(context);
		OnekeyShare share = new OnekeyShare();
		share.setSite("示例平台");
		share.setTitleUrl(bean.getShareUrl());
		share.setSiteUrl(bean.getShareUrl());

		// Moments takes the share content as its title; every other platform uses the bean's
		// title.
		if (WechatMoments.NAME.equals(shareType))
		{
			share.setTitle(bean.getShareContent());
		} else
		{
			share.setTitle(bean.getTitle());
		}

		// Weibo gets the URL appended to the text instead of through setUrl, so its post still
		// carries the link.
		if (SinaWeibo.NAME.equals(shareType))
		{
			share.setText(bean.getShareContent() + " " + bean.getShareUrl());
		} else
		{
			share.setUrl(bean.getShareUrl());
			share.setText(bean.getShareContent());
		}

		if(!TextUtils.isEmpty(bean.getIconPath())){
			share.setImagePath(bean.getIconPath());
		}else{
			// Without a local icon, the static ShareIconSaver.imagePath is read after a
			// ShareIconSaver is constructed with this context.
			new ShareIconSaver(context);
			share.setImagePath(ShareIconSaver.imagePath);
		}
		
		share.setSilent(false);
		share.setDialogMode();
		share.setPlatform(shareType);
		share.setCallback(mListener);
		share.show(context);
		MobclickAgent.onEvent(context, "Share");
	}
}
