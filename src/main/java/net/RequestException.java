package net;

import runtime.errors.ServiceException2;

/**
 * An upload request could not be built.
 */
public class RequestException extends ServiceException2 {
    public RequestException(String message) {
        super(message);
    }
}
