/*
 * Unchecked error whose message always reports that the service is shut down.
 */
package runtime.errors;

public final class BitHiveShutdownException extends ServiceException2 {
    @Override
    public String getMessage() {
        return "BitHive is shutdown.";
    }
}
