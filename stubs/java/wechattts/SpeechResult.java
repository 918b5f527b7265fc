/* Stand-in for the WeChat voice (speech synthesis) SDK, not on Maven Central: the synthesised audio of one text. */
package wechattts;

public class SpeechResult {
    public byte[] audioData;

    public SpeechResult(byte[] audioData) {
        this.audioData = audioData;
    }
}
