/*
 * Gathers static UI helpers for the app: reflection that turns a bean's public int and String
 * getters into name-value pairs or a JSON string, and checks of the security and profile flags
 * kept in PreferenceHelper that either pass or open a confirm dialog or the next setup screen. It
 * also reads device contacts through the ContentResolver, converts between dp, sp and px, and maps
 * loan-type and loan-status codes to labels and styles. The methods share no state of their own;
 * they read the logged-in user from MyApplication and stored flags from PreferenceHelper.
 */
package com.raldefen.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.Contacts;
import com.raldefen.ui2.MyTopUpAddCardActivity;
import com.raldefen.ui2.MyTopUpIdentityActivity;
import com.raldefen.ui2.MyTopUpMobileActivity;
import com.raldefen.ui2.MyTopUpSetTradePswActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UiUtil {

	/**
	 * Walks every public method the class reports, inherited ones included, keeping getters whose
	 * return type is int or String; a getter of any other type leaves value empty and is skipped.
	 * Order follows getMethods, which is unspecified. A null bean returns null, not an empty list.
	 */
	public static List<NameValuePair> bean2Parameters(Object object) {
		if (null == object) {
			return null;
		}

		List<NameValuePair> paramList = new ArrayList<NameValuePair>();
		Class<?> clazz = object.getClass();
		String methodieName = "";

		Method[] methods = clazz.getMethods();
		for (Method method : methods) {
			if (null == method) {
				continue;
			}
			// 设置需要执行的方法名字
			methodieName = method.getName();
			// 取get开头的方法
			if (!methodieName.startsWith("get")
					|| methodieName.startsWith("getClass")) {
				continue;
			}
			String value = "";
			try {

				// 获取返回类型名称,根据不同的类型做相应的处理
				String returnTypeName = method.getReturnType().getSimpleName();
				if (returnTypeName.equalsIgnoreCase("int")) {
					int intValue = 0;
					try {
						// invoke boxes the int result, hence the Integer cast; if the getter
						// throws, the value stays 0 and is still sent.
						intValue = (Integer) method.invoke(object);
					} catch (InvocationTargetException e) {
						Log.e("InvocationTargetException", e.getMessage(), e);
					}
					value = String.valueOf(intValue);
				} else if (returnTypeName.equalsIgnoreCase("String")) {
					try {
						value = (String) method.invoke(object);
					} catch (InvocationTargetException e) {
						Log.e("InvocationTargetException", e.getMessage(), e);
					}
				}

				// 为空或者为空字符串的不发送
				if (value == null || value.length() == 0) {
					continue;
				}

				// The property name drops the first get and lower-cases its first letter, e.g.
				// getUserName becomes UserName, then userName.
				methodieName = methodieName.replaceFirst("get", "");

				if (methodieName.length() > 0) {
					methodieName = String.valueOf(methodieName.charAt(0))
							.toLowerCase() + methodieName.substring(1);
				}

				paramList.add(new BasicNameValuePair(methodieName, value));
			} catch (IllegalArgumentException e) {
				Log.e("IllegalArgumentException", e.getMessage(), e);
			} catch (IllegalAccessException e) {
				Log.e("IllegalAccessException", e.getMessage(), e);
			}

		}
		return paramList;
	}

	/**
	 * @Description 绑定银行卡之前先验证用户信息，并跳转用户验证界面
	 */
	public static boolean bindCardValidateUser(Activity activity, int arg) {
		// Status 999 means mobile, trade password and identity are all verified; then the add-card
		// screen opens with request code 103 and true is returned. Otherwise the first missing
		// step's screen is opened and false is returned.
		int statusCode = securityValidateStatus();
		if (statusCode == 999) {
			activity.startActivityForResult(new Intent(MyApplication
					.getInstance(), MyTopUpAddCardActivity.class).putExtra(
					"arg1", arg), 103);
			return true;
		} else {
			if (statusCode == 3)
				activity.startActivity(new Intent(MyApplication.getInstance(),
						MyTopUpMobileActivity.class).putExtra("arg1", arg));
			else if (statusCode == 1)
				activity.startActivity(new Intent(MyApplication.getInstance(),
						MyTopUpSetTradePswActivity.class)
						.putExtra("arg1", arg));
			else if (statusCode == 2)
				activity.startActivity(new Intent(MyApplication.getInstance(),
						MyTopUpIdentityActivity.class).putExtra("arg1", arg));
		}
		return false;
	}

	/**
	 * @Description 呼叫电话
	 */
	public static void callPhone(Activity activity) {
		// The confirm action is handled by PhoneCallClickListener, built with this activity.
		DialogUtil.showConfirmDialog(activity, "是否要打电话给客服？",
				"(服务时间 " + "9:00-22:00；周末 9:00-18:00)", "确认", "取消",
				new PhoneCallClickListener(activity));
	}

	/**
	 * 将dp转化为px
	 */
	public static float dp2px(Resources resources, float dp) {
		final float scale = resources.getDisplayMetrics().density;
		// The added 0.5 stays in the float result, e.g. 10 dp at density 2 returns 20.5; a caller
		// that casts to int gets 20.
		return dp * scale + 0.5f;

	}

	/**
	 * 获取账户余额
	 */
	public static double getAviMoney() {
		// Returns 0 when no user or fund account info is loaded or the stored string is empty; a
		// string that is not a number throws NumberFormatException.
		double aviMoney = 0d;
		if (MyApplication.getUserInfo() != null
				&& MyApplication.getUserInfo().getFundAccountInfo() != null) {
			String moneyStr = MyApplication.getUserInfo()
					.getFundAccountInfo().getAviMoney();
			if (!TextUtils.isEmpty(moneyStr)) {
				aviMoney = Double.valueOf(moneyStr);
			}
		}
		return aviMoney;
	}
	/**
	 * @Description 获取联系人
	 */
	public static List<Contacts> getContacts() {
		// Only phone-book contacts are read here; the list is filled by getPhoneContacts.
		List<Contacts> contacts = new ArrayList<Contacts>();
		return getPhoneContacts(contacts);
	}
	/**
	 * 得到手机通讯录联系人信息
	 */
	private static List<Contacts> getPhoneContacts(
			List<Contacts> contacts) {
		Cursor phoneCursor = null;
		Cursor mobilePhones = null;
		// Any exception ends the scan and returns the contacts gathered so far; the finally block
		// closes both cursors whatever happens.
		try {
			ContentResolver resolver = MyApplication.getInstance()
					.getContentResolver();
			// 获取手机联系人
			String[] PHONES_PROJECTION = new String[] {
					ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
					ContactsContract.CommonDataKinds.Phone.NUMBER,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID };
			// Phone.CONTENT_URI has one row per number, so a contact with two numbers is visited
			// twice, and only its first row is used.
			phoneCursor = resolver
					.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							PHONES_PROJECTION, null, null, null);
			if (phoneCursor != null) {
				Set<Long> seenIds = new HashSet<Long>();
				// 得到手机号码
				while (phoneCursor.moveToNext()) {
					// 得到联系人名称
					String name = phoneCursor.getString(0);
					Long contactid = phoneCursor.getLong(2);
					if (!seenIds.add(contactid)) {
						continue;
					}
					// A set removes duplicate numbers within one contact; its order, and so the
					// joined string's order, is not fixed.
					Set<String> phones = new HashSet<String>();
					// 关闭上一个联系人的号码游标
					if (mobilePhones != null) {
						mobilePhones.close();
					}
					// 得到联系人id, 得到联系人电话
					mobilePhones = resolver
							.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
									null,
									ContactsContract.CommonDataKinds.Phone.CONTACT_ID
											+ " = " + contactid, null, null);
					while (mobilePhones.moveToNext()) {
						String phone = mobilePhones
								.getString(mobilePhones
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						phones.add(new String(phone));
					}
					String phonesString = "";
					if (phones.size() > 0) {
						// The set's toString gives the numbers in square brackets separated by a
						// comma and space; stripping the brackets leaves e.g. 123, 456.
						phonesString = phones.toString();
						phonesString = phonesString.substring(1,
								phonesString.length() - 1);
					}
					// A contact with no numbers yields an empty string and is not added.
					if (TextUtils.isEmpty(phonesString)) {
						continue;
					}
					contacts.add(new Contacts(name, phonesString));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mobilePhones != null) {
				mobilePhones.close();
			}
			if (phoneCursor != null) {
				phoneCursor.close();
			}
		}
		return contacts;
	}
	/**
	 * @Description 获取SIM卡联系人
	 */
	private static List<Contacts> getSIMContacts(
			List<Contacts> contacts) {
		// Reads contacts from the SIM provider URI, skipping rows without a number.
		Uri SIM_URI = Uri.parse("content://icc/adn");
		String[] PHONES_PROJECTION = new String[] {
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.NUMBER,
				ContactsContract.CommonDataKinds.Phone.CONTACT_ID };
		ContentResolver resolver = MyApplication.getInstance()
				.getContentResolver();
		// 得到手机号码
		Cursor phoneCursor = resolver.query(SIM_URI, PHONES_PROJECTION, null,
				null, null);
		if (phoneCursor != null) {
			while (phoneCursor.moveToNext()) {
				String phoneNumber = phoneCursor.getString(1);
				// 当手机号码为空的或者为空字段 跳过当前循环
				if (TextUtils.isEmpty(phoneNumber)) {
					continue;
				}
				// 得到联系人名称
				String name = phoneCursor.getString(0);
				Long contactid = phoneCursor.getLong(2);
				// 得到联系人id, 得到联系人电话
				Cursor mobilePhones = resolver.query(
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						null,
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID
								+ " = " + contactid, null, null);
				while (mobilePhones.moveToNext()) {
					String phone = mobilePhones
							.getString(mobilePhones
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					// Numbers from the phone book for the same contact id are appended after the
					// SIM number with commas, e.g. 123 then 123,456.
					phoneNumber = phoneNumber + "," + phone;
				}
				contacts.add(new Contacts(name, phoneNumber));
			}
			phoneCursor.close();
		}
		return contacts;
	}

	public static String getTelNo() {
		return PreferenceHelper.getInstance().getString("phone");
	}
	/**
	 * @param type 标的类型
	 * @return 标名
	 */
	public static String getType(int type) {
		// Unknown codes, including 12 and 14, return an empty string; 6 and 7 share one label.
		String name = "";
		switch (type) {
			case 1:
				name = "小微企业";
				break;
			case 2:
				name = "商贸联保";
				break;
			case 3:
				name = "零售贷";
				break;
			case 4:
				name = "部分担保";
				break;
			case 5:
				name = "团贷宝";
				break;
			case 6:
			case 7:
				name = "资产标";
				break;
			case 10:
				name = "消费贷";
				break;
			case 9:
				name = "车贷";
				break;
			case 11:
				name = "房贷";
				break;
			case 8:
				name = "信用贷款";
			break;
			case 13:
				name = "新手投资";
				break;
			case 15:
				name = "分期宝";
				break;
			case 16:
				name = "股票质押";
				break;
			case 17:
				name = "股票配资";
				break;
		}
		return name;
	}

	private String getVersionName() {
		PackageManager packageManager = MyApplication.getInstance()
				.getPackageManager();
		String versionName = "";
		try {
			versionName = packageManager.getPackageInfo(
					MyApplication.getInstance().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionName;
	}

	public static int getWidth(View view) {
		// Measuring with UNSPECIFIED in both directions gives the width the view wants with no
		// limit, and works before the view has been laid out.
		view.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(
				0, View.MeasureSpec.UNSPECIFIED));
		return view.getMeasuredWidth();
	}

	/**
	 * @return 是否已经安全验证
	 */
	private static boolean isSecurityValidate() {
		boolean isValidateIdentity = PreferenceHelper.getInstance()
				.getBooleanOrFalse("identity");
		boolean isValidateMobile = PreferenceHelper.getInstance()
				.getBooleanOrFalse("mobile");
		boolean isValidatePayPwd = PreferenceHelper.getInstance()
				.getBooleanOrFalse("isUpdatePayPwd");
		// Passes only when the identity, mobile and trade password flags are all true; a missing
		// flag counts as false.
		return isValidateIdentity && isValidateMobile && isValidatePayPwd;
	}

	/**
	 * 是否是VIP
	 *
	 * @return true为VIP
	 */
	public static boolean isVIP() {
		if (MyApplication.getUserInfo() != null
				&& MyApplication.getUserInfo().getUserBaseInfo() != null) {
			// Level 2 marks a VIP; when user info is not loaded the stored MemberLevel is used,
			// where a missing value reads as 0 and so as not VIP.
			return MyApplication.getUserInfo().getUserBaseInfo().getLevel() == 2;
		} else {
			return PreferenceHelper.getInstance().getIntOrZero(
					"MemberLevel") == 2;
		}
	}

	public static void limitDecimalDigits(EditText editText, int length) {
		InputFilter[] filters = { new DecimalDigitsInputFilter(
				length) };
		// setFilters replaces every filter the field had, such as a max-length filter, with this
		// single one.
		editText.setFilters(filters);
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive results to nearest, e.g. 25 px at density
		// 2 gives 12.5 + 0.5 = 13.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * @return 安全验证状态码
	 */
	public static int securityValidateStatus() {
		boolean isValidateIdentity = PreferenceHelper.getInstance()
				.getBooleanOrFalse("identity");
		boolean isValidateMobile = PreferenceHelper.getInstance()
				.getBooleanOrFalse("mobile");
		boolean isValidatePayPwd = PreferenceHelper.getInstance()
				.getBooleanOrFalse("isUpdatePayPwd");
		// Checks run in a fixed order: mobile missing gives 3, then trade password missing gives
		// 1, then identity missing gives 2, else 999; e.g. mobile set and password not set gives 1
		// whatever the identity flag.
		return !isValidateMobile ? 3 : !isValidatePayPwd ? 1
				: !isValidateIdentity ? 2 : 999;
	}

	/**
	 * @Description 设置标的状态
	 */
	public static void setStatus(Context context, boolean isBack,
								 int borrowStatus, TextView mStatus) {
		Drawable drawable = null;
		// Red is the default color, so overdue and status 4 keep it; unknown statuses show no
		// icon, empty text and the text_input color.
		int txtColor = R.color.red;
		String txtStatus = "";
		// An overdue loan shows the overdue style whatever borrowStatus is.
		if (isBack) {// 已逾期
			drawable = context.getResources().getDrawable(
					R.drawable.wealth_my_investment_overdue);
			txtStatus = "已逾期";
		} else {
			switch (borrowStatus) {
				case 2:
					drawable = context.getResources().getDrawable(
							R.drawable.wealth_my_investment_get_on);
					txtColor = R.color.yellow;
					txtStatus = "投标中";
					break;
				case 3:
					drawable = context.getResources().getDrawable(
							R.drawable.wealth_my_investment_repayment);
					txtStatus = "还款中";
					txtColor = R.color.green_light;
					break;
				case 4:
					drawable = context.getResources().getDrawable(
							R.drawable.wealth_my_investment_bids);
					txtStatus = "已流标";
					break;
				case 6:
				case 7:
					drawable = context.getResources().getDrawable(
							R.drawable.wealth_my_investment_success);
					txtStatus = "已完成";
					txtColor = R.color.green_light;
					break;
				default:
					txtColor = R.color.text_input;
					break;
			}
		}
		// setCompoundDrawables draws using the drawable's bounds, so they are set to its minimum
		// size first; a null drawable removes the left icon.
		if (drawable != null) {
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
		}
		mStatus.setCompoundDrawables(drawable, null, null, null);
		mStatus.setTextColor(context.getResources().getColor(txtColor));
		mStatus.setText(txtStatus);
	}

	/**
	 * 将sp转化为px
	 */
	public static float sp2px(Resources resources, float sp) {
		// scaledDensity includes the user's font-size setting, so the result changes with it; it
		// is not rounded.
		final float scale = resources.getDisplayMetrics().scaledDensity;
		return sp * scale;
	}

	public static JSONObject string2JSON(String jsonStr) {
		JSONObject json;
		try {
			json = new JSONObject(jsonStr);
		} catch (JSONException e) {
			e.printStackTrace();
			return new JSONObject();
		}
		return json;
	}

	public static String toJSONString(Object object) {
		// A null object gives an empty string, while a bean with no usable getters gives an empty
		// JSON object; every value is stored as a string.
		if (object == null)
			return "";
		JSONObject json = new JSONObject();
		try {
			for (NameValuePair param : bean2Parameters(object)) {
				json.put(param.getName(), param.getValue());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * 安全验证校验
	 *
	 * @return 返回true 通过校验 反之，提示去个人中心进行安全验证
	 */
	public static boolean validateUser(Activity activity) {
		// When any flag is missing, a confirm dialog is shown and SafeCenterCallback handles its
		// confirm action.
		if (isSecurityValidate()) {
			return true;
		} else {
			DialogUtil.showConfirmDialog(activity, "",
					"您尚未验证身份证、手机、设置初始交易密码，请设置后再申请！",
					"马上设置", "取消",
					new SafeCenterCallback(activity));
			return false;
		}
	}

	/**
	 * @return 返回 true 用户完善资料 反之，提示用户完善资料
	 */
	public static boolean validateUserInfo(Activity activity) {
		// 标识信息完整度
		boolean isCompletePersonalInfo = PreferenceHelper.getInstance()
				.getBooleanOrFalse("isCompletePersonalInfo");
		boolean isExistContact = PreferenceHelper.getInstance()
				.getBooleanOrFalse("IsExistEmergencyContact");
		// Both the personal-info flag and the emergency-contact flag must be true; otherwise the
		// dialog names missing personal info first, and the contact message appears only when
		// personal info is complete.
		if (isCompletePersonalInfo && isExistContact) {
			return true;
		} else {
			DialogUtil.showConfirmDialog(
					activity,
					"",
					!isCompletePersonalInfo ? "您的申请资料尚未填写完毕，请您填完后再申请！"
							: isCompletePersonalInfo && !isExistContact ? "您的紧急联系人信息未填写，请完成后再申请！"
							: "您的申请资料尚未填写完毕，请您填完后再申请！",
					"填写", "取消", new UserInfoCallback(activity));
			return false;
		}
	}
}
