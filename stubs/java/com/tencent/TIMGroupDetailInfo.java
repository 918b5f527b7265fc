/* Stand-in for Tencent IM SDK (not on Maven Central): in-memory conversations and messages. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupDetailInfo {
    private final String groupId;
    private String groupName = "";
    /**
     * Type, introduction and face URL stay at these fixed values here, while the SDK reports each
     * group's own.
     */
    private String groupType = "Public";
    private String groupIntroduction = "";
    private String faceUrl = "";
    final List<TIMGroupMemberInfo> members = new ArrayList<>();

    public TIMGroupDetailInfo(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupIntroduction() {
        return groupIntroduction;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public long getMemberNum() {
        return members.size();
    }
}
