/*
 * Lookup table from a zxing QR Mode's ordinal to a case number: NUMERIC 1, ALPHANUMERIC 2, BYTE 3,
 * KANJI 4, and 0 for every other mode.
 */
package com.norvavel.gol.support;

import com.google.zxing.qrcode.decoder.Mode;

// Maps each encoding mode to its case index in switch statements.
public class EncodingSwitchMap
{
    public static final int[] $SwitchMap$com$tom$gol$kk$EncodingMode = new int[Mode.values().length];

    static
    {
        // Each entry has its own try, so a NoSuchFieldError for one missing constant leaves the
        // other entries set.
        try
        {
            $SwitchMap$com$tom$gol$kk$EncodingMode[Mode.NUMERIC.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$tom$gol$kk$EncodingMode[Mode.ALPHANUMERIC.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$tom$gol$kk$EncodingMode[Mode.BYTE.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$tom$gol$kk$EncodingMode[Mode.KANJI.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
