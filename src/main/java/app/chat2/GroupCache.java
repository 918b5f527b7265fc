/*
 * Keeps one process-wide cache of the user's groups, split into three lists keyed by the group
 * type strings "Public", "Private" and "ChatRoom". Building the instance registers it with
 * ChatGroupNotifier and ContactNotifier and fills the lists from the SDK's group assistant. After
 * that, update() turns each event into a full refresh, an in-place update or add, or a removal.
 * Each change that reaches the map calls setChanged() before notifyObservers(), so the cache's own
 * observers hear of it. release() unregisters and drops the singleton, so the next getInstance()
 * builds and loads a fresh one.
 */
package app.chat2;

import com.tencent.TIMGroupAssistant;
import com.tencent.TIMGroupCacheInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import getConversationUser.ChatGroupNotifier;
import getConversationUser.ContactNotifier;

/**
 * 群列表缓存
 */

public class GroupCache extends Observable implements Observer {
    /**
     * Created lazily by getInstance() and set back to null by release().
     */
    private static GroupCache instance;


    /**
     * Only the three keys put in the constructor ever exist. Groups of any other type have no list
     * and are skipped by refresh() and updateGroup().
     */
    private Map<String, List<GroupItem>> groups;


    private GroupCache() {
        groups = new HashMap<>();
        groups.put("Public", new ArrayList<GroupItem>());
        groups.put("Private", new ArrayList<GroupItem>());
        groups.put("ChatRoom", new ArrayList<GroupItem>());
        ChatGroupNotifier.getInstance().addObserver(this);
        ContactNotifier.getInstance().addObserver(this);
        // Loads the current group list during construction, so callers see filled lists right
        // after getInstance().
        refresh();
    }

    /**
     * 移除对应的群
     */
    private void removeGroup(String groupId) {
        // Searches every type list and stops at the first match. Observers are notified once, and
        // not at all when the id isn't cached.
        for (Map.Entry<String, List<GroupItem>> entry : groups.entrySet()) {
            Iterator<GroupItem> iterator = entry.getValue().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getGroupId().equals(groupId)) {
                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that a direct list remove would raise during the loop.
                    iterator.remove();
                    setChanged();
                    notifyObservers();
                    return;
                }
            }
        }
    }

    /**
     * Synchronized so two first callers can't each construct an instance and register it twice
     * with the notifiers.
     */
    public synchronized static GroupCache getInstance() {
        if (instance == null) {
            instance = new GroupCache();
        }
        return instance;
    }

    /**
     * 刷新
     */
    private void refresh() {
        for (Map.Entry<String, List<GroupItem>> entry : groups.entrySet()) {
            // Clears the lists rather than replacing them, so the three keys stay in place.
            entry.getValue().clear();
        }
        List<TIMGroupCacheInfo> grouplist = TIMGroupAssistant.getInstance().getGroups(null);
        // With no list from the SDK, the cleared lists stay empty and observers are not notified.
        if (null == grouplist) return;
        for (TIMGroupCacheInfo groupInfo : grouplist) {
            // A type string that is not one of the three keys gives null here, and that group is
            // left out.
            List<GroupItem> groupItems = groups.get(groupInfo.getGroupInfo().getGroupType());
            if (null == groupItems) {
                continue;
            }
            groupItems.add(new GroupItem(groupInfo));
        }
        setChanged();
        notifyObservers();
    }

    /**
     * 更新或添加群
     */
    private void updateGroup(TIMGroupCacheInfo groupInfo) {
        if (null == groups) return;
        // Ignores groups whose type has no list, for example after release() has cleared the map.
        if (null == groups.get(groupInfo.getGroupInfo().getGroupType())) return;
        for (GroupItem groupItem : groups.get(groupInfo.getGroupInfo().getGroupType())) {
            // A cached id keeps its GroupItem object and only swaps in the new detail info.
            // Otherwise a new item is appended to its type's list.
            if (groupItem.getGroupId().equals(groupInfo.getGroupInfo().getGroupId())) {
                groupItem.updateInfo(groupInfo);
                setChanged();
                notifyObservers();
                return;
            }
        }
        groups.get(groupInfo.getGroupInfo().getGroupType()).add(new GroupItem(groupInfo));
        setChanged();
        notifyObservers();
    }


    public void release() {
        if (instance == null) {
            return;
        }
        // Clearing removes the three keys themselves, so later lookups on this object find
        // nothing.
        groups.clear();
        ContactNotifier.getInstance().deleteObserver(this);
        ChatGroupNotifier.getInstance().deleteObserver(this);
        instance = null;
    }

    /**
     * 获取群列表
     */
    public List<GroupItem> getAllGroups() {
        // Returns a new list that callers can sort or edit without touching the cache. The items
        // in it are the cached objects themselves.
        List<GroupItem> items = new ArrayList<>();
        for (Map.Entry<String, List<GroupItem>> entry : this.groups.entrySet()) {
            if (entry.getValue() == null || entry.getValue().isEmpty()) {
                continue;
            }
            items.addAll(entry.getValue());
        }
        return items;
    }


    public String getGroupName(String groupId) {
        for (Map.Entry<String, List<GroupItem>> entry : groups.entrySet()) {
            for (GroupItem groupItem : entry.getValue()) {
                if (groupItem.getGroupId().equals(groupId)) {
                    return groupItem.getName();
                }
            }
        }
        // Falls back to the id itself when no cached group matches, so callers always get a
        // displayable string.
        return groupId;
    }


    public GroupItem getGroup(String groupId) {
        for (Map.Entry<String, List<GroupItem>> entry : groups.entrySet()) {
            for (GroupItem groupItem : entry.getValue()) {
                if (groupItem.getGroupId().equals(groupId)) {
                    return groupItem;
                }
            }
        }
        // null when the id is not cached.
        return null;
    }


    public boolean hasGroup(String groupId) {
        for (Map.Entry<String, List<GroupItem>> entry : groups.entrySet()) {
            for (GroupItem groupItem : entry.getValue()) {
                if (groupItem.getGroupId().equals(groupId)) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void update(Observable observable, Object data) {
        // ChatGroupNotifier sends a GroupChangeEvent. Its data is a TIMGroupCacheInfo for ADD and
        // UPDATE, and a group id String for DEL.
        if (observable instanceof ChatGroupNotifier) {
            if (data instanceof ChatGroupNotifier.GroupChangeEvent) {
                ChatGroupNotifier.GroupChangeEvent event = (ChatGroupNotifier.GroupChangeEvent) data;
                switch (event.type) {
                    case REFRESH:
                        refresh();
                        break;
                    case ADD:
                    case UPDATE:
                        updateGroup((TIMGroupCacheInfo) event.data);
                        break;
                    case DEL:
                        removeGroup((String) event.data);
                        break;
                }
            }
        } else if (observable instanceof ContactNotifier) {
            // Any notification from ContactNotifier, whatever its data, rebuilds the whole cache.
            refresh();
        }
    }
}
