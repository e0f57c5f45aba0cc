/*
 * Three-valued page-turn state, with DEFAULT beside the NEXT and PRE directions.
 */
package com.tg.bookreader.domain;

public enum PageTurStatus {
	DEFAULT, NEXT, PRE;
}
