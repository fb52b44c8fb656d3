/*
 * ContentObserver that, on each content change, reads the newest unread inbox SMS. If that message
 * contains one of three sender keywords and "验证码", it puts the first run of 4 to 6 digits into the
 * given EditText.
 */
package com.raldefen.util;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 获取读取短信中固定格式中的验证码
 */
public class SmsCodeObserver extends ContentObserver
{

	private Activity activity = null;
	/**
	 * Kept across onChange calls; when a matching message has no digit run, the previous code,
	 * initially "", is written again.
	 */
	private String verifyCode = "";// 验证码
	private EditText mSmsCode = null;// 验证码

	public SmsCodeObserver(Activity activity, Handler handler, EditText mSmsCode)
	{
		super(handler);
		this.activity = activity;
		this.mSmsCode = mSmsCode;
	}

	@Override
	public void onChange(boolean selfChange)
	{
		super.onChange(selfChange);
		Uri inboxUri = Uri.parse("content://sms/inbox");
		Cursor cursor = null;
		try
		{
			// Only unread messages are queried, sorted newest first, and only the first row is
			// examined.
			cursor = activity.managedQuery(inboxUri, new String[]
			{ "_id", "address", "body", "read" }, "read=0", null, "date desc");
			if (cursor != null && cursor.moveToFirst())
			{
				String smsbody = cursor.getString(cursor.getColumnIndex("body"));
				if (smsbody.contains("示例平台") || smsbody.contains("易宝支付") || smsbody.contains("上海富友"))
				{
					if (smsbody.contains("验证码"))
					{
						// The search is greedy and takes the first match. For example, "验证码为
						// 482913" yields "482913", while a 7-digit run "1234567" yields "123456".
						Pattern pattern = Pattern.compile("\\d{4,6}");
						Matcher matcher = pattern.matcher(smsbody.toString());
						if (matcher.find())
						{
							verifyCode = matcher.group();
						}
						mSmsCode.setText("");
						mSmsCode.setText(verifyCode);
					}
				}

			}
			// The managedQuery cursor is closed by hand only below SDK 14; on later versions it is
			// left to the activity that manages it.
			if (Build.VERSION.SDK_INT < 14 && cursor != null)
			{
				cursor.close();
			}
		}
		catch (Exception e)
		{
			if (Build.VERSION.SDK_INT < 14 && cursor != null)
			{
				cursor.close();
			}
		}

	}

}
