/*
 * Contract for giving an implementer the view to use as its empty view.
 */
package com.mivorio.dev471849.app429974;

import android.view.View;

public interface EmptyViewSetter {
    void setEmptyViewInternal(View emptyView);
}
