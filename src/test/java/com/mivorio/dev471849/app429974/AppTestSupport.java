/*
 * Polls a condition while running the main looper, so work posted back from background tasks gets
 * delivered.
 */
package com.mivorio.dev471849.app429974;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the main looper until condition holds, while background tasks finish.
 */
final class AppTestSupport {

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up with an assertion failure once 15 seconds have passed and the condition still
        // fails.
        long end = System.currentTimeMillis() + 15000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
            // Idles again after each 10 ms sleep, so callbacks posted meanwhile are delivered
            // before the next check.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
