/*
 * Contact list entry wrapping a TIM user profile. Its custom profile fields are parsed into a user
 * type, user code, site name and stick index when it is built. getType, getSiteName and
 * getUserCode parse again while their value is still missing. The type decides whether opening
 * leads to a one-to-one chat or a profile page, and it puts 发现号 contacts first when sorting.
 */
package app.chat2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixvoro.android.discovery.R;
import com.ixvoro.android.discovery.ui.chat.ChatActivity;
import com.ixvoro.android.discovery.ui.profile.ProfileActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMUserProfile;

import java.util.Map;

import org.json.JSONObject;

import app.discovery.util.InitialsBuilder;

public class ContactItem implements ChatItem, Comparable {
    private TIMUserProfile profile;
    /**
     * Null until a UserType tag is parsed; getType then reports 联系人.
     */
    UserType type;
    int stickIndex;
    /**
     * Starts empty; getUserCode treats empty as not yet parsed.
     */
    String userCode = "";
    String siteName = "";

    public ContactItem(TIMUserProfile profile) {
        this.profile = profile;
        Map<String, byte[]> map = profile.getCustomInfo();
        parseCustomInfo(map);
    }

    private void parseCustomInfo(Map<String, byte[]> map) {
        try {
            if (map != null && !map.isEmpty()) {
                if (map.get("Tag_Profile_Custom_UserType") != null) {
                    String typeStr = new String(map.get("Tag_Profile_Custom_UserType"), "UTF-8");
                    Log.d("FriendProfile:typeStr", typeStr);
                    // The tag holds the enum ordinal as decimal text: "0" gives 发现号, "1" 联系人 and
                    // "2" 群. Non-numeric or out-of-range text throws, is caught below, and leaves
                    // type unchanged.
                    type = UserType.values()[Integer.parseInt(typeStr)];
                }
                if (map.get("Tag_Profile_Custom_UserInfo") != null) {
                    String userInfo = new String(map.get("Tag_Profile_Custom_UserInfo"), "UTF-8");
                    Log.d("FriendProfile:userInfo", userInfo);
                    // Expected shape: {"Profile":{"UserCode":...,"SiteName":...},"StickIndex":n}.
                    JSONObject userInfoObj = new JSONObject(userInfo);
                    JSONObject profileObj = userInfoObj.optJSONObject("Profile");
                    if (profileObj != null) {
                        // optString gives an empty string when a key is missing, so later fields,
                        // including StickIndex, are still read.
                        userCode = profileObj.optString("UserCode");
                        siteName = profileObj.optString("SiteName");
                        profileObj.optString("SiteCode");
                    }
                    // optInt gives 0 when StickIndex is missing or not a number.
                    stickIndex = userInfoObj.optInt("StickIndex");
                    Log.d("Profile:StickIndex", stickIndex + "");
                }
            }
        } catch (Exception e) {
            // A failure stops parsing at that point; fields set before it keep their new values.
            e.printStackTrace();
        }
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
    public String getAvatarUrl() {
        return profile.getFaceUrl();
    }

    @Override
    public void open(Context context) {
        // 发现号 contacts open a C2C chat with this identifier; every other type opens the profile
        // page.
        if (getType() == UserType.发现号) {
            ChatActivity.start(context, profile.getIdentifier(), TIMConversationType.C2C);
        } else {
            ProfileActivity.start(context, profile.getIdentifier());
        }
    }

    @Override
    public boolean equals(Object o) {
        // Equality is object identity, so two items for the same identifier are not equal.
        return super.equals(o);
    }

    @Override
    public String getDescription() {
        return profile.getSelfSignature();
    }

    @Override
    public int hashCode() {
        return getIdentifier().hashCode();
    }

    public String getIdentifier() {
        return profile.getIdentifier();
    }

    @Override
    public int compareTo(Object o) {
        if (!(o instanceof ContactItem)) throw new ClassCastException();
        ContactItem contactItem = (ContactItem) o;
        // Contacts of the same type sort by getInitials text, ignoring case. A 发现号 contact sorts
        // before a contact of another type.
        if (getType() == contactItem.getType()) {
            return getInitials().compareToIgnoreCase(contactItem.getInitials());
        } else {
            if (getType() == UserType.发现号) {
                return -1;
            } else {
                return 1;
            }
        }
    }

    public int getStickIndex() {
        return stickIndex;
    }

    @Override
    public String getName() {
        // Falls back to the identifier when the nickname is empty.
        if (!profile.getNickName().equals("")) {
            return profile.getNickName();
        } else {
            return profile.getIdentifier();
        }
    }

    @Override
    public UserType getType() {
        if (type == null) {
            // While the profile has no UserType tag, every call parses the custom info again.
            Map<String, byte[]> profileMap = profile.getCustomInfo();
            parseCustomInfo(profileMap);
        }
        if (type == null) {
            return UserType.联系人;
        } else {
            return type;
        }
    }

    public String getSiteName() {
        // An empty site name triggers a fresh parse, which also rewrites userCode and stickIndex.
        if (TextUtils.isEmpty(siteName)) {
            Map<String, byte[]> userInfoMap = profile.getCustomInfo();
            parseCustomInfo(userInfoMap);
        }
        return siteName;
    }

    public String getUserCode() {
        if (TextUtils.isEmpty(userCode)) {
            Map<String, byte[]> userInfoMap = profile.getCustomInfo();
            parseCustomInfo(userInfoMap);
        }
        return userCode;
    }

    /**
     * Declaration order matters, because parseCustomInfo indexes values() by the number stored in
     * the profile tag.
     */
    public enum UserType {
        发现号,
        联系人,
        群,
    }
}
