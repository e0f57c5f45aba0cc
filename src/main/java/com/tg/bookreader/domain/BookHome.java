/*
 * Four book categories, each pairing a text code with an int netflag. Each constant is one shared
 * instance, so the setters change it for every caller.
 */
package com.tg.bookreader.domain;

import java.io.Serializable;

public enum BookHome implements Serializable {
	
	HOT("remen",23),FINISH("wanben",24),RECOM("tuijian",25),NEW("xinshu",26);
	
	private String type;
	private int netflag;
	
	
	private BookHome(String type,int netflag) {
		this.type = type;
		this.netflag=netflag;
	}


	public String getType() {
		return type;
	}


	public void setType(String type) {
		this.type = type;
	}


	public int getNetflag() {
		return netflag;
	}


	public void setNetflag(int netflag) {
		this.netflag = netflag;
	}
	
	
}
