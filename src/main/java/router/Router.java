/*
 * Holds one shared navigation builder and a list of live activities. The route settings are plain
 * fields on the single instance: the chaining methods and their many aliases write them, and
 * launch reads them, resets them, then starts the target. It starts from the newest activity in
 * the stack, or from the application context when the stack is empty. Every static accessor first
 * calls registerCallbacks, so the lifecycle hooks that fill the stack are attached once per
 * application context before any route or stack is used.
 */
package router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvoro.android.olddriver.application.BaseApplication;
import com.ixvoro.android.olddriver.model.event.MainMessageEvent;
import com.ixvoro.android.olddriver.view.main.MainActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's navigation: one shared route that callers chain (a target, extras, flags) and end
 * with a start call, which opens the activity from the top page and resets the route. The page
 * stack holds the live activities in creation order; it is kept from the application's activity
 * lifecycle callbacks (registered on first use) and from BaseActivity's add/remove calls.
 */
public class Router {

    /**
     * setLaunchMode value that starts the target as the only page: the current task is cleared.
     */
    public static final int LAUNCH_CLEAR_TASK = 2;

    private static final Router instance = new Router();
    private static final PageStack pageStack = new PageStack();
    /**
     * The application context the lifecycle callbacks were last registered on; a different one
     * means a new process, so registration runs again.
     */
    private static Context callbacksRegisteredFor;

    private Class<?> target;
    private Bundle extras;
    private int flags;
    private boolean clearTop;
    private boolean finishCurrent;
    private int launchMode;

    private Router() {
    }

    public static Router getInstance() {
        registerCallbacks();
        return instance;
    }

    public static Router newRoute() {
        return getInstance();
    }

    public static Router create() {
        return getInstance();
    }

    public static Router builder() {
        return getInstance();
    }

    public static Router build() {
        return getInstance();
    }

    public static Router getBuilder() {
        return getInstance();
    }

    public static Router navigator() {
        return getInstance();
    }

    public static Router getNavigator() {
        return getInstance();
    }

    public static Router getMainRouter() {
        return getInstance();
    }

    public static PageStack stack() {
        registerCallbacks();
        return pageStack;
    }

    public static PageStack activityStack() {
        return stack();
    }

    public static PageStack getActivityStack() {
        return stack();
    }

    /**
     * The next route started returns to an existing instance of its target instead of adding one.
     */
    public static void clearTop() {
        // Writes to the shared route, so it applies to the next launch from any caller and is
        // cleared by reset after that launch.
        instance.clearTop = true;
    }

    private static void registerCallbacks() {
        Context context = BaseApplication.getAppContext();
        // Without an application context yet, nothing is registered and the next accessor call
        // tries again.
        if (context == null || context.getApplicationContext() == callbacksRegisteredFor) {
            return;
        }
        // A new Application (a new process) starts with no pages.
        callbacksRegisteredFor = context.getApplicationContext();
        pageStack.activities.clear();
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // PageStack.add ignores an activity already present, so this call and
                // BaseActivity's addActivity call together keep one entry per activity.
                pageStack.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                pageStack.remove(activity);
            }
        });
    }

    // ---- target ----

    public Router to(Class<?> target) {
        this.target = target;
        return this;
    }

    public Router target(Class<?> target) {
        return to(target);
    }

    public Router setTarget(Class<?> target) {
        return to(target);
    }

    public Router with(Class<?> target) {
        return to(target);
    }

    public Router build(Class<?> target) {
        return to(target);
    }

    public Router navigate(Class<?> target) {
        return to(target);
    }

    // ---- extras ----

    public Router extras(Bundle bundle) {
        // A null bundle is ignored. Otherwise its keys are merged into the route's extras, so
        // several calls add up and a repeated key keeps the last value.
        if (bundle != null) {
            if (extras == null) {
                extras = new Bundle();
            }
            extras.putAll(bundle);
        }
        return this;
    }

    public Router withExtras(Bundle bundle) {
        return extras(bundle);
    }

    public Router putExtras(Bundle bundle) {
        return extras(bundle);
    }

    public Router setExtras(Bundle bundle) {
        return extras(bundle);
    }

    public Router withBundle(Bundle bundle) {
        return extras(bundle);
    }

    public Router setBundle(Bundle bundle) {
        return extras(bundle);
    }

    public Router params(Bundle bundle) {
        return extras(bundle);
    }

    public Router with(Bundle bundle) {
        return extras(bundle);
    }

    // ---- flags ----

    public Router withFlags(int flags) {
        // Flags accumulate by OR until the next launch; for example, withFlags(0x1) then
        // withFlags(0x4) leaves 0x5.
        this.flags |= flags;
        return this;
    }

    /**
     * Returns to an existing instance of the target (it gets the new extras in onNewIntent)
     * and closes the pages above it.
     */
    public Router clearTop(boolean clearTop) {
        this.clearTop = clearTop;
        return this;
    }

    public Router reuseExisting(boolean reuse) {
        return clearTop(reuse);
    }

    public Router setReuse(boolean reuse) {
        return clearTop(reuse);
    }

    public Router setLaunchMode(int launchMode) {
        // launch only acts on LAUNCH_CLEAR_TASK; any other value adds no flags.
        this.launchMode = launchMode;
        return this;
    }

    /**
     * Closes the current page once the target is started.
     */
    public Router withFinish(boolean finish) {
        this.finishCurrent = finish;
        return this;
    }

    public Router setFinish(boolean finish) {
        return withFinish(finish);
    }

    public Router setFlag(boolean finish) {
        return withFinish(finish);
    }

    // ---- start ----

    public void start() {
        // A negative request code makes launch use startActivity rather than
        // startActivityForResult.
        launch(-1);
    }

    public void navigate() {
        launch(-1);
    }

    public void open() {
        launch(-1);
    }

    public void go() {
        launch(-1);
    }

    public void startForResult(int requestCode) {
        launch(requestCode);
    }

    public void navigateForResult(int requestCode) {
        launch(requestCode);
    }

    public void forResult(int requestCode) {
        launch(requestCode);
    }

    private void launch(int requestCode) {
        // The newest page in the stack starts the target, so a result comes back to it and
        // finishing it closes the page the user sees.
        Activity current = pageStack.getLast();
        Context context = current != null ? current : BaseApplication.getAppContext();
        Intent intent = new Intent(context, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(flags);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (launchMode == LAUNCH_CLEAR_TASK) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // finishCurrent is copied before reset clears it. The route is reset before any start
        // call, so it is already clean if starting throws.
        boolean finish = finishCurrent;
        reset();
        // With no live page the application context starts the target. Android requires
        // FLAG_ACTIVITY_NEW_TASK for a start from a non-activity context, and this path uses
        // neither the request code nor the finish setting.
        if (current == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        if (requestCode >= 0) {
            current.startActivityForResult(intent, requestCode);
        } else {
            current.startActivity(intent);
        }
        if (finish) {
            current.finish();
        }
    }

    /**
     * Brings every route field back to its default so the next chain starts from nothing.
     */
    private void reset() {
        target = null;
        extras = null;
        flags = 0;
        clearTop = false;
        finishCurrent = false;
        launchMode = 0;
    }

    // ---- pages ----

    /**
     * Closes the top page.
     */
    public void back() {
        // Does nothing on an empty stack.
        pageStack.pop();
    }

    public void goBack() {
        back();
    }

    public void addActivity(Activity activity) {
        pageStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        pageStack.remove(activity);
    }

    public void finishAllActivities() {
        pageStack.finishAll();
    }

    public PageStack getPageStack() {
        return stack();
    }

    public PageStack getStack() {
        return stack();
    }

    /**
     * Back to the main screen on its task list.
     */
    public void toTaskList() {
        // clearTop(true) brings back an existing MainActivity instead of a new one. The event with
        // type 3 is posted after the start call returns.
        to(MainActivity.class).clearTop(true).start();
        MainMessageEvent event = new MainMessageEvent();
        event.type = 3;
        EventBus.getDefault().post(event);
    }

    /**
     * The live activities, oldest first.
     */
    public static class PageStack {

        /**
         * Oldest first: entries are appended on creation and removed on destruction, so the last
         * element is the newest live page.
         */
        private final List<Activity> activities = new ArrayList<>();

        void add(Activity activity) {
            // Duplicates are skipped because both the lifecycle callbacks and BaseActivity may add
            // the same activity.
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }

        void remove(Activity activity) {
            activities.remove(activity);
        }

        public int size() {
            return activities.size();
        }

        public Activity getLast() {
            // Returns null on an empty stack, which launch uses to fall back to the application
            // context.
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }

        public Activity find(Class<?> type) {
            // Walks from newest to oldest and compares exact classes, so the most recent instance
            // wins and a subclass does not match.
            for (int i = activities.size() - 1; i >= 0; i--) {
                if (activities.get(i).getClass() == type) {
                    return activities.get(i);
                }
            }
            return null;
        }

        public Activity findActivity(Class<?> type) {
            return find(type);
        }

        /**
         * Finishes the top page; it leaves the stack when it is destroyed.
         */
        public void pop() {
            Activity top = getLast();
            if (top != null) {
                top.finish();
            }
        }

        public void finishAll() {
            // Iterates over a copy, so removals from the stack while pages finish cannot disturb
            // the loop; an entry leaves only when its page is destroyed.
            for (Activity activity : new ArrayList<>(activities)) {
                activity.finish();
            }
        }
    }
}
