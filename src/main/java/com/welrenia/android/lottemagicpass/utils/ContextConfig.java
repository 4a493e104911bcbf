/*
 * Holds a static Context that Foreground sets to the most recently resumed activity. It also has a
 * decoder that pairs characters like BasePreference's, with different keys.
 */
package com.welrenia.android.lottemagicpass.utils;

import android.content.Context;

public class ContextConfig {

    public static Context appContext;

    public static String decode(Object s) { return decodeString(s); }

    // Reverses the alternating two-key XOR used to hide string literals.
    public static String decodeString(Object obj) {
        String data = (String) obj;
        int len = data.length();
        char[] res = new char[len];
        int i = len - 1;
        while (true) {
            if (i < 0) {
                break;
            }
            int i2 = i - 1;
            // For length 3, indices 2 and 0 take 25 and index 1 takes 117.
            res[i] = (char) (data.charAt(i) ^ 25);
            if (i2 < 0) {
                break;
            }
            i = i2 - 1;
            res[i2] = (char) (data.charAt(i2) ^ 117);
        }
        return new String(res);
    }
}
