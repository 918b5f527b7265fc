/*
 * Keeps the IM friend list in memory, keyed by identifier in the order the SDK returns it. The
 * first getInstance call creates the singleton and starts an asynchronous fetch, so isFriend
 * answers false and getContact null until that fetch succeeds. Each successful fetch replaces the
 * whole map and then notifies ContactNotifier. Every read and write of the map holds the
 * instance's lock.
 */
package app.chat2;

import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import getConversationUser.ContactNotifier;

/**
 * The IM friend list (contacts), read from the IM SDK on first use; ContactNotifier tells of
 * changes.
 */
public class FriendManager {
    private static FriendManager instance;

    private final Map<String, ContactItem> friends = new LinkedHashMap<>();

    public static synchronized FriendManager getInstance() {
        if (instance == null) {
            instance = new FriendManager();
            instance.refresh();
        }
        return instance;
    }

    public void refresh() {
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMUserProfile>>() {
            // A failed fetch is ignored, and the previous map stays as it was.
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                synchronized (FriendManager.this) {
                    // Clearing first makes the map mirror the latest list. A repeated identifier
                    // keeps its first position but takes the later profile.
                    friends.clear();
                    for (TIMUserProfile profile : profiles) {
                        friends.put(profile.getIdentifier(), new ContactItem(profile));
                    }
                }
                // Called after the lock is released, so a listener may call the getters without
                // waiting on this block.
                ContactNotifier.getInstance().notifyChanged();
            }
        });
    }

    public synchronized boolean isFriend(String identifier) {
        return friends.containsKey(identifier);
    }

    /**
     * The friend with this identifier, or null for a stranger.
     */
    public synchronized ContactItem getContact(String identifier) {
        return friends.get(identifier);
    }

    public synchronized List<ContactItem> getContacts() {
        // Returns a copy, so callers can iterate it while a refresh rewrites the map.
        return new ArrayList<>(friends.values());
    }

    public void release() {
        synchronized (FriendManager.class) {
            synchronized (this) {
                friends.clear();
            }
            // The next getInstance builds a new manager and fetches the list again.
            instance = null;
        }
    }
}
