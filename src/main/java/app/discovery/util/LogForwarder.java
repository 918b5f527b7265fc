/*
 * Passes messages to the logger that DiscoveryManager held when this class was loaded, and only
 * while DiscoveryManager reports logging as enabled. The logger is read once into a static field,
 * so a logger set later is not seen, and a null one makes every call a no-op. The enabled flag is
 * checked again on each call.
 */
package app.discovery.util;

import discovery.DiscoveryLogger;
import discovery.DiscoveryManager;

public class LogForwarder {
    static DiscoveryLogger logger = DiscoveryManager.getInstance().getLogger();

    public static void logInfo(String info) {
        if (logger != null && DiscoveryManager.getInstance().isLogEnabled()) {
            logger.debug(info);
        }
    }

    public static void logDebug(String debug) {
        if (logger != null && DiscoveryManager.getInstance().isLogEnabled()) {
            logger.warn(debug);
        }
    }

    public static void logError(String error) {
        if (logger != null && DiscoveryManager.getInstance().isLogEnabled()) {
            logger.info(error);
        }
    }

    /**
     * Both tag and message are passed through to the logger.
     */
    public static void logEvent(String tag, String msg) {
        if (logger != null && DiscoveryManager.getInstance().isLogEnabled()) {
            logger.error(tag, msg);
        }
    }
}
