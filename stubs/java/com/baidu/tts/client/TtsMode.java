/* Stand-in for Baidu TTS (vendor SDK with native code, not on Maven Central): a synthesizer that delivers silent PCM audio. */
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE, OFFLINE, MIX
}
