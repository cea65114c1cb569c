package com.mivorio.dev471849.app429974;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An audio item that can be passed in a Parcel. It carries nothing there, as AudioItemCreator
 * reads nothing.
 */
final class AudioItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new AudioItemCreator();

    AudioItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
