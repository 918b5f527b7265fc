/* Stand-in for Tencent IM SDK (not on Maven Central): in-memory conversations and messages. */
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    /** Returns true when the listener consumed the messages, so later listeners do not see them. */
    boolean onNewMessages(List<TIMMessage> msgs);
}
