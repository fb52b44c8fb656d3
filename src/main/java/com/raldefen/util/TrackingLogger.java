/*
 * Builds user-behaviour tracking records and queues them in one shared RecordStore. logAppStart,
 * logPage and logEvent format a start, page or event record, serialize it with toString and wrap
 * it in a RecordBase of kind 1, 2 or 3 respectively. The public event methods differ only in the
 * target name, command and result fields they pass to logEvent. Page tracking keeps state in
 * MyApplication between calls: the token slot holds the previous page name and the last-login-date
 * slot holds when it was entered, and logAppStart clears both. Every record also carries the id
 * from syncRecordTime, which is replaced after more than 30 seconds between records.
 */
package com.raldefen.util;

import android.text.TextUtils;

import com.raldefen.base.MyApplication;
import com.raldefen.bean.EventRecord;
import com.raldefen.bean.PageRecord;
import com.raldefen.bean.RecordBase;
import com.raldefen.bean.StartRecord;
import com.raldefen.database.RecordStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 用户行为打点记录
 */
public class TrackingLogger
{
	private static RecordStore recordSender = new RecordStore();
	/**
	 * Second resolution only. Times passed through it lose their milliseconds, which is the
	 * precision syncRecordTime compares at.
	 */
	private static SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * 用户使用应用开始
	 */
	public static void logAppStart()
	{
		// Clearing these resets page tracking: the first logPageChange afterwards has no previous
		// page and uses the current time as the enter time.
		MyApplication.setToken(null);
		MyApplication.setLastLoginDate((Date) null);
		MyApplication.setIndexTab(0);

		String startTime = formatter.format(new Date());
		// startTime serves both as the record's own time and as input to syncRecordTime, which may
		// replace the id before it is embedded.
		StartRecord record = new StartRecord(syncRecordTime(startTime), DeviceUtil.getDeviceId(), getUserName(), DeviceUtil.getAppTag(), startTime,
				DeviceUtil.getPackageVersionName(), DeviceUtil.getUmengChannel(), DeviceUtil.getPlaceholder(), DeviceUtil.getLocalIpAddress(), DeviceUtil.getPlatformName(),
				DeviceUtil.getOsVersion(), DeviceUtil.getScreenSize(), DeviceUtil.getLanguage(), DeviceUtil.getBrand(), DeviceUtil.getModel(), DeviceUtil.getNetworkName(),
				DeviceUtil.getSimOperator());

		RecordBase base = new RecordBase(record.toString(), 1);
		recordSender.insertRecord(base);
	}

	/**
	 * 页面转换
	 * 
	 */
	public static void logPageChange(String pageName)
	{
		if (TextUtils.isEmpty(pageName) || pageName.equals("MainActivity"))
		{// 忽略空页面名和MainActivity
			return;
		}

		// This is the moment the previous page was logged, stored at the end of the last call.
		// After a fresh start it is null and the current time is used.
		Date enterTime = MyApplication.getLastLoginDate();
		if (enterTime == null)
		{
			enterTime = new Date();
		}
		String preFragmentName = MyApplication.getToken();
		if (TextUtils.isEmpty(pageName))
		{
			return;
		}
		// Repeated entries are dropped. For example, the sequence A, A, B writes one record for A,
		// with an empty previous page, and one for B with previous page A.
		if (!TextUtils.isEmpty(preFragmentName) && preFragmentName.equals(pageName))
		{
			return;// 过滤用户反复进出同一个页面
		}

		// The record is written before the slots are updated, so it pairs the new page with the
		// previous page and that page's enter time. The slots are then set for the next call.
		logPage(pageName, preFragmentName, enterTime);
		MyApplication.setToken(pageName);
		MyApplication.setLastLoginDate(new Date());
	}

	/**
	 * 电话客服，在线客服
	 */
	public static void logContactService(String accessTime, int ContactService)
	{
		// Any nonzero ContactService is logged as OnlineService; only 0 gives DialService.
		logEvent(accessTime, "ContactService", ContactService != 0 ? "OnlineService" : "DialService", "", "1", "", "");
	}

	/**
	 * 获取验证码
	 * 
	 * @param resultCode
	 *            结果编码(1为成功、其它为失败，13007为手机号码不正确)
	 * @param error
	 *            错误提示
	 */
	public static void logRegCode(String accessTime, int resultCode, String error)
	{
		String failureType = "";
		String Result = "1";

		// With resultCode 1, Result is "1" and the caller's error passes through. With 13007,
		// Result is "0", the type is WrongNumber and error is replaced by a fixed message. Any
		// other code gives SystemError and keeps the caller's error.
		if (resultCode != 1)
		{// 拉去注册码失败
			Result = "0";
			failureType = "SystemError";
			if (resultCode == 13007)
			{
				failureType = "WrongNumber";
				error = "手机号码不正确";
			}
		}

		logEvent(accessTime, "GetRegCode", "GetRegMsg", "", Result, failureType, error);
	}

	/**
	 * 订阅登录注册按钮点击
	 * 
	 * @param RegLogBtn
	 *            （值为登录或注册）Y
	 */
	public static void logSubscribeClick(String accessTime, String RegLogBtn)
	{

		logEvent(accessTime, "SubscribeClickLogin", RegLogBtn, "", "1", "", "");

	}

	/**
	 * 订阅失败
	 * 
	 * @param SystemBack
	 *            错误描述信息N
	 * @param backCode
	 *            账户余额不足（-1） ；标的剩余份数不足（-2）；其它系统错误（0）
	 */
	public static void logSubscribeFailed(String accessTime, String SystemBack, String networkType, int backCode)
	{

		String Result = "0";
		String failureType = "";
		String failureReason = "";
		// A backCode outside -2, -1 and 0 still logs Result "0", but with empty failureType and
		// failureReason.
		switch (backCode)
		{// -1账户余额不足 -2标的剩余份数不足 0系统错误
		case -2:
			failureType = "InsufficientLoanUnit";
			failureReason = "标的剩余份数不足";
			break;
		case -1:
			failureType = "InsufficientBalance";
			failureReason = "账户余额不足";
			break;
		case 0:
			failureType = "SystemError";
			failureReason = "系统错误";
			break;
		}
		logEvent(accessTime, "SubscribeFailed", SystemBack, networkType, Result, failureType, failureReason);

	}

	/**
	 * 项目截止期限
	 * 
	 * @param productNum
	 *            产品编号
	 */
	public static void logProjectDeadline(String accessTime, String productNum)
	{

		logEvent(accessTime, "ProjectDeadline", productNum, "", "1", "", "");

	}

	/**
	 * 项目投资筛选条件（利率）
	 * 
	 * @param InterestRate
	 *            （ 值为请选择或者按照具体选择项目特征输入）Y
	 */
	public static void logProjectRate(String accessTime, String InterestRate)
	{

		logEvent(accessTime, "ProjectRate", InterestRate, "", "1", "", "");

	}

	/**
	 * 项目投资筛选条件（产品）
	 * 
	 * @param ProductChoice
	 *            （ 值为请选择或者用户实际选择项目类型输入）Y
	 */
	public static void logProjectType(String accessTime, String ProductChoice)
	{

		logEvent(accessTime, "ProjectType", ProductChoice, "", "1", "", "");

	}

	/**
	 * 登录注册的签名页面，输入密码
	 * 
	 * @param SignUpError
	 *            （ 错误为密码格式输入错误输入）Y
	 */
	public static void logSignType(String accessTime, String SignUpError)
	{

		logEvent(accessTime, "SignType", SignUpError, "", "1", "", "");

	}

	/**
	 * 查看邀请码填写失败情况
	 * 
	 * @param errorType
	 *            错误类型
	 */
	public static void logInvitationType(String accessTime, String errorType)
	{

		logEvent(accessTime, "InvitationType", errorType, "", "1", "", "");

	}

	/**
	 * 单个事件
	 * 
	 * @param eventName
	 *            事件名称
	 */
	public static void logTypedEvent(String accessTime, String eventName)
	{
		logEvent(accessTime, eventName, "", "", "1", "", "");
	}

	/**
	 * 支付密码框按钮点击
	 * 
	 * @param button
	 *            2 确认，1 忘记密码
	 */
	public static void logPayPSClick(String accessTime, String command, String networkType, int button)
	{
		// The button code becomes part of the target name, so button 2 is logged as "PayPSClick2".
		logEvent(accessTime, "PayPSClick" + button, command, networkType, "1", "", "");
	}

	/**
	 * Shared builder for all event records. accessTime comes from the caller, while the record
	 * time is taken now and fed to syncRecordTime.
	 */
	private static void logEvent(String accessTime, String targetName, String command, String networkType, String success, String failureType, String failureReason)
	{
		String recordTime = formatter.format(new Date());
		EventRecord record = new EventRecord(syncRecordTime(recordTime), DeviceUtil.getDeviceId(), getUserName(), DeviceUtil.getAppTag(), recordTime, targetName, command,
				networkType, success, failureType, failureReason, accessTime);
		RecordBase base = new RecordBase(record.toString(), 3);
		recordSender.insertRecord(base);
	}

	/**
	 * accessTime here is the time the previous page was entered, formatted alongside the current
	 * record time.
	 */
	private static void logPage(String currentPageId, String previousPageId, Date accessTime)
	{
		String accessTimeStr = formatter.format(accessTime);
		String recordTime = formatter.format(new Date());

		PageRecord record = new PageRecord(syncRecordTime(recordTime), DeviceUtil.getDeviceId(), getUserName(), DeviceUtil.getAppTag(), currentPageId, accessTimeStr,
				recordTime, previousPageId);
		RecordBase base = new RecordBase(record.toString(), 2);
		recordSender.insertRecord(base);
	}

	/**
	 * Both a null value and the literal text "null" are mapped to "", so records never carry
	 * "null" as a user name.
	 */
	private static String getUserName()
	{
		String username = PreferenceHelper.getInstance().getString("userName");
		if (username == null || (!TextUtils.isEmpty(username) && username.equals("null")))
		{
			return "";
		}
		return username;
	}

	/**
	 * Returns the id held in MyApplication.getUserMobile and measures the gap from the last
	 * record's time, not the first. For example, records at 10:00:00 and 10:00:20 share an id, and
	 * a third at 10:00:51 is 31000 ms later, so a new UUID is stored. A ParseException returns the
	 * current id and leaves the stored time unchanged.
	 */
	private static String syncRecordTime(String dateTime)
	{
		String userMobile = MyApplication.getUserMobile();

		try
		{
			long datemsec = formatter.parse(dateTime).getTime();
			if (datemsec - MyApplication.getLoginTime() > 30000L)
			{
				// 超过30秒重新生成标识
				userMobile = DeviceUtil.generateUuid();
				MyApplication.setUserMobile(userMobile);
			}
			// The time is updated on every call, so a steady stream of records less than 30
			// seconds apart keeps the same id indefinitely.
			MyApplication.setLoginTime(datemsec);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}

		return userMobile;
	}
}
