/*
 * Tests two paths of the app's API client against the backend: a logged-in request whose parsed
 * answer reports success with data, and a request with a rejected token. The second test checks
 * three effects in order: the call fails with HTTP 401, the stored user is gone before any UI work
 * runs, and the dialog raised afterwards leads to the login screen. Both tests build on the shared
 * setup of their base class; the user helper gives every test user the same uid and phone and
 * differs only by token.
 */
package com.ixvoro.android.olddriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;

import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.CurrentUserInfoResModel;
import com.ixvoro.android.olddriver.view.login.weixinLogin.LoginPhoneWeixinActivity;

import app.config.AppPreferences;
import network.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.HttpException;

/** Job 4: what the app's API client sends reaches the backend and comes back parsed; an expired token leads to login. */
@RunWith(RobolectricTestRunner.class)
public class ServerCallTest extends AppRun {
    @Test
    public void requestReachesBackendAndAnswerIsParsed() {
        logIn();
        // The blocking first() waits for the one emission of the call, so the assertions below see
        // the parsed answer and not a pending request.
        BaseResModel<CurrentUserInfoResModel> info = ApiClient.getService().getCurrentUserInfo().toBlocking().first();
        assertTrue(info.success);
        assertNotNull(info.data);
    }

    @Test
    public void expiredTokenClearsTheUserAndOffersLoginAgain() {
        // The test expects the backend to answer this token with 401; nothing here logs in, so
        // this saved user is the only one the client can send.
        AppPreferences.getInstance().saveUserInfo(user("expired-token"));
        // An activity is running when the call fails, so there is a screen for the dialog to
        // appear on.
        Robolectric.buildActivity(LoginPhoneWeixinActivity.class).setup();
        try {
            ApiClient.getService().getCurrentUserInfo().toBlocking().first();
            fail("an expired token must not be answered");
        } catch (RuntimeException e) {
            // The cast expects the thrown exception to be the HTTP error itself, not a wrapper;
            // otherwise a ClassCastException fails the test instead.
            assertEquals(401, ((HttpException) e).code());
        }
        // The user must already be cleared right after the call returns, before the main looper
        // has run anything.
        assertNull(AppPreferences.getInstance().getUserInfo());
        // Runs the work posted to the main looper, which is where the dialog is expected to be
        // shown.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's posted work run so the new activity is recorded as started.
        ShadowLooper.idleMainLooper();
        assertEquals(LoginPhoneWeixinActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    private static UserModel user(String token) {
        UserModel user = new UserModel();
        user.uid = "10001";
        user.phone = "13800000001";
        user.token = token;
        return user;
    }
}
