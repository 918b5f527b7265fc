package app.speech;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;

import speech.callback.SpeechListener;
import speech.tts.SpeechPlayer;
import speech.tts.TtsCache;
import speech.tts.TtsLog;
import textscale.TextSizeHolder;

/**
 * Base of the speech engines. An engine that speaks itself reports to the listener directly; an
 * engine that synthesizes audio hands each utterance over through notifySynthesized (audio
 * already in TtsCache under the utterance id) or onAudioReceived (audio to be cached), and once
 * onAllFinished runs the cached utterances are played in order through SpeechPlayer.
 */
public abstract class BaseSpeechPlayer {

    /**
     * Told when an utterance starts, when the whole list has been spoken, and of an engine error.
     */
    public interface Listener {
        void onStart(String utteranceId);

        void onFinished();

        void onError(String utteranceId, int code, String message);
    }

    protected final Context context;
    protected final Context appContext;
    /**
     * Texts waiting for the engine, for engines that take them one at a time.
     */
    protected final Queue<TextSizeHolder> queue = new LinkedList<>();
    /**
     * Utterances still being synthesized.
     */
    protected final AtomicInteger pendingCount = new AtomicInteger();
    protected Listener listener;

    /**
     * Synthesized utterance ids waiting to be played, in order.
     */
    private final Queue<String> synthesized = new LinkedList<>();
    private float scale = 1f;

    private final SpeechListener playbackListener = new SpeechListener() {
        @Override
        public void onSpeechStart(String utteranceId) {
        }

        @Override
        public void onSpeechFinish() {
            playNextSynthesized();
        }
    };

    public BaseSpeechPlayer(Context context) {
        this.context = context;
        Context application = context.getApplicationContext();
        this.appContext = application != null ? application : context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Speaks the texts in order. A new list replaces whatever is still pending.
     */
    public void speak(List<TextSizeHolder> texts) {
        cancel();
        if (!texts.isEmpty()) {
            scale = texts.get(0).scale;
        }
    }

    public void stop() {
        cancel();
        SpeechPlayer.getInstance().stopPlayback();
    }

    public void release() {
        stop();
    }

    /**
     * Drops the pending texts and the synthesized utterances not yet played.
     */
    protected void cancel() {
        queue.clear();
        synchronized (synthesized) {
            synthesized.clear();
        }
        pendingCount.set(0);
    }

    protected void onSpeechStart(String utteranceId) {
        if (listener != null) {
            listener.onStart(utteranceId);
        }
    }

    /**
     * The utterance's audio goes into TtsCache under its id and counts as synthesized; the last
     * pending one starts playback.
     */
    protected void onAudioReceived(String utteranceId, byte[] audio) {
        TtsCache.saveFile(utteranceId, audio);
        notifySynthesized(utteranceId);
        if (pendingCount.decrementAndGet() <= 0) {
            onAllFinished();
        }
    }

    protected void notifySynthesized(String utteranceId) {
        synchronized (synthesized) {
            synthesized.add(utteranceId);
        }
    }

    protected void notifyError(String utteranceId, int code, String message) {
        TtsLog.error("utteranceId=" + utteranceId + ",code=" + code + ",message=" + message);
        if (listener != null) {
            listener.onError(utteranceId, code, message);
        }
    }

    /**
     * Every pending utterance is in the cache: plays them one after another.
     */
    protected void onAllFinished() {
        playNextSynthesized();
    }

    private void playNextSynthesized() {
        String next;
        synchronized (synthesized) {
            next = synthesized.poll();
        }
        if (next == null) {
            if (listener != null) {
                listener.onFinished();
            }
            return;
        }
        SpeechPlayer.getInstance()
                .setCallback(playbackListener)
                .setSpeechRate(scale)
                .setUtterance(next)
                .interruptAndPlayNext();
    }
}
