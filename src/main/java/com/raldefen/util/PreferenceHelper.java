/*
 * Singleton wrapper over one private SharedPreferences file of the application, created on the
 * first getInstance call. Getters fill in a fixed default for missing keys: "" for strings, false
 * for booleans, 0 for longs, and -1 or 0 for ints depending on the method. Each put method writes
 * one key through its own editor and commits synchronously.
 */
package com.raldefen.util;

import android.app.Activity;
import android.content.SharedPreferences;

import com.raldefen.base.MyApplication;

public class PreferenceHelper
{
	private static PreferenceHelper config;
	private SharedPreferences preferences = null;

	private PreferenceHelper()
	{
		// MyApplication.getInstance() must already be available when getInstance is first called,
		// since the file is opened here and kept for the process.
		preferences = MyApplication.getInstance().getSharedPreferences("SharedPreference.xml", Activity.MODE_PRIVATE);
	}

	public static PreferenceHelper getInstance()
	{
		if (config == null)
			config = new PreferenceHelper();
		return config;
	}

	public boolean getBoolean(String key, boolean defaultValue)
	{
		return preferences.getBoolean(key, defaultValue);
	}

	public int getInt(String key, int defaultValue)
	{
		return preferences.getInt(key, defaultValue);
	}

	/**
	 * A missing key yields "" rather than null; callers such as TrackingLogger.getUserName still
	 * guard against the stored text "null".
	 */
	public String getString(String key)
	{
		return preferences.getString(key, "");
	}

	public boolean getBoolean(String key)
	{
		return preferences.getBoolean(key, false);
	}

	public int getInt(String key)
	{
		// -1 when the key was never written (IndexTitleBarView's first-run check reads this).
		return preferences.getInt(key, -1);
	}

	/**
	 * Differs from getInt(key) only in the default: a missing key gives 0 here and -1 there.
	 */
	public int getIntOrZero(String key)
	{
		return preferences.getInt(key, 0);
	}

	public long getLong(String key)
	{
		return preferences.getLong(key, 0);
	}

	public boolean getBooleanOrFalse(String key)
	{
		return preferences.getBoolean(key, false);
	}

	public void putLong(String key, long l)
	{
		// commit() writes to disk before returning, and its boolean result is ignored. Two
		// consecutive puts are therefore two separate writes.
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(key, l);
		editor.commit();
	}

	public void putInt(String key, int i)
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, i);
		editor.commit();
	}

	public void putString(String key, String s)
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, s);
		editor.commit();
	}

	public void putBoolean(String key, boolean b)
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, b);
		editor.commit();
	}

}
