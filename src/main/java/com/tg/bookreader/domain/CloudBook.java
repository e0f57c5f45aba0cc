/*
 * Plain int constants, not an enum, that tell the two book kinds apart.
 */
package com.tg.bookreader.domain;

public class CloudBook {
	/**
	 * 本地书
	 */
	public static final int Local=0;
	/**
	 * 云书
	 */
	public static final int Cloud=1;
}
