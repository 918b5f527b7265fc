/*
 * Turns lists of text into WAV files in TtsCache through the Baidu SpeechSynthesizer in online
 * mode. speak sets pendingCount to the list size and queues one synthesize call per item on a
 * shared four-thread pool. The listener streams audio bytes into a temporary .pic file, converts
 * it to WAV when synthesis finishes and then calls notifySynthesized. Every finish or error lowers
 * pendingCount, and onAllFinished runs when it reaches zero.
 */
package app.tts;

import android.content.Context;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import app.speech.BaseSpeechPlayer;
import textscale.TextSizeHolder;

import speech.tts.DailyCallCounter;
import speech.tts.TtsCache;
import speech.tts.TtsLog;
import speech.tts.WavConverter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TtsEngine extends BaseSpeechPlayer {

    private SpeechSynthesizer synthesizer;
    /**
     * The pool is static, so every engine instance shares the same four threads and work queue.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(4);

    public TtsEngine(Context context, String appId, String appKey, String appSecret) {
        super(context);
        synthesizer = SpeechSynthesizer.getInstance();
        synthesizer.setContext(appContext);
        synthesizer.setSpeechSynthesizerListener(new SpeechSynthesizerListener() {

            // Listener state for the utterance being synthesized: the stream into the raw file and
            // the file itself, both cleared on finish.
            private FileOutputStream outputStream = null;
            private File picFile = null;

            @Override
            public void onSynthesizeStart(String utteranceId) {
                TtsLog.debug("baidu.onSynthesizeStart.utteranceId=" + utteranceId);
                try {
                    // Raw audio goes to this utterance's cache path plus ".pic"; the converted WAV
                    // later takes the cache path itself.
                    picFile = new File(TtsCache.getFile(utteranceId).getPath() + ".pic");
                    // If the file cannot be opened the error is only printed and the stream is
                    // cleared.
                    outputStream = new FileOutputStream(picFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    outputStream = null;
                }
            }

            @Override
            public void onSynthesizeDataArrived(String utteranceId, byte[] bytes, int progress) {
                TtsLog.debug("baidu.onSynthesizeDataArrived.utteranceId=" + utteranceId);
                // Chunks are appended in arrival order; a failed write is printed, and later
                // chunks still try to write.
                if (outputStream != null)
                    try {
                        outputStream.write(bytes);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }

            @Override
            public void onSynthesizeFinish(String utteranceId) {
                // If the raw file never opened, no WAV is made and notifySynthesized is skipped,
                // yet the item still counts as finished.
                TtsLog.debug("baidu.onSynthesizeFinish.utteranceId=" + utteranceId);
                // Listeners hear of the utterance only once the WAV file is written.
                if (outputStream != null)
                    try {
                        // The stream is flushed and closed before conversion so the converter
                        // reads all the data.
                        outputStream.flush();
                        outputStream.close();
                        outputStream = null;
                        // The utterance id is the text itself (see synthesizeItem), so the cache
                        // file is keyed by the spoken text.
                        WavConverter.convertPcmToWav(picFile.getPath(), TtsCache.getFile(utteranceId).getPath());
                        picFile.delete();
                        picFile = null;
                        notifySynthesized(utteranceId);

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Whatever happened above, the state is reset and any leftover raw file is
                        // deleted, so the next utterance starts fresh.
                        outputStream = null;
                        if (picFile != null) picFile.delete();
                        picFile = null;
                    }
                // pendingCount drops for every finished utterance; onAllFinished fires once
                // the count set in speak reaches zero.
                if (pendingCount.decrementAndGet() == 0) onAllFinished();
            }

            @Override
            public void onSpeechStart(String utteranceId) {
                TtsLog.debug("baidu.onSpeechStart.utteranceId=" + utteranceId);
            }

            @Override
            public void onSpeechProgressChanged(String utteranceId, int progress) {
                TtsLog.debug("baidu.onSpeechProgressChanged.utteranceId=" + utteranceId);
            }

            @Override
            public void onSpeechFinish(String utteranceId) {
                TtsLog.debug("baidu.onSpeechFinish.utteranceId=" + utteranceId);
            }

            @Override
            public void onError(String utteranceId, SpeechError speechError) {
                TtsLog.debug("baidu.onError.utteranceId=" + utteranceId + ",speechError=" + speechError.toString());
                // Errors also decrement pendingCount, so onAllFinished fires once every item
                // has finished or failed.
                notifyError(utteranceId, speechError.code, speechError.description);
                if (pendingCount.decrementAndGet() == 0) onAllFinished();
            }
        });
        synthesizer.setAppId(appId);
        synthesizer.setApiKey(appKey, appSecret);
        applyVoiceParams();
        // A non-zero initTts result is only logged; construction still completes.
        int result = synthesizer.initTts(TtsMode.ONLINE);
        if (result != 0) TtsLog.debug("【error】initTts 初始化失败. errorCode：" + result);
        TtsLog.debug("合成引擎初始化成功");
    }

    private void applyVoiceParams() {
        // 设置发声人资源
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER,
                "0");
        // 设置音量
        synthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "9");
        // 设置播放语速
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "5");
        // 设置合成的音调
        synthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "6");
    }

    /**
     * DailyCallCounter is updated on the caller's thread before the synthesize call is queued. The
     * text doubles as the utterance id, so repeated texts share one cache file.
     */
    private void synthesizeItem(final TextSizeHolder item) {
        DailyCallCounter.incrementNetCallCount();
        DailyCallCounter.addNetCharCount(item.text.length());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synthesizer.synthesize(item.text, item.text);
            }
        });
    }

    @Override
    public void stop() {
        super.stop();
        synthesizer.stop();
    }

    @Override
    public void release() {
        super.release();
        synthesizer.release();
    }

    @Override
    public void speak(List<TextSizeHolder> textList) {
        super.speak(textList);
        // The count is set before any item is queued, so no early callback can reach zero too
        // soon; an empty list sets it to 0, and onAllFinished is never called.
        pendingCount.set(textList.size());
        for (TextSizeHolder item : textList)
            synthesizeItem(item);
    }

}
