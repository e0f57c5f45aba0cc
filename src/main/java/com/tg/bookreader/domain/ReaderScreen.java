package com.tg.bookreader.domain;

/**
 * 屏幕常亮时间
 */
public enum ReaderScreen {

	/**
	 * 跟随系统
	 */
	SYSTEM,
	/**
	 * 5分钟
	 */
	FIVE,
	/**
	 * 15分钟
	 */
	FIFTEEN,
	/**
	 * 常亮
	 */
	ALWAYSLIGHT;
}
