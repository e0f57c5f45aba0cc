/*
 * Defines integer codes for each kind of request, plus two small groups of tag and alias operation
 * codes. The values are compile-time constants, so the compiler copies them into every class that
 * uses them, and changing a value here means rebuilding those classes as well. Nothing in this
 * class checks that values are distinct: each is just a number chosen by hand.
 */
package com.bramerel.api;

public class RequestCode {
    //default
    public static final int REQUEST_CODE_DEFAULT = 0;

    //book detail
    public static final int REQUEST_CODE_BOOKDETAIL = 1;

    //book commend
    public static final int REQUEST_CODE_RECOMMEND = 2;

    //book city
    public static final int REQUEST_CODE_BOOKCITY = 3;

    //book rank
    public static final int REQUEST_CODE_BOOKRANK = 4;
    public static final int REQUEST_CODE_SEARCHHOT = 5;
    public static final int REQUEST_CODE_SEARCH = 6;
    public static final int REQUEST_CODE_CURRCHAPTER = 7;
    public static final int REQUEST_CODE_PRECHAPTER = 8;
    public static final int REQUEST_CODE_NEXCHAPTER = 9;
    public static final int REQUEST_CODE_BOOKCHAPLIST = 10;


    /**
     * 章节选择
     */
    public static final int REQUEST_CODE_CHAPTERCHOOSE = 11;

    /**
     * 获取验证码
     */
    public static final int REQUEST_CODE_GETCODE = 12;

    /**
     * 请求时间记录列表
     */
    public static final int REQUEST_CODE_TIMELOG = 13;

    /**
     * 请求收益详情
     */
    public static final int REQUEST_CODE_AMOUNT = 14;

    /**
     * 请求用户信息
     */
    public static final int REQUEST_CODE_USERINFO = 15;

    /**
     * 请求置换阅读时间
     */
    public static final int REQUEST_CODE_EXTIME = 16;

    /**
     * 请求用户签到
     */
    public static final int REQUEST_USER_CHECKIN = 17;

    /**
     * 请求用户签到现金换算
     */
    public static final int REQUEST_USER_CHECKIN_GOLD = 18;
    /**
     * 请求用户签到进度
     */
    public static final int REQUEST_USER_CHECKIN_SCHEDULE = 19;
    /**
     * 请求用户签到排行
     */
    public static final int REQUEST_USER_CHECKIN_LIST = 20;
    /**
     * 滚动消息
     */
    public static final int REQUEST_SCROLL_LIST = 21;
    public static final int REQUEST_SHARE_LINK= 21;

    /**
     * 全部活动状态
     */
    public static final int REQUEST_ALL_STATUS= 22;

    public static final int REQUEST_HOME_HOT= 23;
    public static final int REQUEST_HOME_FINISH= 24;
    public static final int REQUEST_HOME_RECOMMEND= 25;
    public static final int REQUEST_HOME_NEW= 26;

    public static final int REQUEST_LOGIN_PHONE= 27;
    public static final int REQUEST_LOGIN_WX= 28;

    public static final int REQUEST_REALNAME= 29;

    public static final int REQUEST_MINE_BINDALIPAY= 30;

    public static final int REQUEST_BOOK_READTIME= 31;

    public static final int REQUESE_BOOK_AD= 32;

    public static final int REQUEST_CODE_VERSIONUPDATE= 33;

    public static final int REQUEST_CODE_WITHDRAWLIMIT= 34;

    public static final int REQUEST_CODE_SOURCE= 36;

    public static final int REQUEST_CODE_ADDBOOK= 37;

    public static final int REQUEST_CODE_DELBOOK= 38;

    public static final int REQUEST_CODE_SYNCBOOK= 39;

    /**
     * New request codes continue after 40. Reusing a number already taken here makes two requests
     * impossible to tell apart wherever codes are compared.
     */
    public static final int REQUEST_CODE_GETBOOKLIST= 40;

    

    /**
     * In decimal these tag codes run from 22 to 27, the same values as REQUEST_ALL_STATUS through
     * REQUEST_LOGIN_PHONE. A bare int therefore cannot show whether it is a tag code or a request
     * code, so each must be read only where its own group is expected.
     */
    public static final int TAG_ADD = 0x016;
    public static final int TAG_SET = 0x017;
    public static final int TAG_DELETE = 0x018;
    public static final int TAG_CHECK = 0x019;
    public static final int TAG_GET = 0x01A;
    public static final int TAG_CLEAN = 0x01B;



    /**
     * The alias codes are 19 to 21 in decimal, just below the tag codes. They also match request
     * codes such as REQUEST_USER_CHECKIN_SCHEDULE, so they too must stay in their own context.
     */
    public static final int ALIAS_GET = 0x013;
    public static final int ALIAS_DELETE = 0x014;
    public static final int ALIAS_SET = 0x015;


}
