/*
 * Keeps Robolectric tests in step with work done on other threads. The waiting helpers share one
 * loop: idle the main looper to run whatever has been posted, check the condition or the time,
 * then sleep 20 ms so background requests can finish and post their results. The text helper walks
 * a view tree depth first.
 */
package com.pelnomex.shoppingguide;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the main looper is paused, so answers from the stand-in server arrive only when it
 * is idled; the texts a screen shows.
 */
public final class Screens {

    /**
     * Idles the main looper until the condition holds, or fails after ten seconds. A condition that
     * throws (its views are not there yet) counts as not yet met.
     */
    public static void idleUntil(BooleanSupplier condition) {
        // Ten-second deadline; the last exception the condition threw becomes the cause of the
        // AssertionError, so a timeout shows what was still failing.
        long end = System.currentTimeMillis() + 10000;
        RuntimeException last = null;
        while (true) {
            // Idling before checking lets a condition that only needs already-queued work pass
            // without any sleep.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                last = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time", last);
            }
            sleep(20);
        }
    }

    /** Idles the main looper for the given time, letting pending requests finish. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        // One last pass runs anything posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Collects what the main thread throws from now on: on a device each of these ends the app. */
    public static List<Throwable> catchCrashes() {
        List<Throwable> crashes = new ArrayList<>();
        // Replaces the handler of the test's own thread, which is the thread whose looper these
        // helpers idle; the returned list keeps filling, so compare it after the work under test.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        return crashes;
    }

    /** The texts of the shown TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A gone or invisible view hides its whole subtree, so nothing under it is collected; the
        // visibility of parents above root is not checked.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses count too, and empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Turns an interrupt into a test failure instead of ignoring it.
            throw new AssertionError(e);
        }
    }
}
