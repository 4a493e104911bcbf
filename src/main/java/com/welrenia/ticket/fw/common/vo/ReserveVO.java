/*
 * Reservation entry for the ticket pager. It inherits the ticket behaviour and adds reservation
 * fields that start as "", so keys missing from the JSON stay empty. parseList returns the entries
 * as TicketInterface, so reservations can share one list with tickets and annual passes.
 */
package com.welrenia.ticket.fw.common.vo;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * A reservation not yet turned into a ticket, built by Gson. It has no tktMSRInfo, so its status is
 * TYPE_READY.
 */
public class ReserveVO extends TicketVO {

	/**
	 * A fixed serialVersionUID keeps serialized forms readable when the class changes, since this
	 * class is Serializable through TicketVO.
	 */
	private static final long serialVersionUID = -2417863290135498571L;

	private String tktSeq = "";
	private String tktStatus = "";
	private String tktPrintYn = "";
	private String selfTktPrtYn = "";
	private String socialNm = "";
	private String sellDt = "";
	private String giftRegDeviceId = "";
	private String globalEventNm = "";
	private String eventDispNm = "";
	private String resvNumAvailStDate = "";
	private String resvNumAvailEdDate = "";


	/**
	 * Each array element must be a JSON object; Gson's getAsJsonObject throws otherwise. A new
	 * Gson object for each element does not change the result. An empty array gives an empty list.
	 */
	public static ArrayList<TicketInterface> parseList( JsonArray ary) {
		ArrayList<TicketInterface> list = new ArrayList<TicketInterface>();
		for( int i=0; i<ary.size(); i++) {
			JsonObject json_obj = ary.get(i).getAsJsonObject();
			Gson gson = new Gson();
			list.add(gson.fromJson(json_obj, ReserveVO.class));
		}
		return list;
	}


	public String getTktSeq() {
		return tktSeq;
	}

	public String getTktStatus() {
		return tktStatus;
	}

	public String getTktPrintYn() {
		return tktPrintYn;
	}

	public String getSelfTktPrtYn() {
		return selfTktPrtYn;
	}

	public String getSocialNm() {
		return socialNm;
	}

	public String getSellDt() {
		return sellDt;
	}

	public String getGiftRegDeviceId() {
		return giftRegDeviceId;
	}

	public String getGlobalEventNm() {
		return globalEventNm;
	}

	public String getEventDispNm() {
		return eventDispNm;
	}

	public String getResvNumAvailStDate() {
		return resvNumAvailStDate;
	}

	public String getResvNumAvailEdDate() {
		return resvNumAvailEdDate;
	}
}
