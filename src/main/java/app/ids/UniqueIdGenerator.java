/*
 * Builds string ids from an optional namespace and suffix. A number from one shared atomic counter
 * is appended to the suffix, so concurrent calls get distinct numbers.
 */
package app.ids;

import java.util.concurrent.atomic.AtomicInteger;

public class UniqueIdGenerator {

    private static AtomicInteger counter = new AtomicInteger(0);

    /**
     * With "a" and "b", the first call returns "a.b1". A null suffix skips the counter, e.g. ("a",
     * null) returns "a.". The 0x7fffffff mask keeps the number non-negative after the counter
     * wraps past Integer.MAX_VALUE.
     */
    public static String generateId(String namespace, String suffix) {
        StringBuilder stringBuilder = new StringBuilder(16);
        if (namespace != null) {
            stringBuilder.append(namespace);
            stringBuilder.append('.');
        }
        if (suffix != null) {
            stringBuilder.append(suffix).append(counter.incrementAndGet() & 0x7fffffff);
        }
        return stringBuilder.toString();
    }

}
