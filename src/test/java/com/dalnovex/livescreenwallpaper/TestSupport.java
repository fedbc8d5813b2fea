/*
 * Runs the main looper and rechecks a condition until it holds, sleeping between rounds so replies
 * from other threads can be posted; the test fails if it never holds.
 */
package com.dalnovex.livescreenwallpaper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Lets the main looper run until the HTTP stand-in's answers are in.
 */
final class TestSupport {
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 400 rounds of 25 ms sleep, about ten seconds in all; a condition already true
        // still costs one idle.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }
}
