package getConversationUser;

import com.tencent.TIMGroupAssistant;
import com.tencent.TIMGroupCacheInfo;

import java.util.Observable;

/**
 * Tells its observers about changes of the joined groups: data is the TIMGroupCacheInfo for ADD and
 * UPDATE, the group id for DEL, null for REFRESH.
 */
public class ChatGroupNotifier extends Observable {
    private static final ChatGroupNotifier instance = new ChatGroupNotifier();

    public enum GroupChangeType {
        REFRESH, ADD, UPDATE, DEL
    }

    public static class GroupChangeEvent {
        public final GroupChangeType type;
        public final Object data;

        public GroupChangeEvent(GroupChangeType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    public static ChatGroupNotifier getInstance() {
        return instance;
    }

    /**
     * Starts from the groups the IM SDK holds: observers reload them.
     */
    public void register() {
        notifyChange(GroupChangeType.REFRESH, null);
    }

    public void notifyChange(GroupChangeType type, Object data) {
        setChanged();
        notifyObservers(new GroupChangeEvent(type, data));
    }
}
