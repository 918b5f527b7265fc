/* Stand-in for Baidu TTS (vendor SDK with native code, not on Maven Central): a synthesizer that delivers silent PCM audio. */
package com.baidu.tts.client;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * synthesize() delivers 16 kHz 16-bit mono PCM silence, 150 ms per character, through the
 * listener (start, data, finish) on the calling thread; before initTts it reports an error.
 */
public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";

    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();

    private final Map<String, String> params = new HashMap<>();
    private Context context;
    private SpeechSynthesizerListener listener;
    private String appId;
    private String apiKey;
    private boolean initialized;

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        return 0;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public int initTts(TtsMode mode) {
        initialized = true;
        return 0;
    }

    public int synthesize(String text, String utteranceId) {
        SpeechSynthesizerListener l = listener;
        if (l == null) {
            return -1;
        }
        if (!initialized) {
            l.onError(utteranceId, new SpeechError(-101, "engine not initialized"));
            return -101;
        }
        if (text == null || text.isEmpty()) {
            l.onError(utteranceId, new SpeechError(-103, "empty text"));
            return -103;
        }
        l.onSynthesizeStart(utteranceId);
        int bytes = text.length() * 16000 * 2 * 150 / 1000;
        l.onSynthesizeDataArrived(utteranceId, new byte[bytes], 100);
        l.onSynthesizeFinish(utteranceId);
        return 0;
    }

    public int stop() {
        return 0;
    }

    public void release() {
        initialized = false;
    }
}
