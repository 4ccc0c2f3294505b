/*
 * Parcelable record of one named, timestamped user attribute. The value-taking constructors sort
 * an Object value into the matching one of longValue, doubleValue or stringValue and set version
 * to 2. The all-fields constructor rebuilds an instance from stored fields and folds a version-1
 * Float into doubleValue. writeToParcel writes every field under a numbered id, and getValue
 * returns whichever value field is set.
 */
package com.norvavel.gol.support;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserAttributeParcel extends ParcelableBase {
    public static final Parcelable.Creator<UserAttributeParcel> CREATOR = new UserAttributeParcelCreator();
    public final String name;
    public final long timestamp;
    public final Long longValue;
    public final String stringValue;
    public final Double doubleValue;
    /**
     * Every constructor sets this to null, so a version-1 float ends up in doubleValue instead.
     */
    public final Float floatValue;
    public final String tag;
    public final int version;

    public UserAttributeParcel(UserAttribute attribute) {
        this(attribute.name, attribute.timestamp, attribute.value, attribute.tag);
    }

    /**
     * Checks long, then double, then string, and returns null when none is set; instances from the
     * value-taking constructors have at most one of them non-null.
     */
    public final Object getValue() {
        if(this.longValue != null) {
            return this.longValue;
        } else if(this.doubleValue != null) {
            return this.doubleValue;
        } else {
            return this.stringValue != null?this.stringValue:null;
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position from beginObjectHeader is handed to finishObjectHeader after the last
        // field, so every field write must sit between the two calls.
        int headerPosition = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.version);
        ParcelWriter.writeString(parcel, 2, this.name, false);
        ParcelWriter.writeLong(parcel, 3, this.timestamp);
        ParcelWriter.writeLongObject(parcel, 4, this.longValue, false);
        // Field 5 is always written as a null Float because floatValue is never kept.
        ParcelWriter.writeFloatObject(parcel, 5, (Float) null, false);
        ParcelWriter.writeString(parcel, 6, this.stringValue, false);
        ParcelWriter.writeString(parcel, 7, this.tag, false);
        ParcelWriter.writeDoubleObject(parcel, 8, this.doubleValue, false);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    public UserAttributeParcel(String name, long timestamp, Object value, String tag) {
        Checks.checkNotEmpty(name);
        this.version = 2;
        this.name = name;
        this.timestamp = timestamp;
        this.tag = tag;
        // Only null, Long, String and Double are accepted; an Integer or Float, for example
        // Integer.valueOf(5), reaches the else branch and throws IllegalArgumentException.
        if(value == null) {
            this.longValue = null;
            this.floatValue = null;
            this.doubleValue = null;
            this.stringValue = null;
        } else if(value instanceof Long) {
            this.longValue = (Long)value;
            this.floatValue = null;
            this.doubleValue = null;
            this.stringValue = null;
        } else if(value instanceof String) {
            this.longValue = null;
            this.floatValue = null;
            this.doubleValue = null;
            this.stringValue = (String)value;
        } else if(value instanceof Double) {
            this.longValue = null;
            this.floatValue = null;
            this.doubleValue = (Double)value;
            this.stringValue = null;
        } else {
            throw new IllegalArgumentException("User attribute given of un-supported type");
        }
    }

    public UserAttributeParcel(String name, long timestamp, String tag) {
        Checks.checkNotEmpty(name);
        this.version = 2;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = null;
        this.floatValue = null;
        this.doubleValue = null;
        this.stringValue = null;
        this.tag = tag;
    }

    public UserAttributeParcel(int version, String name, long timestamp, Long longValue, Float floatValue, String stringValue, String tag, Double doubleValue) {
        this.version = version;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        // The floatValue argument is never stored. For version 1 it becomes doubleValue, so 1.5f
        // gives 1.5 and the doubleValue argument is ignored; for any other version doubleValue is
        // taken as given.
        this.floatValue = null;
        // Version 1 stored numeric values as Float.
        if(version == 1) {
            this.doubleValue = floatValue != null?Double.valueOf(floatValue.doubleValue()):null;
        } else {
            this.doubleValue = doubleValue;
        }

        this.stringValue = stringValue;
        this.tag = tag;
    }
}
