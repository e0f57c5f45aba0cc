/*
 * Status texts shown on the reading page while a book opens or after it fails to load.
 */
package com.tg.bookreader.domain;

/**
 * 阅读页状态提示
 */
public enum BookStatus {
	/**
	 * 打开中
	 */
	OPENING("正在加载..."),
	/**
	 * 加载失败
	 */
	FAIL("加载失败，请检查网络后重试");

	private String tip;

	private BookStatus(String tip) {
		this.tip = tip;
	}

	public String getTip() {
		return tip;
	}
}
