/*
 * Declares a buffered byte reader that is at once an okio Source and a java.nio
 * ReadableByteChannel, with a backing Buffer exposed by buffer(), byte lookups, reads of strings,
 * byte arrays and integers, and skipping.
 */
package com.norvavel.gol.support;

import okio.Buffer;
import okio.ByteString;
import okio.Source;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {

    long indexOf(byte b);


    Buffer buffer();


    ByteString a(long byteCount);


    String readString(Charset charset);


    boolean rangeEquals(long offset, ByteString bytes);


    String b(long byteCount);


    boolean exhausted();


    byte[] readByteArray(long byteCount);


    String d();


    void require(long byteCount);


    int e();


    short readShortLe();


    long g();


    byte readByte();


    /**
     * readFully is the only method here that declares the checked EOFException, so callers of it
     * must catch or rethrow it.
     */
    void readFully(byte[] sink) throws EOFException;


    int readInt();


    short readShort();


    void skip(long byteCount);

}
