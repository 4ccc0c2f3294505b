/*
 * OkHttp ResponseBody whose media type, length and BufferedSource are fixed at construction and
 * returned as they are by the accessors.
 */
package com.norvavel.gol.support;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public class ResultHolder extends ResponseBody {
    public final MediaType mediaType;
    public final BufferedSource source;
    /**
     * OkHttp reads -1 as an unknown length, and this value is passed through unchanged.
     */
    public final long contentLength;

    public ResultHolder(MediaType mediaType, long contentLength, BufferedSource source) {
        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public BufferedSource source() {
        // The same source is returned each time, so the body can be read only once, as with any
        // OkHttp body.
        return source;
    }
}
