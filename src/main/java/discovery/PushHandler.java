package discovery;

/**
 * Receives the extra text of a pushed IM message.
 */
public interface PushHandler {
    void handle(String body);
}
