/*
 * Feeds a RecyclerView with Sound rows: each row shows the sound's name beside a randomly colored
 * icon, a tap plays it, and a long press opens options through SoundPlayer. The shown list is
 * replaced whole by the loaders, by setSounds and by search, and each replacement calls
 * ListRefresher.refresh(); the constructor registers this adapter with ListRefresher. Search
 * queries the repository off the calling thread and hands results back through a Handler.
 */
package com.jallaria.hp.soundboard99;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public final class SoundAdapter extends RecyclerView.Adapter{

    /**
     * Drawable ids for the three icon colors, filled in the constructor; onBindViewHolder picks an
     * index from 0 to icons.length - 1.
     */
    private Integer[] icons = new Integer[3];
    SoundRepository database;
    /**
     * Backs every count and bind; it is swapped by reference, so a list passed in is shown as is,
     * without a copy.
     */
    private ArrayList<Sound> sounds;
    private ArrayList<Sound> loadedSounds;
    /** Counts the searches started, so that only the latest one's result is shown. */
    private int searchCount;

    public SoundAdapter(Context context, ArrayList<Sound> sounds) {
        icons[0] = R.drawable.musicyellow;
        icons[1] = R.drawable.musicblue;
        icons[2] = R.drawable.musicgreen;

        this.sounds=sounds;
        // The repository gets the application context instead of the caller's, so it is not tied
        // to the lifetime of the calling screen.
        this.database = SoundRepository.getInstance(context.getApplicationContext());
        ListRefresher.register(this);
    }

    @Override
    public final int getItemCount() {
        return sounds.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sound_item, null);
        return new SoundViewHolder(view);
    }

    /**
     * Loads every sound; each category loader below repeats these three steps with a different
     * repository call.
     */
    final void loadAll(Context context) {
        loadedSounds = SoundRepository.loadAll(context);
        sounds = loadedSounds;

        ListRefresher.refresh();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SoundViewHolder h=(SoundViewHolder) holder;
        // Each row gets a randomly colored music icon
        Random random = new Random();
        // nextInt(3) yields 0, 1 or 2, and a new pick is made at every bind, so a row can change
        // color when scrolled away and bound again.
        int index = random.nextInt(icons.length);

        h.icon.setImageResource(icons[index]);

        // Listeners are set again on every bind and capture this Sound, so a recycled view plays
        // the row it now shows.
        final Sound sound=sounds.get(position);
        h.title.setText(sound.name);

        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                final Context context = view.getContext();

                // Playback runs on a new thread for each tap so the click handler returns at once;
                // two quick taps start two threads.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        SoundPlayer.play(context,sound.resourceId);
                    }
                });
                thread.start();
            }
        });
        h.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                SoundPlayer.showOptions(view,sound);
                // Returning true consumes the long press, so the tap listener does not fire as
                // well.
                return true;
            }
        });
    }
    public final class SoundViewHolder extends RecyclerView.ViewHolder{
        private TextView title;
        ImageView icon;

        public SoundViewHolder(View view){
            super(view);
            title = view.findViewById(R.id.textViewItem);
            icon = view.findViewById(R.id.imageViewItem);
        }
    }

    /**
     * Queries the repository on a background thread, then posts the result back through a Handler.
     * A result that arrives after a newer search has started is dropped.
     */
    public final void search(final String query) {
        // Example: searching "a" then "ab" gives counts 1 and 2; if the "a" result is posted last,
        // 1 != 2 and it is dropped.
        final int count = ++searchCount;

        // A Handler built without a Looper binds to the calling thread's Looper, so search must be
        // called from a thread that has one; the count check and setSounds then run on that
        // thread.
        final Handler handler=new Handler();

        Thread thread = new Thread(new Runnable() {
            @Override
            public final void run() {
                final ArrayList<Sound> list = database.search(query);
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (count == searchCount) {
                            setSounds(list);
                        }
                    }
                });
            }
        });
        thread.start();
    }
    public final void setSounds(ArrayList<Sound> sounds) {
        this.sounds = sounds;
        ListRefresher.refresh();
    }

    final void loadHoltSounds(Context context) {
        loadedSounds = SoundRepository.loadHoltSounds(context);
        sounds = loadedSounds;

        ListRefresher.refresh();
    }

    final void loadRosaSounds(Context context) {
        loadedSounds = SoundRepository.loadRosaSounds(context);
        sounds = loadedSounds;

        ListRefresher.refresh();
    }

    final void loadBoyleSounds(Context context) {
        loadedSounds = SoundRepository.loadBoyleSounds(context);
        sounds = loadedSounds;

        ListRefresher.refresh();
    }

    final void loadScullySounds(Context context) {
        loadedSounds = SoundRepository.loadScullySounds(context);
        sounds = loadedSounds;

        ListRefresher.refresh();
    }

    final void loadHitchcockSounds(Context context) {
        loadedSounds = SoundRepository.loadHitchcockSounds(context);
        sounds = loadedSounds;

        ListRefresher.refresh();
    }

    final void loadGinaSounds(Context context) {
        loadedSounds = SoundRepository.loadGinaSounds(context);
        sounds = loadedSounds;

        ListRefresher.refresh();
    }

    final void loadTerrySounds(Context context) {
        loadedSounds = SoundRepository.loadTerrySounds(context);
        sounds = loadedSounds;

        ListRefresher.refresh();
    }

    final void loadMiscSounds(Context context) {
        loadedSounds = SoundRepository.loadMiscSounds(context);
        sounds = loadedSounds;

        ListRefresher.refresh();
    }

    final void loadAmySounds(Context context) {
        loadedSounds = SoundRepository.loadAmySounds(context);
        sounds = loadedSounds;

        ListRefresher.refresh();
    }

    final void loadNewSounds(Context context) {
        loadedSounds = SoundRepository.loadNewSounds(context);
        sounds = loadedSounds;

        ListRefresher.refresh();
    }
}
