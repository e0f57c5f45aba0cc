/*
 * Rank list types, each pairing a display name with the type string sent as the request parameter.
 */
package com.tg.bookreader.domain;

/**
 * 排行榜类型 (type 为请求参数)
 */
public enum BookRank {
	/**
	 * 热门榜
	 */
	HOT("热门榜", "remen"),
	/**
	 * 完本榜
	 */
	FINISH("完本榜", "wanben"),
	/**
	 * 推荐榜
	 */
	RECOMMEND("推荐榜", "tuijian"),
	/**
	 * 新书榜
	 */
	NEW("新书榜", "xinshu");

	private String name;
	private String type;

	private BookRank(String name, String type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the request value, which is not the enum constant's name.
	 */
	public String getType() {
		return type;
	}
}
