/*
 * One listener serves both upsell buttons and tells them apart by view id; a click on any other
 * view does nothing. A missing browser shows a short error toast instead of ending the app.
 */
package com.mivorio.dev471849.app429974;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Clicks in the About dialog's upsell box: the link button opens the upsell page, the close button
 * hides the box.
 */
final class AboutClickListener implements View.OnClickListener {
    final Context context;

    AboutClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.aboutUpsellClick) {
            try {
                // openUrl throws ActivityNotFoundException when no installed app can view the URL,
                // and the catch below turns that into a toast.
                ContactActions.openUrl(context, context.getString(R.string.about_upsell_url));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, R.string.error_unknown_activity, Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.aboutUpsellClose) {
            // The box is looked up from the root view, so the close button need not sit inside it;
            // if the box is not found, nothing happens.
            View layout = view.getRootView().findViewById(R.id.aboutUpsellLayout);
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
    }
}
