/*
 * Speaks a list of text items one at a time through the WechatSpeechEngine singleton and hands the
 * returned audio to the base player. speak fills the queue and startQueue sends the first item.
 * Each non-empty engine result is reported with onSpeechStart and onAudioReceived and then
 * triggers the next item, so only one request is in flight and currentText names it. An empty
 * result or an engine error goes to notifyError and does not advance the queue. Items are always
 * sent from the main thread.
 */
package app.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import wechattts.SpeechResult;
import wechattts.VoiceRecordState;
import wechattts.WechatSpeechEngine;
import wechattts.WechatSpeechListener;

import textscale.TextSizeHolder;

import java.util.List;

public class WechatTtsPlayer extends BaseSpeechPlayer {

    /**
     * Text most recently sent to the engine, used to tag the next result or error callback.
     */
    private String currentText;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public WechatTtsPlayer(Context context, String appId) {
        super(context);
        initEngine(context, appId);
    }

    /** play speech
     */
    private void playNextInQueue() {
        if (!queue.isEmpty()) {
            TextSizeHolder nextItem = queue.poll();
            // Routed through the main thread whatever thread the previous result arrived on.
            speakOnMainThread(nextItem.text);
        }
    }

    private void handleSpeechResult(SpeechResult speech) {
        // A null result, null audio or zero-length audio is reported as error 100 for the current
        // text and ends the chain here, leaving any remaining items queued.
        if (speech == null || speech.audioData == null || speech.audioData.length == 0) {
            notifyError(currentText, 100, "返回数据为空");
            return;
        }
        onSpeechStart(currentText);
        onAudioReceived(currentText, speech.audioData);
        // 继续处理队列中的下一条消息
        playNextInQueue();
    }

    private void logErrorCode(int errorCode) {
        if (0 == errorCode) {
            Log.d("play", "ErrorCode = " + errorCode);
        } else if (-1 == errorCode) {
            Log.e("play", "ErrorCode = " + errorCode + "系统繁忙，此时请开发者稍候再试");
        } else if (-402 == errorCode) {
            Log.e("play", "ErrorCode = " + errorCode + "; 文本不能为空");
        } else if (-403 == errorCode) {
            Log.e("play", "ErrorCode = " + errorCode + "; 字符数超过1024");
        } else {
            Log.e("play", "ErrorCode = " + errorCode);
        }
    }

    private void speakOnMainThread(String text) {
        Runnable speakRunnable = new Runnable() {
            @Override
            public void run() {
                speakText(text);
            }
        };
        // On the main thread the text is spoken at once; otherwise it is posted and runs later in
        // order with other main-thread messages.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            speakRunnable.run();
        } else {
            mainHandler.post(speakRunnable);
        }
    }

    private void initEngine(Context context, String apiKey) {
        WechatSpeechEngine.getInstance().setListener(new WechatSpeechListener() {
            @Override
            public void onVoiceRecordStateChanged(VoiceRecordState voiceRecordState) {
                Log.d("Bstts", "WechatSpeechControl.onGetVoiceRecordState=" + voiceRecordState.name());
            }

            @Override
            public void onResult(SpeechResult res) {
                Log.d("Bstts", "WechatSpeechControl:onGetResult,speech.size=" + (res == null ? 0 : res.audioData == null ? 0 : res.audioData.length));
                handleSpeechResult(res);
            }

            @Override
            public void onError(int errCode) {
                Log.d("Bstts", "WechatSpeechControl.onGetError=" + errCode);
                notifyError(currentText, errCode, "wechat GetError ");
            }
        });
        //设置发音人
        WechatSpeechEngine.getInstance().setVoiceType(0);
        //设置音速
        WechatSpeechEngine.getInstance().setSpeed(2.0f);
        //初始化引擎
        int initResult = WechatSpeechEngine.getInstance().init(context, apiKey);
        // The init result is only logged; construction continues whether or not it is 0.
        if (0 == initResult) {
            Log.d("Bstts", "WechatSpeechControl.initResult=" + initResult);
        } else {
            Log.e("Bstts", "WechatSpeechControl.initResult=" + initResult);
        }
    }

    private void speakText(String text) {
        this.currentText = text;
        String replacedText = text;
        // Every lowercase and uppercase a is replaced by the same character before speaking, e.g.
        // "A1a" becomes "诶1诶"; currentText keeps the unreplaced text.
        if (text.contains("a")) {
            replacedText = replacedText.replaceAll("a", "诶");
        }
        if (text.contains("A")) {
            replacedText = replacedText.replaceAll("A", "诶");
        }
        int result = WechatSpeechEngine.getInstance().speak(replacedText);
        // A nonzero return is only logged; it neither calls notifyError nor advances the queue.
        logErrorCode(result);
    }

    @Override
    public void stop() {
        WechatSpeechEngine.getInstance().stop();
        super.stop();
    }

    @Override
    public void release() {
        super.release();
        WechatSpeechEngine.getInstance().release();
    }

    @Override
    protected void cancel() {
        WechatSpeechEngine.getInstance().stop();
        super.cancel();
    }


    @Override
    public void speak(List<TextSizeHolder> holders) {
        super.speak(holders);
        // The base call runs first, then the queue is cleared and refilled, so items left from an
        // earlier list are discarded.
        queue.clear();
        queue.addAll(holders);
        startQueue();
    }

    /**
     * 开始处理队列
     */
    protected void startQueue() {
        // pendingCount starts at the number of queued items; e.g. three holders set it to 3, then
        // the first is polled, leaving two queued.
        pendingCount.set(queue.size());
        //开始播放
        playNextInQueue();
    }
}
