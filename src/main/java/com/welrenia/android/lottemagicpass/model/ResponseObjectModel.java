/*
 * Builds on ResponseModel's parsing and keeps the reply's "repObj" object. getJSONObject throws
 * when the key is missing or is not an object, so repObj then stays null and callers must check
 * it.
 */
package com.welrenia.android.lottemagicpass.model;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseObjectModel extends ResponseModel {

    public JSONObject repObj;

    public ResponseObjectModel(String response) {
        super(response);

        if (getJsonObject() != null) {
            try {
                repObj = getJsonObject().getJSONObject("repObj");
            } catch (JSONException e) {
                Log.e("ResponseObjectModel", e.toString());
            }
        }
    }

    public JSONObject getRepObj() {
        return repObj;
    }
}
