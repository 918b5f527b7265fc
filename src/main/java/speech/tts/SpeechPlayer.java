/*
 * Plays cached TTS audio files one at a time through a single shared MediaPlayer. Utterance ids
 * wait in a queue; playNext polls one id and posts it to a dedicated HandlerThread, where playFile
 * resolves it through TtsCache, then prepares and starts playback. The completion and error
 * listeners call playNext again, so the queue drains itself, and when it is empty busy is cleared
 * and the callback is told playback finished. A typical call order is setSpeechRate and
 * setUtterance, then interruptAndPlayNext to start.
 */
package speech.tts;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.File;
import java.util.LinkedList;
import java.util.Queue;

import speech.callback.SpeechListener;

/*
播放本地tts缓存文件
 */
public class SpeechPlayer {

    private static SpeechPlayer instance;
    private SpeechListener callback;
    // 倍速
    private float speechRate = 1f;
    // 忙
    private volatile boolean busy = false;
    // 待播放的 utteranceId 队列
    private Queue<String> queue = new LinkedList<String>();
    // 本地播放对象
    private volatile MediaPlayer mediaPlayer;
    // 播放线程
    private HandlerThread handlerThread;
    // 播放线程的 Handler
    private Handler handler;

    private SpeechPlayer() {
        // Preparation runs on this background thread rather than the caller's, because prepare
        // blocks until the file is ready.
        handlerThread = new HandlerThread("MediaPlayerUtil");
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                playFile(msg.obj.toString());
                return true;
            }
        });

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playNext();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playNext();
                return true;
            }
        });
    }

    /**
     * Synchronized with setUtterance so polling and replacing the queue do not interleave. busy is
     * set before posting, so isPlaying reports true in the gap before playFile runs.
     */
    private synchronized void playNext() {
        if (queue.isEmpty()) {
            busy = false;
            onPlayFinished();
            return;
        }
        busy = true;
        String utteranceId = queue.poll();
        Message msg = Message.obtain();
        msg.obj = utteranceId;
        handler.sendMessage(msg);
    }

    /**
     * 获取单例播放器
     */
    public static SpeechPlayer getInstance() {
        // Creates the player and its thread lazily on first use.
        if (instance == null) {
            synchronized (SpeechPlayer.class) {
                if (instance == null) {
                    instance = new SpeechPlayer();
                }
            }
        }
        return instance;
    }

    private float getSpeechRate() {
        return speechRate;
    }

    private void playFile(final String utteranceId) {
        busy = true;
        File file = TtsCache.getFile(utteranceId);
        // A missing cache file is reported through onPlayError and skipped, moving on to the next id.
        if (!file.exists()) {
            busy = false;
            onPlayError(utteranceId, -2, file.getPath() + " not exist");
            playNext();
            return;
        }
        onPlayStart(utteranceId);
        try {
            // reset returns the player to idle so a new data source can be set after a previous
            // file.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(file.getPath());
            applySpeed();
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            busy = false;
            onPlayError(utteranceId, -1, String.valueOf(e));
            playNext();
        }
    }

    private void applySpeed() {
        // Speed control needs PlaybackParams, available from API 23; on older devices the rate is
        // ignored and audio plays at normal speed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams params = mediaPlayer.getPlaybackParams();
            params.setSpeed(getSpeechRate());
            try {
                mediaPlayer.setPlaybackParams(params);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }
        // busy covers the time between queuing an id and MediaPlayer actually starting.
        return mediaPlayer.isPlaying() || busy;
    }

    public void onPlayError(String utteranceId, int code, String errorMsg) {
        TtsLog.debug("onError,play,utteranceId：" + utteranceId + ",code:" + code + ",errorMsg:" + errorMsg);
    }

    public void onPlayFinished() {
        TtsLog.debug("onPlayFinished");
        // stopPlayback also restores the rate to 1, so a custom rate lasts only for the playback
        // it was set for.
        stopPlayback();
        if (callback != null) {
            callback.onSpeechFinish();
        }
    }

    public void onPlayStart(String utteranceId) {
        TtsLog.debug("onPlayStart,utteranceId：" + utteranceId);
        if (callback != null) {
            callback.onSpeechStart(utteranceId);
        }
    }

    /**
     * 中断播放
     */
    public void interruptAndPlayNext() {
        if (mediaPlayer == null) {
            return;
        }
        // 如果正在播放，停止播放
        if (busy) {
            // Stopping first lets the queued id start at once instead of after the current file
            // ends.
            stopPlayback();
        }
        playNext();
    }

    public void stopPlayback() {
        busy = false;
        // 重置播放器
        if (mediaPlayer != null && isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        // 默认播放语速
        speechRate = 1f;
    }


    public synchronized SpeechPlayer setUtterance(String utterance) {
        // Replacing rather than appending keeps at most one pending id, so a new utterance
        // supersedes any that has not started.
        queue.clear();
        queue.add(utterance);
        return this;
    }

    public SpeechPlayer setCallback(SpeechListener callback) {
        this.callback = callback;
        return this;
    }
    public SpeechPlayer setSpeechRate(float speechRate) {
        this.speechRate = speechRate;
        return this;
    }
}
