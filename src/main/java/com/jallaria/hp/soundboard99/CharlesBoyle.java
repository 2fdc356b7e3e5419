/*
 * Shows a three-column grid of sounds inside a side navigation drawer, and loads a banner ad and
 * an interstitial ad as the screen is created. onCreate builds the views and a SoundAdapter over
 * the empty sounds list, then asks the adapter to loadBoyleSounds, so the screen opens on that
 * group. Drawer entries for sound groups reload that same adapter in place and keep this screen.
 * The home, FAQ, favourites, contact and policy entries build an intent that is started after the
 * switch, and the rate entry starts its own. onDestroy destroys both ads and then calls
 * SoundPlayer.release.
 */
package com.jallaria.hp.soundboard99;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

public class CharlesBoyle extends android.support.v7.app.AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Grid that shows the sounds. The drawer handler reads its adapter back from this field, so
     * onCreate must assign it before any drawer selection can arrive.
     */
    private RecyclerView soundboardRecycler;
    private RecyclerView.LayoutManager layoutManager;
    private SoundAdapter soundboardAdapter;
    /**
     * Starts empty and is passed to the SoundAdapter constructor; nothing in this class adds to it
     * directly.
     */
    private ArrayList<Sound> sounds = new ArrayList<>();
    private AdView adView;
    /**
     * Full-screen ad that is shown from its own load callback, so it appears as soon as loading
     * finishes rather than at a chosen moment.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;


    /**
     * Sound-group entries change the grid's contents through the adapter and leave intent null, so
     * no new screen opens. Other entries set intent, which is started once after the switch. An id
     * with no case does nothing but close the drawer, and every path returns true to mark the item
     * handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent = null;

        switch (id) {
            //sounds
            case R.id.nav_home:
                intent = new Intent(CharlesBoyle.this, SoundboardActivity.class);
                break;
            // Each load call passes this activity as its context argument. The cast holds because
            // onCreate sets a SoundAdapter on the recycler.
            case R.id.nav_amy:
                ((SoundAdapter) soundboardRecycler.getAdapter()).loadAmySounds(CharlesBoyle.this);
                break;
            case R.id.nav_boyle:
                ((SoundAdapter) soundboardRecycler.getAdapter()).loadBoyleSounds(CharlesBoyle.this);
                break;
            case R.id.nav_gina:
                ((SoundAdapter) soundboardRecycler.getAdapter()).loadGinaSounds(CharlesBoyle.this);
                break;
            // This entry calls loadAll rather than a loader for a single group.
            case R.id.nav_peralta:
                ((SoundAdapter) soundboardRecycler.getAdapter()).loadAll(CharlesBoyle.this);
                break;
            case R.id.nav_rosa:
                ((SoundAdapter) soundboardRecycler.getAdapter()).loadRosaSounds(CharlesBoyle.this);
                break;
            case R.id.nav_holt:
                ((SoundAdapter) soundboardRecycler.getAdapter()).loadHoltSounds(CharlesBoyle.this);
                break;
            case R.id.nav_scully:
                ((SoundAdapter) soundboardRecycler.getAdapter()).loadScullySounds(CharlesBoyle.this);
                break;
            case R.id.nav_hitchcock:
                ((SoundAdapter) soundboardRecycler.getAdapter()).loadHitchcockSounds(CharlesBoyle.this);
                break;
            case R.id.nav_terry:
                ((SoundAdapter) soundboardRecycler.getAdapter()).loadTerrySounds(CharlesBoyle.this);
                break;
            case R.id.nav_misc:
                ((SoundAdapter) soundboardRecycler.getAdapter()).loadMiscSounds(CharlesBoyle.this);
                break;
            case R.id.nav_new:
                ((SoundAdapter) soundboardRecycler.getAdapter()).loadNewSounds(CharlesBoyle.this);
                break;

            case R.id.nav_faq:
                intent = new Intent(CharlesBoyle.this, FAQs.class);
                break;
            case R.id.nav_favou:
                intent = new Intent(CharlesBoyle.this, Favourite.class);
                break;
            case R.id.nav_contact:
                intent = new Intent(CharlesBoyle.this, ContactActivity.class);
                break;
            case R.id.nav_policy:
                // Opens the policy page in whichever app handles web links.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy"));
                break;
            // The market scheme is tried first. When no installed app can handle it,
            // ActivityNotFoundException sends the user to the store's web page instead. Both
            // branches start their activity here, so intent stays null and nothing is started
            // twice.
            case R.id.nav_rate:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }

        // Runs for every selection, including those that only changed the grid.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        // When isDrawerOpen is true, back is handled here and the activity stays. Only otherwise
        // does the default back handling run.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charles_boyle);

        // The banner is added to banner_container, which the layout must provide, and loadAd
        // starts fetching it.
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);

        adContainer.addView(adView);
        adView.loadAd();

        interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        // Only onAdLoaded acts. Errors, dismissal, clicks and impressions are ignored, so a failed
        // load simply shows nothing.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // The listener is set before loading starts, so it is in place for the load callbacks.
        interstitialAd.loadAd();

        Toolbar toolbar = findViewById(R.id.toolbar);

        soundboardRecycler = findViewById(R.id.soundboardRecyclerView);
        // Three columns, so seven sounds, for example, fill rows of 3, 3 and 1.
        layoutManager = new GridLayoutManager(this, 3);
        soundboardRecycler.setLayoutManager(layoutManager);
        // The adapter starts over the empty list. The last step of onCreate calls loadBoyleSounds
        // on it, which decides what the grid first shows.
        soundboardAdapter = new SoundAdapter(CharlesBoyle.this, sounds);
        soundboardRecycler.setAdapter(soundboardAdapter);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's navigation icon, and syncState matches the
        // icon to the drawer's current open or closed state.
        android.support.v7.app.ActionBarDrawerToggle toggle = new android.support.v7.app.ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // A null tint list keeps each menu icon in its own colours instead of one tint.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);

        ((SoundAdapter) soundboardRecycler.getAdapter()).loadBoyleSounds(CharlesBoyle.this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates toolbar_menu, and returning true lets the menu be shown.
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // The ads are only assigned in onCreate. The checks skip destroy when that never happened.
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        super.onDestroy();
        // The shared SoundPlayer is released only after the ads and the superclass teardown.
        SoundPlayer.release();
    }

    /**
     * action_settings is consumed with no action. Every other item goes to the default handling
     * and its result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
