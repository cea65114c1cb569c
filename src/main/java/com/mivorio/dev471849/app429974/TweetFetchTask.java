/*
 * Runs one tweet search on a background thread, first checking whether a stored rate-limit wait is
 * still running. The stored retry time is a millisecond string held by the listener:
 * doInBackground reads it, a new rate-limit reset is written back in onPostExecute, and a wait
 * that has not passed skips the network entirely. Fields set on the worker thread (retryTime,
 * newRetryTime, message, response) are only read in onPostExecute, which AsyncTask runs after
 * doInBackground returns.
 */
package com.mivorio.dev471849.app429974;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import twitter4j.Paging;
import twitter4j.Query;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Searches tweets for the term given to execute, within the paging's since and max ids, and
 * reports to the listener on the main thread. Every answer ends the listener's loading state:
 * onTweetsLoaded, or showRateLimitWait while Twitter asks to wait. Avatar URLs are looked up in
 * the shared response cache by screen name; new ones go to the listener in the response map.
 */
final class TweetFetchTask extends AsyncTask {
    private static final String TAG = "TweetFetchTask";
    /**
     * Screen name to avatar URL, read here and never written; hits are not copied into response.
     */
    private final ConcurrentHashMap responseCache;
    private final TweetLoadListener listener;
    private final String consumerKey;
    private final String consumerSecret;
    private final String accessToken;
    private final String accessTokenSecret;
    private final Paging paging;
    private final boolean insertOnTop;
    /**
     * Avatar URLs found in this run for screen names missing from responseCache, handed to the
     * listener to keep.
     */
    private final HashMap response = new HashMap();

    /** Set when the answer is to wait; newRetryTime tells that it is to be stored. **/
    private Date retryTime = null;
    /**
     * Stays false when retryTime came from the stored value, so onPostExecute does not store the
     * same time again.
     */
    private boolean newRetryTime = false;
    /**
     * Set for an empty result or a non-rate-limit error; shown before the tweets are delivered.
     */
    private String message = null;

    TweetFetchTask(ConcurrentHashMap responseCache, TweetLoadListener listener, String consumerKey,
            String consumerSecret, String accessToken, String accessTokenSecret, Paging paging,
            boolean insertOnTop) {
        this.responseCache = responseCache;
        this.listener = listener;
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
        this.accessToken = accessToken;
        this.accessTokenSecret = accessTokenSecret;
        this.paging = paging;
        this.insertOnTop = insertOnTop;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        List tweets = null;
        long storedRetry = 0;
        // A stored "" or any non-numeric value throws NumberFormatException and leaves 0, which is
        // never in the future, so the search goes ahead.
        try {
            storedRetry = Long.parseLong(listener.getRetryTime());
        } catch (NumberFormatException e) {
            // No retry time stored
        }
        // E.g. a stored time 30000 ms from now returns at once with retryTime set and no request
        // made.
        if (storedRetry > System.currentTimeMillis()) {
            retryTime = new Date(storedRetry);
            return null;
        }
        try {
            ConfigurationBuilder builder = new ConfigurationBuilder()
                    .setOAuthConsumerKey(consumerKey).setOAuthConsumerSecret(consumerSecret)
                    .setOAuthAccessToken(accessToken).setOAuthAccessTokenSecret(accessTokenSecret);
            Twitter twitter = new TwitterFactory(builder.build()).getInstance();
            // params[0] is the search term handed to execute.
            Query query = new Query((String) params[0]);
            // Only positive paging values are copied, so 0 leaves the query's own default for that
            // bound.
            if (paging != null) {
                if (paging.getSinceId() > 0) {
                    query.setSinceId(paging.getSinceId());
                }
                if (paging.getMaxId() > 0) {
                    query.setMaxId(paging.getMaxId());
                }
                if (paging.getCount() > 0) {
                    query.setCount(paging.getCount());
                }
            }
            // Created before the search, so a TwitterException still returns an empty list rather
            // than null.
            tweets = new ArrayList();
            for (twitter4j.Status status : twitter.search(query).getTweets()) {
                tweets.add(new TwitterStatusHolder(status, avatarUrl(status.getUser())));
            }
            // An empty result still goes to onTweetsLoaded, with the message shown first.
            if (tweets.isEmpty()) {
                message = Twitter18911.noResultsMessage;
            }
        } catch (TwitterException e) {
            if (e.exceededRateLimitation() && (e.getRateLimitStatus() != null)) {
                // The reset time is in seconds; times 1000 gives the milliseconds that Date and
                // the stored string use.
                retryTime = new Date(e.getRateLimitStatus().getResetTimeInSeconds() * 1000L);
                newRetryTime = true;
            } else {
                message = Twitter18911.errorMessage;
            }
        }
        return tweets;
    }

    /**
     * Null user gives null; a cache hit is returned as is; a miss takes the profile image URL and
     * records it in response only when it is non-null.
     */
    private String avatarUrl(User user) {
        String url = null;
        if (user != null) {
            url = (String) responseCache.get(user.getScreenName());
            if (url == null) {
                url = user.getProfileImageURL();
                if (url != null) {
                    response.put(user.getScreenName(), url);
                }
            }
        }
        return url;
    }

    @Override
    protected final void onPostExecute(Object tweets) {
        // A wait wins over everything else: onTweetsLoaded is not called and any message is
        // dropped.
        if (retryTime != null) {
            if (newRetryTime) {
                listener.setRetryTime(String.valueOf(retryTime.getTime()));
            }
            listener.showRateLimitWait(retryTime);
        } else {
            if (message != null) {
                listener.showMessage(message);
            }
            // tweets is non-null here, since the only null return also sets retryTime.
            listener.onTweetsLoaded((List) tweets, response, insertOnTop, paging);
        }
    }
}
