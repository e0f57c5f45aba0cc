/*
 * Named patterns, each backed by an int array fixed at construction, from one to six entries long.
 */
package com.tg.bookreader.domain;

public enum TypeViewModule {
	ONE_ONE_THREE(new int[] {1,1,3}),
	THREE_ONE_ONE(new int[] {3,1,1}),
	ONE_ONE_EACH(new int[] {1,1,1,1,1,1}),
	THREE_THREE_THREE(new int[] {3,3,3}),
	THREE_THREE(new int[] {3,3}),
	THREE(new int[] {3});
	
	private int[] uiformat;
	private TypeViewModule(int[] uiformat) {
		this.uiformat = uiformat;
	}
	/**
	 * Returns the stored array itself, so writing into it changes the pattern for all callers.
	 */
	public int[] getUiformat() {
		return uiformat;
	}
	public void setUiformat(int[] uiformat) {
		this.uiformat = uiformat;
	}
	
	
}
