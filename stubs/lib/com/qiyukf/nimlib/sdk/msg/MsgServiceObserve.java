package com.qiyukf.nimlib.sdk.msg;

import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): registers observers of the recent-contact list (register false removes one).
 */
public interface MsgServiceObserve {
    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);
}
