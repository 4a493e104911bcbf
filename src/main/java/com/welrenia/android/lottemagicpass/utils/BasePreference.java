/*
 * Reads and writes typed values in one private SharedPreferences file chosen by name at
 * construction, and offers a static character decoder under several names. Each setter opens its
 * own editor and commits at once, so every write is a separate synchronous save.
 */
package com.welrenia.android.lottemagicpass.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class BasePreference {
    private SharedPreferences prefs;

    public BasePreference(String name, Context context) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * These three methods and decodeString do the same thing and differ only in name.
     */
    public static String decode(Object s) { return decodeString(s); }
    public static String F(Object s) { return decodeString(s); }
    public static String d(Object s) { return decodeString(s); }

    // Reverses the alternating two-key XOR used to hide string literals.
    public static String decodeString(Object obj) {
        // The argument must be a String, or the cast throws ClassCastException. Keys are paired
        // from the end. For length 4, indices 3 and 1 are XORed with 9 and indices 2 and 0 with
        // 115, so the last character always takes 9. Because XOR undoes itself, the same routine
        // also produces the stored form.
        String data = (String) obj;
        int len = data.length();
        char[] res = new char[len];
        int i = len - 1;
        while (true) {
            if (i < 0) {
                break;
            }
            int i2 = i - 1;
            res[i] = (char) (data.charAt(i) ^ 9);
            if (i2 < 0) {
                break;
            }
            i = i2 - 1;
            res[i2] = (char) (data.charAt(i2) ^ 115);
        }
        return new String(res);
    }

    public void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit blocks until the write is saved and returns a success flag, which is ignored
        // here.
        editor.commit();
    }

    /**
     * Returns defValue when the key is absent. If the value under that key has another type, the
     * read throws ClassCastException.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void setInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void setFloat(String key, float value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public float getFloat(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    public void setString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
