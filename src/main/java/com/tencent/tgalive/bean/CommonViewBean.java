package com.tencent.tgalive.bean;

/**
 * One option of a CommonCV: its background and the titles shown unchecked and checked.
 */
public class CommonViewBean {
	private int bgRes;
	private String title;
	private String checkedTitle;

	public CommonViewBean(int bgRes, String title, String checkedTitle) {
		this.bgRes = bgRes;
		this.title = title;
		this.checkedTitle = checkedTitle;
	}

	public int getBgRes() {
		return bgRes;
	}

	public String getTitle() {
		return title;
	}

	public String getCheckedTitle() {
		return checkedTitle;
	}
}
