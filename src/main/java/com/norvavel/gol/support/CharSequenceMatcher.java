package com.norvavel.gol.support;

import lecho.lib.hellocharts.formatter.ValueFormatterHelper;
import lecho.lib.hellocharts.model.PointValue;

public class CharSequenceMatcher implements CharScanner {

    public ValueFormatterHelper engine = new ValueFormatterHelper();

    /**
     * The engine is set up once, before any scan.
     */
    public CharSequenceMatcher() {
        engine.determineDecimalSeparator();
    }
    @Override
    public int scan(char[] tagBody, PointValue tagHeader) {

        // Formats the header's value with its label into the body, as hellocharts' formatter does.
        return engine.formatFloatValueWithPrependedAndAppendedText(tagBody, tagHeader.getY(), tagHeader.getLabelAsChars());

    }
}
