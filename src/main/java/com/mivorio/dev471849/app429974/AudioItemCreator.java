package com.mivorio.dev471849.app429974;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads nothing from the parcel. Every AudioItem comes from the no-argument constructor, and
 * newArray's entries start null.
 */
final class AudioItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new AudioItem();
    }

    @Override
    public final Object[] newArray(int size) {
        return new AudioItem[size];
    }
} // AudioItemCreator
