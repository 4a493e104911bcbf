package com.welrenia.ticket.fw.common.vo;

import java.io.Serializable;

/**
 * A benefit that comes with a ticket (element of TicketVO's voucher list), built by Gson.
 * custResvNum and seq name it in the local store; useProcYn marks it used.
 */
public class VoucherVO implements Serializable {

	private static final long serialVersionUID = 3046392791658327735L;

	private String custResvNum = "";
	private String seq = "";
	private String dsplyContents = "";
	private String useProcYn = "";


	public String getCustResvNum() {
		return custResvNum;
	}

	public String getSeq() {
		return seq;
	}

	public String getDsplyContents() {
		return dsplyContents;
	}

	public void setUseProcYn(String useProcYn) {
		this.useProcYn = useProcYn;
	}
}
