package com.welrenia.ticket.fw.common.vo;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;

import net.lanlalix.mobile.fw.util.DateUtil;
import net.lanlalix.mobile.fw.util.StringUtil;

/**
 * Annual pass built by Gson. One made with the no-arg constructor has no card number: it is the
 * empty page that offers to register a pass. Validity dates are yyyyMMdd.
 */
public class AnnualVO implements Serializable, TicketInterface {

	private static final long serialVersionUID = 5177307185394613284L;

	/**
	 * 만료 안내를 보여주는 남은 일수
	 */
	public static final int EXPIRATION_DAYS = 30;

	private String cardPublishNo = "";
	private String aplyMembNm = "";
	private String membGrd = "";
	private String membGrdCd = "";
	private String photoPathNm = "";
	private String valStartDate = "";
	private String valEndDate = "";
	private String mBarCdSeed = "";
	private String typeShortName = "";


	public static AnnualVO newInstance( JsonObject json_obj) {
		Gson gson = new Gson();
		return gson.fromJson(json_obj, AnnualVO.class);
	}

	public static ArrayList<AnnualVO> parseList( JsonArray ary) {
		ArrayList<AnnualVO> list = new ArrayList<AnnualVO>();
		for( int i=0; i<ary.size(); i++) {
			JsonObject json_obj = ary.get(i).getAsJsonObject();
			list.add(newInstance(json_obj));
		}
		return list;
	}


	@Override
	public int getStatus() {
		return TicketVO.TYPE_ANNUAL;
	}

	@Override
	public boolean isTicket() {
		return false;
	}

	public boolean isEmpty() {
		return StringUtil.isNullOrEmpty(cardPublishNo);
	}

	/**
	 * 오늘부터 유효기간 종료일까지 남은 일수. 종료일이 오늘이면 0, 지났으면 음수.
	 */
	public int remainDays() {
		return DateUtil.dateDiff('d', DateUtil.currdate(DateUtil.FORMAT_DT), valEndDate, DateUtil.FORMAT_DT);
	}

	/**
	 * 유효기간 종료가 EXPIRATION_DAYS 이내(지난 경우 포함)이면 true.
	 */
	public boolean isExpiration() {
		return remainDays() <= EXPIRATION_DAYS;
	}

	public String getCardPublishNo() {
		return cardPublishNo;
	}

	public String getAplyMembNm() {
		return aplyMembNm;
	}

	public String getMembGrd() {
		return membGrd;
	}

	public String getMembGrdCd() {
		return membGrdCd;
	}

	public String getPhotoPathNm() {
		return photoPathNm;
	}

	public String getValStartDate() {
		return valStartDate;
	}

	public String getValEndDate() {
		return valEndDate;
	}

	public String getmBarCdSeed() {
		return mBarCdSeed;
	}

	public String getTypeShortName() {
		return typeShortName;
	}
}
