package com.qiyukf.unicorn.e;

import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.c.c.o;

import java.util.List;

final class d implements Observer<List<IMMessage>> {

    final a a_3;

    d(a manager) {
        a_3 = manager;
    }

    // 处理客服会话消息：记录最近的客服，并把收到的消息的发送方设为对应的客服
    @Override
    public final void onEvent(List<IMMessage> messages) {
        if (messages.get(0).getSessionType() == SessionTypeEnum.Ysf) {
            for (IMMessage message : messages) {
                if (message.getAttachment() instanceof com.qiyukf.unicorn.c.c.a) {
                    com.qiyukf.unicorn.c.c.a addStaffMsg = (com.qiyukf.unicorn.c.c.a) message.getAttachment();
                    com.qiyukf.unicorn.a.b.b(addStaffMsg.c, addStaffMsg.f);
                    com.qiyukf.unicorn.a.b.c("YSF_LAST_STAFF_ID", addStaffMsg.c);
                }

                if (message.getDirect() == MsgDirectionEnum.In && !(message.getAttachment() instanceof o)) {
                    a.d sessionInfo = a_3.b_3.get(message.getSessionId());
                    String account;
                    if (sessionInfo != null) {
                        account = sessionInfo.c;
                    } else {
                        account = com.qiyukf.unicorn.a.b.e("YSF_LAST_STAFF_ID");
                    }
                    message.setFromAccount(account);

                    NIMClient.getService(MsgService.class).updateMessage(message, false);
                }
            }
            a.a(messages.get(0));
        }
    }
}
