package com.welrenia.ticket.fw.common.vo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Reply of a failed partner login, built by Gson: the message to show and the values the login is
 * retried with.
 */
public class LoginFailMessageVO {

	private String errorMsg = "";
	private String rspC = "";
	private String rspDtc = "";
	private String copAccDc = "";
	private String copTkn = "";


	public static LoginFailMessageVO newInstance( JsonObject json_obj) {
		Gson gson = new Gson();
		return gson.fromJson(json_obj, LoginFailMessageVO.class);
	}


	public String getErrorMsg() {
		return errorMsg;
	}

	public String getRspC() {
		return rspC;
	}

	public String getRspDtc() {
		return rspDtc;
	}

	public String getCopAccDc() {
		return copAccDc;
	}

	public String getCopTkn() {
		return copTkn;
	}
}
