package common;

/**
 * BitHive switches: debug logs and prints exceptions; strictMode rethrows unexpected exceptions
 * and uses the throwing queue operations.
 */
public class BitHiveConfig {
    public static boolean debug = false;
    public static boolean strictMode = false;
}
