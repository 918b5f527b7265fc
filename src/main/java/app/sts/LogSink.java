package app.sts;

/**
 * Where info lines and exceptions are sent for analysis.
 */
public interface LogSink {

    void logError(String message, Throwable throwable);

    void logInfo(String message);
}
