package voice;

import android.content.Context;
import android.text.TextUtils;

import app.speech.BaseSpeechPlayer;
import app.speech.WechatTtsPlayer;
import tts.SystemTtsSpeaker;

/**
 * One speech engine for SoundPlayer: the system TextToSpeech (defaultType) or the WeChat voice
 * engine under an app id (withAppId).
 */
public class SoundType {

    private final boolean system;
    private final String appId;

    private SoundType(boolean system, String appId) {
        this.system = system;
        this.appId = appId;
    }

    public static SoundType defaultType() {
        return new SoundType(true, null);
    }

    public static SoundType withAppId(String appId) {
        return new SoundType(false, appId);
    }

    /**
     * Null for a WeChat type without an app id.
     */
    BaseSpeechPlayer createPlayer(Context context) {
        if (system) {
            return new SystemTtsSpeaker(context);
        }
        if (TextUtils.isEmpty(appId)) {
            return null;
        }
        return new WechatTtsPlayer(context, appId);
    }
}
