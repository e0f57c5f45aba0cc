/*
 * Pairs a string code with a finished flag, both set in the only constructor and changeable later
 * through setters.
 */
package com.tg.bookreader.model.bean;

public class Doings {
    private String callIndex;
    private boolean isFinish;

    public Doings(String callIndex, boolean isFinish) {
        this.callIndex = callIndex;
        this.isFinish = isFinish;
    }

    public String getCallIndex() {
        return callIndex;
    }

    public void setCallIndex(String callIndex) {
        this.callIndex = callIndex;
    }

    public boolean isFinish() {
        return isFinish;
    }

    /**
     * The parameter drops the "is" prefix, so the field is assigned without this.
     */
    public void setFinish(boolean finish) {
        isFinish = finish;
    }
}
