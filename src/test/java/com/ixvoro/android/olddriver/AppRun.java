package com.ixvoro.android.olddriver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.view.splash.SplashActivity;
import com.ixvoro.android.youhuodriver.R;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import app.config.AppPreferences;
import app.config.ServerConfig;
import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Runs the app as its host would: the backend stand-in on 127.0.0.1 with ServerConfig.BASE_URL and UPDATE_URL pointed
 * at it, the Application from the manifest, then the launcher activity and the screens it opens.
 */
public abstract class AppRun {
    protected static Backend backend;

    /**
     * One backend for the whole test run: the app keeps its API client (and so the base URL) for the life of the
     * process, as it would on a device. Each test class starts from the seed data again.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            backend = Backend.start();
            ServerConfig.BASE_URL = backend.baseUrl();
            ServerConfig.UPDATE_URL = backend.baseUrl() + "OLDDRIVER/";
        } else {
            backend.store().reset();
        }
    }

    /** Server calls run at once on the calling thread, so a test sees their answers after idling the main looper. */
    @Before
    public void runServerCallsInline() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    /**
     * Each test is a fresh install: Robolectric gives it new storage, but the app's preference singleton would
     * still hold the previous test's file, so it is dropped (a new process would not have it either).
     */
    @Before
    public void freshPreferences() throws Exception {
        Field instance = AppPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // likewise the event bus, which would still hold the previous test's screens as subscribers
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // and ButterKnife's click guard, which a test that ends before its re-enabling post runs leaves shut
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }

    @After
    public void resetHooks() {
        RxJavaHooks.reset();
    }

    /** The seeded driver (stubs/backend/seed.json), saved the way the app saves a login. */
    protected static UserModel logIn() {
        UserModel user = new UserModel();
        user.uid = "10001";
        user.uuid = "10001";
        user.phone = "13800000001";
        user.token = "seed-token-10001";
        AppPreferences.getInstance().saveUserInfo(user);
        return user;
    }

    /** Opens a screen as the app would start it, and lets its first server calls answer. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Runs what the main thread has queued (answers delivered with observeOn(mainThread), posted work). */
    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Launches SplashActivity, lets its delay pass and returns the screen it opened. */
    protected Activity startApp() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        return nextScreen();
    }

    /** Creates and shows the activity that the app last asked to start. */
    @SuppressWarnings("unchecked")
    protected Activity nextScreen() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen as text: the activity's name and every text shown on it. */
    protected static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getName());
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    /** Every text shown below this view, a line each. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** A photo of a card: its text as the QR code printed on it (what the backend stand-in's recognition reads). */
    protected static java.io.File card(String text) throws Exception {
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 300, 300,
                        java.util.Collections.singletonMap(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8"));
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
            }
        }
        java.io.File photo = java.io.File.createTempFile("card", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        javax.imageio.ImageIO.write(img, "png", photo);
        return photo;
    }

    /**
     * Taps the photo view, then "相册" in the picker popup, and hands the picked photo back as the picker's result.
     * The picker ignores a call within 800 ms of the last by the wall clock, which a test's picks are: its last call
     * is put back as a user's pause between picks would.
     */
    protected static void pick(Activity screen, int photoView, java.io.File photo) throws Exception {
        java.lang.reflect.Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        Object before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        top(screen.getWindow().getDecorView(), photoView).performClick();
        idle();
        assertTrue("no picker popup", before != shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.activity_select_picture_select).performClick();
        idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult gallery;
        do {
            gallery = shadowOf(screen).getNextStartedActivityForResult();
        } while (!gallery.intent.getComponent().getClassName().contains("PictureSelector"));
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setRealPath(photo.getPath());
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra("extra_result_media", new java.util.ArrayList<>(java.util.Collections.singletonList(media))));
        idle();
    }

    /** The last view with this id (the step a wizard added last stands above the earlier ones). */
    protected static View top(View view, int id) {
        View found = view.getId() == id ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View last = top(((ViewGroup) view).getChildAt(i), id);
                found = last != null ? last : found;
            }
        }
        return found;
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
