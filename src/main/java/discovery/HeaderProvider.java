/*
 * Supplies a map of header names to their values on request.
 */
package discovery;

import java.util.Map;

/**
 * header提供者
 */
public interface HeaderProvider {
    Map<String, String> getHeaders();
}
