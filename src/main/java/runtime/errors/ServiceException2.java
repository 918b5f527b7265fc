/*
 * Unchecked base type for the service errors, offering a plain or message constructor.
 */
package runtime.errors;

public abstract class ServiceException2 extends RuntimeException {
    public ServiceException2() {
    }

    public ServiceException2(String message) {
        super(message);
    }
}
