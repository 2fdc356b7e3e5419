/*
 * Subclasses supply loadSounds, and AsyncTaskLoader runs it on a worker thread through
 * loadInBackground to produce the result.
 */
package com.jallaria.hp.soundboard99;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import java.util.ArrayList;

/**
 * Loads a list of sounds off the UI thread; subclasses say which.
 */
public abstract class SoundLoader extends AsyncTaskLoader<ArrayList<Sound>> {

    public SoundLoader(Context context) {
        super(context);
    }

    public abstract ArrayList<Sound> loadSounds();

    @Override
    public ArrayList<Sound> loadInBackground() {
        return loadSounds();
    }

    @Override
    protected void onStartLoading() {
        // Every start loads again, because no earlier result is cached.
        forceLoad();
    }
}
