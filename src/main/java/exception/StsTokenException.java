package exception;

import runtime.errors.ServiceException2;

/**
 * No STS token could be fetched for an upload.
 */
public class StsTokenException extends ServiceException2 {
    public StsTokenException(String message) {
        super(message);
    }
}
