/*
 * Holds a bonus amount and a participation flag, both stored as the strings passed in.
 */
package com.tg.bookreader.model.bean;

public class BonusAmount {
    private String bonusAmount;
    private String isParticipated;

    public BonusAmount(String bonusAmount,String isParticipated) {
        this.bonusAmount = bonusAmount;
        this.isParticipated = isParticipated;
    }

    public String getBonusAmount() {
        return bonusAmount;
    }

    public void setBonusAmount(String bonusAmount) {
        this.bonusAmount = bonusAmount;
    }

    /**
     * Converts on every read with Boolean.parseBoolean: only "true" in any letter case gives true,
     * while null, "1" or "yes" give false.
     */
    public boolean getIsParticipated() {
        return Boolean.parseBoolean(isParticipated);
    }

    public void setIsParticipated(String isParticipated) {
        this.isParticipated = isParticipated;
    }
}
