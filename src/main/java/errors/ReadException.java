package errors;

import java.io.IOException;

/**
 * A read from a ByteReader failed.
 */
public class ReadException extends IOException {
    public ReadException(String message) {
        super(message);
    }
}
