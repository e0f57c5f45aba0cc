package com.qiyukf.unicorn.e;

import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.msg.MsgServiceObserve;
import com.qiyukf.nimlib.sdk.msg.model.RecentContact;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 未读数管理，监听云信的最近会话列表，变化后通知未读数监听器。
 */
public final class h {

    public final Object b = new Object();

    /**
     * 最近会话列表
     * 收到变化时，同一会话的旧记录会被替换为新的。
     */
    public List<RecentContact> a_3;

    private Observer<List<RecentContact>> d = new i(this);

    public h() {
        // 注册最近会话变化监听
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(d, true);
    }

    /**
     * 返回第1个最近会话的未读数
     */
    public final int a() {
        int result = 0;
        synchronized (b) {
            if (a_3 == null || a_3.size() == 0) {
                return result;
            }
            RecentContact recentContact = a_3.get(0);
            if (recentContact == null) {
                com.qiyukf.nimlib.g.a.c("SGL", "something is wrong, data is null");
                return result;
            }
            result = recentContact.getUnreadCount();
        }
        return result;
    }

    public final void b() {
        int count = a();
        synchronized (c) {
            for (UnreadCountChangeListener l : c) {
                l.onUnreadCountChange(count);
            }
        }
    }

    public final List<UnreadCountChangeListener> c = new ArrayList<>();

}
