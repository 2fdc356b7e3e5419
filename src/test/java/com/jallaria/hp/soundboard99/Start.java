/*
 * Launches the app under Robolectric the way the system would: it asks the package manager for the
 * package's launcher intent and builds the activity that intent names. It then prints the toolbar
 * title, the adapter's row count and the text of each row that is laid out.
 */
package com.jallaria.hp.soundboard99;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: launches the manifest's launcher activity under Robolectric as the system
 * would and prints what the main screen shows. Run with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start, post-create, resume and visible, so
        // the grid is laid out before its children are read.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        RecyclerView grid = Screens.grid(activity);
        Screens.rows(activity);
        System.out.println("Toolbar: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        System.out.println("Rows: " + grid.getAdapter().getItemCount());
        // getChildCount counts only attached child views, so this can print fewer lines than the
        // row count the adapter reports.
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("  " + ((TextView) grid.getChildAt(i).findViewById(R.id.textViewItem)).getText());
        }
    }
}
