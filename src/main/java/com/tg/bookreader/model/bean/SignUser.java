/*
 * Describes one user's sign-in state for display: the seven-argument constructor is the only one
 * and fills every field, and setters allow later changes.
 */
package com.tg.bookreader.model.bean;

public class SignUser {

    /**
     * Argument order matters because several parameters share the String type; swapping bonusTime,
     * signUserAvatar, signUserName or signReward still compiles but stores each value in the wrong
     * field.
     */
    public SignUser(boolean isSign, int continueCount, String bonusTime, String signUserAvatar, String signUserName, String signReward,boolean isDividend) {
        this.isSign = isSign;
        this.continueCount = continueCount;
        this.bonusTime = bonusTime;
        this.signUserAvatar = signUserAvatar;
        this.signUserName = signUserName;
        this.signReward = signReward;
        this.isDividend=isDividend;
    }

    public boolean isDividend() {
        return isDividend;
    }

    public void setDividend(boolean dividend) {
        isDividend = dividend;
    }

    /**
     * Fields are declared after the constructor, but none has an initializer, so the constructor's
     * assignments are final until a setter runs.
     */
    private boolean isSign;

    private int continueCount;

    private String bonusTime;

    private String signUserAvatar;

    private String signUserName;

    private String signReward;

    private boolean isDividend;

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public int getContinueCount() {
        return continueCount;
    }
    /**
     * Text form of the int count for places that need a string, e.g. 7 becomes "7"; it never
     * returns null.
     */
    public String getContinueCountForStr() {
        return String.valueOf(continueCount);
    }

    public void setContinueCount(int continueCount) {
        this.continueCount = continueCount;
    }

    public String getBonusTime() {
        return bonusTime;
    }

    public void setBonusTime(String bonusTime) {
        this.bonusTime = bonusTime;
    }

    public String getSignUserAvatar() {
        return signUserAvatar;
    }

    public void setSignUserAvatar(String signUserAvatar) {
        this.signUserAvatar = signUserAvatar;
    }

    public String getSignUserName() {
        return signUserName;
    }

    public void setSignUserName(String signUserName) {
        this.signUserName = signUserName;
    }

    public String getSignReward() {
        return signReward;
    }

    public void setSignReward(String signReward) {
        this.signReward = signReward;
    }
}
