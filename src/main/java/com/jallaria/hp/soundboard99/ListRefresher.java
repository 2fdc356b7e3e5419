/*
 * Screens register their grid adapters in one static set, and refresh makes every adapter still in
 * it redraw.
 */
package com.jallaria.hp.soundboard99;

import android.support.v7.widget.RecyclerView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Redraws the grids after their adapters' lists were replaced. It holds the live adapters weakly,
 * so a closed screen's adapter can go.
 */
final class ListRefresher {

    /**
     * Backed by a WeakHashMap, so registering the same adapter twice keeps a single entry.
     */
    private static final Set<RecyclerView.Adapter> adapters =
            Collections.newSetFromMap(new WeakHashMap<RecyclerView.Adapter, Boolean>());

    private ListRefresher() {
    }

    static void register(RecyclerView.Adapter adapter) {
        adapters.add(adapter);
    }

    static void refresh() {
        for (RecyclerView.Adapter adapter : adapters) {
            // Call this on the main thread, because adapters notify their views from here.
            adapter.notifyDataSetChanged();
        }
    }
}
