/* Stand-in for the WeChat voice (speech synthesis) SDK, not on Maven Central: a plain engine that
 * answers each text with silent 16 kHz 16-bit mono PCM (100 ms a character) on the main thread. */
package wechattts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WechatSpeechEngine {
    private static final WechatSpeechEngine instance = new WechatSpeechEngine();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private WechatSpeechListener listener;
    private boolean initialized;

    public static WechatSpeechEngine getInstance() {
        return instance;
    }

    public void setListener(WechatSpeechListener listener) {
        this.listener = listener;
    }

    public void setVoiceType(int voiceType) {
    }

    public void setSpeed(float speed) {
    }

    /** 0 on success. */
    public int init(Context context, String appId) {
        initialized = true;
        return 0;
    }

    /** 0 when the text is taken; -1 before init, -402 for an empty text, -403 over 1024 characters. */
    public int speak(String text) {
        if (!initialized) {
            return -1;
        }
        if (text == null || text.isEmpty()) {
            return -402;
        }
        if (text.length() > 1024) {
            return -403;
        }
        final byte[] audio = new byte[text.length() * 3200];
        handler.post(new Runnable() {
            @Override
            public void run() {
                WechatSpeechListener l = listener;
                if (l != null) {
                    l.onVoiceRecordStateChanged(VoiceRecordState.Start);
                    l.onResult(new SpeechResult(audio));
                    l.onVoiceRecordStateChanged(VoiceRecordState.Complete);
                }
            }
        });
        return 0;
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        stop();
        initialized = false;
    }
}
