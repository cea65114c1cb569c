/*
 * Click handler that forwards the stored contact and value to ContactActions.open, ignoring the
 * clicked view.
 */
package com.mivorio.dev471849.app429974;

import android.view.View;

final class ContactPickListener implements View.OnClickListener {

    final Contact19715 contact;
    final String value;

    ContactPickListener(Contact19715 caller, String value) {
        contact = caller;
        this.value = value;
    }

    @Override
    public final void onClick(View source) {
        ContactActions.open(contact, value);
    }

}
