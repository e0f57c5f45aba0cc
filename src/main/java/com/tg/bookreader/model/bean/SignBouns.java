/*
 * Bean for a sign-in result: two boolean flags and four string fields, all set through setters
 * after the no-argument constructor, with no conversion.
 */
package com.tg.bookreader.model.bean;

public class SignBouns {

    private boolean isSign;

    /**
     * Kept as a string here, unlike the int in SignUser, so a count read from this object must be
     * parsed before use.
     */
    private String continueCount;

    private String bonusTime;

    private String signReward;

    private boolean isDividend;

    private String statusCode;

    /**
     * Booleans default to false when never set, so an unset object reads as not signed and not
     * dividend.
     */
    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public String getContinueCount() {
        return continueCount;
    }

    public void setContinueCount(String continueCount) {
        this.continueCount = continueCount;
    }

    public String getBonusTime() {
        return bonusTime;
    }

    public void setBonusTime(String bonusTime) {
        this.bonusTime = bonusTime;
    }

    public String getSignReward() {
        return signReward;
    }

    public void setSignReward(String signReward) {
        this.signReward = signReward;
    }

    public boolean isDividend() {
        return isDividend;
    }

    public void setDividend(boolean dividend) {
        isDividend = dividend;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

}
