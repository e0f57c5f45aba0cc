/*
 * Carries what is needed to draw one page: the text lines, the span of the chapter it covers, its
 * index, a BookPageFlag and an Ad. All values come in through setters, and the class computes none
 * of them.
 */
package com.tg.bookreader.model.bean;

import com.tg.bookreader.domain.BookPageFlag;

import java.util.List;

public class TRPage {

    /**
     * 广告
     */
    private Ad ad;

    /**
     * 页面在章节的起始点
     */
    private long begin;

    /**
     * 页面在章节的结束点
     */
    private long end;

    /**
     * 页面显示内容
     */
    private List<String> lines;

    /**
     * 页面位置
     */
    private int positon;

    /**
     * 页面标识
     */
    private BookPageFlag flag;

    public Ad getAd() {
        return ad;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public long getBegin() {
        return begin;
    }

    public void setBegin(long begin) {
        this.begin = begin;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public List<String> getLines() {
        return lines;
    }


    /**
     * Joins the lines with no separator between them and returns an empty string when lines is
     * null or empty. Each += builds a new String, so the cost grows with the square of the total
     * length.
     */
    public String getLineToString() {
        String result = "";
        if (lines != null) {
            for (String s : lines) {
                result += s;
            }
        }
        return result;
    }

    public void setLines(List<String> lines) {
        this.lines = lines;
    }

    public int getPositon() {
        return positon;
    }

    public void setPositon(int positon) {
        this.positon = positon;
    }

    public BookPageFlag getFlag() {
        return flag;
    }

    public void setFlag(BookPageFlag flag) {
        this.flag = flag;
    }

}
