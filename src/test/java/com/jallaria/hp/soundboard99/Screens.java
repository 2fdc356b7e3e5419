package com.jallaria.hp.soundboard99;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: waits for work the screens do off the UI thread. */
final class Screens {

    private Screens() {
    }

    /** Runs the main looper until the grid has rows (the loader and search run on other threads). */
    static int waitForRows(RecyclerView grid) throws InterruptedException {
        for (int i = 0; i < 200 && grid.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return grid.getAdapter().getItemCount();
    }
}
