/* Stand-in for the WeChat voice (speech synthesis) SDK, not on Maven Central: the engine's state. */
package wechattts;

public enum VoiceRecordState {
    Start,
    Complete
}
