/* Stand-in for Tencent IM SDK (not on Maven Central): in-memory conversations and messages. */
package com.tencent;

import java.util.List;

/** A group event shown as a tip line: who did what. */
public class TIMGroupTipsElem extends TIMElem {
    private final TIMGroupTipsType tipsType;
    private final String opUser;
    private final List<String> userList;

    public TIMGroupTipsElem(TIMGroupTipsType tipsType, String opUser, List<String> userList) {
        type = TIMElemType.GroupTips;
        this.tipsType = tipsType;
        this.opUser = opUser;
        this.userList = userList;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public String getOpUser() {
        return opUser;
    }

    /** The members the event is about, such as those removed. */
    public List<String> getUserList() {
        return userList;
    }
}
