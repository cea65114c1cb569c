package com.mivorio.dev471849.app429974;

/**
 * Stand-in for the Airpush banner network, whose SDK and servers can't be had here: it never has
 * an ad to show, so BannerChooser's Airpush pick leaves the container empty.
 */
public final class AirpushBanner extends DisabledBannerHelper {
    final String appId;

    public AirpushBanner(String appId) {
        this.appId = appId;
    }
}
