/*
 * Contract for filling part of a byte array from some source, with failures raised as
 * ReadException.
 */
package app.io;

import errors.ReadException;

public interface ByteReader {
    int readBytes(byte[] buffer, int offset, int count) throws ReadException;
}
