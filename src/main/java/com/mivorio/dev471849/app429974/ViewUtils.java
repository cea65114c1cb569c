package com.mivorio.dev471849.app429974;

import android.view.View;

public final class ViewUtils {

    /**
     * Returns the view with the given id in the tree of root, or null when root is null or holds
     * no such view.
     */
    public static View findView(View root, int id) {
        View view = null;
        if (root != null) {
            view = root.findViewById(id);
        }
        return view;
    }
}
