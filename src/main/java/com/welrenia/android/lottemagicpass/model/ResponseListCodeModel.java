/*
 * Extends the code parse by also reading a JSON array from the nested object. The lookup runs only
 * when the parent parse produced jsonObject, so a failed parse leaves repList null.
 */
package com.welrenia.android.lottemagicpass.model;

import android.util.Log;

import com.welrenia.android.lottemagicpass.manager.AlertManager;
import com.welrenia.android.lottemagicpass.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

public class ResponseListCodeModel extends ResponseCodeModel {

    private JSONArray repList;

    public ResponseListCodeModel(String response) {
        super(response);

        if (getJsonObject() != null) {
            // The empty array stays in place when the key is missing or is not an array, because
            // getJSONArray throws before the assignment completes.
            repList = new JSONArray();
            try {
                repList = getJsonObject().getJSONArray(AlertManager.decodeString(""));
            } catch (JSONException e) {
                Log.e(Logger.decodeString(""), AlertManager.decodeString("") + e.toString());
            }
        }
    }

    public JSONArray getRepList() {
        return repList;
    }

    @Override
    public String toString() {
        return Logger.decodeString("") +
                repList +
                '}';
    }
}
