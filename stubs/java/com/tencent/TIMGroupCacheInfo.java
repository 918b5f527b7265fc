/* Stand-in for Tencent IM SDK (not on Maven Central): in-memory conversations and messages. */
package com.tencent;

public class TIMGroupCacheInfo {
    private final TIMGroupDetailInfo groupInfo;
    private final TIMGroupMemberInfo selfInfo;

    public TIMGroupCacheInfo(TIMGroupDetailInfo groupInfo, TIMGroupMemberInfo selfInfo) {
        this.groupInfo = groupInfo;
        this.selfInfo = selfInfo;
    }

    public TIMGroupDetailInfo getGroupInfo() {
        return groupInfo;
    }

    public TIMGroupMemberInfo getSelfInfo() {
        return selfInfo;
    }
}
