package com.norvavel.gol.support;

/**
 * Returns the media type, length and source exactly as given at construction, without checks.
 */
public class ResultHolder extends ResultBase {
    public final MediaType mediaType;
    public final BufferedSource source;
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
        return source;
    }
}
