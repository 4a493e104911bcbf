package com.welrenia.ticket.fw.common.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * A category of the side menu: its title, its items and the String.format pattern (%d = item
 * number from 1) of its icon names.
 */
public class CategoryVO {

	private String title = "";
	private String imgFormat = "";
	private List<MenuVO> list = new ArrayList<MenuVO>();


	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgFormat() {
		return imgFormat;
	}
	public void setImgFormat(String imgFormat) {
		this.imgFormat = imgFormat;
	}

	public List<MenuVO> getList() {
		return list;
	}
	public void setList(ArrayList<MenuVO> list) {
		this.list = list;
	}
}
