/*
 * Speaks a list of text items one after another using the Android system text-to-speech engine.
 * speak replaces the queue and starts it. Each item is spoken with QUEUE_FLUSH, and the engine's
 * onDone callback pulls the next item until the queue is empty, at which point release shuts the
 * engine down and tells the listener it has finished. The engine starts asynchronously, so an item
 * that arrives before onInit is either parked in pendingItem or passed to initEngine. The ready
 * and initDone flags record whether the Chinese voice is available and whether init has finished.
 */
package tts;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import app.speech.BaseSpeechPlayer;

import textscale.TextSizeHolder;

import speech.tts.TtsLog;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

public class SystemTtsSpeaker extends BaseSpeechPlayer {
    /**
     * True only after onInit succeeded and the engine reported Locale.CHINA as available.
     */
    private boolean ready = false;
    private boolean initDone = false;
    /**
     * Holds at most one item waiting for init; a second item that arrives before init finishes
     * replaces it.
     */
    private TextSizeHolder pendingItem;
    protected Queue<TextSizeHolder> queue;
    /**
     * Bound to the main looper, so the 100 ms silence check in speakWithRetry runs on the main
     * thread.
     */
    private Handler handler;
    private TextToSpeech engine;

    public SystemTtsSpeaker(Context context) {
        super(context);
        ready = false;
        handler = new Handler(Looper.getMainLooper());
        queue = new LinkedList<>();
        // Starts the engine with no item, so its onInit speaks pendingItem if one was stored while
        // the engine was starting.
        engine = initEngine(null);
    }

    /**
     * Synchronized because it is entered both from speak and from the engine's progress listener.
     */
    private synchronized void speakNext() {
        if (queue.isEmpty()) {
            release();
        } else {
            speakItem(queue.poll());
        }
    }

    /**
     * When an engine exists there are three cases: if it is ready the item is spoken now; if init
     * is still running the item is parked; if init finished without Chinese support, error -4 is
     * reported and nothing is spoken.
     */
    private void speakItem(TextSizeHolder item) {
        if (engine == null) {
            engine = initEngine(item);
        } else {
            if (ready) {
                speakWithRetry(item);
            } else if (!initDone) {
                pendingItem = item;
            } else {
                notifyError(null, -4, "系统TTS不支持中文");
            }
        }
    }


    private synchronized void restartEngine(TextSizeHolder item) {
        // The old engine is shut down and the field cleared first, because initEngine only builds
        // a new engine while the field is null; the new engine then speaks item from its onInit.
        engine.shutdown();
        engine = null;
        engine = initEngine(item);
        TtsLog.debug("textToSpeech restart and speak");
    }

    private void speakNow(TextSizeHolder item) {
        if (TextUtils.isEmpty(item.text)) {
            return;
        }
        engine.setPitch(1.0f);
        // item.scale is the speech rate: 1.0 is normal speed and 2.0 is twice as fast.
        engine.setSpeechRate(item.scale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // QUEUE_FLUSH drops anything the engine still has queued. The text itself serves as
            // the utterance id that onStart later reports.
            engine.speak(item.text, TextToSpeech.QUEUE_FLUSH, null, item.text);
        } else {
            engine.speak(item.text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    private void speakWithRetry(final TextSizeHolder item) {
        // An empty item is skipped by moving straight on to the next queued item.
        if (TextUtils.isEmpty(item.text)) {
            speakNext();
            return;
        }
        speakNow(item);

        // Restart the engine if it has not started speaking after 100 ms
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the engine is still not speaking after 100 ms, the same item is spoken again
                // on a freshly built engine.
                if (engine.isSpeaking()) {
                    TtsLog.debug("textToSpeech speak");

                } else {
                    restartEngine(item);
                }

            }
        }, 100);

    }

    @Override
    public void stop() {
        if (engine != null) {
            engine.stop();
        }
    }

    @Override
    public synchronized void speak(List<TextSizeHolder> speechList) {
        super.speak(speechList);
        queue.clear();
        queue.addAll(speechList);
        speakNext();
    }

    /**
     * Builds an engine only while the field is null, checking again under the BaseSpeechPlayer
     * class lock; otherwise it returns the existing engine and ignores item.
     */
    public TextToSpeech initEngine(final TextSizeHolder item) {
        if (engine == null) {
            synchronized (BaseSpeechPlayer.class) {
                if (engine == null) {
                    engine = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {
                            TtsLog.debug("onInit");
                            if (status == TextToSpeech.SUCCESS) {
                                TtsLog.debug("textToSpeech init success");
                                int result = engine.setLanguage(Locale.CHINA);
                                // A voice that supports Chinese but not the China variant returns
                                // LANG_AVAILABLE and still counts as ready; LANG_MISSING_DATA or
                                // LANG_NOT_SUPPORTED leave ready false.
                                ready = result == TextToSpeech.LANG_COUNTRY_AVAILABLE || result == TextToSpeech.LANG_AVAILABLE;
                                if (item != null) {
                                    speakWithRetry(item);
                                }
                            } else {
                                ready = false;
                            }
                            synchronized (SystemTtsSpeaker.this) {
                                initDone = true;
                                // Only an engine started without an item takes pendingItem,
                                // because an engine started with an item has already spoken it
                                // above.
                                if (item == null && pendingItem != null) {
                                    TextSizeHolder pending = pendingItem;
                                    pendingItem = null;
                                    speakItem(pending);
                                }
                            }
                        }
                    });
                    engine.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        @Override
                        public void onStart(String utteranceId) {
                            onUtteranceStarted(utteranceId);
                        }

                        @Override
                        public void onDone(String utteranceId) {
                            // Each finished utterance advances the queue, which is what moves the
                            // list from one item to the next.
                            speakNext();
                        }

                        @Override
                        public void onError(String utteranceId) {
                            notifyError(utteranceId, -3, "系统TTS引擎合成失败");
                        }
                    });
                }
            }
        }
        return engine;
    }

    public void release() {
        TtsLog.debug("OSTTS onPlayStart，onPlayFinished");
        if (engine != null) {
            engine.shutdown();
        }
        if (listener != null) {
            listener.onFinished();
        }
    }

    /**
     * Passes the utterance id, which speakNow sets to the item's text, on to the listener's
     * onStart.
     */
    public void onUtteranceStarted(String utteranceId) {
        TtsLog.debug("OSTTS onPlayStart，utteranceId：" + utteranceId);

        if (listener != null) {
            listener.onStart(utteranceId);
        }
    }
}
