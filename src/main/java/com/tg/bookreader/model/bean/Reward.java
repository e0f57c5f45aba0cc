/*
 * Carries the data for a reward detail screen: an amount string and a RewardType, both fixed in
 * the constructor.
 */
package com.tg.bookreader.model.bean;

import com.tg.bookreader.domain.RewardType;

import java.io.Serializable;

/**
 * 奖励详情页的数据：金额(或签到时长)与奖励类型
 */
public class Reward implements Serializable {

    /**
     * Fixed serialVersionUID keeps serialized Rewards readable after compatible class changes.
     */
    private static final long serialVersionUID = 1L;

    private String amount;
    private RewardType rewardType;

    public Reward(String amount, RewardType rewardType) {
        this.amount = amount;
        this.rewardType = rewardType;
    }

    public String getAmount() {
        return amount;
    }

    public RewardType getRewardType() {
        return rewardType;
    }
}
