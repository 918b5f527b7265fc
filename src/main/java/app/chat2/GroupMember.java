/*
 * Represents one group member for member lists and the member profile screen. Only the group name
 * card and user id are stored as plain state. loadProfile() looks up profile data once: first as a
 * friend contact, otherwise as a raw stranger profile. The accessors read the friend contact, or
 * on first use wrap the raw profile in a ContactItem and cache it. They fall back to fixed
 * defaults when neither exists. Sorting puts initials that start with a letter before the others.
 */
package app.chat2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvoro.android.discovery.R;
import com.ixvoro.android.discovery.ui.profile.GroupMemberProfileActivity;
import com.ixvoro.android.discovery.util.GsonUtil;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMUserProfile;

import java.io.Serializable;

import app.discovery.util.AppHelper;
import app.discovery.util.InitialsBuilder;

/**
 * 群成员
 */
public class GroupMember implements ChatItem, Serializable, Comparable {
    private String nameCard;//群名片
    private String userId;
    /**
     * Gson skips transient fields by default, so the JSON built in open() carries only nameCard
     * and userId.
     */
    private transient ContactItem profileInfo;
    /**
     * Set only when no friend contact exists. It is turned into profileInfo the first time any
     * accessor needs it.
     */
    private transient TIMUserProfile rawProfile;

    public GroupMember(TIMGroupMemberInfo memberInfo) {
        nameCard = memberInfo.getNameCard();
        userId = memberInfo.getUser();
        memberInfo.getSilenceSeconds();
        memberInfo.getRole();
        loadProfile();
    }

    @Override
    public int getIconRes() {
        return R.drawable.chat_default_user_portrait_corner;
    }

    @Override
    public String getInitials() {
        return InitialsBuilder.getInitials(getName());
    }

    @Override
    public void open(Context context) {
        Intent intent = new Intent(context, GroupMemberProfileActivity.class);
        // The whole member goes into the intent as a JSON string under "data".
        intent.putExtra("data", GsonUtil.toJson(this));
        context.startActivity(intent);
    }

    @Override
    public int compareTo(Object o) {
        if (o instanceof GroupMember) {
            String current = getInitials();
            String other = ((GroupMember) o).getInitials();
            // When both initials agree on starting with a letter, they compare case-insensitively.
            // Otherwise the one that AppHelper.startsWithLetter accepts comes first: if only "B"
            // of "B" and "#" passes, the result is -1 and "B" sorts first.
            if (AppHelper.startsWithLetter(current) == AppHelper.startsWithLetter(other)) {
                return current.compareToIgnoreCase(other);
            } else {
                return AppHelper.startsWithLetter(current) ? -1 : 1;
            }

        } else {
            throw new ClassCastException();
        }
    }

    @Override
    public String getDescription() {
        if (null != profileInfo) {
            return profileInfo.getDescription();
        }
        if (null != rawProfile) {
            profileInfo = new ContactItem(rawProfile);
            return profileInfo.getDescription();
        }
        // null when neither profile source exists.
        return null;
    }

    @Override
    public String getAvatarUrl() {
        if (null != profileInfo) {
            return profileInfo.getAvatarUrl();
        }
        if (null != rawProfile) {
            profileInfo = new ContactItem(rawProfile);
            return profileInfo.getAvatarUrl();
        }
        return "";
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    public String getUserId() {
        return userId;
    }

    /**
     * final so no subclass can override it, since the constructor calls it.
     */
    public final void loadProfile() {
        // Friend contacts take priority. The stranger cache is consulted only when FriendManager
        // returns none.
        profileInfo = FriendManager.getInstance().getContact(getUserId());
        if (null == profileInfo) {
            rawProfile = StrangerProfileCache.getInstance().findProfile(getUserId());
        }
    }

    @Override
    public String getName() {
        // Name priority is a non-empty name card, then the profile's name, then the bare user id.
        if (!TextUtils.isEmpty(nameCard)) {
            return nameCard;
        }
        if (null != profileInfo) {
            return profileInfo.getName();
        }
        if (null != rawProfile) {
            profileInfo = new ContactItem(rawProfile);
            return profileInfo.getName();
        }
        return userId;
    }

    @Override
    public ContactItem.UserType getType() {
        if (null != profileInfo) {
            return profileInfo.getType();
        }
        if (null != rawProfile) {
            profileInfo = new ContactItem(rawProfile);
            return profileInfo.getType();
        }
        // Without any profile, the member is treated as a plain contact.
        return ContactItem.UserType.联系人;
    }

    public String getSiteName() {
        if (null != profileInfo) {
            return profileInfo.getSiteName();
        }
        if (null != rawProfile) {
            profileInfo = new ContactItem(rawProfile);
            return profileInfo.getSiteName();
        }
        return "";
    }

    @Override
    public int hashCode() {
        // Hashes by user id, so members with the same id fall into the same hash bucket.
        return getUserId().hashCode();
    }

    public String getUserCode() {
        if (null != profileInfo) {
            return profileInfo.getUserCode();
        }
        if (null != rawProfile) {
            profileInfo = new ContactItem(rawProfile);
            return profileInfo.getUserCode();
        }
        return "";
    }
}
