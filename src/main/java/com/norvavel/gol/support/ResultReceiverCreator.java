/*
 * Rebuilds MediaSessionCompat.ResultReceiverWrapper objects from a Parcel through the wrapper's
 * Parcel constructor, and allocates arrays of the requested size, every slot null, when arrays of
 * wrappers are read back.
 */
package com.norvavel.gol.support;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.MediaSessionCompat;

public final class ResultReceiverCreator implements Parcelable.Creator<MediaSessionCompat.ResultReceiverWrapper> {
    @Override
    public MediaSessionCompat.ResultReceiverWrapper createFromParcel(Parcel in) {
        return new MediaSessionCompat.ResultReceiverWrapper(in);
    }

    @Override
    public MediaSessionCompat.ResultReceiverWrapper[] newArray(int size) {
        return new MediaSessionCompat.ResultReceiverWrapper[size];
    }
}
