/*
 * Click handler that calls ContactActions.openWithExtras with the stored contact and value plus
 * two empty strings; the clicked view is not used.
 */
package com.mivorio.dev471849.app429974;

import android.view.View;

final class ContactDialListener implements View.OnClickListener {

    final Contact19715 contact;
    final String value;

    ContactDialListener(Contact19715 caller, String value) {
        contact = caller;
        this.value = value;
    }

    @Override
    public final void onClick(View source) {
        ContactActions.openWithExtras(contact, value, "", "");
    }

}
