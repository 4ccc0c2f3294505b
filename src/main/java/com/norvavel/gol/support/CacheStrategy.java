package com.norvavel.gol.support;

/**
 * Disk-cache choice of an ImageLoader request; resources from the app need no cache.
 */
public enum CacheStrategy {
    DEFAULT
}
