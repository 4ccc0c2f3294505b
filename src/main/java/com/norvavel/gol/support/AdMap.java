/*
 * Looks up an ad loader by the response string in the map given at construction; the type argument
 * plays no part in the choice.
 */
package com.norvavel.gol.support;

import java.util.Map;

public final class AdMap<AdT> implements AdLoaderFactory2<AdT> {
    public final Map<String, AdLoader2<AdT>> adLoaders;

    public AdMap(Map<String, AdLoader2<AdT>> adLoaders) {
        this.adLoaders = adLoaders;
    }

    @Override
    public final AdLoader2<AdT> createAdLoader(int type, String response) {
        // A response with no entry in the map gives null.
        return this.adLoaders.get(response);
    }
}
