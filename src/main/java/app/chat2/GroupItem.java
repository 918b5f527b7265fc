/*
 * Adapts one group's detail info to the ChatItem interface used by chat lists. Name, introduction
 * and face URL come straight from the stored detail, the icon is a fixed group avatar, and opening
 * starts ChatActivity as a group conversation. Items sort case-insensitively by the initials of
 * their names and hash by group id.
 */
package app.chat2;

import android.content.Context;

import com.ixvoro.android.discovery.R;
import com.ixvoro.android.discovery.ui.chat.ChatActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMGroupDetailInfo;

import app.discovery.util.InitialsBuilder;

/**
 * 群
 */
public class GroupItem implements ChatItem, Comparable {
    /**
     * Replaced by updateInfo(), which lets GroupCache refresh a group in place.
     */
    private TIMGroupDetailInfo groupInfo;

    public GroupItem(TIMGroupCacheInfo groupInfo) {
        this.groupInfo = groupInfo.getGroupInfo();
        groupInfo.getSelfInfo();
    }

    @Override
    public int getIconRes() {
        return R.drawable.chat_default_group_avatar;
    }

    @Override
    public String getInitials() {
        return InitialsBuilder.getInitials(getName());
    }

    @Override
    public void open(Context context) {
        ChatActivity.start(context, groupInfo.getGroupId(), TIMConversationType.Group);
    }

    /**
     * Throws ClassCastException for anything but a GroupItem, so lists sorted with it must hold
     * only groups.
     */
    @Override
    public int compareTo(Object o) {
        if (o instanceof GroupItem) {
            String current = getInitials();
            String other = ((GroupItem) o).getInitials();
            return current.compareToIgnoreCase(other);
        } else {
            throw new ClassCastException();
        }
    }

    @Override
    public String getDescription() {
        return groupInfo.getGroupIntroduction();
    }

    @Override
    public String getAvatarUrl() {
        return groupInfo.getFaceUrl();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    public String getGroupId() {
        return groupInfo.getGroupId();
    }

    /**
     * Keeps this object's identity while swapping its group data, so references held elsewhere see
     * the new name and face URL.
     */
    public void updateInfo(TIMGroupCacheInfo groupInfo) {
        this.groupInfo = groupInfo.getGroupInfo();
        groupInfo.getSelfInfo();
    }

    @Override
    public String getName() {
        return groupInfo.getGroupName();
    }

    @Override
    public ContactItem.UserType getType() {
        return ContactItem.UserType.群;
    }

    @Override
    public int hashCode() {
        return getGroupId().hashCode();
    }
}
