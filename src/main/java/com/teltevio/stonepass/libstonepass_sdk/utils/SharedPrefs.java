/*
 * Reads, writes and removes string values in the private preferences file named pref.
 */
package com.teltevio.stonepass.libstonepass_sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
	private static final String TAG = "a";

	public static String get(Context context, String key) {
		// A missing key reads as an empty string, so absent and stored-empty look alike.
		return context.getSharedPreferences("pref", Context.MODE_PRIVATE)
				.getString(key, "");
	}

	public static void put(Context context, String key, String value) {
		SharedPreferences pref = context
				.getSharedPreferences("pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putString(key, value);
		// commit writes synchronously and blocks until the write finishes.
		edit.commit();
	}

	public static void remove(Context context, String key) {
		SharedPreferences pref = context
				.getSharedPreferences("pref", Context.MODE_PRIVATE);
		// Keys holding an empty string are left in place.
		if (!pref.getString(key, "").isEmpty()) {
			SharedPreferences.Editor edit = pref.edit();
			edit.remove(key);
			edit.commit();
		}
	}
}
