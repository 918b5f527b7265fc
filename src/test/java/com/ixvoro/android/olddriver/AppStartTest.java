package com.ixvoro.android.olddriver;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ixvoro.android.olddriver.view.login.weixinLogin.LoginPhoneWeixinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1/2: the app starts from the manifest's Application and launcher, and a fresh start reaches the login hub. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppRun {
    @Test
    public void freshStartReachesLoginHub() {
        Activity screen = startApp();
        assertEquals(LoginPhoneWeixinActivity.class, screen.getClass());
        System.out.println(describe(screen));
    }
}
