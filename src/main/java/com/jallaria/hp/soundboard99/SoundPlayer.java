/*
 * All playback goes through one static MediaPlayer: play frees the previous player before it
 * creates and starts a new one. showOptions builds a two-item dialog from the sound's current
 * favourite state. One item toggles favourites_table through SoundRepository; the other goes to
 * setRingtone, which checks write-settings access before storing the ringtone URI.
 */
package com.jallaria.hp.soundboard99;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

/**
 * Plays one sound at a time, and offers a sound's options on a long press.
 */
final class SoundPlayer {

    /**
     * The tests read this directly. It is null before the first play and after each release.
     */
    static MediaPlayer player;

    private SoundPlayer() {
    }

    /**
     * Stops and frees what was playing, then plays the raw sound.
     */
    static synchronized void play(Context context, int resourceId) {
        // Shares the class lock with release, so one thread can't start a player while another
        // thread frees it.
        release();
        player = MediaPlayer.create(context, resourceId);
        player.start();
    }

    static synchronized void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Offers to add the sound to the favourites (or remove it from them) and to set it as the
     * phone's ringtone.
     */
    static void showOptions(View view, final Sound sound) {
        final Context context = view.getContext();
        final SoundRepository database = SoundRepository.getInstance(context);
        // Read once, when the dialog opens. Both the first item's label and the toggle below use
        // this snapshot.
        final boolean favourite = database.isFavourite(sound);
        String[] options = {favourite ? "Remove from favourites" : "Add to favourites", "Set as ringtone"};
        new AlertDialog.Builder(context)
                .setTitle(sound.name)
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the chosen item: 0 toggles the favourite and 1
                        // sets the ringtone.
                        if (which == 0) {
                            database.setFavourite(sound, !favourite);
                            // Only the favourites screen redraws at once, because its grid shows
                            // favourites_table directly.
                            if (context instanceof Favourite) {
                                ((Favourite) context).showFavourites();
                            }
                        } else {
                            setRingtone(context, sound);
                        }
                    }
                })
                .show();
    }

    private static void setRingtone(Context context, Sound sound) {
        // From API level M on, writing system settings needs the user's grant. Without it, only
        // the toast shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
            Toast.makeText(context, "Allow the app to modify system settings to set a ringtone", Toast.LENGTH_LONG).show();
            return;
        }
        // Points at the raw resource by package name and numeric id, the same form
        // SoundOptionsTest expects for R.raw.bone.
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + sound.resourceId);
        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
        Toast.makeText(context, sound.name + " is your ringtone", Toast.LENGTH_SHORT).show();
    }
}
