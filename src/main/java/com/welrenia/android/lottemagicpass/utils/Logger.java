/*
 * Provides logging methods whose bodies are empty, so every call has no effect, plus a string
 * decoder under three names.
 */
package com.welrenia.android.lottemagicpass.utils;

public class Logger {

    public static void logWarning(String tag, String message) {
    }

    public static void logVerbose(String tag, String message) {
    }

    public static void logDebug(String tag, String message) {
    }

    public static void logError(String tag, String message) {
    }

    public static void logInfo(String tag, String message) {
    }

    public static String decode(Object s) { return decodeString(s); }
    public static String F(Object s) { return decodeString(s); }
    public static String H(Object s) { return decodeString(s); }

    // Reverses the alternating two-key XOR used to hide string literals.
    public static String decodeString(Object obj) {
        // Pairs characters from the end, like BasePreference, but with keys 24 and 88. For length
        // 2, index 1 takes 24 and index 0 takes 88. A non-String argument fails the cast.
        String data = (String) obj;
        int len = data.length();
        char[] res = new char[len];
        int i = len - 1;
        while (true) {
            if (i < 0) {
                break;
            }
            int i2 = i - 1;
            res[i] = (char) (data.charAt(i) ^ 24);
            if (i2 < 0) {
                break;
            }
            i = i2 - 1;
            res[i2] = (char) (data.charAt(i2) ^ 88);
        }
        return new String(res);
    }
}
