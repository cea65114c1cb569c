/*
 * Taps each entry of the contact section and checks the intent it starts: dial, SMS, mail, web,
 * blog and map URIs, plus the two HTML entries, which start an outer intent carrying a title and
 * an inner intent. Also checks the toast shown when no app can take the map intent, and how
 * HtmlLinkClickListener builds its title and action from empty or HTML input.
 */
package com.mivorio.dev471849.app429974;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    /**
     * Returns the intent the click started, or null when the click started none.
     */
    private static Intent tap(Contact19715 contact, int id) {
        contact.findViewById(id).performClick();
        return shadowOf(contact).getNextStartedActivity();
    }

    @Test
    public void eachEntryStartsItsIntent() {
        Contact19715 contact = Robolectric.buildActivity(Contact19715.class).setup().get();

        assertEquals(Uri.parse("tel:+15555550100"), tap(contact, R.id.contactPhone).getData());
        assertEquals(Uri.parse("smsto:+15555550100"), tap(contact, R.id.contactSms).getData());
        assertEquals(Uri.parse("mailto:info@example.com"), tap(contact, R.id.contactEmail).getData());
        assertEquals(Uri.parse("http://www.example.com/"), tap(contact, R.id.contactWeb).getData());
        assertEquals(Uri.parse("http://blog.example.com/"), tap(contact, R.id.contactLink).getData());
        Intent map = tap(contact, R.id.contactAddress);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The address is percent-encoded into the geo query, spaces as %20 and the comma as %2C.
        assertEquals("geo:0,0?q=1%20Example%20Street%2C%20Springfield", map.getDataString());

        Intent link = tap(contact, R.id.contactHtmlLink);
        assertEquals("Opening hours", link.getStringExtra(Intent.EXTRA_TITLE));
        // The link entry puts the intent for its URL in EXTRA_INTENT and its label in EXTRA_TITLE.
        assertEquals(Uri.parse("http://www.example.com/hours"), ((Intent) link.getParcelableExtra(Intent.EXTRA_INTENT)).getData());
        Intent text = tap(contact, R.id.contactHtmlText);
        assertEquals("Share our info", text.getStringExtra(Intent.EXTRA_TITLE));
        // The text entry's inner intent carries the shared text in EXTRA_TEXT.
        assertEquals("Mivorio - open every day, see www.example.com",
                ((Intent) text.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void mapWithNoAppShowsTheError() {
        Contact19715 contact = Robolectric.buildActivity(Contact19715.class).setup().get();
        // Robolectric now throws ActivityNotFoundException for an intent no activity takes, so the
        // map tap fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        // A failed start records no intent, so tap returns null.
        assertNull(tap(contact, R.id.contactAddress));

        assertEquals("No app can open this.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void htmlLinkWithEmptyLabelUsesItsTextAndEmptyActionSharesIt() {
        Contact19715 contact = Robolectric.buildActivity(Contact19715.class).setup().get();
        View view = contact.findViewById(R.id.contactHtmlLink);

        // An empty label makes the title the HTML text with its tags removed, e.g. "<b>Open</b>
        // us" becomes "Open us".
        new HtmlLinkClickListener(contact, "", "<b>Open</b> us", "http://www.example.com/").onClick(view);
        Intent link = shadowOf(contact).getNextStartedActivity();
        assertEquals("Open us", link.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Intent.ACTION_VIEW, ((Intent) link.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // An empty URL turns the inner intent into ACTION_SEND instead of ACTION_VIEW.
        new HtmlLinkClickListener(contact, "", "<i>Hello</i>", "").onClick(view);
        Intent share = shadowOf(contact).getNextStartedActivity();
        assertEquals("Hello", share.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
