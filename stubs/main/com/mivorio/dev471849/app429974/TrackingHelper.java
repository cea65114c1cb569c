package com.mivorio.dev471849.app429974;

import android.app.Activity;

/**
 * Stand-in for the analytics service, which can't be had here: it tracks nothing.
 */
public final class TrackingHelper {

    public static void onCreate(final Activity activity) {
    }
}
