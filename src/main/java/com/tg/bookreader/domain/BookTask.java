/*
 * Catalog of task entries, each constant bundling a type code, an R.mipmap icon id, a title, a
 * description, reward text and two flags. Every constant starts unfinished with an empty linkUrl,
 * so finish state and links can only change at run time through the setters. Since each constant
 * is one shared instance, those changes reach every reader.
 */
package com.tg.bookreader.domain;

import com.tg.bookreader.R;

import java.io.Serializable;

public enum BookTask implements Serializable{
	THREE(
			"XSHB", R.mipmap.icon_task_tiro, "新手红包", false, false,
			"新人专属红包，最高200元，不容错过",
			"", "+200元"),
	FOUR(
			"SCST",
			R.mipmap.icon_task_recruit_first,
			"首次收徒",
			false,
			false,
			"首次邀请好友可获得4元现金奖励和20%收益提成",
			"", "+4元"),
	SIX("BDSJH", R.mipmap.icon_task_bindphone, "绑定手机号", false, false,
			"绑定过手机号领取现金奖励，提现秒到账",
			"", "+20分钟"),
	EIGHT("rcrw", R.mipmap.icon_mine_recommend, "日常任务", false, true, "", "", ""),
    NINE("kxszq", R.mipmap.icon_task_lookbook, "看小说赚时长", false, false,
            "每天看小说可获得大量阅读时长",
            "", "+999999分钟"),
    TEN("ST", R.mipmap.icon_task_recruit, "邀请收徒", false, false,
			"每收一名徒弟即可获得3元现金奖励，徒弟看小说还会向您回馈20%时长，首次收徒送4元现金",
			"", "+999999元"),
    ELEVEN("SSR", R.mipmap.icon_task_sharecash, "晒收入", false, false,
    		"每次晒收入可获得一分钟时长，每天限量一次",
			"", "+2分钟");

    private String type;
    private int resourId;
    private String title;
    private boolean isFinish;
    /**
     * isTitle is true only for EIGHT, which also has empty description and reward text.
     */
    private boolean isTitle;
    private String description;
    private String linkUrl;
    /**
     * The reward is stored as preformatted text with a sign and unit, e.g. "+200元" or "+20分钟", so
     * no arithmetic is done on it here.
     */
    private String addMoney;


    
    
    public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	/**
	 * Argument order matters: the three trailing Strings are description, linkUrl and addMoney,
	 * and every constant passes "" for linkUrl.
	 */
	private BookTask(String type, int resourId, String title,
                     boolean isfinish, boolean isTitle, String description,String linkUrl, String addMoney) {
        this.type = type;
        this.resourId = resourId;
        this.title = title;
        this.isFinish = isfinish;
        this.isTitle = isTitle;
        this.description = description;
        this.linkUrl = linkUrl;
        this.addMoney = addMoney;
    }

    public String getLinkUrl() {
		return linkUrl;
	}

	public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getResourId() {
        return resourId;
    }

    public void setResourId(int resourId) {
        this.resourId = resourId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public boolean isTitle() {
        return isTitle;
    }

    /**
     * Overload of setTitle(String): this one sets the isTitle flag, not the title text.
     */
    public void setTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddMoney() {
        return addMoney;
    }

    public void setAddMoney(String addMoney) {
        this.addMoney = addMoney;
    }

}
