/*
 * Reader font choices, each holding the path of its font file under assets, with DEFAULT standing
 * for the system font.
 */
package com.tg.bookreader.domain;

/**
 * 阅读字体 (assets 下的字体文件路径)
 */
public enum ReaderFont {

	/**
	 * 系统默认
	 */
	DEFAULT(""),
	/**
	 * 方正幼黑
	 */
	FZYOUHEI("fonts/fzyouhei.ttf"),
	/**
	 * 方正卡通
	 */
	FZKATONG("fonts/fzkatong.ttf");

	private String path;

	private ReaderFont(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
