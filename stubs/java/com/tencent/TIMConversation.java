/* Stand-in for Tencent IM SDK (not on Maven Central): in-memory conversations and messages. */
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Holds its messages in memory, oldest first. */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public synchronized long getUnreadMessageNum() {
        long n = 0;
        for (TIMMessage m : messages) {
            if (!m.isRead()) {
                n++;
            }
        }
        return n;
    }

    public synchronized void setReadMessage() {
        for (TIMMessage m : messages) {
            m.markRead();
        }
    }

    /** Keeps the message as sent by the logged-in user, then answers success. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        if (msg == null || msg.getElementCount() == 0) {
            if (msg != null) {
                msg.setStatus(TIMMessageStatus.SendFail);
            }
            if (cb != null) {
                cb.onError(6017, "invalid message");
            }
            return;
        }
        synchronized (this) {
            msg.placeIn(this, TIMManager.getInstance().getLoginUser(), true);
            messages.add(msg);
        }
        TIMManager.getInstance().onSent(this, msg);
        if (cb != null) {
            cb.onSuccess(msg);
        }
    }

    /**
     * Up to count messages older than last (all when last is null), newest first. Like the SDK, it
     * answers later on the main thread.
     */
    public void getMessage(int count, TIMMessage last, final TIMValueCallBack<List<TIMMessage>> cb) {
        final List<TIMMessage> out = new ArrayList<>();
        synchronized (this) {
            int end = last == null ? messages.size() : messages.indexOf(last);
            if (end < 0) {
                end = messages.size();
            }
            for (int i = end - 1; i >= 0 && out.size() < count; i--) {
                out.add(messages.get(i));
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(out);
            }
        });
    }

    synchronized void receive(TIMMessage msg, String sender) {
        msg.placeIn(this, sender == null ? peerSender() : sender, false);
        messages.add(msg);
    }

    private String peerSender() {
        return type == TIMConversationType.C2C ? peer : "@TIM#SYSTEM";
    }

    synchronized boolean removeMessage(TIMMessage msg) {
        return messages.remove(msg);
    }

    synchronized TIMMessage lastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
