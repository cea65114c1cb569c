/*
 * Robolectric tests of the Twitter18911 tweet list against a local HTTP server, which twitter4j
 * reaches through the twitter4j.restBaseURL system property. open() starts a new server with a
 * per-window request limit and sets the property before building the activity, because the first
 * load is expected right after setup; stopTwitter stops the server after each test. The tests wait
 * on the adapter count or on toasts with waitFor. They then drive refresh, pull gestures, taps,
 * context menus, recreation and direct calls, and check ids, row text, started intents and error
 * toasts.
 */
package com.mivorio.dev471849.app429974;

import android.app.ActivityThread;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import twitter4j.Paging;
import twitter4j.TwitterObjectFactory;
import twitterstub.TwitterStandIn;

import static com.mivorio.dev471849.app429974.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TwitterTest {
    private TwitterStandIn twitter;

    /**
     * requestLimit is how many searches the server answers per 15-minute window; 0 makes the very
     * first search get HTTP 429.
     */
    private ActivityController<Twitter18911> open(int requestLimit) throws Exception {
        twitter = new TwitterStandIn(requestLimit);
        System.setProperty("twitter4j.restBaseURL", twitter.restBaseUrl());
        return Robolectric.buildActivity(Twitter18911.class).setup();
    }

    private static Twitter18911 loaded(Twitter18911 activity, int count) throws Exception {
        waitFor(() -> activity.getListAdapter().getCount() == count);
        return activity;
    }

    private static TwitterStatusHolder item(Twitter18911 activity, int position) {
        return (TwitterStatusHolder) activity.getListAdapter().getItem(position);
    }

    @After
    public void stopTwitter() {
        twitter.stop();
    }

    @Test
    public void firstLoadListsTheMatchingTweets() throws Exception {
        Twitter18911 activity = loaded(open(180).get(), 15);
        // The first page holds 15 tweets in descending id order, from 1170 on top down to 1020.
        assertEquals(1170, item(activity, 0).getId());
        assertEquals(1020, item(activity, 14).getId());

        ListView list = activity.getListView();
        View row = activity.getListAdapter().getView(7, null, list);
        assertEquals("Emma Lind", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("@emma", ((TextView) row.findViewById(R.id.screenName)).getText().toString());
        Spanned text = (Spanned) ((TextView) row.findViewById(R.id.tweet)).getText();
        assertEquals("Debugging an android crash with @dmitri", text.toString());
        ForegroundColorSpan[] tints = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, tints.length);
        // 32 is where "@dmitri" starts, because "Debugging an android crash with " is 32
        // characters long; only that mention is expected to be tinted.
        assertEquals(32, text.getSpanStart(tints[0]));
        assertTrue(((TextView) row.findViewById(R.id.tweetDate)).getText().toString().matches("now|\\d+[mhd]"));
        View avatar = row.findViewById(R.id.avatar);
        waitFor(() -> avatar.getTag() == null);

        // Row 0's user is expected to have no display name, so the name field shows the @screen
        // name and the screen-name field stays empty.
        View nameless = activity.getListAdapter().getView(0, null, list);
        assertEquals("@farid", ((TextView) nameless.findViewById(R.id.name)).getText().toString());
        assertEquals("", ((TextView) nameless.findViewById(R.id.screenName)).getText().toString());
    }

    @Test
    public void refreshAndPullDownLoadNewerAbovePullUpOlderBelow() throws Exception {
        Twitter18911 activity = loaded(open(180).get(), 15);

        // publish gives the new tweet the file's highest id plus 10. The expected 1180 is ten
        // above the top row's 1170, so after the menu refresh it goes first.
        twitter.publish("alice", "Fresh android news");
        shadowOf(activity).clickMenuItem(R.id.contact_item_refresh);
        loaded(activity, 16);
        assertEquals(1180, item(activity, 0).getId());

        // The next publish gets 1190, and a downward pull from the top is expected to insert it
        // above 1180.
        twitter.publish("bob", "More android news");
        pull(activity, 400);
        loaded(activity, 17);
        assertEquals(1190, item(activity, 0).getId());
        assertEquals(1180, item(activity, 1).getId());

        // A pull up at the bottom loads older tweets. Only 1000 is left below 1020, so it becomes
        // row 17 and the count becomes 18.
        pull(activity, -400);
        loaded(activity, 18);
        assertEquals(1000, item(activity, 17).getId());

        pull(activity, -400);
        waitFor(() -> "No tweets found.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(18, activity.getListAdapter().getCount());
    }

    /**
     * Scrolls to the top for a positive distance or to the bottom for a negative one, then sends a
     * down, four moves of a quarter distance each, and an up. For example, distance 400 starts at
     * y 50 and moves through 150, 250 and 350 to 450.
     */
    private static void pull(Twitter18911 activity, int distance) throws Exception {
        waitFor(() -> true);
        for (int i = 0; i < 30; i++) {
            activity.getListView().scrollListBy(distance > 0 ? -1000 : 1000);
        }
        PullToRefreshListView widget = activity.pullToRefreshListView;
        float y = distance > 0 ? 50 : 450;
        long down = SystemClock.uptimeMillis();
        widget.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int step = 1; step <= 4; step++) {
            widget.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, 100, y + distance * step / 4f, 0));
        }
        widget.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 100, y + distance, 0));
        assertEquals(distance > 0, widget.isPullingDown());
    }

    @Test
    public void tapOpensTheTweetInTheAppThenBrowserElseToast() throws Exception {
        Twitter18911 activity = loaded(open(180).get(), 15);
        ListView list = activity.getListView();

        shadowOf(list).performItemClick(8);
        // Row 8 is expected to be tweet 1100 by @emma; without activity checks, the Twitter app
        // intent is simply recorded as started.
        Intent app = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.twitter.android", app.getPackage());
        assertEquals(Uri.parse("twitter://tweet?status_id=1100"), app.getData());

        // From here Robolectric throws ActivityNotFoundException for intents that no registered
        // activity handles. The app intent therefore fails, and with no browser registered yet the
        // toast is expected.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(list).performItemClick(8);
        assertEquals("The link cannot be opened.", ShadowToast.getTextOfLatestToast());

        // Once an https browser is registered, the same tap is expected to fall back to the mobile
        // web address, built from the screen name and the tweet id.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browse");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
        shadowOf(list).performItemClick(8);
        assertEquals(Uri.parse("https://mobile.twitter.com/emma/status/1100"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void contextMenuSharesTheTweetAndFollowsItsUser() throws Exception {
        Twitter18911 activity = loaded(open(180).get(), 15);
        ListView list = activity.getListView();
        // Idles the main looper so the list has laid out its visible rows before getChildAt is
        // used.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // getChildAt counts only visible children, so adapter position 2 becomes a child index by
        // subtracting the first visible position.
        list.showContextMenuForChild(list.getChildAt(2 - list.getFirstVisiblePosition()));
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 is expected to share the tweet: a chooser wraps a send intent whose text is the
        // tweet, then " -- ", the name and the @screen name in brackets.
        shadowOf(menu).clickOnItem(0);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("Pull to refresh in android lists, a short how-to #android -- Emma Lind (@emma)",
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        list.showContextMenuForChild(list.getChildAt(2 - list.getFirstVisiblePosition()));
        menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(1);
        assertEquals(Uri.parse("twitter://user?screen_name=emma"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void rateLimitShowsTheWaitStoresTheRetryTimeAndWaitsWithoutRequests() throws Exception {
        Twitter18911 activity = open(0).get();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        // The 429 carries a reset about 15 minutes ahead, so either 14 or 15 minutes is accepted,
        // depending on rounding and the time that has passed.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("Too many requests. Try again in 1[45] minutes."));
        // The retry time is kept as epoch milliseconds in a string, and it must be more than a
        // minute ahead.
        assertTrue(Long.parseLong(activity.getRetryTime()) > System.currentTimeMillis() + 60000);

        // With the server stopped, getting the rate-limit toast again instead of a load error
        // shows that the refresh waited for the retry time without sending a request.
        twitter.stop();
        shadowOf(activity).clickMenuItem(R.id.contact_item_refresh);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Too many requests."));
    }

    @Test
    public void serverDownGivesTheLoadError() throws Exception {
        // The server is started only to get a URL with a port, and it is stopped before the
        // activity loads, so the first request cannot connect.
        twitter = new TwitterStandIn(180);
        System.setProperty("twitter4j.restBaseURL", twitter.restBaseUrl());
        twitter.stop();
        Twitter18911 activity = Robolectric.buildActivity(Twitter18911.class).setup().get();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Tweets could not be loaded.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.getListAdapter().getCount());
    }

    @Test
    public void recreatedListComesBackAtTheSavedRowAndOffset() throws Exception {
        // A phone is in touch mode once the user has tapped the launcher.
        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(true);
        ActivityController<Twitter18911> controller = open(180);
        ListView list = loaded(controller.get(), 15).getListView();
        waitFor(() -> true);
        // Scrolling 500 px leaves the first visible row past index 1 and cut off at the top, so
        // both the row and its pixel offset are tested.
        list.scrollListBy(500);
        int first = list.getFirstVisiblePosition();
        int top = list.getChildAt(0).getTop();
        assertTrue(first > 1 && top < 0);

        controller.recreate();
        ListView recreated = loaded(controller.get(), 15).getListView();
        waitFor(() -> true);
        assertEquals(first, recreated.getFirstVisiblePosition());
        assertEquals(top, recreated.getChildAt(0).getTop());
    }

    @Test
    public void topInsertSkipsTheSinceIdTweetAndRetryMinutesRoundUp() throws Exception {
        Twitter18911 activity = loaded(open(180).get(), 15);
        List tweets = new ArrayList();
        // Two statuses are passed in with since_id 1170. The one with id 1170 is already on top
        // and is expected to be skipped, so only 1300 is added and the count goes from 15 to 16.
        tweets.add(new TwitterStatusHolder(TwitterObjectFactory.createStatus("{\"id\":1300,\"text\":\"new\"}"), null));
        tweets.add(new TwitterStatusHolder(TwitterObjectFactory.createStatus("{\"id\":1170,\"text\":\"shown\"}"), null));
        Paging paging = new Paging();
        paging.setSinceId(1170);

        activity.onTweetsLoaded(tweets, new HashMap(), true, paging);

        assertEquals(16, activity.getListAdapter().getCount());
        assertEquals(1300, item(activity, 0).getId());
        assertEquals("", item(activity, 1).getName());

        long now = System.currentTimeMillis();
        // Thirty seconds ahead is expected to read 1 minute, and ten minutes and five seconds
        // ahead is expected to read 10 minutes.
        activity.showRateLimitWait(new Date(now + 30000));
        assertEquals("Too many requests. Try again in 1 minutes.", ShadowToast.getTextOfLatestToast());
        activity.showRateLimitWait(new Date(now + 10 * 60000 + 5000));
        assertEquals("Too many requests. Try again in 10 minutes.", ShadowToast.getTextOfLatestToast());
    }
}
