/* Stand-in for Tencent IM SDK (not on Maven Central): in-memory conversations and messages. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {
    private static final AtomicLong SEQ = new AtomicLong(1);

    private final List<TIMElem> elems = new ArrayList<>();
    private final long uniqueId = SEQ.getAndIncrement();
    private long timestamp = System.currentTimeMillis() / 1000;
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    private String sender = "";
    private boolean self = true;
    private boolean read = true;
    private TIMConversation conversation;
    private TIMUserProfile senderProfile;
    private TIMGroupMemberInfo senderGroupMemberProfile;
    private TIMMessageOfflinePushSettings offlinePushSettings;
    private TIMGroupReceiveMessageOpt recvFlag = TIMGroupReceiveMessageOpt.ReceiveAndNotify;

    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public long getElementCount() {
        return elems.size();
    }

    public String getSender() {
        return sender;
    }

    public TIMUserProfile getSenderProfile() {
        return senderProfile;
    }

    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        return senderGroupMemberProfile;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public long timestamp() {
        return timestamp;
    }

    public String getMsgId() {
        return String.valueOf(uniqueId);
    }

    public long getMsgUniqueId() {
        return uniqueId;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isRead() {
        return read;
    }

    public TIMGroupReceiveMessageOpt getRecvFlag() {
        return recvFlag;
    }

    public TIMMessageOfflinePushSettings getOfflinePushSettings() {
        return offlinePushSettings;
    }

    public void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) {
        offlinePushSettings = settings;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /** Deletes the message from its conversation. */
    public boolean remove() {
        status = TIMMessageStatus.HasDeleted;
        return conversation != null && conversation.removeMessage(this);
    }

    // --- set by the in-memory conversation ---
    void placeIn(TIMConversation conversation, String sender, boolean self) {
        this.conversation = conversation;
        this.sender = sender;
        this.self = self;
        this.read = self;
        this.status = TIMMessageStatus.SendSucc;
        this.timestamp = System.currentTimeMillis() / 1000;
        TIMUserProfile profile = TIMFriendshipManager.getInstance().profileOf(sender);
        this.senderProfile = profile;
        if (conversation.getType() == TIMConversationType.Group) {
            TIMGroupMemberInfo member = TIMGroupManager.getInstance().memberOf(conversation.getPeer(), sender);
            if (member == null) {
                member = new TIMGroupMemberInfo(sender);
                member.setNameCard(profile.getNickName());
            }
            this.senderGroupMemberProfile = member;
        }
    }

    void markRead() {
        read = true;
    }

    void setStatus(TIMMessageStatus status) {
        this.status = status;
    }
}
