package com.qiyukf.unicorn.e;

import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

final class i implements Observer<List<RecentContact>> {

    final h a;

    i(h manager) {
        a = manager;
    }

    @Override
    public final void onEvent(List<RecentContact> contacts) {
        synchronized (a.b) {
            if (a.a_3 != null) {
                int pos;
                for (RecentContact r : contacts) {
                    pos = -1;
                    for (int index = 0; index < a.a_3.size(); index++) {
                        if (r.getContactId().equals(a.a_3.get(index).getContactId())
                                && r.getSessionType() == a.a_3.get(index).getSessionType()) {
                            pos = index;
                            break;
                        }
                    }
                    if (pos >= 0) {
                        a.a_3.remove(pos);
                    }
                    a.a_3.add(r);
                }
            }
        }
        a.b();
    }
}
