/*
 * Click handler that passes the stored contact and value to ContactActions.showOnMap; when no
 * activity can handle the request, it shows a short error toast using the contact as context
 * instead.
 */
package com.mivorio.dev471849.app429974;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

final class ContactMapListener implements View.OnClickListener {

    final Contact19715 contact;
    final String value;

    ContactMapListener(Contact19715 caller, String value) {
        contact = caller;
        this.value = value;
    }

    @Override
    public final void onClick(View source) {
        try {
            ContactActions.showOnMap(contact, value);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(contact, R.string.error_unknown_activity, Toast.LENGTH_SHORT).show();
        }
    }

}
