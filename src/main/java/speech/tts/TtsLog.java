/*
 * Sends TTS debug and error messages to Logcat under one tag, only while DebugConfig.enabled is
 * true.
 */
package speech.tts;

import android.util.Log;

/*
TTS日志
 */
public class TtsLog {
    public static void debug(String message) {
        if (DebugConfig.enabled) {
            Log.d("Bstts", message);
        }
    }

    public static void error(String message) {
        if (DebugConfig.enabled) {
            Log.e("Bstts", message);
        }
    }
}
