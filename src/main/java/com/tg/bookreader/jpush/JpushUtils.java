/*
 * Binds this device to the logged-in user in JPush: the alias is Constant.JPUSH_ALIAS followed by
 * the stored user's id, so pushes can target that user.
 */
package com.tg.bookreader.jpush;

import com.tg.bookreader.Constant;
import com.tg.bookreader.MyApplication;
import com.tg.bookreader.model.bean.User;
import com.tg.bookreader.util.AppSpUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送：登录后用 JPUSH_ALIAS + 用户 id 设别名，推送按用户送达。
 */
public class JpushUtils {

    /**
     * Sequence number passed with every setAlias call; JPush hands it back in the result,
     * identifying which alias request it answers.
     */
    private static final int SEQUENCE_ALIAS = 1;

    /** 登录成功后绑定别名 */
    public static void bindJpush() {
        User user = AppSpUtils.getUser();
        // Without an id there is nothing to bind, so a null or empty id skips the call.
        if (user.getId() == null || user.getId().length() == 0) return;
        JPushInterface.setAlias(MyApplication.mContext, SEQUENCE_ALIAS, Constant.JPUSH_ALIAS + user.getId());
    }

    /** 已登录启动时重新绑定别名 */
    public static void checkJpush() {
        bindJpush();
    }
}
