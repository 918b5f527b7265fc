/* Stand-in for Tencent IM SDK (not on Maven Central): in-memory conversations and messages. */
package com.tencent;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the conversations in memory. A message sent in a conversation is kept there and handed to
 * the "sent" hook; {@link #receive} delivers a message from the conversation&#39;s other side to the
 * message listeners, the way the SDK pushes new messages.
 */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMConversation> conversations = new ArrayList<>();
    private final List<TIMMessageListener> listeners = new ArrayList<>();
    private final List<TIMMessage> sent = new ArrayList<>();
    private TIMOfflinePushListener offlinePushListener;
    private TIMLogLevel logLevel = TIMLogLevel.WARN;
    private Context context;
    private String loginUser = "";

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setLogLevel(TIMLogLevel level) {
        logLevel = level;
    }

    public void disableAutoReport() {
    }

    public void disableCrashReport() {
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        offlinePushListener = listener;
    }

    public synchronized void addMessageListener(TIMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    public void login(String identifier, String userSig, TIMCallBack cb) {
        loginUser = identifier == null ? "" : identifier;
        if (cb != null) {
            cb.onSuccess();
        }
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void logout(TIMCallBack cb) {
        loginUser = "";
        synchronized (this) {
            conversations.clear();
        }
        if (cb != null) {
            cb.onSuccess();
        }
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        for (TIMConversation c : conversations) {
            if (c.getType() == type && c.getPeer().equals(peer)) {
                return c;
            }
        }
        TIMConversation c = new TIMConversation(type, peer);
        conversations.add(c);
        return c;
    }

    public synchronized long getConversationCount() {
        return conversations.size();
    }

    public synchronized TIMConversation getConversationByIndex(long index) {
        return conversations.get((int) index);
    }

    public synchronized List<TIMConversation> getConversionList() {
        return new ArrayList<>(conversations);
    }

    public synchronized boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        for (TIMConversation c : conversations) {
            if (c.getType() == type && c.getPeer().equals(peer)) {
                return conversations.remove(c);
            }
        }
        return false;
    }

    /**
     * Stand-in hook: delivers msg from the other side of the (type, peer) conversation. It is
     * kept there unread and handed to the message listeners, newest last.
     */
    public void receive(TIMConversationType type, String peer, TIMMessage msg) {
        receive(type, peer, null, msg);
    }

    /** Stand-in hook: as receive, from sender (a group member; null: the peer, or the system in a group). */
    public void receive(TIMConversationType type, String peer, String sender, TIMMessage msg) {
        TIMConversation c = getConversation(type, peer);
        c.receive(msg, sender);
        List<TIMMessageListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        List<TIMMessage> msgs = Collections.singletonList(msg);
        for (TIMMessageListener l : copy) {
            if (l.onNewMessages(msgs)) {
                break;
            }
        }
    }

    /** Stand-in hook: the messages the app sent, oldest first. */
    public synchronized List<TIMMessage> getSentMessages() {
        return new ArrayList<>(sent);
    }

    synchronized void onSent(TIMConversation c, TIMMessage msg) {
        sent.add(msg);
    }
}
