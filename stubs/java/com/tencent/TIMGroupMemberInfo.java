/* Stand-in for Tencent IM SDK (not on Maven Central): in-memory conversations and messages. */
package com.tencent;

import java.util.HashMap;
import java.util.Map;

public class TIMGroupMemberInfo {
    private final String user;
    private String nameCard = "";
    /**
     * Role and silence time stay 0 here, while the SDK reports each member's own values.
     */
    private int role;
    private long silenceSeconds;
    private final Map<String, byte[]> customInfo = new HashMap<>();

    public TIMGroupMemberInfo(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

    public String getNameCard() {
        return nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    public int getRole() {
        return role;
    }

    public long getSilenceSeconds() {
        return silenceSeconds;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
