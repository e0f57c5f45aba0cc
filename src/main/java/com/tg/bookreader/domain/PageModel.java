package com.tg.bookreader.domain;

/**
 * 翻页模式
 */
public enum PageModel {

	/**
	 * 仿真
	 */
	SIMULATION,
	/**
	 * 覆盖
	 */
	COVER,
	/**
	 * 滑动
	 */
	SLIDE,
	/**
	 * 无
	 */
	NONE;
}
