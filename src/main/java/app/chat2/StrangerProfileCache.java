/*
 * Process-wide cache of profiles for senders who are not contacts, filled by
 * TIMFriendshipManager.getUsersProfile with this object as the callback. fetchProfiles requests
 * only the ids not already cached, while fetchProfile always requests again. onSuccess replaces
 * cached entries with the same identifier and then notifies registered Observers. findProfile is a
 * plain lookup, used by ChatMessage.getSenderName.
 */
package app.chat2;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

public class StrangerProfileCache extends Observable implements TIMValueCallBack<List<TIMUserProfile>> {

    private static volatile StrangerProfileCache instance;

    /**
     * synchronized ensures concurrent first calls create only one instance.
     */
    public static synchronized StrangerProfileCache getInstance() {
        if (instance == null) {
            instance = new StrangerProfileCache();
        }
        return instance;
    }

    private StrangerProfileCache() {
        profiles = new ArrayList<>();
    }

    /**
     * Empties the list and drops the singleton, so the next getInstance builds a fresh, empty
     * cache.
     */
    public void clearCache() {
        if (instance == null) {
            return;
        }
        profiles.clear();
        instance = null;
    }

    private List<TIMUserProfile> profiles;

    /**
     * Linear scan by identifier; a null or empty id returns null without searching.
     */
    public TIMUserProfile findProfile(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        for (TIMUserProfile profile : profiles) {
            if (userId.equals(profile.getIdentifier())) {
                return profile;
            }
        }
        return null;
    }

    public void fetchProfiles(List<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return;
        }

        // Removes already cached ids from the caller's own list, so that list must be mutable and
        // is changed. For example, ids [a, b] with a cached leaves [b], and only b is requested.
        for (TIMUserProfile profile : profiles) {
            String userId = profile.getIdentifier();
            if (ids.contains(userId)) {
                ids.remove(userId);
            }
        }

        // If every id was already cached, no request is made.
        if (ids.isEmpty()) {
            return;
        }

        TIMFriendshipManager.getInstance().getUsersProfile(ids, this);
    }

    @Override
    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
        Log.e("StrangerProfileInfo", "getUsersProfile succ");
        if (timUserProfiles != null &&!timUserProfiles.isEmpty()) {
            // Drops each cached profile whose identifier matches a returned one before addAll, so
            // a refreshed profile replaces the old entry instead of sitting beside it.
            Iterator<TIMUserProfile> iterator = profiles.iterator();
            while (iterator.hasNext()) {
                TIMUserProfile profile = iterator.next();
                for (TIMUserProfile timUserProfile : timUserProfiles) {
                    if (TextUtils.equals(profile.getIdentifier(), timUserProfile.getIdentifier())) {
                        iterator.remove();
                    }
                }
            }
            profiles.addAll(timUserProfiles);
            // setChanged is required first, or java.util.Observable's notifyObservers sends
            // nothing.
            setChanged();
            notifyObservers();
        }
    }

    public void fetchProfile(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        List<String> ids = new ArrayList<>();
        ids.add(id);
        TIMFriendshipManager.getInstance().getUsersProfile(ids, this);
    }

    @Override
    public void onError(int code, String desc) {
        // Failures are only logged; the cache is unchanged and no observer is notified.
        Log.e("StrangerProfileInfo", "getUsersProfile failed: " + code + " desc" + desc);
    }
}
