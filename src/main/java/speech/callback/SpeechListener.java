package speech.callback;

/**
 * Told when SpeechPlayer starts speaking an utterance and when it has finished.
 */
public interface SpeechListener {
    void onSpeechStart(String utteranceId);

    void onSpeechFinish();
}
