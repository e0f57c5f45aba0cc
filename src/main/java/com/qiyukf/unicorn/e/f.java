package com.qiyukf.unicorn.e;

import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

final class f extends RequestCallbackWrapper<Void> {

    final a d;

    final String a;
    final IMMessage b_3;
    final com.qiyukf.unicorn.c.c.e c;

    f(a manager, String sessionId, IMMessage message, com.qiyukf.unicorn.c.c.e result) {
        d = manager;
        a = sessionId;
        b_3 = message;
        c = result;
    }

    @Override
    public final void onResult(int code, Void data, Throwable exception) {
        // 200 表示请求成功
        if (code == 200) {
            d.a(a, b_3, false);
            com.qiyukf.unicorn.a.b.a(a, true);
            com.qiyukf.unicorn.a.b.a(a, -1);
            d.e_3.a();

            c.d = true;
        } else {
            d.a(a, b_3, false);
            d.e_3.a();

            c.d = false;
        }
        // 更新消息状态
        NIMClient.getService(MsgService.class).updateIMMessageStatus(b_3, true);
    }
}
