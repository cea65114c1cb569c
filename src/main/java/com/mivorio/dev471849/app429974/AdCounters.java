/*
 * Static ad counters plus a switch whose check always reports ads disabled.
 */
package com.mivorio.dev471849.app429974;

public final class AdCounters {
    public static int impressionCount = 0;
    public static int clickCount = 0;

    public static boolean isEnabled() {
        return false;
    }
}
