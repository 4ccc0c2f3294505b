package com.norvavel.gol.support;

public class CharSequenceMatcher implements CharScanner {

    public PatternEngine engine = new PatternEngine();

    /**
     * The engine is set up once, before any scan.
     */
    public CharSequenceMatcher() {
        engine.initialize();
    }
    @Override
    public int scan(char[] tagBody, MatchRange tagHeader) {

        // Only the range given by the header's offset and length is scanned.
        return engine.scan(tagBody, tagHeader.getOffset(), tagHeader.getLength());

    }
}
