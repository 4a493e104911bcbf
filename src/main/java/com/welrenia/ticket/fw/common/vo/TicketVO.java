/*
 * Holds one ticket record as a Gson-mapped bean of string fields, works out its display state from
 * them, and orders lists of tickets. JSON objects become TicketVO instances through newInstance or
 * parseList. getStatus ranks a ticket by which of reservation number, ticket info, entry time and
 * cancel time are filled in. sort uses getStatus to drop annual tickets, then orders the rest by
 * specifiedDate and, within one date, by compareRegDt. equals and hashCode rest on custResvNum
 * alone, so lists and sets treat two records with the same customer reservation number as one
 * ticket.
 */
package com.welrenia.ticket.fw.common.vo;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.lanlalix.mobile.fw.util.ELog;
import net.lanlalix.mobile.fw.util.StringUtil;

public class TicketVO implements Serializable, TicketInterface {

	private static final long serialVersionUID = -7452516435648900516L;

	public static final String BOOKING = "Booking";
	public static final String TICKETING = "Ticketing";

	/**
	 * Stays null until getVoucher first runs, which installs an empty list; setVoucher may set it
	 * back to null, and the next getVoucher call then creates a fresh list.
	 */
	private List<VoucherVO> voucher = null;

	// 년티켓
	public static final int TYPE_ANNUAL = 99;
	// 예매번호 없음
	public static final int TYPE_NONE = 3;
	// 티켓 정보(TktMSRInfo) 없음
	public static final int TYPE_READY = 2;
	// 입장 전
	public static final int TYPE_TICKET = 1;
	// 입장 완료
	public static final int TYPE_TICKET_PASSED = 0;

	// 입장 취소
	public static final int TYPE_TICKET_PASS_CANCEL = 4;


	/**
	 * 예매번호, 티켓 정보, 입장 시간, 취소 일시 순으로 티켓 상태 값을 구한다.
	 */
	@Override
	public int getStatus() {

			// These two checks test for empty rather than blank, so a whitespace-only reservation
			// number or ticket info still counts as present, unlike the blank checks used for the
			// entry and cancel times below.
			if( StringUtil.isNullOrEmpty(getCustResvNum()) ) {
				return TYPE_NONE;
			}
			else if( StringUtil.isNullOrEmpty(getTktMSRInfo()) ) {
				return TYPE_READY;
			}

		// 입장 시간이 없으면 입장 전
		if( StringUtil.isNullOrBlank(getEnterTime()) ) {
			return TYPE_TICKET;
		}

		// 취소 일시가 있으면 입장 취소
		if( !StringUtil.isNullOrBlank(getCancelDtTm())) {
			return TYPE_TICKET_PASS_CANCEL;
		}

		// Reached only with a reservation number, ticket info and an entry time but no cancel
		// time; e.g. custResvNum "R1", tktMSRInfo "X", enterTime "0930", cancelDtTm "" gives 0. A
		// cancel time without an entry time returns TYPE_TICKET earlier, because entry time is
		// tested first.
		return TYPE_TICKET_PASSED;
	}
	public String getCancelDtTm() {
		return cancelDtTm;
	}
	public void setCancelDtTm(String cancelDtTm) {
		this.cancelDtTm = cancelDtTm;
	}
	public String getOutBgtTime() {
		return outBgtTime;
	}
	public void setOutBgtTime(String outBgtTime) {
		this.outBgtTime = outBgtTime;
	}
	public String getOutTryTime() {
		return outTryTime;
	}
	public void setOutTryTime(String outTryTime) {
		this.outTryTime = outTryTime;
	}
	public String getOutTime() {
		return outTime;
	}
	public void setOutTime(String outTime) {
		this.outTime = outTime;
	}
	public String getOutYn() {
		return outYn;
	}
	public void setOutYn(String outYn) {
		this.outYn = outYn;
	}
	/**
	 * Every String field starts as the empty string, so a Gson-built instance keeps "" for any key
	 * absent from the JSON, since Gson runs the default constructor.
	 */
	private String resvNum = "";
	private String sellItemCd = "";
	private String prtTktSeq = "";
	private String rtnTktStatus = "";
	private String tktMSRInfo = "";
	private String custResvNum = "";

	private String tktStartDate = "";
	private String tktEndDate = "";
	private String specifiedDate = "";
	private String couponYN = "";
	private String couponNo = "";

	private String dnTypeCd = "";
	private String lgSmTypeCd = "";// 대중소코드
	private String gDnTypeNm = "";
	private String gLgSmTypeNm = "";

	private String custId = "";
	private String deviceId = "";
	private String ci = "";
	private String tktSeed = "";
	private String enterDate = "";
	private String enterTime = "";
	private String baseUseTime = "";
	private String timeCode = "";
	private String overSellYn = "";

	private String eventDesc = "";

	//---------------------------------------------------------------------------
	private String custNm = "";
	private String gnTypeNm = "";
	/**
	 * 중분류 한글 타입 코드 명
	 */
	private String lgSmTypeNm = "";
	private String cancelDtTm = "";
	private String outBgtTime = "";
	private String outTryTime = "";
	private String outTime = "";
	private String outYn = "";

	private String overSellCount = "";

	private String tktNm = "";
	private String globalTktNm = "";
	private String pushType = "";//푸시 유형 값.


	private String giftYN = "";
	private String giftRegYN = "";
	private String giftRegDtTm = "";
	private String resvDtTm = "";   //예매 일시

	private String groupYn    = "";
	private String sellQty = "";

	private String enterDate2 = "";
	private String enterTime2 = "";
	private String cancelDtTm2 = "";
	private String pcTrTypeCd = "";
	private String toSeq = "";

	public String getResvNum() {
		return resvNum;
	}

	public void setResvNum(String resvNum) {
		this.resvNum = resvNum;
	}

	public String getSellItemCd() {
		return sellItemCd;
	}

	public void setSellItemCd(String sellItemCd) {
		this.sellItemCd = sellItemCd;
	}

	public String getPrtTktSeq() {
		return prtTktSeq;
	}

	public void setPrtTktSeq(String prtTktSeq) {
		this.prtTktSeq = prtTktSeq;
	}

	public String getRtnTktStatus() {
		return rtnTktStatus;
	}

	public void setRtnTktStatus(String rtnTktStatus) {
		this.rtnTktStatus = rtnTktStatus;
	}

	public String getTktMSRInfo() {
		return tktMSRInfo;
	}

	public void setTktMSRInfo(String tktMSRInfo) {
		this.tktMSRInfo = tktMSRInfo;
	}

	public String getCustResvNum() {
		return custResvNum;
	}

	public void setCustResvNum(String custResvNum) {
		this.custResvNum = custResvNum;
	}

	public String getTktStartDate() {
		return tktStartDate;
	}

	public void setTktStartDate(String tktStartDate) {
		this.tktStartDate = tktStartDate;
	}

	public String getTktEndDate() {
		return tktEndDate;
	}

	public void setTktEndDate(String tktEndDate) {
		this.tktEndDate = tktEndDate;
	}

	public String getSpecifiedDate() {
		return specifiedDate;
	}

	public void setSpecifiedDate(String specifiedDate) {
		this.specifiedDate = specifiedDate;
	}

	public String getCouponYN() {
		return couponYN;
	}

	public void setCouponYN(String couponYN) {
		this.couponYN = couponYN;
	}

	public String getCouponNo() {
		return couponNo;
	}

	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}

	public String getDnTypeCd() {
		return dnTypeCd;
	}

	public void setDnTypeCd(String dnTypeCd) {
		this.dnTypeCd = dnTypeCd;
	}

	public String getLgSmTypeCd() {
		return lgSmTypeCd;
	}

	public void setLgSmTypeCd(String lgSmTypeCd) {
		this.lgSmTypeCd = lgSmTypeCd;
	}

	public int getLgSmTypeIntCd() {
		// Drops the first two characters of lgSmTypeCd and hands the rest to StringUtil.parseInt,
		// so "AB12" yields the parse of "12"; a code shorter than two characters makes substring
		// throw StringIndexOutOfBoundsException.
		return StringUtil.parseInt( lgSmTypeCd.substring(2));
	}

	/**
	 * @return the gDnTypeNm
	 */
	public String getgDnTypeNm() {
		return gDnTypeNm;
	}

	/**
	 * @param gDnTypeNm the gDnTypeNm to set
	 */
	public void setgDnTypeNm(String gDnTypeNm) {
		this.gDnTypeNm = gDnTypeNm;
	}

	/**
	 * @return the gLgSmTypeNm
	 */
	public String getgLgSmTypeNm() {
		return gLgSmTypeNm;
	}

	/**
	 * @param gLgSmTypeNm the gLgSmTypeNm to set
	 */
	public void setgLgSmTypeNm(String gLgSmTypeNm) {
		this.gLgSmTypeNm = gLgSmTypeNm;
	}

	public String getCustId() {
		return custId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getCi() {
		return ci;
	}

	public void setCi(String ci) {
		this.ci = ci;
	}

	public String getTktSeed() {
		return tktSeed;
	}

	public void setTktSeed(String tktSeed) {
		this.tktSeed = tktSeed;
	}

	public String getEnterDate() {
		return enterDate;
	}

	public void setEnterDate(String enterDate) {
		this.enterDate = enterDate;
	}

	public String getEnterTime() {
		return enterTime;
	}

	public void setEnterTime(String enterTime) {
		this.enterTime = enterTime;
	}

	public String getBaseUseTime() {
		return baseUseTime;
	}

	public void setBaseUseTime(String baseUseTime) {
		this.baseUseTime = baseUseTime;
	}

	public String getTimeCode() {
		return timeCode;
	}

	public void setTimeCode(String timeCode) {
		this.timeCode = timeCode;
	}

	public String getOverSellYn() {
		return overSellYn;
	}

	public void setOverSellYn(String overSellYn) {
		this.overSellYn = overSellYn;
	}

	public List<VoucherVO> getVoucher() {
		// Creating the list on demand means callers never get null, and the stored list itself is
		// returned, so adding to it changes this ticket.
		if( voucher==null ) {
			voucher = new ArrayList<VoucherVO>();
		}
		return voucher;
	}

	public void setVoucher(List<VoucherVO> voucher) {
		this.voucher = voucher;
	}

	public String getEventDesc() {
		return eventDesc;
	}

	public void setEventDesc(String eventDesc) {
		this.eventDesc = eventDesc;
	}

	public String getCustNm() {
		return custNm;
	}
	public void setCustNm(String custNm) {
		this.custNm = custNm;
	}
	public String getGnTypeNm() {
		return gnTypeNm;
	}
	public void setGnTypeNm(String gnTypeNm) {
		this.gnTypeNm = gnTypeNm;
	}
	public String getLgSmTypeNm() {
		return lgSmTypeNm;
	}
	public void setLgSmTypeNm(String lgSmTypeNm) {
		this.lgSmTypeNm = lgSmTypeNm;
	}
	public String getOverSellCount() {
		return overSellCount;
	}
	public void setOverSellCount(String overSellCount) {
		this.overSellCount = overSellCount;
	}

	/**
	 * @return the tktNm
	 */
	public String getTktNm() {
		return tktNm;
	}

	/**
	 * @param tktNm the tktNm to set
	 */
	public void setTktNm(String tktNm) {
		this.tktNm = tktNm;
	}

	/**
	 * @return the globalTktNm, or the tktNm if it is blank
	 */
	public String getGlobalTktNm() {
		if( StringUtil.isNullOrBlank(globalTktNm)) {
			return tktNm;
		}
		return globalTktNm;
	}

	/**
	 * @param globalTktNm the globalTktNm to set
	 */
	public void setGlobalTktNm(String globalTktNm) {
		this.globalTktNm = globalTktNm;
	}

	/**
	 * @return the pushType
	 */
	public String getPushType() {
		return pushType;
	}

	/**
	 * @param pushType the pushType to set
	 */
	public void setPushType(String pushType) {
		this.pushType = pushType;
	}


	/**
	 * @return the giftYN
	 */
	public String getGiftYN() {
		return giftYN;
	}

	/**
	 * @param giftYN the giftYN to set
	 */
	public void setGiftYN(String giftYN) {
		this.giftYN = giftYN;
	}
	//---------------------------------------------------------------------------

	public String getGiftRegYN() {
		return giftRegYN;
	}


	public void setGiftRegYN(String giftRegYN) {
		this.giftRegYN = giftRegYN;
	}


	public String getGiftRegDtTm() {
		return giftRegDtTm;
	}


	public void setGiftRegDtTm(String giftRegDtTm) {
		this.giftRegDtTm = giftRegDtTm;
	}


	public String getResvDtTm() {
		return resvDtTm;
	}


	public void setResvDtTm(String resvDtTm) {
		this.resvDtTm = resvDtTm;
	}


	public String getGroupYn() {
		return groupYn;
	}


	public void setGroupYn(String groupYn) {
		this.groupYn = groupYn;
	}


	public String getSellQty() {
		return sellQty;
	}


	public void setSellQty(String sellQty) {
		this.sellQty = sellQty;
	}


	public String getEnterDate2() {
		return enterDate2;
	}


	public void setEnterDate2(String enterDate2) {
		this.enterDate2 = enterDate2;
	}


	public String getEnterTime2() {
		return enterTime2;
	}


	public void setEnterTime2(String enterTime2) {
		this.enterTime2 = enterTime2;
	}


	public String getCancelDtTm2() {
		return cancelDtTm2;
	}


	public void setCancelDtTm2(String cancelDtTm2) {
		this.cancelDtTm2 = cancelDtTm2;
	}


	public String getPcTrTypeCd() {
		return pcTrTypeCd;
	}


	public void setPcTrTypeCd(String pcTrTypeCd) {
		this.pcTrTypeCd = pcTrTypeCd;
	}


	public String getToSeq() {
		return toSeq;
	}


	public void setToSeq(String toSeq) {
		this.toSeq = toSeq;
	}


	/**
	 * 목록 첨부용 이미지 명.
	 */
	public String getPassImgCdNm() {

		// Compares from the constant side, so a null pushType falls through to the default branch
		// instead of throwing; any code other than the five listed also gets "pass".
		if ("10".equals( pushType)) {
			//입장완료
			return "pass";
		}
		else if ("11".equals( pushType)) {
			//재입장 성공
			return "back";
		}
		else if ("19".equals( pushType)) {
			//입장 취소
			return "undo";
		}
		else if ("20".equals( pushType)) {
			//재입장 대기
			return "exit";
		}
		else if ("21".equals( pushType)) {
			//퇴장 완료
			return "away";
		}
		else {
			//Default 처리 - 입장 완료
			return "pass";
		}

	}


	public static TicketVO newInstance( JsonObject json_obj) {
		// Gson fills fields by name through reflection; keys that match no field are ignored, and
		// fields with no matching key keep their initial values.
		Gson gson = new Gson();
		return gson.fromJson(json_obj, TicketVO.class);
	}

	public static ArrayList<TicketInterface> parseList( JsonArray ary) {
		ArrayList<TicketInterface> list = new ArrayList<TicketInterface>();
		for( int i=0; i<ary.size(); i++) {
			// Each element must be a JSON object, because getAsJsonObject throws
			// IllegalStateException otherwise and aborts the whole parse; the list is typed to the
			// interface so sort can take it directly.
			JsonObject json_obj = ary.get(i).getAsJsonObject();
			Gson gson = new Gson();
			list.add(gson.fromJson(json_obj, TicketVO.class));
		}
		return list;
	}


	@Override
	public boolean equals( Object o) {

		if( o instanceof TicketVO ) {
			// Only custResvNum decides equality; if the other ticket's value is null this line
			// throws NullPointerException, while a null on this side just makes the result false.
			if( !((TicketVO)o).getCustResvNum().equals(getCustResvNum()) ) return false;
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		String num = getCustResvNum();
		// Hashes the same single field that equals uses, so equal tickets get equal hashes; a null
		// number hashes to 0.
		return num == null ? 0 : num.hashCode();
	}

	@Override
	public String toString() {
		// Prints the reservation number with the numeric status code, e.g. "R1 [1]" for a ticket
		// not yet entered.
		return String.format("%s [%s]", custResvNum, getStatus());
	}

	@Override
	public boolean isTicket() {
		return true;
	}

	public boolean isEnter() {
		// Entry is judged by the date field alone, whereas getStatus looks at enterTime, so the
		// two can disagree when only one of them is filled in.
		return !StringUtil.isNullOrBlank(getEnterDate());
	}

	public boolean isEnterSub() {
		return !StringUtil.isNullOrBlank(getEnterDate2());
	}

	public static ArrayList<TicketInterface> sort( ArrayList<TicketInterface> ticket_list) {
		ELog.info("__ "+"티켓정렬 BEGIN-");

		// 년티켓은 정렬 대상에서 제외
		ArrayList<TicketVO> vo_list = new ArrayList<TicketVO>();
		// Every entry whose status is not TYPE_ANNUAL must be a TicketVO, since it is cast here;
		// annual entries are never added back, so the returned list leaves them out.
		for( int i=0; i<ticket_list.size(); i++) {
			TicketInterface ticket = ticket_list.get(i);
			if( ticket.getStatus()!=TicketVO.TYPE_ANNUAL ) {
				vo_list.add((TicketVO)ticket);
			}
		}

		// 1. specifiedDate가 오름차순이 되도록 정렬
		Collections.sort( vo_list, new Comparator<TicketVO>() {
			@Override
			public int compare( TicketVO a, TicketVO b) {
				// Dates are compared as parsed longs, so all values must share one numeric layout
				// for numeric order to match date order; Collections.sort is stable, so tickets
				// with equal dates keep their input order.
				long a_date = StringUtil.parseLong(a.getSpecifiedDate());
				long b_date = StringUtil.parseLong(b.getSpecifiedDate());
				return a_date<b_date ? -1 : a_date>b_date ? 1 : 0;
			}
		});

		ArrayList<TicketInterface> return_list = new ArrayList<TicketInterface>();
		// cur_date takes the first ticket's date and changes only when a strictly earlier date
		// turns up.
		long cur_date = 0;
		for( int i=0; i<vo_list.size(); i++) {
			TicketVO vo = vo_list.get(i);
			if( i==0 ) {
				return_list.add(vo);
				cur_date = StringUtil.parseLong(vo.getSpecifiedDate());
				continue;
			}
			if( cur_date > StringUtil.parseLong(vo.getSpecifiedDate()) ) { // 날짜가 이전이다
				return_list.add(vo);
				cur_date = StringUtil.parseLong(vo.getSpecifiedDate());
				continue;
			}
			// 여기서부터 날짜가 같은 특정한 경우인데
			// 2. 이하의 조건이 적용되는 케이스 일 수 있다.
			// 3. 이미 리스트 스캔 하다가 이 데이터가 등록된 날짜 보다 이전 날짜이면 스캔을 멈추고 등록.
			long cur_reg_dt = vo.compareRegDt();
			// Scans the tickets already placed and inserts this one before the first ticket with
			// the same specifiedDate and a smaller compareRegDt, so within a date newer
			// registrations come first. Example: two tickets on one date with registration values
			// 5 and 9 are sorted as [5, 9]; 5 goes in first, then 9 > 5 gives reg_idx 0 and the
			// result is [9, 5].
			int reg_idx = -1;
			for( int j=0; j<return_list.size(); j++) {
				TicketVO prev_vo = (TicketVO)return_list.get(j);
				if( prev_vo.getSpecifiedDate().equals(vo.getSpecifiedDate()) ) { // 날짜가 같다 (검증용)
					ELog.info("__ "+"COMPARE INT CD : "+prev_vo.getLgSmTypeCd());
					if( cur_reg_dt > prev_vo.compareRegDt() ) { // 등록 날짜가 이전것보다 최신이다
						reg_idx = j;
						break;
					}
				}
			}
			// No older ticket with the same date was found, which includes a tie on compareRegDt
			// because the test is strict, so the ticket goes to the end.
			if( reg_idx<0 ) {
				return_list.add(vo);
				continue;
			}
			return_list.add( reg_idx, vo);
		}

		return return_list;
	}

	public long compareRegDt() {
		// 20161201000000 이전의 데이터는 고려하지 않는다
		long dt = StringUtil.parseLong(giftRegDtTm);
		// A gift registration time at or below the cutoff falls back to the parsed resvDtTm; e.g.
		// giftRegDtTm "20170301120000" is above it and is returned as is.
		if( dt<=20161201000000L ) return StringUtil.parseLong(resvDtTm);
		return dt;
	}
}
