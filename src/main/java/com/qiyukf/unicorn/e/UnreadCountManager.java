/*
 * Holds recent contacts kept current by RecentContactObserver, registered in the constructor, so
 * changes arrive as soon as an instance exists. The shown reads and changes of recentContacts hold
 * lock, while listeners is guarded by its own monitor; notifyUnreadCountChange reads the count
 * first, then calls every listener with it.
 */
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
public final class UnreadCountManager {

    public final Object lock = new Object();

    /**
     * 最近会话列表
     * 收到变化时，同一会话的旧记录会被替换为新的。
     */
    public List<RecentContact> recentContacts;

    private Observer<List<RecentContact>> recentContactObserver = new RecentContactObserver(this);

    public UnreadCountManager() {
        // 注册最近会话变化监听
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
    }

    /**
     * 返回第1个最近会话的未读数
     */
    public final int getUnreadCount() {
        // A null list, empty list or null first entry all give 0; otherwise only the first entry
        // counts, e.g. 3 even if later entries have unread messages.
        int result = 0;
        synchronized (lock) {
            if (recentContacts == null || recentContacts.size() == 0) {
                return result;
            }
            RecentContact recentContact = recentContacts.get(0);
            if (recentContact == null) {
                com.qiyukf.nimlib.g.ErrorLog.e("SGL", "something is wrong, data is null");
                return result;
            }
            result = recentContact.getUnreadCount();
        }
        return result;
    }

    public final void notifyUnreadCountChange() {
        int count = getUnreadCount();
        synchronized (listeners) {
            for (UnreadCountChangeListener l : listeners) {
                l.onUnreadCountChange(count);
            }
        }
    }

    public final List<UnreadCountChangeListener> listeners = new ArrayList<>();

}
