/*
 * Wraps a twitter4j Status together with its avatar url and offers accessors that tolerate a
 * missing status. With no status, getId returns -1 and the name, screen name and text getters
 * return empty strings. The two name getters also return empty strings when the status has no
 * user. isValid tells callers whether a status is present.
 */
package com.mivorio.dev471849.app429974;

import twitter4j.Status;
import twitter4j.User;

public final class TwitterStatusHolder {
    private static final String TAG = "TwitterStatusHolder";
    final String avatarUrl;
    /**
     * The field is package-visible and not final, and the adapter reads it directly for entities
     * and dates.
     */
    Status status = null;

    public TwitterStatusHolder (Status inStatus, String inAvatarUrl) {
        status = inStatus;
        avatarUrl = inAvatarUrl;
    }

    public boolean isValid() {
        return status != null;
    }

    public long getId() {
        long id = -1;
        if (status != null) {
            id = status.getId();
        }
        return id;
    }

    public String getName() {
        String name = "";
        if (status != null) {
            final User user = status.getUser();
            if (user != null) {
                name = user.getName();
            }
        }
        return name;
    }

    public String getScreenName() {
        String name = "";
        if (status != null) {
            final User user = status.getUser();
            if (user != null) {
                name = user.getScreenName();
            }
        }
        return name;
    }

    public String getText() {
        String text = "";
        if (status != null) {
            text = status.getText();
        }
        return text;
    }
}
