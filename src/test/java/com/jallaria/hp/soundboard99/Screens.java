/*
 * Robolectric helpers that drive a screen as a user would. They pump the main looper so posted
 * work and loader results reach the grid. waitUntil is the shared polling loop, and rows builds on
 * it.
 */
package com.jallaria.hp.soundboard99;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: what a user does on a screen, and waiting for the work done off the UI thread. */
final class Screens {

    private Screens() {
    }

    /** Runs the main looper until done holds (the loader, search and play run on other threads). */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 400 rounds of 10 ms sleep plus 10 ms of looper time, about four seconds. It
        // stops early once done holds, and it never fails by itself.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // A last 100 ms runs the work posted in response to the final change, even when done was
        // already true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.soundboardRecyclerView);
    }

    /** How many rows the grid holds, once it holds any. */
    static int rows(Activity activity) throws InterruptedException {
        RecyclerView grid = grid(activity);
        // A grid that is meant to stay empty makes this wait the full limit.
        waitUntil(() -> grid.getAdapter().getItemCount() > 0);
        return grid.getAdapter().getItemCount();
    }

    /** The name on the grid's row at that position (laid out on screen). */
    static String row(Activity activity, int position) {
        // findViewHolderForAdapterPosition gives null for a row that isn't laid out, so position
        // must be on screen.
        return ((TextView) grid(activity).findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.textViewItem)).getText().toString();
    }

    static void drawer(Activity activity, int entry) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(entry, 0);
        // Gives the entry's posted work a fixed 100 ms. Unlike waitUntil, it doesn't poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void menu(Activity activity, int item) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
    }
}
