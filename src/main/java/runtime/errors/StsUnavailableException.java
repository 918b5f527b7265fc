/*
 * Unchecked error whose message always reports the token server unavailable.
 */
package runtime.errors;

public final class StsUnavailableException extends ServiceException2 {
    @Override
    public String getMessage() {
        return "STS server is not available";
    }
}
