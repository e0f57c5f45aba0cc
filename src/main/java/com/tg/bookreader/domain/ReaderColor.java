/*
 * Reader color themes, each holding three R.color resource ids for background, font and menu, set
 * once by the constructor. The setters overwrite the ids on the shared constant, so a change
 * affects every user of that theme.
 */
package com.tg.bookreader.domain;

import com.tg.bookreader.R;

public enum ReaderColor {

	YELLOW(R.color.read_bg_yellow, R.color.read_font_yellow,
			R.color.read_menu_yellow), GREEN(R.color.read_bg_green,
			R.color.read_font_green, R.color.read_menu_green), RED(
			R.color.read_bg_red, R.color.read_font_red, R.color.read_menu_red), WHITE(
			R.color.read_bg_white, R.color.read_font_white,
			R.color.read_menu_white), GRAY(R.color.read_bg_gray,
			R.color.read_font_gray, R.color.read_menu_gray),
	/**
	 * RR passes 0 for background and font, so only its menu id refers to a color resource, and
	 * getBgColor or getFontColor on it return 0.
	 */
	RR(0, 0, R.color.read_menu_rr);

	private int bgColor;
	private int fontColor;
	private int menuColor;

	private ReaderColor(int bgColor, int fontColor, int menuColor) {
		this.bgColor = bgColor;
		this.fontColor = fontColor;
		this.menuColor = menuColor;
	}

	public int getMenuColor() {
		return menuColor;
	}

	public void setMenuColor(int menuColor) {
		this.menuColor = menuColor;
	}

	public int getBgColor() {
		return bgColor;
	}

	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}

	public int getFontColor() {
		return fontColor;
	}

	public void setFontColor(int fontColor) {
		this.fontColor = fontColor;
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
