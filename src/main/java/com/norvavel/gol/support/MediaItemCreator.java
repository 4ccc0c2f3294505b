/*
 * Parcelable.Creator that rebuilds MediaBrowserCompat.MediaItem objects from a Parcel through the
 * item's Parcel constructor; newArray returns an array whose slots all start as null.
 */
package com.norvavel.gol.support;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat;

public final class MediaItemCreator implements Parcelable.Creator<MediaBrowserCompat.MediaItem> {
    @Override
    public MediaBrowserCompat.MediaItem createFromParcel(Parcel in) {
        return new MediaBrowserCompat.MediaItem(in);
    }

    @Override
    public MediaBrowserCompat.MediaItem[] newArray(int size) {
        return new MediaBrowserCompat.MediaItem[size];
    }
}
