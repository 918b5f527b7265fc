/*
 * Lazily created singleton that holds the signed-in user's TIM profile. Creating it starts an
 * asynchronous fetch, so getCachedProfile returns null until that fetch succeeds.
 * requestSelfProfile refreshes the cache and reports to an optional callback. release clears both
 * the cache and the instance, so the next getInstance fetches again.
 */
package app.chat2;

import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import discovery.ActionCallback;

public class ProfileManager {
    private static ProfileManager instance;
    private TIMUserProfile selfProfile;

    private ProfileManager()  {
        // Passes no callback, so an error from this first fetch is not reported.
        requestSelfProfile(null);
    }

    public static synchronized ProfileManager getInstance() {
        if (instance == null) {
            instance = new ProfileManager();
        }
        return instance;
    }

    public void release() {
        // Returns early once the singleton has already been cleared.
        if (instance == null) {
            return;
        }
        selfProfile = null;
        instance =  null;
    }

    public TIMUserProfile getCachedProfile() {
        return selfProfile;
    }

    public final void requestSelfProfile(final ActionCallback callback) {
        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onSuccess(TIMUserProfile profile) {
                // The profile is stored before the callback runs, so callback code can read it
                // through getCachedProfile.
                selfProfile = profile;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }
}
