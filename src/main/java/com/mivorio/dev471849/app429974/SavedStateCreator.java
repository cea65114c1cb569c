/*
 * Android calls createFromParcel when it restores saved state. newArray returns an array typed as
 * SavedState so the unparceled results can be stored in it.
 */
package com.mivorio.dev471849.app429974;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SlidingPanel.SavedState from a parcel.
 */
final class SavedStateCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel source) {
        return new SlidingPanel.SavedState(source);
    }

    public Object[] newArray(int size) {
        return new SlidingPanel.SavedState[size];
    }
}
