/* Stand-in for Tencent IM SDK (not on Maven Central): in-memory conversations and messages. */
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Profiles kept in memory, one per identifier, made on first use. */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private final Map<String, TIMUserProfile> friends = new LinkedHashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void getUsersProfile(List<String> ids, TIMValueCallBack<List<TIMUserProfile>> cb) {
        List<TIMUserProfile> out = new ArrayList<>();
        for (String id : ids) {
            out.add(profileOf(id));
        }
        cb.onSuccess(out);
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> cb) {
        cb.onSuccess(profileOf(TIMManager.getInstance().getLoginUser()));
    }

    synchronized TIMUserProfile profileOf(String id) {
        String key = id == null ? "" : id;
        TIMUserProfile p = profiles.get(key);
        if (p == null) {
            p = new TIMUserProfile(key);
            profiles.put(key, p);
        }
        return p;
    }

    /** Stand-in hook: profile becomes a friend (and the profile kept for its identifier). */
    public synchronized void addFriend(TIMUserProfile profile) {
        profiles.put(profile.getIdentifier(), profile);
        friends.put(profile.getIdentifier(), profile);
    }

    /** The friends added through the hook. Like the SDK, it answers later on the main thread. */
    public void getFriendList(final TIMValueCallBack<List<TIMUserProfile>> cb) {
        final List<TIMUserProfile> out;
        synchronized (this) {
            out = new ArrayList<>(friends.values());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(out);
            }
        });
    }
}
