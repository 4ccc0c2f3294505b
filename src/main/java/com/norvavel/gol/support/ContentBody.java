/*
 * Abstract request body that reports its length and media type and writes itself to a sink. Static
 * factories build a byte-array-backed body from a string, a whole byte array or a slice of one,
 * and the string path delegates to the array paths.
 */
package com.norvavel.gol.support;

import java.nio.charset.Charset;

public abstract class ContentBody {
    public abstract long contentLength();

    public abstract MediaType contentType();

    public abstract void writeTo(DataSink dataSink);

    public static ContentBody createFromString(MediaType mediaType, String str) {
        Charset charset = HttpUtil.UTF_8;
        if (mediaType != null) {
            charset = mediaType.charset();
            // Media type without a charset: fall back to UTF-8 and declare it
            if (charset == null) {
                charset = HttpUtil.UTF_8;
                mediaType = MediaType.parse(mediaType + "; charset=utf-8");
            }
        }
        // Example: text/plain without a charset becomes text/plain; charset=utf-8 and the string
        // is encoded as UTF-8. A null media type stays null and the text is still encoded as
        // UTF-8.
        return createFromBytes(mediaType, str.getBytes(charset));
    }

    public static ContentBody createFromBytes(MediaType mediaType, byte[] bArr) {
        return createFromRange(mediaType, bArr, 0, bArr.length);
    }

    public static ContentBody createFromRange(MediaType mediaType, byte[] bArr, int i, int i2) {
        if (bArr == null) {
            throw new NullPointerException("content == null");
        }
        // Offset i and count i2 are validated against the array length before the body is built.
        HttpUtil.checkOffsetAndCount(bArr.length, i, i2);
        return new ByteArrayContentBody(mediaType, i2, bArr, i);
    }
}
