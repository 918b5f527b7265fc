package voice;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.speech.BaseSpeechPlayer;
import speech.tts.DailyCallCounter;
import speech.tts.SpeechPlayer;
import speech.tts.TtsCache;
import textscale.TextSizeHolder;

/**
 * The app's voice announcements. A text already in the TTS cache is played from there; any other
 * text goes to the first engine of the types given to init, and to the next type when that
 * engine reports an error.
 */
public class SoundPlayer {

    private static SoundPlayer instance;

    private final List<BaseSpeechPlayer> players = new ArrayList<>();
    private float scale = 1f;
    private boolean initialized;
    private String currentText;
    private int current;

    public static SoundPlayer getInstance() {
        if (instance == null) {
            synchronized (SoundPlayer.class) {
                if (instance == null) {
                    instance = new SoundPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * The types are tried in list order.
     */
    public void init(Context context, List<SoundType> types) {
        TtsCache.init(context);
        DailyCallCounter.initPrefs(context);
        players.clear();
        for (SoundType type : types) {
            BaseSpeechPlayer player = type.createPlayer(context);
            if (player == null) {
                continue;
            }
            final int index = players.size();
            player.setListener(new BaseSpeechPlayer.Listener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onError(String utteranceId, int code, String message) {
                    onEngineError(index);
                }
            });
            players.add(player);
        }
        initialized = true;
    }

    /**
     * Speech rate of new texts: 1 is normal speed.
     */
    public float getScale() {
        return scale;
    }

    public void speak(String text) {
        if (!initialized || TextUtils.isEmpty(text)) {
            return;
        }
        DailyCallCounter.addTotalCharCount(text.length());
        if (TtsCache.contains(text)) {
            SpeechPlayer.getInstance().setSpeechRate(scale).setUtterance(text).interruptAndPlayNext();
            return;
        }
        if (!players.isEmpty()) {
            speakWith(0, text);
        }
    }

    private synchronized void speakWith(int index, String text) {
        currentText = text;
        current = index;
        players.get(index).speak(Collections.singletonList(new TextSizeHolder(text)));
    }

    /**
     * Only an error of the engine speaking the current text moves it on to the next type.
     */
    private synchronized void onEngineError(int index) {
        if (index != current || currentText == null || index + 1 >= players.size()) {
            return;
        }
        speakWith(index + 1, currentText);
    }
}
