package capture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixvoro.android.olddriver.view.my.ca.songdao.FaceLivenessExpActivity;

/**
 * Portrait capture for the CA certificate screens: opens the face liveness page, which posts the
 * captured picture (Base64 JPEG in picUrl) as a CaPicEvent and closes. Callers check the CAMERA
 * permission first and receive the event through EventBus.
 */
public class CaPictureUtils {

    private static Context appContext;

    /**
     * Keeps the application context, so a capture can be started from a caller that is not an
     * Activity.
     */
    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static void takePicture(Context context) {
        Context from = context != null ? context : appContext;
        if (from == null) {
            return;
        }
        Intent intent = new Intent(from, FaceLivenessExpActivity.class);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }
}
