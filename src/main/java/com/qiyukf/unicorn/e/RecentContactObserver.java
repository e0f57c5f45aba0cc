/*
 * Merges each changed recent contact into UnreadCountManager.recentContacts while holding
 * manager.lock: an entry with the same contact id and session type is removed and the new one
 * appended, so each conversation has one entry, latest changes last. Listeners are notified after
 * the lock is released, even when the list is null and nothing was merged.
 */
package com.qiyukf.unicorn.e;

import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

final class RecentContactObserver implements Observer<List<RecentContact>> {

    final UnreadCountManager manager;

    RecentContactObserver(UnreadCountManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onEvent(List<RecentContact> contacts) {
        synchronized (manager.lock) {
            if (manager.recentContacts != null) {
                int pos;
                for (RecentContact r : contacts) {
                    pos = -1;
                    for (int index = 0; index < manager.recentContacts.size(); index++) {
                        if (r.getContactId().equals(manager.recentContacts.get(index).getContactId())
                                && r.getSessionType() == manager.recentContacts.get(index).getSessionType()) {
                            pos = index;
                            break;
                        }
                    }
                    if (pos >= 0) {
                        manager.recentContacts.remove(pos);
                    }
                    manager.recentContacts.add(r);
                }
            }
        }
        manager.notifyUnreadCountChange();
    }
}
