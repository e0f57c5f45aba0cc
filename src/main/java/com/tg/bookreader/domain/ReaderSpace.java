/*
 * Line spacing choices as multiples of the font size, from 0.2 up to 1.5 times.
 */
package com.tg.bookreader.domain;

/**
 * 行间距 (字号的倍数)
 */
public enum ReaderSpace {

	ZERO_POINT_TWO(0.2f),
	ZERO_POINT_FIVE(0.5f),
	ONE_POINT_ZERO(1f),
	ONE_POINT_FIVE(1.5f);

	private float num;

	private ReaderSpace(float num) {
		this.num = num;
	}

	public float getNum() {
		return num;
	}
}
