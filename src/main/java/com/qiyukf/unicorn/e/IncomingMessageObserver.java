/*
 * Handles batches of Ysf-session messages: it stores staff name and last staff id from each
 * AddStaffAttachment, gives each inbound message without an o attachment the staff account of its
 * SessionManager session, or the last stored staff id when no session is known, saves that change,
 * and finally passes the batch's first message to SessionManager.
 */
package com.qiyukf.unicorn.e;

import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.c.c.o;

import java.util.List;

final class IncomingMessageObserver implements Observer<List<IMMessage>> {

    final SessionManager manager;

    IncomingMessageObserver(SessionManager manager) {
        this.manager = manager;
    }

    // 处理客服会话消息：记录最近的客服，并把收到的消息的发送方设为对应的客服
    @Override
    public final void onEvent(List<IMMessage> messages) {
        // The batch must not be empty, and only the first message's session type is checked for
        // the whole list.
        if (messages.get(0).getSessionType() == SessionTypeEnum.Ysf) {
            for (IMMessage message : messages) {
                if (message.getAttachment() instanceof com.qiyukf.unicorn.c.c.AddStaffAttachment) {
                    com.qiyukf.unicorn.c.c.AddStaffAttachment addStaffMsg = (com.qiyukf.unicorn.c.c.AddStaffAttachment) message.getAttachment();
                    com.qiyukf.unicorn.a.UnicornPrefs.putStaffName(addStaffMsg.staffId, addStaffMsg.staffName);
                    // Stored before the sender step below, so an inbound message with this
                    // attachment and no known session gets this very staff id.
                    com.qiyukf.unicorn.a.UnicornPrefs.putString("YSF_LAST_STAFF_ID", addStaffMsg.staffId);
                }

                if (message.getDirect() == MsgDirectionEnum.In && !(message.getAttachment() instanceof o)) {
                    SessionManager.Session sessionInfo = manager.sessions.get(message.getSessionId());
                    String account;
                    if (sessionInfo != null) {
                        account = sessionInfo.staffAccount;
                    } else {
                        account = com.qiyukf.unicorn.a.UnicornPrefs.getString("YSF_LAST_STAFF_ID");
                    }
                    message.setFromAccount(account);

                    NIMClient.getService(MsgService.class).updateMessage(message, false);
                }
            }
            SessionManager.onMessagesReceived(messages.get(0));
        }
    }
}
