/*
 * Parses a server response into a nested JSON object and a boolean state, like ResponseCodeModel
 * but without the code field and with no class relation to it. The constructor logs the nested
 * object before reading the flag. Any parse error is caught and logged, so after construction
 * jsonObject can be null and repState false. decode, F and d forward their argument unchanged to
 * decodeString.
 */
package com.welrenia.android.lottemagicpass.model;

import android.util.Log;

import com.welrenia.android.lottemagicpass.manager.WebViewManager;
import com.welrenia.android.lottemagicpass.utils.ContextConfig;
import com.welrenia.android.lottemagicpass.utils.Logger;

import org.json.JSONObject;

public class ResponseModel {

    public JSONObject jsonObject;
    public boolean repState = false;

    public ResponseModel(String response) {
        try {
            this.jsonObject = new JSONObject(response).getJSONObject(ContextConfig.decodeString(""));
            Logger.logError(WebViewManager.decodeString(""), jsonObject.toString());
            // A missing or non-boolean value throws here after jsonObject is already set, so the
            // object is kept while repState stays false.
            repState = jsonObject.getBoolean(ContextConfig.decodeString(""));
            toString();
        } catch (final Exception e) {
            Log.e(WebViewManager.decodeString(""), ContextConfig.decodeString("") + e.toString());
        }
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public boolean isState() {
        return repState;
    }

    @Override
    public String toString() {
        return WebViewManager.decodeString("") +
                jsonObject +
                ContextConfig.decodeString("") + repState +
                '}';
    }

    public static String decode(Object s) { return decodeString(s); }
    public static String F(Object s) { return decodeString(s); }
    public static String d(Object s) { return decodeString(s); }

    // Decodes an obfuscated string by XOR-ing its characters with two alternating keys, from the end.
    public static String decodeString(Object value) {
        String text = (String) value;
        int length = text.length();
        char[] chars = new char[length];
        int index = length - 1;
        while (index >= 0) {
            char current = text.charAt(index);
            int previous = index - 1;
            // The last char is XOR-ed with 0x4b and the one before it with 0x73. For length 2,
            // index 1 takes 0x4b and index 0 takes 0x73, then previous - 1 makes index negative
            // and the loop ends.
            chars[index] = (char) (current ^ 0x4b);
            if (previous < 0) {
                break;
            }
            index = previous - 1;
            chars[previous] = (char) (text.charAt(previous) ^ 0x73);
        }
        return new String(chars);
    }
}
