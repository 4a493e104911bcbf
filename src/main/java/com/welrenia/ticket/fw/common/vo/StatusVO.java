package com.welrenia.ticket.fw.common.vo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Result of a server request, built by Gson from the object under KEY:
 * {"Status":{"success":false,"message":"...","msgCode":"..."}}. success is false when absent.
 */
public class StatusVO {

	public static final String KEY = "Status";

	private boolean success = false;
	private String message = "";
	private String msgCode = "";


	/**
	 * Returns null when the reply has no KEY, so callers must check for null.
	 */
	public static StatusVO newInstance( JsonObject json_obj) {
		if( json_obj.has(KEY) ) {
			JsonObject json = json_obj.get(KEY).getAsJsonObject();
			Gson gson = new Gson();
			return gson.fromJson( json, StatusVO.class);
		}
		return null;
	}


	public boolean isSuccess() {
		return success;
	}

	public boolean isFail() {
		return !success;
	}

	public String getMessage() {
		return message;
	}

	public String getMsgCode() {
		return msgCode;
	}

	@Override
	public String toString() {
		return String.format("%s [%s] %s", success, msgCode, message);
	}
}
