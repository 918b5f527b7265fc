/* Stand-in for Tencent IM SDK (not on Maven Central): in-memory conversations and messages. */
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Groups kept in memory; an unknown id is a group with no members. */
public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private final Map<String, TIMGroupDetailInfo> groups = new LinkedHashMap<>();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Like the SDK, it answers later on the main thread (as does getGroupMembers). */
    public void getGroupDetailInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        List<TIMGroupDetailInfo> out = new ArrayList<>();
        for (String id : groupIds) {
            out.add(groupOf(id));
        }
        new Handler(Looper.getMainLooper()).post(() -> cb.onSuccess(out));
    }

    public void getGroupPublicInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        getGroupDetailInfo(groupIds, cb);
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        List<TIMGroupMemberInfo> out = new ArrayList<>(groupOf(groupId).members);
        new Handler(Looper.getMainLooper()).post(() -> cb.onSuccess(out));
    }

    public void getGroupMembersV2(String groupId, long flags, List<String> custom, long nextSeq,
                                  TIMValueCallBack<TIMGroupMemberSuccV2> cb) {
        cb.onSuccess(new TIMGroupMemberSuccV2(0, new ArrayList<>(groupOf(groupId).members)));
    }

    /** Stand-in hook: keeps the group (its name, type...) and the given members. */
    public synchronized void addGroup(TIMGroupDetailInfo group, TIMGroupMemberInfo... members) {
        groups.put(group.getGroupId(), group);
        for (TIMGroupMemberInfo m : members) {
            group.members.add(m);
        }
    }

    /** The group's member info of user, or null when the group does not hold it. */
    synchronized TIMGroupMemberInfo memberOf(String groupId, String user) {
        for (TIMGroupMemberInfo m : groupOf(groupId).members) {
            if (m.getUser().equals(user)) {
                return m;
            }
        }
        return null;
    }

    synchronized TIMGroupDetailInfo groupOf(String id) {
        TIMGroupDetailInfo g = groups.get(id);
        if (g == null) {
            g = new TIMGroupDetailInfo(id);
            groups.put(id, g);
        }
        return g;
    }

    synchronized List<TIMGroupDetailInfo> joined() {
        List<TIMGroupDetailInfo> out = new ArrayList<>();
        for (TIMConversation c : TIMManager.getInstance().getConversionList()) {
            if (c.getType() == TIMConversationType.Group) {
                out.add(groupOf(c.getPeer()));
            }
        }
        return out;
    }
}
