package com.norvavel.gol.support;

import java.io.IOException;

/**
 * The error code is kept both in the message and as a field, so callers can branch on it.
 */
public final class StreamResetIOException extends IOException {
    public final StreamErrorCode errorCode;

    public StreamResetIOException(StreamErrorCode errorCode) {
        super("stream was reset: " + errorCode);
        this.errorCode = errorCode;
    }
}
