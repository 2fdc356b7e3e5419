/*
 * Robolectric tests of the main soundboard screen from end to end: seeding on launch, reseeding on
 * a higher version code, search, drawer categories on the main and CharlesBoyle screens,
 * navigation intents, back handling, first-launch permission requests and the rating prompt. The
 * rating tests share the rating library's preference file and its static singleton, which the hook
 * clears before and after each test. SoundOptionsTest reuses writeSettings.
 */
package com.jallaria.hp.soundboard99;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import hotchemi.android.rate.AppRate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import static com.jallaria.hp.soundboard99.Screens.drawer;
import static com.jallaria.hp.soundboard99.Screens.grid;
import static com.jallaria.hp.soundboard99.Screens.menu;
import static com.jallaria.hp.soundboard99.Screens.row;
import static com.jallaria.hp.soundboard99.Screens.rows;
import static com.jallaria.hp.soundboard99.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SoundboardActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private SoundboardActivity launch() {
        return Robolectric.buildActivity(SoundboardActivity.class).setup().get();
    }

    @Test
    public void manifestLauncherSeedsAndListsEverySound() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher must be SoundboardActivity, and starting it with that intent
        // seeds main_table.
        assertEquals(SoundboardActivity.class.getName(), launcher.getComponent().getClassName());
        SoundboardActivity activity = Robolectric.buildActivity(SoundboardActivity.class, launcher).setup().get();
        assertEquals(329, rows(activity));
        // The grid and main_table both hold 329, so every seeded sound reaches the list.
        assertEquals(329, SoundRepository.getInstance(app).getAll().size());
        assertEquals("Bingpot", row(activity, 0));
        assertEquals("Bone", row(activity, 2));
    }

    @Test
    public void reseedsOnlyWhenTheVersionCodeRises() throws Exception {
        launch();
        // Removes the first seeded row, Bingpot, directly in the database.
        SoundRepository.getInstance(app).getWritableDatabase().delete("main_table", "rowid = 1", null);
        // A count of 328 shows that a relaunch at the same version code doesn't reseed.
        assertEquals(328, rows(launch()));

        // Raising versionCode to 2 makes the next launch reseed all 329 sounds.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        assertEquals(329, rows(launch()));
    }

    @Test
    public void searchFiltersTheGridAndCollapsingRestoresIt() throws Exception {
        SoundboardActivity activity = launch();
        rows(activity);
        MenuItem search = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        SearchView searchView = (SearchView) search.getActionView();

        searchView.setQuery("cool", false);
        // Search results arrive off the UI thread, so the test polls until the grid shows the 9
        // matches.
        waitUntil(() -> grid(activity).getAdapter().getItemCount() == 9);
        assertEquals(9, grid(activity).getAdapter().getItemCount());
        // Compared in lower case, because the LIKE search ignores ASCII case.
        assertTrue(row(activity, 0).toLowerCase().contains("cool"));

        searchView.setQuery("nosuchsound", false);
        waitUntil(() -> grid(activity).getAdapter().getItemCount() == 0);
        assertEquals(0, grid(activity).getAdapter().getItemCount());

        // Collapsing the search view must bring back all 329 rows.
        search.collapseActionView();
        assertEquals(329, rows(activity));
    }

    @Test
    public void drawerCategoriesRefillTheGrid() throws Exception {
        // entry, rows, first row: on the main screen and, with its own switch, on the Boyle screen
        Object[][] categories = {{R.id.nav_holt, 99, "Bingpot"}, {R.id.nav_rosa, 12, "Embarrassing having feelings"},
                {R.id.nav_boyle, 24, "Challenge accepted"}, {R.id.nav_scully, 11, "Officially one done"},
                {R.id.nav_hitchcock, 10, "Who is the moron now"}, {R.id.nav_gina, 42, "Bye"},
                {R.id.nav_terry, 23, "Grind these kittens"}, {R.id.nav_misc, 18, "Leave a mark"},
                {R.id.nav_amy, 18, "Burn"}, {R.id.nav_new, 20, "Unspeakable pain"}, {R.id.nav_peralta, 329, "Bingpot"}};
        SoundboardActivity main = launch();
        rows(main);
        CharlesBoyle boyle = Robolectric.buildActivity(CharlesBoyle.class).setup().get();
        // CharlesBoyle opens on the same first row that nav_boyle shows.
        assertEquals("Challenge accepted", row(boyle, 0));
        // Each screen runs the entries in table order, so every switch must replace the previous
        // category's rows. The run ends on nav_peralta with all 329.
        for (android.app.Activity screen : Arrays.asList(main, boyle)) {
            for (Object[] category : categories) {
                drawer(screen, (Integer) category[0]);
                // Counts are read after drawer's fixed 100 ms idle, with no polling.
                assertEquals(category[1], grid(screen).getAdapter().getItemCount());
                assertEquals(category[2], row(screen, 0));
            }
        }
    }

    @Test
    public void drawerAndMenuOpenTheirScreensAndPages() throws Exception {
        SoundboardActivity activity = launch();
        drawer(activity, R.id.nav_faq);
        assertEquals(FAQs.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        drawer(activity, R.id.nav_policy);
        // The policy entry starts an intent that carries the policy page's URI.
        assertEquals(Uri.parse("https://privacy.example/policy"), shadowOf(activity).getNextStartedActivity().getData());
        menu(activity, R.id.mShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share wraps its send intent in a chooser. The inner intent travels in EXTRA_INTENT, and
        // its text begins with the store listing link.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));
        menu(activity, R.id.action_favorite_show);
        assertEquals(Favourite.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // no store app: the rate entry falls back to the web page
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName()));
        // Makes the web intent the only resolvable one, so no store app is available.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        // With checkActivities on, starting an unresolvable intent fails, and that failure sends
        // the rate entry to its fallback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        drawer(activity, R.id.nav_rate);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        SoundboardActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opens without animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // The first back press must only close the drawer.
        assertFalse(activity.isFinishing());
        // Two seconds of looper time plus computeScroll let the close animation finish before the
        // drawer is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        // Once the drawer is closed, back finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstLaunchAsksForStorageAndWriteSettings() {
        // Write access is removed first, so the launch has to ask for it.
        writeSettings(app, false);
        SoundboardActivity activity = launch();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Lets the write-settings snackbar appear before its action is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.snackbar_action).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // The settings screen opens for this package through a package: data URI.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    /** Gives or takes the app's write-settings access (Robolectric gives it). */
    static void writeSettings(Context app, boolean allowed) {
        // MODE_IGNORED makes Settings.System.canWrite report false. SoundOptionsTest relies on
        // this to keep setRingtone from writing.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                app.getApplicationInfo().uid, app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    /** The rating library keeps the first application it is given, and each test has its own. */
    @Before
    @After
    public void forgetRatePromptApplication() throws ReflectiveOperationException {
        // singleton is a private static field of AppRate. Setting it to null makes the next launch
        // build a fresh instance for this test's application.
        Field singleton = AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    private void installed(long daysAgo, int launches) {
        // daysAgo is a long, so the millisecond product can't overflow. For example, 5 days is
        // 432,000,000 ms, and 30 days would already exceed int range. The keys are the rating
        // library's own preference names.
        app.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit().putLong("android_rate_install_date", System.currentTimeMillis() - daysAgo * 24 * 60 * 60 * 1000)
                .putInt("android_rate_launch_times", launches).commit();
    }

    private AlertDialog rateDialogOnLaunch() {
        // Forgets earlier dialogs, so one left over from a previous launch can't be mistaken for
        // this launch's prompt.
        ShadowAlertDialog.reset();
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Counts only a dialog that is still showing. A dialog that was created but dismissed
        // reads as no prompt.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void ratePromptWaitsForLaunchesAndDays() {
        installed(5, 8);
        // 5 days but only 8 launches gives no prompt, although 5 days is more than the passing
        // case below.
        assertNull(rateDialogOnLaunch());
        installed(3, 20);
        // 20 launches but only 3 days: the install is too recent.
        assertNull(rateDialogOnLaunch());
        installed(4, 9);
        // 4 days with 9 launches brings the prompt, so the limits lie between these cases.
        assertTrue(rateDialogOnLaunch() != null);
    }

    @Test
    public void ratePromptLaterWaitsAndNoThanksEndsIt() {
        installed(5, 20);
        rateDialogOnLaunch().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the neutral button, the activity logs -3, the value of
        // DialogInterface.BUTTON_NEUTRAL, under its class name.
        assertTrue(ShadowLog.getLogsForTag(SoundboardActivity.class.getName()).stream().anyMatch(log -> log.msg.equals("-3")));
        // Right after the neutral choice, the next launch shows no prompt.
        assertNull(rateDialogOnLaunch());

        // Moves the remind timestamp 25 hours back, so the wait after the neutral choice is over
        // and the prompt returns.
        app.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit().putLong("android_rate_remind_interval", System.currentTimeMillis() - 25 * 60 * 60 * 1000).commit();
        rateDialogOnLaunch().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Setting the remind timestamp to 0 puts any reminder wait far in the past, so only the
        // negative choice can explain the missing prompt.
        app.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit().putLong("android_rate_remind_interval", 0).commit();
        assertNull(rateDialogOnLaunch());
    }
}
