/*
 * Parses a server response string into a nested JSON object, a boolean state and a string code.
 * The constructor pulls the nested object out of the top-level object and logs it, then reads both
 * values from it. Any failure, such as malformed JSON or a missing key, is caught and logged, and
 * the fields keep whatever had been set so far. Subclasses read jsonObject after super returns, so
 * they must handle it being null.
 */
package com.welrenia.android.lottemagicpass.model;

import android.util.Log;

import com.welrenia.android.lottemagicpass.event.ScrollData;
import com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager;
import com.welrenia.android.lottemagicpass.utils.Logger;

import org.json.JSONObject;

public class ResponseCodeModel {

    public JSONObject jsonObject;

    /**
     * Stays false when parsing fails before the boolean is read.
     */
    public boolean repState = false;
    public String repCode;

    public ResponseCodeModel(String response) {
        try {
            this.jsonObject = new JSONObject(response).getJSONObject(ScrollData.decodeString(""));
            Logger.logError(MagicPassAlarmManager.decodeString(""), jsonObject.toString());
            repState = jsonObject.getBoolean(ScrollData.decodeString(""));
            repCode = jsonObject.getString(MagicPassAlarmManager.decodeString(""));
            toString();
        } catch (final Exception e) {
            Log.e(ScrollData.decodeString(""), MagicPassAlarmManager.decodeString("") + e.toString());
        }
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public boolean isState() {
        return repState;
    }

    public String getRepCode() {
        return repCode;
    }

    @Override
    public String toString() {
        return ScrollData.decodeString("") +
                jsonObject +
                MagicPassAlarmManager.decodeString("") + repState +
                ScrollData.decodeString("") + repCode + '\'' +
                '}';
    }

    public static String decode(Object s) { return decodeString(s); }
    public static String xorKey(Object s) { return decodeString(s); }

    // Decodes an obfuscated string by XOR-ing its characters with two alternating keys, from the end.
    public static String decodeString(Object value) {
        String text = (String) value;
        int length = text.length();
        char[] chars = new char[length];
        int index = length - 1;
        while (index >= 0) {
            char current = text.charAt(index);
            int previous = index - 1;
            // Uses the same backward walk as the other decoders. The last char is XOR-ed with 0x13
            // and the one before it with 0x1e, alternating down to index 0.
            chars[index] = (char) (current ^ 0x13);
            if (previous < 0) {
                break;
            }
            index = previous - 1;
            chars[previous] = (char) (text.charAt(previous) ^ 0x1e);
        }
        return new String(chars);
    }
}
