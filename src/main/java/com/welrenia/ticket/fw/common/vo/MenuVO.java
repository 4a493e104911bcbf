package com.welrenia.ticket.fw.common.vo;

/**
 * One item of the side menu, read by Gson from the menu JSON. index is its place in its category.
 */
public class MenuVO {

	private String name = "";
	private String type = "";
	private String url = "";
	private String page = "";
	private int index;


	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getPage() {
		return page;
	}

	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
}
