package com.ixvoro.android.olddriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ixvoro.android.olddriver.view.main.MainActivity;
import com.ixvoro.android.olddriver.view.my.boss.CarBossCertificationActivity;
import com.ixvoro.android.olddriver.view.my.car.MyCarListActivity;
import com.ixvoro.android.olddriver.view.my.certification.MyCertificationActivity;
import com.ixvoro.android.olddriver.view.my.certification.list.LinkCertificationActivity;
import com.ixvoro.android.youhuodriver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import rx.plugins.RxJavaHooks;

/** What the My-tab test classes share: the seeded driver restored around each test, and screen helpers. */
public abstract class MyTabRun extends AppRun {
    protected static com.fasterxml.jackson.databind.node.ObjectNode seededUser;

    /** The seeded driver as seed.json has it, before each test. */
    @org.junit.Before
    public void resetDriver() {
        com.fasterxml.jackson.databind.node.ObjectNode user = backend.store().find("users", "uid", "10001");
        if (seededUser == null) {
            seededUser = user.deepCopy();
        }
        user.removeAll();
        user.setAll(seededUser);
    }


    /** The My tab of the main screen, reached by its bottom tab. */
    protected MainActivity openMyTab() {
        com.ixvoro.android.olddriver.model.UserModel user = logIn();
        user.setUserType(backend.store().find("users", "uid", "10001").path("userType").asInt());
        app.config.AppPreferences.getInstance().saveUserInfo(user);
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.activity_main_my_fragment_tab).performClick();
        idle();
        return main;
    }

    protected MainActivity main() {
        logIn();
        return open(MainActivity.class);
    }

    /** Opens the My tab and taps the entry that shows this text; returns the screen it opened. */
    protected Activity fromMyTab(String entry) {
        MainActivity main = main();
        main.findViewById(R.id.activity_main_my_fragment_tab).performClick();
        idle();
        tap(main, entry);
        return started();
    }

    /** Clicks a button once the app's repeat-click guard (half a second of wall time, and ButterKnife's posted reset) has passed. */
    protected static void press(Activity activity, int id) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
        activity.findViewById(id).performClick();
        idle();
    }

    protected static ObjectNode json(String text) {
        try {
            return (ObjectNode) new ObjectMapper().readTree(text.replace('\'', '"'));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view showing this text (laying out lists first), or its nearest clickable parent. */
    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    protected static void tap(View root, String text) {
        layOut(root);
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on screen");
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    protected static void layOut(View view) {
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 4000);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                layOut(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The seeded driver with a checked ID card (status 3), as the platform keeps one after review. */
    protected static com.fasterxml.jackson.databind.node.ObjectNode certified() {
        return backend.store().find("users", "uid", "10001").put("idCardNum", "110101199001011234").put("idCardStatus", 3);
    }

    /** Shows the screen the app started last (earlier starts are dropped). */
    @SuppressWarnings("unchecked")
    protected static Activity started() {
        Intent intent = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            intent = next;
        }
        if (intent == null) {
            throw new AssertionError("no screen started");
        }
        try {
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            idle();
            System.out.println(describe(a));
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for this toast (the answer comes on OkHttp's thread, then the main thread). */
    protected static void awaitToast(String text) throws InterruptedException {
        for (int i = 0; i < 100 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the screen the app started last with the server held back, and leaves it before the server answers; server
     * calls run on their own thread from here on.
     */
    protected static <A extends Activity> A leftBeforeItsAnswer(Class<A> screen) {
        RxJavaHooks.setOnIOScheduler(null);
        ActivityController<A> controller;
        synchronized (backend.store()) {  // the server answers once the screen is gone
            controller = Robolectric.buildActivity(screen, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            controller.pause().stop().destroy();
        }
        return controller.get();
    }

    /** Gives a late answer up to 2 s to reach the main thread, or less once it shows. */
    protected static void awaitLateAnswer(java.util.function.BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 40 && !shown.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    protected static String shows(Activity a) {
        layOut(a.getWindow().getDecorView());
        return describe(a);
    }
}
