/*
 * Reports a reset OkHttp HTTP/2 stream as an IOException, putting the ErrorCode in the message and
 * in a public field so handlers can branch on the code.
 */
package com.norvavel.gol.support;

import okhttp3.internal.http2.ErrorCode;

import java.io.IOException;

public final class StreamResetIOException extends IOException {
    public final ErrorCode errorCode;

    public StreamResetIOException(ErrorCode errorCode) {
        super("stream was reset: " + errorCode);
        this.errorCode = errorCode;
    }
}
