/*
 * Contract for supplying an array of class names for a given Context.
 */
package com.mivorio.dev471849.app429974;

import android.content.Context;

public interface ClassNamesProvider {
    String[] getClassNamesArray(Context context);
}
