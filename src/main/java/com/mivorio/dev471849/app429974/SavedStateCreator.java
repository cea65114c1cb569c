package com.mivorio.dev471849.app429974;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SlidingPanel.SavedState from a parcel; the byte argument only picks the constructor.
 */
final class SavedStateCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel source) {
        return new SlidingPanel.SavedState(source, (byte)0);
    }

    public Object[] newArray(int size) {
        return new SlidingPanel.SavedState[size];
    }
}
