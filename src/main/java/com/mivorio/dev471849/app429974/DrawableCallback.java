/*
 * Receives the drawable produced for one image request.
 */
package com.mivorio.dev471849.app429974;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void deliver(Drawable drawable);
}
