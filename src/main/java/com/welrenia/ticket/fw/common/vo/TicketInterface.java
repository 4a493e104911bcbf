package com.welrenia.ticket.fw.common.vo;

/**
 * An entry of the ticket pager: a ticket (TicketVO, ReserveVO) or an annual pass (AnnualVO).
 */
public interface TicketInterface {

	/**
	 * One of the TicketVO.TYPE_ values; TYPE_ANNUAL for an annual pass.
	 */
	int getStatus();

	/**
	 * true for a ticket, false for an annual pass.
	 */
	boolean isTicket();
}
