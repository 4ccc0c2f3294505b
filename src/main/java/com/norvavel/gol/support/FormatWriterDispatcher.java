/*
 * Encodes text into a barcode bit matrix by picking the ZXing writer that matches the requested
 * format and delegating to it. The short encode overload forwards with null hints. The long one
 * looks up the writer, rejects formats without one, and returns whatever the chosen writer
 * produces, including any WriterException it throws.
 */
package com.norvavel.gol.support;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.UPCAWriter;
import com.google.zxing.oned.UPCEWriter;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Map;

public final class FormatWriterDispatcher implements Writer {

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
    // Null hints mean the chosen writer uses its own defaults.
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
    Writer writer = getWriter(format);
    // Formats with no case below, such as MAXICODE, fail with an unchecked
    // IllegalArgumentException rather than a WriterException.
    if (writer == null) {
      throw new IllegalArgumentException("No encoder available for format " + format);
    }
    return writer.encode(contents, format, width, height, hints);
  }

  /**
   * A new writer is created on every call, so no writer state carries over between encodes.
   */
  private static Writer getWriter(BarcodeFormat format) {
    switch (format) {
      case AZTEC:
        return new AztecWriter();
      case CODABAR:
        return new CodaBarWriter();
      case CODE_39:
        return new Code39Writer();
      case CODE_93:
        return new Code93Writer();
      case CODE_128:
        return new Code128Writer();
      case DATA_MATRIX:
        return new DataMatrixWriter();
      case EAN_8:
        return new EAN8Writer();
      case EAN_13:
        return new EAN13Writer();
      case ITF:
        return new ITFWriter();
      case PDF_417:
        return new PDF417Writer();
      case QR_CODE:
        return new QRCodeWriter();
      case UPC_A:
        return new UPCAWriter();
      case UPC_E:
        return new UPCEWriter();
      default:
        return null;
    }
  }

}
