/*
 * Click handler that hands the stored contact and value to ContactActions.open; the clicked view
 * is ignored.
 */
package com.mivorio.dev471849.app429974;

import android.view.View;

final class ContactOpenListener implements View.OnClickListener {

    final Contact19715 contact;
    final String value;

    ContactOpenListener(Contact19715 caller, String value) {
        contact = caller;
        this.value = value;
    }

    @Override
    public final void onClick(View source) {
        ContactActions.open(contact, value);
    }

}
