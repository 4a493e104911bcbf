/*
 * One Gson instance maps every array element onto the four String fields. The fields start as "",
 * so a key missing from the JSON leaves an empty string, not null. An empty array gives an empty
 * list.
 */
package com.welrenia.ticket.fw.common.vo;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.ArrayList;

/**
 * Notice shown at start-up, built by Gson. finishYN tells whether the app closes after it.
 */
public class EmergencyNoticeVO {

	private String seq = "";
	private String title = "";
	private String contents = "";
	private String finishYN = "";


	public static ArrayList<EmergencyNoticeVO> parseList( JsonArray ary) {
		ArrayList<EmergencyNoticeVO> list = new ArrayList<EmergencyNoticeVO>();
		Gson gson = new Gson();
		for( int i=0; i<ary.size(); i++) {
			list.add(gson.fromJson(ary.get(i), EmergencyNoticeVO.class));
		}
		return list;
	}


	public String getSeq() {
		return seq;
	}

	public String getTitle() {
		return title;
	}

	public String getContents() {
		return contents;
	}

	public String getFinishYN() {
		return finishYN;
	}
}
