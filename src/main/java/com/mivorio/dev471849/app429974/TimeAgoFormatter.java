package com.mivorio.dev471849.app429974;

import java.util.Date;

/**
 * Short relative time of a tweet: "now" under a minute (or in the future), then whole minutes,
 * hours and days, e.g. "5m", "3h", "2d".
 */
final class TimeAgoFormatter {

    static String format(Date published, Date now) {
        long minutes = (now.getTime() - published.getTime()) / 60000L;
        String text;
        if (minutes < 1) {
            text = "now";
        } else if (minutes < 60) {
            text = minutes + "m";
        } else if (minutes < 24 * 60) {
            text = (minutes / 60) + "h";
        } else {
            text = (minutes / (24 * 60)) + "d";
        }
        return text;
    }
}
