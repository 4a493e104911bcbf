/*
 * Holds a user's login data as a Gson-mapped bean, built from the object under the "Login" key,
 * and tells whether that user has manager rights.
 */
package com.welrenia.ticket.fw.common.vo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;

public class UserVO implements Serializable {

	private static final long serialVersionUID = 2234261521051767880L;

	public static final String KEY = "Login";

	/**
	 * Fields keep these defaults for any key missing from the "Login" object, because Gson runs
	 * the default constructor.
	 */
	private boolean login = false;
	private String custId = "";
	private String loginId = "";
	private String loginNm = "";
	private String mgrFlag = "";
	private String rnwTkn = "";
	private String acesTkn = "";
	private String rspC = "";
	private String rspDtc = "";


	public static UserVO newInstance( JsonObject json_obj) {
		// Reads only the object stored under the "Login" key and returns null when that key is
		// absent, so callers must check for null; a value there that is not an object makes
		// getAsJsonObject throw.
		if( json_obj.has(KEY) ) {
			JsonObject json = json_obj.get(KEY).getAsJsonObject();
			Gson gson = new Gson();
			return gson.fromJson( json, UserVO.class);
		}
		return null;
	}


	public boolean isLogin() {
		return login;
	}
	public void setLogin(boolean login) {
		this.login = login;
	}

	public String getCustId() {
		return custId;
	}
	public void setCustId(String custId) {
		this.custId = custId;
	}

	public String getLoginId() {
		return loginId;
	}
	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getLoginNm() {
		return loginNm;
	}
	public void setLoginNm(String loginNm) {
		this.loginNm = loginNm;
	}

	public String getMgrFlag() {
		return mgrFlag;
	}
	public void setMgrFlag(String mgrFlag) {
		this.mgrFlag = mgrFlag;
	}

	public String getRnwTkn() {
		return rnwTkn;
	}


	/**
	 * @return the acesTkn
	 */
	public String getAcesTkn() {
		return acesTkn;
	}

	/**
	 * @param acesTkn the acesTkn to set
	 */
	public void setAcesTkn(String acesTkn) {
		this.acesTkn = acesTkn;
	}


	public void setRnwTkn(String rnwTkn) {
		this.rnwTkn = rnwTkn;
	}


	public String getRspC() {
		return rspC;
	}


	public void setRspC(String rspC) {
		this.rspC = rspC;
	}


	public String getRspDtc() {
		return rspDtc;
	}


	public void setRspDtc(String rspDtc) {
		this.rspDtc = rspDtc;
	}


	public boolean isManager() {
		// Only the two mgrFlag codes listed count as manager; comparing from the constant side
		// means a null or empty mgrFlag just yields false.
		return "AZ400001".equals(mgrFlag) || "AZ400003".equals(mgrFlag);
	}
}
