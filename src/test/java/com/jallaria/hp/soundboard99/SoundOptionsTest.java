/*
 * Robolectric tests of tapping and long-pressing grid rows. A tap must leave SoundPlayer's shared
 * player started on that row's raw resource. The long-press dialog's two items must toggle
 * favourites, and must set the ringtone only when write-settings access is granted.
 */
package com.jallaria.hp.soundboard99;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static com.jallaria.hp.soundboard99.Screens.grid;
import static com.jallaria.hp.soundboard99.Screens.row;
import static com.jallaria.hp.soundboard99.Screens.rows;
import static com.jallaria.hp.soundboard99.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SoundOptionsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private SoundboardActivity launch() throws InterruptedException {
        SoundboardActivity activity = Robolectric.buildActivity(SoundboardActivity.class).setup().get();
        // Waits for the grid to fill, because the first list comes from a loader.
        rows(activity);
        return activity;
    }

    /** Long-presses the grid's row and chooses that option. */
    private static void option(android.app.Activity activity, int position, int option) {
        // The row must be laid out. Its long click opens SoundPlayer's options dialog.
        grid(activity).findViewHolderForAdapterPosition(position).itemView.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the item at index option, so 0 toggles the favourite and 1 sets the ringtone.
        dialog.getListView().performItemClick(null, option, option);
        // Runs what the click posted before the caller checks the results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapPlaysThatRowsSound() throws Exception {
        // Gives every data source a length of 1000 ms and no preparation delay, so the shadow
        // player can be created and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        SoundboardActivity activity = launch();
        grid(activity).findViewHolderForAdapterPosition(2).itemView.performClick();
        // Playback begins off the UI thread, so the test waits for the player to appear.
        waitUntil(() -> SoundPlayer.player != null);
        assertEquals(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.bone),
                shadowOf(SoundPlayer.player).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(SoundPlayer.player).getState());
    }

    @Test
    public void longPressAddsAndRemovesFavourites() throws Exception {
        SoundboardActivity activity = launch();
        // Row 0 is Bingpot and row 2 is Bone, and both become favourites.
        option(activity, 0, 0);
        option(activity, 2, 0);
        Favourite favourites = Robolectric.buildActivity(Favourite.class).setup().get();
        // Built after the toggles, so its onResume reads both rows in the order they were marked.
        assertEquals(2, grid(favourites).getAdapter().getItemCount());
        assertEquals("Bingpot", row(favourites, 0));
        assertEquals("Bone", row(favourites, 1));

        // Removing a favourite on the Favourite screen itself makes showOptions call
        // showFavourites, so the count drops without reopening the screen.
        option(favourites, 0, 0);
        assertEquals(1, grid(favourites).getAdapter().getItemCount());
        assertEquals("Bone", row(favourites, 0));
    }

    @Test
    public void ringtoneIsSetOnlyWithWriteSettings() throws Exception {
        SoundboardActivityTest.writeSettings(app, false);
        SoundboardActivity activity = launch();
        option(activity, 2, 1);
        // Without the grant, setRingtone only shows a toast, so no ringtone is stored.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));

        SoundboardActivityTest.writeSettings(app, true);
        option(activity, 2, 1);
        // With the grant, the same row stores an android.resource URI for R.raw.bone.
        assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.bone),
                RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }
}
