/*
 * Fingerprints a zip by finding its End Of Central Directory record, reading the central
 * directory's size and offset from it, and running CRC32 over exactly those bytes. crc32Of opens
 * the file read-only and runs both steps on the same RandomAccessFile, closing it in a finally
 * block. An IOException escapes unwrapped through sneakyThrow, though crc32Of declares none.
 */
package com.norvavel.gol.support;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

public final class ZipChecksum {

  /**
   * Computes the CRC32 of the central directory of a zip file.
   */
  public static long crc32Of(File zip) {
    try {
      RandomAccessFile raf = new RandomAccessFile(zip, "r");
      try {
        EndOfCentralDirectory eocd = findEndOfCentralDirectory(raf);
        return computeCrc(raf, eocd);
      } finally {
        raf.close();
      }
    } catch (IOException io) {
      throw ZipChecksum.<RuntimeException>sneakyThrow(io);
    }
  }

  public static EndOfCentralDirectory findEndOfCentralDirectory(RandomAccessFile raf)
      throws IOException {
    // Scan back, looking for the End Of Central Directory field. If the 
    // archive doesn't 
    // have a comment, we'll hit it on 
    // the first probe.
    long scanOffset = raf.length() - 22;
    // A record without a comment takes 22 bytes, so a shorter file cannot hold one.
    if (scanOffset < 0) {
      throw new ZipException("File too short to be a zip file: " +
          raf.length());
    }

    // The comment length is a 16-bit field, so the scan backs up at most 65536 positions.
    long stopOffset = scanOffset - 65536; 
    if (stopOffset < 0) {
      stopOffset = 0;
    }

    // Zip fields are little-endian while readInt is big-endian, so the signature is byte-reversed
    // before comparing.
    final int endSigAsInt = Integer.reverseBytes(0x06054b50);   
    while (true) {
      raf.seek(scanOffset);
      if (raf.readInt() == endSigAsInt) {
        break;
      }
      scanOffset--;
      if (scanOffset < stopOffset) {
        throw new ZipException("End Of Central Directory signature not found");
      }
    }

    EndOfCentralDirectory eocd = new EndOfCentralDirectory();
    raf.skipBytes(2); // diskNumber
    raf.skipBytes(2); // diskWithCentralDir
    raf.skipBytes(2); // numEntries
    raf.skipBytes(2); // totalNumEntries
    // Size and offset are unsigned 32-bit little-endian values; reversing and masking into a long
    // keeps values above 2^31 positive.
    eocd.centralDirectorySize = Integer.reverseBytes(raf.readInt()) & 0xffffffffL;
    eocd.centralDirectoryOffset = Integer.reverseBytes(raf.readInt()) & 0xffffffffL;
    return eocd;
  }

  public static long computeCrc(RandomAccessFile raf, EndOfCentralDirectory eocd)
      throws IOException {
    CRC32 crc = new CRC32();
    long size = eocd.centralDirectorySize;
    raf.seek(eocd.centralDirectoryOffset);

    int BUFFER_MAX_ENTRY_SIZE = 16384;
    // Chunks are at most 16384 bytes. A zero-size directory reads nothing, breaks on size == 0 and
    // returns 0, the CRC of no data.
    int numBytesToRead = (int) Math.min(BUFFER_MAX_ENTRY_SIZE, size);
    byte[] buffer = new byte[BUFFER_MAX_ENTRY_SIZE];
    int r = raf.read(buffer, 0, numBytesToRead);
    while (r != -1) {
      crc.update(buffer, 0, r);
      size -= r;
      if (size == 0) {
        break;
      }
      numBytesToRead = (int) Math.min(BUFFER_MAX_ENTRY_SIZE, size);
      r = raf.read(buffer, 0, numBytesToRead);
    }
    return crc.getValue();
  }

  /** Rethrows a checked exception without wrapping or declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static class EndOfCentralDirectory {

    public long centralDirectoryOffset;

    public long centralDirectorySize;

    public EndOfCentralDirectory() {}
  }

}
