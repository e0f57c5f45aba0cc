/*
 * Describes one ad slot: title, image, target link, and the notification text and icon used when
 * following the link starts a download.
 */
package com.tg.bookreader.model.bean;

/**
 * 广告位
 */
public class Ad {

    /**
     * Every field has only a getter, so an Ad cannot be changed once built.
     */
    private String title;
    private String filePath;// 图片地址
    private String linkUrl;// 跳转地址，.apk 结尾则下载
    private String downContent;// 下载通知内容
    private String downIco;// 下载通知图标

    public String getTitle() {
        return title;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getDownContent() {
        return downContent;
    }

    public String getDownIco() {
        return downIco;
    }
}
