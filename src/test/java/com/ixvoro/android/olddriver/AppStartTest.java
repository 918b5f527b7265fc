package com.ixvoro.android.olddriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixvoro.android.olddriver.view.login.weixinLogin.LoginPhoneWeixinActivity;
import com.ixvoro.android.olddriver.view.splash.SplashActivity;
import com.ixvoro.android.olddriver.view.splash.SplashWebActivity;
import com.ixvoro.android.youhuodriver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Job 1/2: the app starts from the manifest's Application and launcher, and a fresh start reaches the login hub. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppRun {
    @Test
    public void freshStartReachesLoginHub() {
        Activity screen = startApp();
        assertEquals(LoginPhoneWeixinActivity.class, screen.getClass());
        System.out.println(describe(screen));
    }

    /**
     * Job 2: the home page keeps the launch advert; the next start shows it with its skip countdown, once a day, and a tap on it opens its page.
     * Later that day the plain splash shows, and a tap on it opens the advert's page alone.
     */
    @Test
    public void launchAdvert() throws Exception {
        backend.store().find("ads", "adCode", "AD2").put("detailUrl", "http://127.0.0.1/ad")
                .set("imageList", new ObjectMapper().readTree("[{\"image\":{\"originalFile\":\"\"}}]"));
        logIn();
        startApp();
        idle();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.activity_splash_time).getVisibility());
        splash.findViewById(R.id.activity_splash_picture).performClick();
        assertEquals(SplashWebActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.activity_splash_time).getVisibility());
        idle();
        again.findViewById(R.id.activity_splash_picture).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(SplashWebActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
