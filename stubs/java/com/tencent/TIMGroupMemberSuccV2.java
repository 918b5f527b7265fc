/* Stand-in for Tencent IM SDK (not on Maven Central): in-memory conversations and messages. */
package com.tencent;

import java.util.List;

public class TIMGroupMemberSuccV2 {
    private final long nextSeq;
    private final List<TIMGroupMemberInfo> members;

    public TIMGroupMemberSuccV2(long nextSeq, List<TIMGroupMemberInfo> members) {
        this.nextSeq = nextSeq;
        this.members = members;
    }

    public long getNextSeq() {
        return nextSeq;
    }

    public List<TIMGroupMemberInfo> getMemberInfoList() {
        return members;
    }
}
