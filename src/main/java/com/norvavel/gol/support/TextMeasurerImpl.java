package com.norvavel.gol.support;

public class TextMeasurerImpl implements Measurer {
    public PatternEngine delegate = new PatternEngine();

    public TextMeasurerImpl() {
        // Runs once, before any measure call can reach the delegate.
        delegate.prepare();
    }

    @Override
    public int measureWith(char[] text, Options opt) {
        // Unpacks text size and width limit from opt.
        return this.delegate.measureWith(text, opt.getTextSize(), opt.getWidthLimit());
    }

    @Override
    public int measure(char[] text, float textSize, int textWidthToFinish) {
        return this.delegate.measure(text, textSize, textWidthToFinish);
    }
}
