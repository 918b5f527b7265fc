/*
 * Base for conversation list rows. Subclasses supply the timestamp, title, summary, avatar, unread
 * count, stick index and what opening does. This class keeps the peer and conversation type and
 * uses them for equality and hashing. Sorting puts pinned conversations (stick index above 0)
 * first and orders the rest newest first.
 */
package app.chat2;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.TIMConversationType;

public abstract class ConversationItem implements Comparable {
    protected String identifier;
    protected String peer;
    protected String title;
    protected TIMConversationType conversationType;
    public abstract long getTimestamp();
    public abstract String getTitle();
    public abstract int getIconRes();
    public abstract CharSequence getSummary();
    public abstract String getAvatarUrl();
    public abstract void open(Context context);
    public abstract int getStickIndex();
    public abstract long getUnreadCount();

    public String getPeer() {
        return peer;
    }

    /**
     * Equality looks only at peer and conversationType; identifier is not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConversationItem that = (ConversationItem) o;
        if (!TextUtils.equals(peer, that.peer)) return false;
        return conversationType == that.conversationType;
    }

    @Override
    public int hashCode() {
        // Needs peer and conversationType to be non-null, otherwise NullPointerException, although
        // equals accepts a null peer.
        int result = peer.hashCode();
        result = 31 * result + conversationType.hashCode();
        return result;
    }

    // Pinned items (stick index > 0) come first, then the most recent first.
    @Override
    public int compareTo(Object o) {
        if (!(o instanceof ConversationItem)) throw new ClassCastException();
        ConversationItem conversationItem = (ConversationItem) o;
        int stickIndex1 = getStickIndex();
        int stickIndex2 = conversationItem.getStickIndex();
        // When both items are pinned or both are unpinned, the timestamp alone decides, not the
        // stick index value.
        if (stickIndex1 ==0 && stickIndex2 > 0) {
            return 1;
        } else if (stickIndex1 > 0 && stickIndex2 == 0) {
            return -1;
        } else {
            // Example: a timestamp of 100 here and 200 there gives r = 100, so this item sorts
            // after the newer one.
            long r = conversationItem.getTimestamp() - getTimestamp();
            // r is compared by sign instead of being cast to int, so large time gaps cannot
            // overflow the result.
            if (r > 0) return 1;
            else if (r< 0) return -1;
            else return 0;
        }
    }

    public TIMConversationType getConversationType() {
        return conversationType;
    }

}
