/*
 * Maps each reward or withdrawal kind to the message text held in title. setTitle replaces that
 * text for every user of the constant.
 */
package com.tg.bookreader.domain;

import java.io.Serializable;

public  enum RewardType implements Serializable{
	/**
	 * 现金提现
	 */
	CASH("提交成功，现金提现"),
	/**
	 * 佣金提现
	 */
	COMMISSION("提交成功，佣金提现"),
	/**
	 * 签到
	 */
	CHECKIN("恭喜你获得签到奖励"),
	/**
	 * 分红
	 */
	DIVIDEND("恭喜你获得分红奖励");
	private String title;

	private RewardType(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
