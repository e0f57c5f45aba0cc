/*
 * One selectable withdrawal amount tier.
 */
package com.tg.bookreader.model.bean;

/**
 * 提现金额档位
 */
public class WithdrawLimit {

    private boolean select;
    /**
     * Fixed at construction; only the selected flag can change afterwards.
     */
    private int money;

    public WithdrawLimit(boolean select, int money) {
        this.select = select;
        this.money = money;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getMoney() {
        return money;
    }

    /**
     * Returns the amount as plain decimal text, e.g. 50 becomes "50".
     */
    public String getMoneyStr() {
        return String.valueOf(money);
    }
}
