/*
 * Checks the banner and interstitial code through the contact section and the chooser classes.
 * Banner choice is random, so the tests open the section many times and check counts or retry
 * until the static ad appears rather than expecting one outcome. A FakeInterstitial records
 * "load", "show" and the pending "action" in one list, so each close behavior is checked by the
 * order of those entries.
 */
package com.mivorio.dev471849.app429974;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final String AD_URL = "http://www.static-banner.example/?utm_source=static_banner&utm_medium=app&utm_campaign=builder_app";

    /** Opens the contact section until its banner container holds the static ad. */
    private static ActivityController<Contact19715> openWithStaticAd() {
        // Each try builds a fresh activity; a banner container with any child is taken to hold the
        // static ad.
        for (int i = 0; i < 100; i++) {
            ActivityController<Contact19715> controller = Robolectric.buildActivity(Contact19715.class).setup();
            if (((ViewGroup) controller.get().findViewById(R.id.topBannerLayout)).getChildCount() > 0) {
                return controller;
            }
        }
        throw new AssertionError("no static ad in 100 tries");
    }

    @Test
    public void sectionsShowTheStaticAdOrNothingForAirpush() {
        // Empty containers are the other draw; both kinds must turn up in 40 openings for the test
        // to pass.
        int empty = 0;
        int withAd = 0;
        for (int i = 0; i < 40; i++) {
            ViewGroup container = (ViewGroup) Robolectric.buildActivity(Contact19715.class).setup().get().findViewById(R.id.topBannerLayout);
            if (container.getChildCount() == 0) {
                empty++;
            } else {
                // A filled container holds exactly one view, the ad button.
                assertEquals(1, container.getChildCount());
                assertEquals(R.id.ad_button, container.getChildAt(0).getId());
                withAd++;
            }
        }
        assertTrue(empty > 0 && withAd > 0);
    }

    @Test
    public void staticAdOpensItsUrlOrShowsTheError() {
        Contact19715 contact = openWithStaticAd().get();
        View button = contact.findViewById(R.id.ad_button);

        button.performClick();
        // The first click, with activity checks off, records an ACTION_VIEW intent for the
        // campaign URL.
        Intent intent = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(AD_URL), intent.getData());

        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent no
        // installed activity takes, so the second click must take the error path and show its
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        button.performClick();
        assertEquals("Error loading URL", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void destroyingTheSectionReachesTheBannerHelper() throws Exception {
        ActivityController<Contact19715> controller = openWithStaticAd();
        // Reflection reads the private static staticAdHelper of BannerChooser and the private
        // activity field of StaticAdHelper.
        Field helperField = BannerChooser.class.getDeclaredField("staticAdHelper");
        helperField.setAccessible(true);
        Field activityField = StaticAdHelper.class.getDeclaredField("activity");
        activityField.setAccessible(true);
        // get(null) works only because staticAdHelper is static.
        Object helper = helperField.get(null);
        assertSame(controller.get(), activityField.get(helper));

        controller.pause().stop().destroy();

        // After destroy the helper's activity must be cleared to null.
        assertNull(activityField.get(helper));
    }

    @Test
    public void bannerChooserDrawsAirpushForThirtyInAHundred() {
        BannerChooser chooser = new BannerChooser();
        int airpush = 0;
        // 3000 draws at 30 in 100 give 900 expected; the accepted 751 to 1049 leaves about 150
        // either side for chance.
        for (int i = 0; i < 3000; i++) {
            BannerHelperBase banner = chooser.chooseBanner();
            assertTrue(banner instanceof AirpushBanner || banner instanceof StaticAdHelper);
            if (banner instanceof AirpushBanner) {
                airpush++;
            }
        }
        assertTrue("airpush " + airpush, airpush > 750 && airpush < 1050);
    }

    /** An interstitial whose readiness and close behavior the test sets. */
    private static final class FakeInterstitial extends InterstitialHelperBase {
        final List<String> events;
        final InterstitialCloseBehavior behavior;
        final boolean ready;

        FakeInterstitial(List<String> events, InterstitialCloseBehavior behavior, boolean ready) {
            this.events = events;
            this.behavior = behavior;
            this.ready = ready;
        }

        /**
         * Each overridden step records its name and reports success.
         */
        @Override protected boolean showInterstitial() { events.add("show"); return true; }
        @Override protected boolean loadInterstitial(Activity activity) { events.add("load"); return true; }
        @Override protected boolean isReady() { return ready; }
        @Override protected InterstitialCloseBehavior getCloseBehavior() { return behavior; }
    }

    @Test
    public void thePendingActionRunsWhenTheCloseBehaviorSays() {
        // Built without setup, so no lifecycle callbacks run; the activity is only passed through
        // to launch.
        Activity activity = Robolectric.buildActivity(Launcher.class).get();
        List<String> events = new ArrayList<>();
        ActionCallback action = () -> events.add("action");

        // Not ready: launch loads instead of showing and the action runs at once.
        new FakeInterstitial(events, InterstitialCloseBehavior.RUN_ON_CLOSED, false).launch(activity, action);
        assertEquals(List.of("load", "action"), events);

        events.clear();
        new FakeInterstitial(events, InterstitialCloseBehavior.RUN_BEFORE_SHOWING, true).launch(activity, action);
        assertEquals(List.of("action", "show"), events);

        events.clear();
        new FakeInterstitial(events, InterstitialCloseBehavior.RUN_AFTER_SHOWING, true).launch(activity, action);
        assertEquals(List.of("show", "action"), events);

        events.clear();
        FakeInterstitial onClosed = new FakeInterstitial(events, InterstitialCloseBehavior.RUN_ON_CLOSED, true);
        onClosed.launch(activity, action);
        // With RUN_ON_CLOSED a failure does not run the action; only the later close does.
        onClosed.onInterstitialFailed();
        assertEquals(List.of("show"), events);
        onClosed.onInterstitialClosed();
        assertEquals(List.of("show", "action"), events);

        events.clear();
        FakeInterstitial onFailed = new FakeInterstitial(events, InterstitialCloseBehavior.RUN_ON_CLOSED_OR_FAILED, true);
        onFailed.launch(activity, action);
        // With RUN_ON_CLOSED_OR_FAILED the failure runs the action and the later close does not
        // run it a second time.
        onFailed.onInterstitialFailed();
        onFailed.onInterstitialClosed();
        assertEquals(List.of("show", "action"), events);
    }
}
