/*
 * Income kinds, each with a display name and the integer type code sent in requests, numbered 1 to
 * 3 in declaration order.
 */
package com.tg.bookreader.domain;

/**
 * 收入类型 (type 为请求参数)
 */
public enum Cash {
	/**
	 * 现金
	 */
	CASH("现金", 1),
	/**
	 * 佣金
	 */
	COMMISSION("佣金", 2),
	/**
	 * 时长
	 */
	TIME("时长", 3);

	private String name;
	private int type;

	private Cash(String name, int type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}
}
