/*
 * Opens each of the six sections in turn and checks that its action bar shows a non-empty title
 * and that its about menu item opens a dialog with the expected build and developer lines. A
 * TwitterStandIn is started before each test and stopped after it, and twitter4j is pointed at it,
 * so the Twitter section can set up.
 */
package com.mivorio.dev471849.app429974;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import twitterstub.TwitterStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private TwitterStandIn twitter;

    @Before
    public void startTwitter() throws Exception {
        twitter = new TwitterStandIn(180);
        System.setProperty("twitter4j.restBaseURL", twitter.restBaseUrl());
    }

    @After
    public void stopTwitter() {
        twitter.stop();
    }

    @Test
    public void everySectionShowsItsTitleAndItsMenuOpensAbout() {
        Class[] sections = {Website256357.class, Website256358.class, Website256398.class,
                Website256400.class, Twitter18911.class, Contact19715.class};
        for (int i = 0; i < sections.length; i++) {
            Activity section = (Activity) Robolectric.buildActivity(sections[i]).setup().get();
            assertTrue(section.getActionBar().isShowing());
            assertTrue(section.getTitle().length() > 0);

            // clickMenuItem returns false when the menu has no such item, so this also checks that
            // the item exists.
            assertTrue(shadowOf(section).clickMenuItem(R.id.menu_about));

            Dialog about = ShadowDialog.getLatestDialog();
            assertTrue(about.isShowing());
            assertEquals("Build 4.4.1/324", ((TextView) about.findViewById(R.id.aboutVersion)).getText().toString());
            assertEquals("Developed by sampledev", ((TextView) about.findViewById(R.id.aboutDeveloper)).getText().toString());
            // Dismissed so each section's dialog is checked on its own and none stays open into
            // the next section.
            about.dismiss();
        }
    }
}
