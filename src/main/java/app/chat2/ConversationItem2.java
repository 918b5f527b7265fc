package app.chat2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import app.util.ScreenUtil;
import com.ixvoro.android.discovery.R;
import com.ixvoro.android.discovery.ui.chat.ChatActivity;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMUserProfile;
import discovery.DiscoveryManager;

/**
 * Conversation list entry backed by a TIMConversation and keyed by its peer id.
 */
public class ConversationItem2 extends ConversationItem {

    private ChatMessage message;

    private TIMConversation conversation;

    public ConversationItem2(TIMConversation entry) {
        conversation = entry;
        conversationType = entry.getType();
        peer = entry.getPeer();
    }

    @Override
    public void open(Context context) {
        // Marks the conversation read before opening the chat screen.
        markRead();
        ChatActivity.start(context, peer, conversationType);
    }

    @Override
    public int getIconRes() {
        // Returns 0 for conversation types other than C2C and Group.
        switch (conversationType) {
            case C2C:
                return R.drawable.chat_default_user_portrait_corner;
            case Group:
                return R.drawable.chat_default_group_avatar;
            default:
                return 0;
        }
    }

    @Override
    public String getAvatarUrl() {
        // Checks the friend list first, then the stranger cache.
        switch (conversationType) {
            case C2C: {
                ContactItem contact = FriendManager.getInstance().getContact(peer);
                if (contact != null) {
                    return contact.getAvatarUrl();
                }

                TIMUserProfile profile = StrangerProfileCache.getInstance().findProfile(getPeer());
                if (profile != null) {
                    return profile.getFaceUrl();
                }

                return null;
            }
            // When the group is not cached, control falls through to default and returns null.
            case Group: {
                GroupItem group = GroupCache.getInstance().getGroup(peer);
                if (group != null) {
                    return group.getAvatarUrl();
                }
            }
            default:
                return null;
        }
    }

    /**
     * Empty when no last message has been set.
     */
    @Override
    public CharSequence getSummary() {
        if (message == null) {
            return "";
        }
        CharSequence content;
        if (message.isSendFailed()) {
            // The ImageSpan covers all six characters of this text, so only the tip icon shows,
            // followed by the preview.
            content = "failed";
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            Context context = DiscoveryManager.getInstance().getContext();
            Drawable drawable = context.getResources().getDrawable(R.drawable.chat_msg_tip);
            // The icon is 12dp square. At density 2.0 that is 24px.
            int size = ScreenUtil.dpToPx(12f);
            drawable.setBounds(0, 0, size, size);
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            builder.setSpan(imageSpan, 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            CharSequence reason = message.getPreview();
            builder.append(reason);
            return builder;
        } else {
            // In groups, messages from others are prefixed with the sender name. Own messages and
            // one-to-one chats show the bare preview.
            if (conversationType == TIMConversationType.Group) {
                if (!message.isSelf()) {
                    // The reserved sender name "@TIM#SYSTEM" is shown as a system notice instead
                    // of a name.
                    if (TextUtils.equals(message.getSenderName(), "@TIM#SYSTEM")) {
                        // 系统通知
                        content = "系统通知:" + message.getPreview();
                    } else {
                        content = message.getSenderName() + ":" + message.getPreview();
                    }
                } else {
                    content = message.getPreview();
                }
            } else {
                content = message.getPreview();
            }
        }

        return content;
    }

    @Override
    public long getTimestamp() {
        // With no last message, 0 is returned.
        if (message == null) {
            return 0;
        }
        return message.getMessage().timestamp();
    }

    /**
     * The title is cached in the inherited title field. It falls back to the peer id when no group
     * name, contact or stranger nickname is found, or when the found name is empty.
     */
    @Override
    public String getTitle() {
        if (conversationType == TIMConversationType.Group) {
            title = GroupCache.getInstance().getGroupName(peer);
            if (TextUtils.isEmpty(title)) {
                title = peer;
            }
        } else {
            ContactItem contact = FriendManager.getInstance().getContact(peer);
            if (contact != null) {
                title = contact.getName();
            } else {
                TIMUserProfile profile = StrangerProfileCache.getInstance().findProfile(peer);
                title = profile == null ? peer : profile.getNickName();
                if (TextUtils.isEmpty(title)) {
                    title = peer;
                }
            }
        }
        return title;
    }

    @Override
    public int getStickIndex() {
        // Strangers are wrapped in a ContactItem so their stick index can be read the same way.
        // The result is 0 when the peer is unknown or the conversation is not C2C.
        if (conversationType == TIMConversationType.C2C) {
            ContactItem contact = FriendManager.getInstance().getContact(peer);
            if (contact == null) {
                TIMUserProfile profile = StrangerProfileCache.getInstance().findProfile(peer);
                if (profile != null) {
                    contact = new ContactItem(profile);
                }
            }
            return contact == null ? 0 : contact.getStickIndex();
        }
        return 0;
    }

    @Override
    public long getUnreadCount() {
        return conversation == null ? 0 : conversation.getUnreadMessageNum();
    }

    public void markRead() {
        if (conversation != null) {
            conversation.setReadMessage();
        }
    }

    public void setLastMessage(ChatMessage message) {
        this.message = message;
    }
}
