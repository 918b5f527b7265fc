/* Stand-in for the WeChat voice (speech synthesis) SDK, not on Maven Central: the engine's callbacks. */
package wechattts;

public interface WechatSpeechListener {
    void onVoiceRecordStateChanged(VoiceRecordState voiceRecordState);

    void onResult(SpeechResult res);

    void onError(int errCode);
}
