/*
 * Serializable account model holding profile, contact, payout and earnings data. Most string
 * fields start empty and numbers start at zero, so a fresh User reads as blank; rebateCount is the
 * exception and starts null. Three float values have string forms rounded to two decimals, and the
 * token getter strips double quotes on every read.
 */
package com.tg.bookreader.model.bean;

import com.tg.bookreader.model.base.BaseModel;

import java.text.DecimalFormat;

public class User extends BaseModel {
    /**
     * A fixed serial version keeps serialized instances readable while it stays the same; changing
     * it makes earlier serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 用户id
     */
    private String id = "";

    /**
     * 用户名
     */
    private String user_name = "";

    /**
     * 令牌
     */
    private String token = "";

    /**
     * 头像
     */
    private String avatar = "";

    /**
     * 手机号
     */
    private String mobile = "";

    /**
     * 微信
     */
    private String weixin = "";

    /**
     * 邀请码
     */
    private String inviteCode = "";

    /**
     * 现金
     */
    private float cashAmount = 0;

    /**
     * 下级用户
     */
    private int subordCount = 0;

    /**
     * 提成
     */
    private float commission = 0;

    /**
     * 兑换比例
     */
    private int exchageratio = 500;

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public float getTimeCount() {
        return timeCount;
    }
    /**
     * Formats with the pattern #.##: at most two decimals, trailing zeros dropped and default
     * HALF_EVEN rounding, so 3.456 gives 3.46 and 2.0 gives 2. A new DecimalFormat is built on
     * every call, and the decimal mark follows the default locale.
     */
    public String getTimeCountForstr() {
        return new DecimalFormat("#.##").format(getTimeCount());
    }
    public void setTimeCount(float timeCount) {
        this.timeCount = timeCount;
    }

    /**
     * Has no initializer, so it starts at 0 like the other numeric fields.
     */
    private float timeCount;
    /**
     * 是否需要绑定
     */
    private boolean isNeedBindWechat = true;

    /**
     * 返佣次数
     */
    private String rebateCount;

    /**
     * Empty by default; setRegTime(null) is allowed because getRegTime maps null back to an empty
     * string.
     */
    private String regTime = "";

    private boolean isBindAliPayAccount = false;

    private String alipay_account = "";

    private String real_name="";

    private int alipay_modify_count=0;




    /**
     * Starts true, so a fresh User reports that binding is needed until setNeedBindWechat(false)
     * is called.
     */
    public boolean isNeedBindWechat() {
        return isNeedBindWechat;
    }

    public void setNeedBindWechat(boolean needBindWechat) {
        isNeedBindWechat = needBindWechat;
    }

    /**
     * Defaults to 500 rather than 0, so a ratio is available before any setter runs.
     */
    public int getExchageratio() {
        return exchageratio;
    }

    public void setExchageratio(int exchageratio) {
        this.exchageratio = exchageratio;
    }



    /**
     * Returns null when never set, unlike most string getters here, which default to empty.
     */
    public String getRebateCount() {
        return rebateCount;
    }

    public void setRebateCount(String rebateCount) {
        this.rebateCount = rebateCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Returns the token with every double quote removed and leaves the stored value unchanged. It
     * throws NullPointerException if setToken(null) was called, because stringReplace calls
     * replace on its argument.
     */
    public String getToken() {
        return User.stringReplace(token);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public float getCashAmount() {
        return cashAmount;
    }
    /**
     * Uses the same #.## formatting as getTimeCountForstr, so 12.5 stays 12.5 and 0.004 gives 0.
     */
    public String getCashAmountForStr() {
        return new DecimalFormat("#.##").format(getCashAmount());
    }

    public void setCashAmount(float cashAmount) {
        this.cashAmount = cashAmount;
    }

    public int getSubordCount() {
        return subordCount;
    }

    public void setSubordCount(int subordCount) {
        this.subordCount = subordCount;
    }

    public float getCommission() {
        return commission;
    }

    public String getCommissionForStr() {
        return new DecimalFormat("#.##").format(getCommission());
    }

    public void setCommission(float commission) {
        this.commission = commission;
    }

    /**
     * Removes every double quote, so a value wrapped in quotes comes back bare; a null argument
     * throws NullPointerException.
     */
    public static String stringReplace(String str){
        return str.replace("\"", "");
    }

    public String getRegTime() {
        if (regTime == null) {
            return "";
        }
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public boolean isBindAliPayAccount() {
        return isBindAliPayAccount;
    }

    public void setBindAliPayAccount(boolean bindAliPayAccount) {
        isBindAliPayAccount = bindAliPayAccount;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public int getAlipay_modify_count() {
        return alipay_modify_count;
    }

    public void setAlipay_modify_count(int alipay_modify_count) {
        this.alipay_modify_count = alipay_modify_count;
    }
}
