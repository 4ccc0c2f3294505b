/*
 * Measurer that forwards both methods to hellocharts' ValueFormatterHelper, which writes formatted
 * text into the given char buffer and returns the number of characters written.
 */
package com.norvavel.gol.support;

import lecho.lib.hellocharts.formatter.ValueFormatterHelper;
import lecho.lib.hellocharts.model.AxisValue;

public class TextMeasurerImpl implements Measurer {
    public ValueFormatterHelper delegate = new ValueFormatterHelper();

    public TextMeasurerImpl() {
        // The decimal separator is fixed once here, before any formatting call.
        delegate.determineDecimalSeparator();
    }

    @Override
    public int measureWith(char[] text, AxisValue opt) {
        // Formats the axis value with its label into text.
        return this.delegate.formatFloatValueWithPrependedAndAppendedText(text, opt.getValue(), opt.getLabelAsChars());
    }

    @Override
    public int measure(char[] text, float textSize, int textWidthToFinish) {
        // textWidthToFinish goes to the helper's int overload, which takes a digit count.
        return this.delegate.formatFloatValueWithPrependedAndAppendedText(text, textSize, textWidthToFinish);
    }
}
