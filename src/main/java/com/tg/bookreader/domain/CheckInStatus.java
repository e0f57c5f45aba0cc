/*
 * States of the check-in button, each carrying the title the button shows in that state.
 */
package com.tg.bookreader.domain;

/**
 * 签到按钮状态
 */
public enum CheckInStatus {
	/**
	 * 未签到
	 */
	CHECKIN_NONE("立即签到"),
	/**
	 * 已签到
	 */
	CHECKIN_ED("已签到"),
	/**
	 * 可领取分红
	 */
	CHECKIN_REWARD("领取分红");

	private String title;

	private CheckInStatus(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
