/*
 * Reads a nested JSON object into the public repMap after the parent parse. repMap is null when
 * the parent parse failed, and an empty object when only this key lookup failed.
 */
package com.welrenia.android.lottemagicpass.model;

import android.util.Log;

import com.welrenia.android.lottemagicpass.manager.WebViewManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseMapCodeModel extends ResponseCodeModel {

    public JSONObject repMap;

    public ResponseMapCodeModel(String response) {
        super(response);

        if (getJsonObject() != null) {
            // This placeholder is kept when getJSONObject throws, because the assignment below
            // never completes in that case.
            repMap = new JSONObject();
            try {
                repMap = getJsonObject().getJSONObject(WebViewManager.decodeString(""));
            } catch (JSONException e) {
                Log.e(MenuListModel.decodeString(""), WebViewManager.decodeString("") + e.toString());
            }
        }
    }

    public JSONObject getRepMap() {
        return repMap;
    }

    @Override
    public String toString() {
        // Reports only repMap, not the fields inherited from the parent.
        return MenuListModel.decodeString("") +
                repMap +
                '}';
    }
}
