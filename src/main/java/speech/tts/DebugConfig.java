package speech.tts;

/**
 * Switches the speech library's debug logging (TtsLog) on or off; off by default.
 */
public class DebugConfig {
    public static boolean enabled = false;
}
