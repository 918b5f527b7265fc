/* Stand-in for Tencent IM SDK (not on Maven Central): in-memory conversations and messages. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/** The joined groups are the groups that have a conversation. */
public class TIMGroupAssistant {
    private static final TIMGroupAssistant INSTANCE = new TIMGroupAssistant();

    public static TIMGroupAssistant getInstance() {
        return INSTANCE;
    }

    /** groupIds null means all joined groups. */
    public List<TIMGroupCacheInfo> getGroups(List<String> groupIds) {
        List<TIMGroupCacheInfo> out = new ArrayList<>();
        String self = TIMManager.getInstance().getLoginUser();
        for (TIMGroupDetailInfo g : TIMGroupManager.getInstance().joined()) {
            if (groupIds == null || groupIds.contains(g.getGroupId())) {
                out.add(new TIMGroupCacheInfo(g, new TIMGroupMemberInfo(self)));
            }
        }
        return out;
    }
}
