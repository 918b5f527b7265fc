/*
 * Logging sink with three untagged levels and an error level that takes a tag.
 */
package discovery;

public interface DiscoveryLogger {
    /**
     * Receives log messages.
     *
     */
    public void debug(String message);
    public void info(String message);
    public void warn(String message);
    public void error(String tag, String message);
}
