/*
 * Static helpers for device and app facts: pixel conversion and screen size, manifest meta-data
 * and version names, keyboard hiding, connectivity, IMEI validation, image URL building, a
 * time-of-day check, and identifiers such as brand, model, SIM operator, network name and IP
 * address. Several methods read system services through the MyApplication singleton rather than a
 * passed Context, so they can run only after that instance exists. Failures inside most lookups
 * are caught and turned into "" or null rather than thrown.
 */
package com.raldefen.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.raldefen.base.MyApplication;
import com.raldefen.config.ApiConfig;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.UUID;

import org.apache.http.conn.util.InetAddressUtils;

public class DeviceUtil
{
    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3dp at density 1.5
     * gives 4.5 + 0.5 = 5.0, which becomes 5 rather than truncating to 4.
     */
    public static int dipToPx(float dipPx)
    {
        float density = MyApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dipPx * density + 0.5F);
    }

    public static int getScreenWidth(Context context)
    {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Returns null for a null argument, for an unknown package, when the app has no meta-data
     * bundle, or when the key is absent.
     */
    public static String getMetaDataValue(Context context, String key)
    {
        if (context == null || key == null)
        {
            return null;
        }
        try
        {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            Bundle metaData = appInfo != null ? appInfo.metaData : null;
            return metaData != null ? metaData.getString(key) : null;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return null;
        }
    }

    public static void hideSoftKeyboard(View focusView)
    {
        InputMethodManager imm = (InputMethodManager) MyApplication
                .getInstance().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only while the input method is active. The window token of
        // focusView tells the system which window's keyboard to close.
        if (imm.isActive())
        {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    public static boolean isNetworkConnected()
    {
        ConnectivityManager tm = (ConnectivityManager) MyApplication
                .getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (tm != null)
        {
            NetworkInfo info_net = tm.getActiveNetworkInfo();

            // A network counts as reachable only when an active network exists and its state is
            // CONNECTED. A connecting or suspended network returns false.
            if (info_net != null && info_net.getState() == NetworkInfo.State.CONNECTED)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs at least 15 characters. The last character must equal the Luhn digit computed over
     * everything before it, and the 'N' sentinel from getLuhnCheckDigit is turned into false.
     */
    public static boolean isValidImei(String imei)
    {
        if (imei.length() >= 15)
        {
            if (getLuhnCheckDigit(imei.substring(0, imei.length() - 1)) == 'N')
            {
                return false;
            }
            else if (imei.charAt(imei.length() - 1) == getLuhnCheckDigit(imei.substring(0, imei.length() - 1)))
            {
                return true;
            }
        }
        return (false);
    }

    /**
     * Returns 'N' for null, blank or non-digit input. Otherwise returns the character '0' to '9'
     * that would complete the Luhn checksum.
     */
    public static char getLuhnCheckDigit(String pPartialIMEI)
    {
        if (pPartialIMEI == null || pPartialIMEI.trim().length() == 0)
        {
            return 'N';
        }
        // is number
        if (!pPartialIMEI.matches("\\d+"))
        {
            return 'N';
        }
        char[] digits = pPartialIMEI.trim().toCharArray();
        int sum = 0;
        // Walks from the rightmost digit, where j is 0. The digit next to the future check digit
        // is doubled, and every second one after it. Example: for "7992739871", the doubled digits
        // sum to 28 and the others to 39, giving 67, so the check digit is 10 - 7 = 3.
        for (int i = digits.length - 1, j = 0; i >= 0; i--, j++)
        {
            int digit = digits[i] - '0';
            if (j % 2 == 0)
            {
                digit *= 2;
                // Folds a two-digit product into the sum of its digits. For example, 8 * 2 = 16
                // becomes 1 + 6 = 7.
                int tempSum = digit / 10 + digit % 10;
                digit = tempSum;
            }
            sum += digit;
        }
        // Picks the digit that brings the sum up to the next multiple of 10. A sum that is already
        // a multiple of 10 gives '0'.
        return (sum % 10 == 0) ? '0' : (char) (10 - sum % 10 + '0');
    }

    public static int getScreenHeight(Context context)
    {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getAppVersionName()
    {
        String versionName = "";
        try
        {
            PackageManager packageManager = MyApplication.getInstance().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    MyApplication.getInstance().getPackageName(), 0);
            versionName = packageInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String toFullUrl(String picUrl)
    {
        String fullUrl = "";
        if (TextUtils.isEmpty(picUrl))
        {
            return fullUrl;
        }

        fullUrl = picUrl;
        // Only a leading "http" marks an absolute URL.
        if (!picUrl.startsWith("http"))
        {
            if (picUrl.contains(BitmapLoader.LOCAL_PATH_PREFIX))
            {
                fullUrl = "file://" + picUrl;
            }
            else
            {
                fullUrl = ApiConfig.getBaseUrl() + picUrl;
            }
        }

        return fullUrl;
    }

    @SuppressLint("SimpleDateFormat")
    public static boolean isBeforeTenPm()
    {
        try
        {
            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
            Calendar c1 = Calendar.getInstance();
            Calendar c2 = Calendar.getInstance();
            Date date = new Date();
            c1.setTime(date);
            // Formatting the current time as HH:mm:ss and parsing it back moves it onto the same
            // base date that "22:00:00" parses to, so only the time of day is compared. At
            // 21:59:59 the method returns true; at exactly 22:00:00 compareTo gives 0 and it
            // returns false.
            c1.setTime(df.parse(df.format(c1.getTime())));
            c2.setTime(df.parse("22:00:00"));
            int result = c1.compareTo(c2);
            if (result < 0)
            {
                return true;
            }
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Any exception from the telephony lookup, as well as a null or empty id, yields "".
     */
    public static String getDeviceId()
    {
        String deviceId = "";
        try
        {
            String id = ((TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            deviceId = TextUtils.isEmpty(id) ? "" : id;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return deviceId;
    }

    /**
     * Also treats whitespace-only text and the literal string "null" as empty.
     */
    public static boolean isNullOrEmpty(String param)
    {
        return null == param || param.equals("") || param.trim().length() == 0
               || param.equals("null");

    }

    public static String generateUuid()
    {
        return UUID.randomUUID().toString();
    }

    /**
     * Formatted as width*height in pixels, for example "1080*1920".
     */
    public static String getScreenSize()
    {
        return getScreenWidth(MyApplication.getInstance())
               + "*" + getScreenHeight(MyApplication.getInstance());
    }

    public static String getSimOperator()
    {
        String simOperatorCode = ((TelephonyManager) MyApplication.getInstance()
                .getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        return simOperatorCode == null ? "" : simOperatorCode;
    }

    public static String getPlaceholder()
    {
        return null;
    }

    /**
     * Returns "WIFI" for a Wi-Fi connection and the network's extra info for other types. When
     * there is no active network, the exception is caught and the method returns null.
     */
    public static String getNetworkName()
    {
        String netName;
        try
        {
            NetworkInfo info = ((ConnectivityManager) MyApplication.getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            netName = info.getTypeName().toUpperCase();
            if (!netName.contains("WIFI"))
            {
                netName = info.getExtraInfo();
            }
        }
        catch (Exception e)
        {
            netName = null;
        }
        return netName;
    }

    public static String getPlatformName()
    {
        return "Android";
    }

    public static String getAppTag()
    {
        return "TDW_APP";
    }

    public static String getOsVersion()
    {
        return Build.VERSION.RELEASE;
    }

    public static String getLanguage()
    {
        return Locale.getDefault().getLanguage();
    }

    public static String getBrand()
    {
        return Build.BRAND;
    }

    public static String getModel()
    {
        return Build.MODEL;
    }

    /**
     * Reads the UMENG_CHANNEL entry from the manifest meta-data. Returns "" when the package
     * lookup fails.
     */
    public static String getUmengChannel()
    {
        String channelId = "";
        try
        {
            PackageManager packageManager = MyApplication.getInstance().getPackageManager();
            ApplicationInfo applicationInfo;
            applicationInfo = packageManager.getApplicationInfo(
                    MyApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            channelId = applicationInfo.metaData.getString("UMENG_CHANNEL");
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return channelId;
    }

    /**
     * Queries the fixed package "com.raldefen" rather than getPackageName(). Returns "" when no
     * package of that name is installed.
     */
    public static String getPackageVersionName()
    {
        String versionName = "";
        try
        {
            PackageManager packageManager = MyApplication.getInstance().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo("com.raldefen", 0);
            versionName = packageInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns the first non-loopback IPv4 address in the order the interfaces and their addresses
     * are enumerated. Returns null when none exists or when enumeration throws.
     */
    public static String getLocalIpAddress()
    {
        try
        {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements();)
            {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements();)
                {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress()))
                    {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        }
        catch (SocketException ex)
        {
            Log.e("MyFeiGeActivity", "获取本地IP地址失败");
        }
        return null;
    }
}
