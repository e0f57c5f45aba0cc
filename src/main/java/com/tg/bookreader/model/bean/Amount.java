/*
 * Plain holder for one trade record: amount, remarks and time are kept as strings exactly as
 * given, with no parsing or validation.
 */
package com.tg.bookreader.model.bean;

public class Amount {
    private String tradeSecond;
    private String remarks;
    private String tradeAmount;
    private String addTime;

    public String getTradeSecond() {
        return tradeSecond;
    }
    public void setTradeSecond(String tradeSecond) {
        this.tradeSecond = tradeSecond;
    }
    /**
     * This is the only constructor, and tradeSecond is not one of its arguments, so it stays null
     * until setTradeSecond is called.
     */
    public Amount(String remarks,String tradeAmount,String addTime){
        this.remarks=remarks;
        this.tradeAmount=tradeAmount;
        this.addTime=addTime;
    }
    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
