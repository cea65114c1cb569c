/*
 * Robolectric tests run alike over four web-view activities, with SECTIONS and URLS paired by
 * index. open builds a section with an optional page extra, webView finds its WebView and
 * progressShown reads its loading flag. The tests then drive the shadow WebView and the clients
 * that the section registered. They check the start URL or asset page, path escapes, reload and
 * progress, back navigation, outside links and downloads, geolocation prompts and state after
 * recreation.
 */
package com.mivorio.dev471849.app429974;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebSectionsTest {
    /**
     * Extra that names an asset page to load instead of the start URL.
     */
    private static final String PAGE_EXTRA = "com.mivorio.dev471849.app429974.NAVIGATION_PAGE";
    /**
     * Parallel arrays: index i pairs a section with the URL it loads when no page is given, and
     * refreshItems below follows the same order.
     */
    private static final Class[] SECTIONS = {Website256357.class, Website256358.class, Website256398.class, Website256400.class};
    private static final String[] URLS = {"http://www.example.com/", "http://www.example.org/", "http://www.example.net/", "http://www.example.edu/"};

    private static Activity open(Class section, String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), section);
        if (page != null) {
            intent.putExtra(PAGE_EXTRA, page);
        }
        return (Activity) Robolectric.buildActivity(section, intent).setup().get();
    }

    private static WebView webView(Activity section) {
        // Website256357 uses the view id www_view; the other three use webView.
        return (WebView) section.findViewById(section instanceof Website256357 ? R.id.www_view : R.id.webView);
    }

    /**
     * The flag is named showRefreshOnCreate only in Website256357, and a section that matches none
     * of the first three types is cast to Website256400.
     */
    private static boolean progressShown(Activity section) {
        return section instanceof Website256357 ? ((Website256357) section).showRefreshOnCreate
                : section instanceof Website256358 ? ((Website256358) section).showProgressOnCreate
                : section instanceof Website256398 ? ((Website256398) section).showProgressOnCreate
                : ((Website256400) section).showProgressOnCreate;
    }

    @Test
    public void eachSectionLoadsItsUrlOrTheRequestedAssetPage() {
        for (int i = 0; i < SECTIONS.length; i++) {
            assertEquals(URLS[i], shadowOf(webView(open(SECTIONS[i], null))).getLastLoadedUrl());
            String name = SECTIONS[i].getSimpleName();
            assertEquals("file:///android_asset/" + name + "/help/index.html",
                    shadowOf(webView(open(SECTIONS[i], "/help/index.html"))).getLastLoadedUrl());
        }
    }

    @Test
    public void website256357RefusesPagesOutsideItsAssetFolder() {
        // Pages that leave the folder with "..", written plainly or as %2E%2E with a backslash,
        // are expected to fall back to the start URL. A ".." inside a file name, as in a..b.html,
        // still loads.
        assertEquals(URLS[0], shadowOf(webView(open(Website256357.class, "/help/../../secret.html"))).getLastLoadedUrl());
        assertEquals(URLS[0], shadowOf(webView(open(Website256357.class, "/%2E%2E\\secret.html"))).getLastLoadedUrl());
        assertEquals("file:///android_asset/Website256357/a..b.html",
                shadowOf(webView(open(Website256357.class, "/a..b.html"))).getLastLoadedUrl());
    }

    @Test
    public void refreshReloadsAndPageLoadsShowProgress() {
        // Website256357 reloads from contact_item_refresh; the others reload from menu_reload.
        int[] refreshItems = {R.id.contact_item_refresh, R.id.menu_reload, R.id.menu_reload, R.id.menu_reload};
        for (int i = 0; i < SECTIONS.length; i++) {
            Activity section = open(SECTIONS[i], null);
            WebView view = webView(section);
            assertTrue(shadowOf(section).clickMenuItem(refreshItems[i]));
            assertEquals(1, shadowOf(view).getReloadInvocations());

            WebViewClient client = shadowOf(view).getWebViewClient();
            // Page start and page finish are called on the client by hand, and the flag is
            // expected to be on while loading and off afterwards.
            client.onPageStarted(view, URLS[i], null);
            assertTrue(progressShown(section));
            client.onPageFinished(view, URLS[i]);
            assertFalse(progressShown(section));
        }
        // Website256357's isLoaded is expected to stay false after a page has only started.
        Website256357 section = (Website256357) open(Website256357.class, null);
        shadowOf(webView(section)).getWebViewClient().onPageStarted(webView(section), URLS[0], null);
        assertFalse(section.isLoaded);
    }

    @Test
    public void backWalksTheWebHistoryFirst() {
        for (Class sectionClass : SECTIONS) {
            Activity section = open(sectionClass, null);
            shadowOf(webView(section)).setCanGoBack(true);
            // With history available, back is expected to be consumed and turned into exactly one
            // goBack.
            assertTrue(section.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertEquals(1, shadowOf(webView(section)).getGoBackInvocations());
        }
    }

    @Test
    public void otherLinksAndDownloadsGoToAnAppHttpStays() {
        for (Class sectionClass : SECTIONS) {
            Activity section = open(sectionClass, null);
            WebView view = webView(section);
            WebViewClient client = shadowOf(view).getWebViewClient();

            // An https link returns false, so the WebView keeps it and nothing starts. A tel: link
            // returns true and becomes an ACTION_VIEW intent for that URI.
            assertFalse(client.shouldOverrideUrlLoading(view, "https://www.example.com/next"));
            assertNull(shadowOf(section).getNextStartedActivity());
            assertTrue(client.shouldOverrideUrlLoading(view, "tel:+15555550100"));
            Intent dial = shadowOf(section).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, dial.getAction());
            assertEquals(Uri.parse("tel:+15555550100"), dial.getData());

            // A download is expected to be handed to another app as a view of its URL.
            shadowOf(view).getDownloadListener().onDownloadStart("http://www.example.com/f.pdf", "", "", "application/pdf", 10);
            assertEquals(Uri.parse("http://www.example.com/f.pdf"), shadowOf(section).getNextStartedActivity().getData());
        }
        Activity section = open(Website256358.class, null);
        // With activity checks on, a market: link that no app handles fails to start, and the
        // section is expected to show a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(webView(section)).getWebViewClient().shouldOverrideUrlLoading(webView(section), "market://details?id=x");
        assertEquals("No app can open this.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void geolocationIsGrantedOnlyWhenEnabled() {
        final String[] granted = {null};
        // The callback records the origin whenever it is called, whatever allow is, so the null
        // check means neither section answered the prompt while geolocation was off.
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> granted[0] = origin;
        Website256357 first = (Website256357) open(Website256357.class, null);
        Website256358 second = (Website256358) open(Website256358.class, null);

        shadowOf(webView(first)).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://a.example", callback);
        shadowOf(webView(second)).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://b.example", callback);
        assertNull(granted[0]);

        // The flags are set on the live activities, after which each prompt must reach the
        // callback with its own origin.
        first.geolocationEnabled = true;
        second.geolocationEnabled = true;
        shadowOf(webView(first)).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://a.example", callback);
        assertEquals("http://a.example", granted[0]);
        shadowOf(webView(second)).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://b.example", callback);
        assertEquals("http://b.example", granted[0]);
    }

    @Test
    public void stateSurvivesRecreation() {
        for (Class sectionClass : SECTIONS) {
            ActivityController controller = Robolectric.buildActivity(sectionClass).setup();
            // Two history entries are pushed; after recreate, the restored view is expected to
            // load the newest one, b.
            shadowOf(webView((Activity) controller.get())).pushEntryToHistory("http://www.example.com/a");
            shadowOf(webView((Activity) controller.get())).pushEntryToHistory("http://www.example.com/b");

            controller.recreate();

            WebView restored = webView((Activity) controller.get());
            assertEquals("http://www.example.com/b", shadowOf(restored).getLastLoadedUrl());
        }
    }
}
