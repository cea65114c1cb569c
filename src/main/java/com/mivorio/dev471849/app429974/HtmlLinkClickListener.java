/*
 * Click handler that opens a contact entry through ContactActions, either with an explicit action
 * or with the plain text of an HTML snippet.
 */
package com.mivorio.dev471849.app429974;

import android.text.Html;
import android.view.View;

final class HtmlLinkClickListener implements View.OnClickListener {
    final Contact19715 contact;
    final String label;
    final String htmlText;
    final String action;

    HtmlLinkClickListener(Contact19715 contact, String label, String htmlText, String action) {
        this.contact = contact;
        this.label = label;
        this.htmlText = htmlText;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        String l = label;
        // An empty label falls back to the HTML rendered as plain text; an empty action sends that
        // same plain text in place of an action.
        if (l.equals("")) {
            l = Html.fromHtml(htmlText).toString();
        }
        if (!action.equals("")) {
            ContactActions.openWithAction(contact, action, l);
        } else {
            ContactActions.openWithText(contact, Html.fromHtml(htmlText).toString(), l);
        }
    }
}
