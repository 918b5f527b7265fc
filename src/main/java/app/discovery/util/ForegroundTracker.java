/*
 * Tracks whether any activity of the app is showing by listening to lifecycle callbacks on a
 * single shared instance. register must be called with the Application before isForegroundState
 * means anything; until the first resume it reports false. A pause schedules a check 500 ms later,
 * and a resume cancels it, so moving from one activity to the next does not flip the state. Only
 * the pause and resume callbacks carry logic.
 */
package app.discovery.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    private static ForegroundTracker instance = new ForegroundTracker();

    private static String TAG = ForegroundTracker.class.getSimpleName();

    private boolean mForegroundState = false;
    private boolean mPaused = true;
    /**
     * Created when the class loads, so it is bound to the looper of the thread that first touches
     * the class. Lifecycle callbacks are delivered on the main thread.
     */
    private Handler mHandler = new Handler();
    private Runnable mCheck;

    private ForegroundTracker() {
        // Private constructor.
    }

    public static ForegroundTracker getInstance() {
        return instance;
    }

    public static void register(Application app) {
        app.registerActivityLifecycleCallbacks(instance);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Empty implementation

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Empty implementation

    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Any earlier pending check is removed first, so at most one delayed check is pending at a
        // time.
        mPaused = true;

        if (mCheck != null) {
            mHandler.removeCallbacks(mCheck);
        }

        mHandler.postDelayed(mCheck = new Runnable() {
            @Override
            public void run() {
                // Reports background only if no resume came in the 500 ms since the pause. A
                // resume in that window cancels this runnable before it runs.
                if (mForegroundState && mPaused) {
                    mForegroundState = false;
                    Log.i(TAG, "went background");
                } else {
                    Log.i(TAG, "still foreground");
                }
            }
        }, 500);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Clearing mPaused and cancelling the check keeps a pause-then-resume pair during an
        // activity switch in the foreground state.
        mPaused = false;
        mForegroundState = true;

        if (mCheck != null) {
            mHandler.removeCallbacks(mCheck);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Empty implementation
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Empty implementation
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Empty implementation
    }

    public boolean isForegroundState() {
        return mForegroundState;
    }


}
