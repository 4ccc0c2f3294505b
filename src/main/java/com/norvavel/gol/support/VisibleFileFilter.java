/*
 * File filter that accepts every file except one named exactly "MultiDex.lock", matched
 * case-sensitively; the stored extractor is never consulted.
 */
package com.norvavel.gol.support;

import java.io.File;
import java.io.FileFilter;

public class VisibleFileFilter implements FileFilter {
    public final DexExtractor filter;

    public VisibleFileFilter(DexExtractor extractor) {
        this.filter = extractor;
    }

    @Override
    public boolean accept(File f) {
        return !f.getName().equals("MultiDex.lock");
    }
}
