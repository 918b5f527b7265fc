/* Stand-in for Baidu TTS (vendor SDK with native code, not on Maven Central): a synthesizer that delivers silent PCM audio. */
package com.baidu.tts.client;

public class SpeechError {
    public int code;
    public String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "(" + code + ")" + description;
    }
}
