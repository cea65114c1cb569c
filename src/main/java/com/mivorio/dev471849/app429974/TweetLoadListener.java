package com.mivorio.dev471849.app429974;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import twitter4j.Paging;

/**
 * What a TweetFetchTask reports to, on the main thread. The retry time is a stored String, ""
 * when none is stored.
 */
public interface TweetLoadListener {
    String getRetryTime();

    void setRetryTime(String retryTime);

    void showRateLimitWait(Date retryTime);

    void onTweetsLoaded(List tweets, HashMap response, boolean insertOnTop, Paging paging);

    void showMessage(String message);
}
