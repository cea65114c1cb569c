package com.mivorio.dev471849.app429974;

/**
 * Where a banner sits in its container: UP and DOWN slide it out of view after a while, NONE
 * leaves it in place.
 */
public enum BannerPosition {
    UP,
    DOWN,
    NONE
}
