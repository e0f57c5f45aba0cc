/*
 * One record type shared by three views: a withdrawal entry, a ranking row and a scrolling ticker
 * line.
 */
package com.tg.bookreader.model.bean;

/**
 * 提现记录 / 提现排行 / 提现滚动条
 */
public class Withdraw {

    /**
     * Each view uses only some of these fields; the rest stay null.
     */
    private String serial_no;// 订单号
    /**
     * Every value, including amounts, times and counts, is kept as text, so nothing here parses or
     * formats it.
     */
    private String withdrawTime;
    private String state;
    private String amount;
    private String remarks;
    private String userAvatar;
    private String userName;
    private String withdrawTotal;// 累计提现
    private String effectiveUser;// 有效徒弟数

    public String getSerial_no() {
        return serial_no;
    }

    public String getWithdrawTime() {
        return withdrawTime;
    }

    public String getState() {
        return state;
    }

    public String getAmount() {
        return amount;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getWithdrawTotal() {
        return withdrawTotal;
    }

    public String getEffectiveUser() {
        return effectiveUser;
    }
}
