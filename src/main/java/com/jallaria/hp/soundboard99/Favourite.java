/*
 * Fills the CharlesBoyle grid from favourites_table, and reloads it on every resume.
 */
package com.jallaria.hp.soundboard99;

import android.support.v7.widget.RecyclerView;

/**
 * The favourite sounds, in the Boyle screen's grid.
 */
public class Favourite extends CharlesBoyle {

    @Override
    protected void onResume() {
        super.onResume();
        showFavourites();
    }

    /**
     * SoundPlayer also calls this after a favourite is toggled on this screen. The grid's adapter
     * must be a SoundAdapter.
     */
    void showFavourites() {
        RecyclerView grid = findViewById(R.id.soundboardRecyclerView);
        ((SoundAdapter) grid.getAdapter()).setSounds(SoundRepository.getInstance(this).getFavourites());
    }
}
