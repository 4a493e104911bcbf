package com.welrenia.ticket.fw.common.vo;

/**
 * A received push, handed to the running screen as a CUSTOM_WORK/PUSH message.
 */
public class PushVO {

	private String type;
	private String title;
	private String message;
	private String img;


	public void setType(String type) {
		this.type = type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
