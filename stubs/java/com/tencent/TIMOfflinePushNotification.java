/* Stand-in for Tencent IM SDK (not on Maven Central): in-memory conversations and messages. */
package com.tencent;

/** Built from a message for the offline push listener. */
public class TIMOfflinePushNotification {
    private final TIMMessage message;
    private final String content;

    public TIMOfflinePushNotification(TIMMessage message, String content) {
        this.message = message;
        this.content = content;
    }

    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() {
        return message.getRecvFlag();
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return message.getSender();
    }

    public String getSenderNickName() {
        TIMUserProfile p = message.getSenderProfile();
        return p == null ? "" : p.getNickName();
    }

    public String getConversationId() {
        return message.getConversation() == null ? "" : message.getConversation().getPeer();
    }

    public TIMConversationType getConversationType() {
        return message.getConversation() == null ? TIMConversationType.Invalid : message.getConversation().getType();
    }
}
