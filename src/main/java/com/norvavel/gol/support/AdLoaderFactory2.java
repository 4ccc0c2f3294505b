/*
 * Builds an ad loader for a given numeric ad type and key.
 */
package com.norvavel.gol.support;

public interface AdLoaderFactory2<AdT> {
    AdLoader2<AdT> createAdLoader(int adType, String key);
}
