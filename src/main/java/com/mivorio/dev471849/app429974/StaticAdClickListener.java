/*
 * Click handler for the static ad button. It opens the helper's url through ContactActions. It
 * does nothing when the view has no context or the helper has no url. If no activity can handle
 * the url, it shows a short toast instead.
 */
package com.mivorio.dev471849.app429974;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

final class StaticAdClickListener implements View.OnClickListener {
    private final StaticAdHelper helper;

    StaticAdClickListener(StaticAdHelper inHelper) {
        helper = inHelper;
    }

    public void onClick(View view) {
        Context context = view.getContext();
        if (context != null) {
            if (helper.url != null) {
                try {
                    ContactActions.openUrl(context, helper.url);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "Error loading URL", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
