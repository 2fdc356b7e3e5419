/*
 * Shows a three-column grid of sounds stored in a SQLite table, with a toolbar search, a side
 * drawer of categories, a banner ad and a rating prompt. On a first launch, or after the version
 * code goes up, onCreate rebuilds the table from a name array and a parallel resource array before
 * it starts the loader, so the loader reads the new rows. The loader fetches every row through
 * SoundRepository.getAll and onLoadFinished hands that list to the adapter. Drawer entries and
 * search then narrow what the adapter shows, and collapsing the search restarts the loader to
 * bring back the full list. Some drawer entries also request a full-screen ad, and onDestroy frees
 * both ads and the sound player.
 */
package com.jallaria.hp.soundboard99;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.util.ArrayList;

public class SoundboardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, LoaderManager.LoaderCallbacks {

    private static final String TAG = "SoundboardActivity";

    /**
     * Empty list given to the adapter when it is built, so the grid starts blank; loaded data
     * arrives later through adapter.setSounds, not through this list.
     */
    private ArrayList<Sound> soundList = new ArrayList<>();
    private AdView bannerAd;
    /**
     * Rebuilt on each tap of an ad-bearing drawer entry after the previous instance is destroyed;
     * onDestroy frees the last one.
     */
    private InterstitialAd interstitialAd;
    private RecyclerView recyclerView;
    private View contentView;
    /**
     * Set to a three-column GridLayoutManager in onCreate.
     */
    private RecyclerView.LayoutManager layoutManager;
    private SoundAdapter adapter;
    /**
     * Repository obtained at the start of onCreate; hasVersionChanged and the seeding loop both
     * use it, so it must be assigned before either runs.
     */
    private SoundRepository database;
    /** The rating prompt holds its listener weakly; this field keeps it while the screen lives. */
    private OnClickButtonListener rateButtonListener;

    /**
     * @return Whether the app has been updated since last launch
     */
    private boolean hasVersionChanged() {
        // Stays 0 if the package lookup fails. That still counts as a change on a first launch
        // (stored -1), but not once any positive code has been stored.
        int currentVersion = 0;
        try {
            // Get the current version code number, saved in AndroidManifest.xml
            currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }

        // Private preferences file that holds the last version code seen; the default of -1 marks
        // a launch with nothing stored yet.
        SharedPreferences preferences = getSharedPreferences("VersionPref", MODE_PRIVATE);
        int savedVersionCode = preferences.getInt("version_code", -1);
        SharedPreferences.Editor editor = preferences.edit();

        // True on the first launch or when the installed code is higher than the stored one.
        // Example: stored 12 and installed 13 recreates the database, stores 13 and returns true;
        // the next launch reads 13 against 13 and returns false. A lower installed code also
        // returns false and leaves the data alone.
        if (savedVersionCode == -1 || currentVersion > savedVersionCode) {
            // recreate database
            database.recreate();
            // We change the number so that this code won't run again
            editor.putInt("version_code", currentVersion);
            // commit writes synchronously, so the stored code is already updated when this method
            // returns true.
            editor.commit();
            return true;
        }

        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Called on the main thread with the list built by the loader from onCreateLoader, on the
     * first load and again after each restartLoader.
     */
    @Override
    public final void onLoadFinished(Loader loader, Object result) {
        // Unchecked cast. It holds because the loader built in onCreateLoader returns the ArrayList<Sound>
        // from SoundRepository.getAll(); a loader that delivers any other type would throw
        // ClassCastException here.
        ArrayList<Sound> data = (ArrayList<Sound>) result;
        // Passes the full getAll result to the adapter; the adapter exists by now because onCreate
        // creates it before calling initLoader.
        adapter.setSounds(data);
    }

    /**
     * Every selection ends by closing the drawer and returning true, which marks the item as
     * handled. This includes an id that matches no case.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        switch (id) {
            case R.id.nav_home:
                // Starts this same activity class again with a plain Intent and no flags, rather
                // than resetting the current grid.
                startActivity(new Intent(SoundboardActivity.this, SoundboardActivity.class));
                break;
            case R.id.nav_peralta:
                ((SoundAdapter) recyclerView.getAdapter()).loadAll(this);
                break;
            case R.id.nav_holt:
                ((SoundAdapter) recyclerView.getAdapter()).loadHoltSounds(this);
                break;
            case R.id.nav_rosa:
                // Only the Rosa, Scully, Gina, Terry and Amy entries request an interstitial. Each
                // tap destroys the previous ad object and replaces the field with a new one.
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                // The placement id given here selects the ad unit that this request is for.
                interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
                // Set the listener
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    // A failed load is ignored, so the user sees no ad and the category below
                    // still loads.
                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    // show is called only from here, after a successful load.
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Show the ad when it's done loading.
                        interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });
                // Loading ads
                interstitialAd.loadAd();
                ((SoundAdapter) recyclerView.getAdapter()).loadRosaSounds(this);
                break;
            case R.id.nav_boyle:
                ((SoundAdapter) recyclerView.getAdapter()).loadBoyleSounds(this);
                break;
            case R.id.nav_scully:
                // Same destroy, rebuild and load sequence as the Rosa entry, here before the
                // Scully category loads.
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
                // Set the listener
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Show the ad when it's done loading.
                        interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });
                // Loading ads
                interstitialAd.loadAd();
                ((SoundAdapter) recyclerView.getAdapter()).loadScullySounds(this);
                break;
            case R.id.nav_hitchcock:
                ((SoundAdapter) recyclerView.getAdapter()).loadHitchcockSounds(this);
                break;
            case R.id.nav_gina:
                // Same ad sequence as the Rosa entry, here before the Gina category loads.
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
                // Set the listener
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Show the ad when it's done loading.
                        interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });
                // Loading ads
                interstitialAd.loadAd();
                ((SoundAdapter) recyclerView.getAdapter()).loadGinaSounds(this);
                break;
            case R.id.nav_terry:
                // Same ad sequence as the Rosa entry, here before the Terry category loads.
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
                // Set the listener
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Show the ad when it's done loading.
                        interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });
                // Loading ads
                interstitialAd.loadAd();
                ((SoundAdapter) recyclerView.getAdapter()).loadTerrySounds(this);
                break;
            case R.id.nav_misc:
                ((SoundAdapter) recyclerView.getAdapter()).loadMiscSounds(this);
                break;
            case R.id.nav_amy:
                // Same ad sequence as the Rosa entry, here before the Amy category loads.
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
                // Set the listener
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Show the ad when it's done loading.
                        interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });
                // Loading ads
                interstitialAd.loadAd();
                ((SoundAdapter) recyclerView.getAdapter()).loadAmySounds(this);
                break;
            case R.id.nav_new:
                ((SoundAdapter) recyclerView.getAdapter()).loadNewSounds(this);
                break;
            case R.id.nav_favou:
                // Favourites open in their own activity; the FAQ, contact and policy entries below
                // also leave this screen instead of changing the grid.
                startActivity(new Intent(SoundboardActivity.this, Favourite.class));
                break;
            case R.id.nav_faq:
                startActivity(new Intent(SoundboardActivity.this, FAQs.class));
                break;
            case R.id.nav_contact:
                startActivity(new Intent(SoundboardActivity.this, ContactActivity.class));
                break;
            case R.id.nav_policy:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy")));
                break;
            case R.id.nav_rate:
                try {
                    // A market: URI is handled only by an installed store app. When no app handles
                    // it, startActivity throws ActivityNotFoundException and the catch opens the
                    // same listing over http in a browser. Both links use getPackageName, so they
                    // follow the installed app id.
                    Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(rate);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
        }
        // Runs after every branch, including those that started another activity.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The id and args are ignored, so any id gets the same kind of loader. The returned
     * SoundLoader overrides loadSounds to read from the repository; it is built with the
     * application context, while the lookup inside passes this activity.
     */
    @Override
    public final Loader<ArrayList<Sound>> onCreateLoader(int id, Bundle args) {
        return new SoundLoader(getApplicationContext()) {
            @Override
            public ArrayList<Sound> loadSounds() {
                // Local variable that shadows the database field; the repository is fetched again
                // through getInstance instead of being read from the field.
                SoundRepository database = SoundRepository.getInstance(SoundboardActivity.this);
                // getAll yields the ArrayList that onLoadFinished casts and hands to the adapter.
                return database.getAll();
            }
        };
    }

    /**
     * Runs when the loader is destroyed and its data is no longer valid, for example as the
     * activity finishes.
     */
    @Override
    public final void onLoaderReset(Loader loader) {
        // clear the data in the adapter
        adapter.setSounds(new ArrayList<Sound>());
    }

    /**
     * Back first closes an open drawer. Only a second back, with the drawer already shut, reaches
     * the default handling that leaves the activity.
     */
    @Override
    public void onBackPressed() {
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
        // Must come first, because every findViewById below, from the banner container to the
        // drawer, looks up views in this layout.
        setContentView(R.layout.activity_soundboard);

        // create a database
        database = SoundRepository.getInstance(this);
        // Instantiate an AdView view
        bannerAd = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(bannerAd);
        // Request an ad
        bannerAd.loadAd();

        // Check if we've updated the application
        // If we've updated, we also need to recreate the database and replace all the sounds in database
        if (hasVersionChanged()) {
            //Creating and adding mainSoundDataset
            String[] mainSoundNames = database.context.getResources().getStringArray(R.array.soundNames);
            // Order matters: inserting or removing an entry shifts every later name onto a
            // different sound. Example: index 0 pairs the first soundNames entry with
            // R.raw.bingpot, and index 1 pairs the second with R.raw.boldpersonality.
            Integer[] mainSoundResources = {R.raw.bingpot, R.raw.boldpersonality, R.raw.bone, R.raw.boostmybottom,
                    R.raw.brbtime, R.raw.cowabunga, R.raw.ddderek, R.raw.dismissed, R.raw.everthingisgarbage,
                    R.raw.forcedlaugh, R.raw.funkycoldmedina, R.raw.funnieststory, R.raw.getsome, R.raw.ifyourehere,
                    R.raw.secretweapon, R.raw.caseee, R.raw.balthazar, R.raw.dirtbag, R.raw.youembarassyourself,
                    R.raw.dissusingsitutaion, R.raw.gettowork, R.raw.goat, R.raw.hellosaxerakka, R.raw.hotdamn,
                    R.raw.howdareyou, R.raw.huh, R.raw.hulahooping, R.raw.ibirthedher, R.raw.idliketoplay, R.raw.ifyourehere,
                    R.raw.ihavezerointerest, R.raw.ijusterasedevery, R.raw.im, R.raw.imsorry, R.raw.inanegarbage,
                    R.raw.incrediblepain, R.raw.iseverythingok, R.raw.iseveryok, R.raw.kwazycupcakes, R.raw.letsgetthatpunk,
                    R.raw.letsunleashhell, R.raw.marcopolo, R.raw.momentsavored, R.raw.mylogicagainstme, R.raw.needmathtutor,
                    R.raw.neverbeenhappier, R.raw.neverloveanything, R.raw.no, R.raw.noinewillbelieveyou, R.raw.notchdar,
                    R.raw.oopsiedoodle, R.raw.painnn, R.raw.puronasmile, R.raw.raymondholt, R.raw.razzmataz, R.raw.rightnow,
                    R.raw.robot, R.raw.sayingtimes, R.raw.situationdiffuses, R.raw.superiorofficer, R.raw.thefullbullpen,
                    R.raw.timeforthenextlevel, R.raw.timetomakedaddyproud, R.raw.unleashbeast, R.raw.velvetthunder,
                    R.raw.verycool, R.raw.vindication, R.raw.wuntchlikelunch, R.raw.wuntchmeat, R.raw.wuntchtimeisover,
                    R.raw.yabbadabbadoo, R.raw.yasqueen, R.raw.yes, R.raw.punk, R.raw.holt_bloop, R.raw.holt_booyakahsa,
                    R.raw.holt_yougotthis, R.raw.hoolt_ilikeit, R.raw.athemesong, R.raw.nothing, R.raw.buffonery,
                    R.raw.absurd, R.raw.bringmeacharbonnay, R.raw.calledcharbonnay, R.raw.dumbass, R.raw.dumbbb,
                    R.raw.hearitagain, R.raw.iammadatyou, R.raw.loophole, R.raw.whoguardinghades, R.raw.agreed,
                    R.raw.constipated, R.raw.niceburn, R.raw.shakewhatmamagiveya, R.raw.thisbith, R.raw.zb_bemyself,
                    R.raw.zb_boobiesbounce, R.raw.zb_bubbupbbupbah, R.raw.zb_buttenhancementsurgery, R.raw.zb_byenikolaj,
                    R.raw.zb_byusingmybrain, R.raw.zb_captainholt, R.raw.zb_chills, R.raw.zb_cocaine, R.raw.zb_coolcoolcoolcool,
                    R.raw.zb_coolcoolcoolnodoubt, R.raw.zb_coolcoolyeah, R.raw.zb_cooool, R.raw.zb_datreallybummedmeout,
                    R.raw.zb_eeeeeeeeeee, R.raw.zb_givethemapublicdressingdown, R.raw.zb_grossgrossgross, R.raw.zb_guiltycool,
                    R.raw.zb_heymycroissant, R.raw.zb_imstuck, R.raw.zb_ironic, R.raw.zb_itwillbegoodandprofessional,
                    R.raw.zb_justbreathebaby, R.raw.zb_kindathinkingaboutaskingyouout, R.raw.zb_mospoilees, R.raw.no,
                    R.raw.zb_noicee, R.raw.zb_nownumberfive, R.raw.zb_ohmygodiforgotaboutthatpart, R.raw.zb_ohwait,
                    R.raw.zb_sextapeassbite, R.raw.zb_sextapegettosexual, R.raw.zb_sextapekindsoberfullydressed,
                    R.raw.zb_sextapenotyourfaultiwasterrible, R.raw.zb_sextapewhatistakingsolong, R.raw.zb_sextapewhydoesntyourmouthwork,
                    R.raw.zb_sextapewithsomeone, R.raw.zb_sweet, R.raw.zb_telllllllmewhy, R.raw.zb_thepontiacbandit,
                    R.raw.zb_threeperpsinthethreeperpcell, R.raw.zb_titleofmysextape, R.raw.zb_wasitcoolitfeltverycool,
                    R.raw.zb_whathow, R.raw.zb_why, R.raw.zb_woooh, R.raw.zb_yeahhowcool, R.raw.zb_yousicksonofabitch,
                    R.raw.zbz_ahanoice, R.raw.bingpot, R.raw.zbz_itstimetoparty, R.raw.zbz_seeyouinhellkiddo,
                    R.raw.zbz_thissucks, R.raw.zb_thatsmygrandson, R.raw.zb_punchit, R.raw.zb_datreallybummedmeout,
                    R.raw.zb_fartfive, R.raw.zb_smort, R.raw.zd_bye, R.raw.zb_peraltarulesbroken, R.raw.zb_awwcrikey,
                    R.raw.zb_casecation, R.raw.zb_casecationsong, R.raw.zb_enjoyrestofday, R.raw.zb_mamamagglione, R.raw.zb_skibba,
                    R.raw.zb_yaaaowww, R.raw.zb_barreloflaughs, R.raw.zb_breakintofbii, R.raw.zb_captaindad, R.raw.zb_champmountainhugs,
                    R.raw.zb_damnson, R.raw.zb_peraltaenough, R.raw.zb_potatopotata, R.raw.zb_walkingpurpose, R.raw.zd_acousticsareamazing,
                    R.raw.zd_amateur, R.raw.zd_chazmataz, R.raw.zd_consequnesforactions, R.raw.zd_ewgross, R.raw.zd_ginastateofmind,
                    R.raw.zd_humanformofemoji, R.raw.zd_letsgivepeoplewhattheywant, R.raw.zd_modsesty, R.raw.zd_ohdang, R.raw.zd_parisofpeople,
                    R.raw.zd_peoplefearme, R.raw.zd_personlaityasme, R.raw.zd_racismm, R.raw.zd_scoohyapooch, R.raw.zd_stonecoldbitch,
                    R.raw.zd_thatswhereyouwrong, R.raw.zd_veryweird, R.raw.zd_whoreimgreatskates, R.raw.zd_assistanmanagerhell,
                    R.raw.zd_letsfrybithces, R.raw.zd_apologyaccepted, R.raw.zd_moodunafected, R.raw.zd_blamblam, R.raw.zd_thatstheworstpart,
                    R.raw.zd_bye, R.raw.zd_tweetsintobook, R.raw.zd_angel, R.raw.zd_brawhowhow, R.raw.zd_whdis, R.raw.zd_whoooodisss,
                    R.raw.zd_allergictodolp, R.raw.zd_nostradamus, R.raw.zd_equaltoodles, R.raw.zd_florgasm, R.raw.zd_hateyounotjoking,
                    R.raw.zd_makeswannacry, R.raw.zd_mikedrop, R.raw.zd_peanutbutter, R.raw.zd_wronganswerfriend, R.raw.zd_yeahh,
                    R.raw.zc_grindthesekittens, R.raw.howdareyou, R.raw.zc_iamlovingit, R.raw.zc_ilovebeingscaryterry,
                    R.raw.zc_iloveyoghurt, R.raw.zc_ohdamn, R.raw.zc_releaseyoursweets, R.raw.zc_shutupstupid,
                    R.raw.zc_terrsyoutofbreath, R.raw.zc_terryfeelslikeawhore, R.raw.zc_terryloveslavender,
                    R.raw.zc_terryloveswalls, R.raw.zc_terryregrets, R.raw.zc_theworstthingintheworld,
                    R.raw.zc_thisistakingtoolong, R.raw.zc_whhatt, R.raw.zc_whyyy, R.raw.zc_wooooh, R.raw.zc_yoghurtfridge,
                    R.raw.zc_terrylovesagricult, R.raw.zc_workenvir, R.raw.zc_terryloveslove, R.raw.zc_shutupstupid,
                    R.raw.zc_drunkashell, R.raw.ze_burn, R.raw.ze_coolcoolcool, R.raw.ze_ohyeah, R.raw.ze_stopstopwierdweird,
                    R.raw.ze_thisisajoke, R.raw.ze_timetodie, R.raw.ze_tllmeilookdope, R.raw.ze_twasreal, R.raw.ze_watchthis,
                    R.raw.ze_whatupbro, R.raw.ze_youareboring, R.raw.ze_ytoldya, R.raw.ze_yyabish, R.raw.ze_noicesmort,
                    R.raw.ze_ohmama, R.raw.ze_ohnooooo, R.raw.ze_thisb, R.raw.ze_ioozeswagger, R.raw.zf_embarasinghavingfeleings,
                    R.raw.zf_everyonelistemtomeeverthing, R.raw.zf_iamsorry, R.raw.zf_imgonnaripheadoff, R.raw.zf_ithinkitsfunny,
                    R.raw.zf_iwillpunchyou, R.raw.zf_outofmywaychunk, R.raw.zf_rosafakelaugh, R.raw.zf_sonofanis,
                    R.raw.everthingisgarbage, R.raw.zf_itswhackandyouknowit, R.raw.zf_dumbdumbss, R.raw.zf_youturds,
                    R.raw.zg_challengeaccpeted, R.raw.zg_checkoutcaboose, R.raw.zg_darkstallions, R.raw.zg_dryboysmaaart,
                    R.raw.zg_fantasythreesome, R.raw.zg_gobblegobble, R.raw.zg_ihatepizza, R.raw.zg_likeyeast, R.raw.zg_nikolaj,
                    R.raw.zg_pretendtextedme, R.raw.zg_readyotgetsquashed, R.raw.zg_stdsavethedates, R.raw.zg_stealmetonigh,
                    R.raw.zg_thenightboys, R.raw.zg_toysforboys, R.raw.zg_weirdlaugh, R.raw.zg_yippie, R.raw.zg_pinacoladas,
                    R.raw.zg_hellobigbm, R.raw.zg_mammamia, R.raw.zg_whichboyleseed, R.raw.zg_bonnierait, R.raw.zg_wouldsomemilk,
                    R.raw.zg_boom, R.raw.zq_officialyonedone, R.raw.zq_ihatemoving, R.raw.zq_imlactoseintoleant,
                    R.raw.zq_imsickallover, R.raw.zq_movemove, R.raw.zq_nofeelingdownhere, R.raw.zq_notaproblem,
                    R.raw.zq_brotheryoudontknowme, R.raw.zq_howcanyouaskmethat, R.raw.zq_noideawhatsgoingon,
                    R.raw.zq_unlovable, R.raw.zr_whosthemoronnow, R.raw.zr_amateur, R.raw.zr_heisright, R.raw.zr_hungerstrike,
                    R.raw.zr_superlacotseint, R.raw.zr_wepackagedeal, R.raw.zr_hewww, R.raw.zr_whathappendtoourbrocode,
                    R.raw.zr_unspeakablepain, R.raw.zr_youbetyournips, R.raw.zzcj_leaveamark, R.raw.zzcj_muchahos,
                    R.raw.zzcj_song, R.raw.zzcj_itsagreattheroy, R.raw.zzcj_milkmilk, R.raw.zzp_rosarosa,
                    R.raw.zzp_thinkofme, R.raw.zzpontiac_igotyou, R.raw.zzpontiac_jakearecops, R.raw.zzpontiac_reunited,
                    R.raw.zzpontiac_sontome, R.raw.zzvult_suckit, R.raw.zzvulture_fellingsexy, R.raw.zzz_ninenine,
                    R.raw.zzzz_figgisatthefunzone, R.raw.zzcj_boomboomstereo, R.raw.zzcj_partytonight, R.raw.zzcj_totallybiffedit};

            ArrayList<Sound> mainSoundDataset = new ArrayList<>();
            // Copies exactly the first 329 pairs. Both arrays must hold at least 329 entries or
            // the loop throws ArrayIndexOutOfBoundsException, and entries past index 328 are not
            // stored.
            for (int i = 0; i < 329; i++) {
                mainSoundDataset.add(new Sound(mainSoundNames[i], mainSoundResources[i]));
            }
            //Adding sounds in main dataset
            for (Sound sound : mainSoundDataset) {
                // Requested again on each pass; the repository is closed once, after the loop.
                SQLiteDatabase writableDatabase = database.getWritableDatabase();
                try {
                    ContentValues values = new ContentValues();
                    values.put("name", sound.name);
                    values.put("resourceID", sound.resourceId);
                    // Each sound becomes one main_table row with a name column and a resourceID
                    // column. insertOrThrow raises SQLException when an insert fails, such as on a
                    // constraint violation, instead of returning -1.
                    writableDatabase.insertOrThrow("main_table", null, values);
                } catch (SQLException e) {
                    // The failure is logged and the loop goes on, so one failing row does not stop
                    // the remaining inserts.
                    Log.e(SoundRepository.TAG, "(MAIN) Failed to insert sound: " + e.getMessage());
                }
            }
            // Closed once after all inserts, before initLoader further down reads the table
            // through the loader.
            database.closeDatabase();
        }

        // setup our content fragment view
        contentView = findViewById(R.id.content_soundboard);

        // setup the toolbar
        Toolbar myToolbar = findViewById(R.id.toolbar);
        // Makes the toolbar the action bar, so onCreateOptionsMenu inflates the search and share
        // items into it and the drawer toggle below can attach to it.
        setSupportActionBar(myToolbar);

        // initialize recycler view
        recyclerView = findViewById(R.id.soundboardRecyclerView);
        // Three columns: with 7 sounds the grid shows rows of 3, 3 and 1.
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        // check possible values and shove them into an adapter
        adapter = new SoundAdapter(this, soundList);
        // The adapter starts with the empty soundList. Rows appear only once the loader delivers
        // its result to onLoadFinished.
        recyclerView.setAdapter(adapter);

        // Runtime permissions and Settings.System.canWrite exist from API 23 on; older devices
        // skip both checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS_STORAGE = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            //request for permission to write
            int permission = ContextCompat.checkSelfPermission(SoundboardActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (permission != PackageManager.PERMISSION_GRANTED) {
                // Shows the system prompt only while storage write access is not granted; request
                // code 1 identifies this request in the result callback.
                ActivityCompat.requestPermissions(
                        this,
                        PERMISSIONS_STORAGE,
                        1
                );
            }

            //request changing system settings
            if (!Settings.System.canWrite(SoundboardActivity.this)) {
                Snackbar snack = Snackbar.make(contentView, "The app needs access to your settings. Click Here", Snackbar.LENGTH_LONG);
                snack.setAction("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        // The package: URI limits the settings screen to this app instead of
                        // showing a list of all apps.
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                });
                // Shown again on every onCreate until access is granted, because canWrite is
                // checked each time.
                snack.show();
            }
        }

        // initialize the the loader manager and start search
        LoaderManager.getInstance(this).initLoader(R.id.common_soundlist_loader_id, null, this);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer; syncState sets the icon to
        // match whether the drawer is open right now.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, myToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        // keep the navigation icons in their original colours
        navigationView.setItemIconTintList(null);
        // Drawer taps go to onNavigationItemSelected above.
        navigationView.setNavigationItemSelectedListener(this);

        // configure the rating prompt
        AppRate appRate = AppRate.with(this);
        // The prompt needs an install date at least 4 days old and at least 10 counted launches;
        // after the user picks later, it waits at least 1 more day before asking again.
        appRate.setInstallDays(4);
        appRate.setLaunchTimes(10);
        appRate.setRemindInterval(1);
        appRate.setShowLaterButton(true);
        // Debug mode off keeps these conditions in force instead of showing the dialog on every
        // launch.
        appRate.setDebug(false);
        rateButtonListener = new OnClickButtonListener() {
            @Override
            public void onClickButton(int which) {
                // Only logs the code of the pressed button; no other action is taken here.
                Log.d(SoundboardActivity.class.getName(), Integer.toString(which));
            }
        };
        appRate.setOnClickButtonListener(rateButtonListener);
        // Remembers the install date on the first launch and counts this launch. The count grows
        // by one on every onCreate. A configuration change such as rotation recreates the
        // activity, so it counts as a launch too. Example: a stored 3 becomes 4.
        appRate.monitor();
        // Runs after monitor has counted this launch, so the 10th launch itself can already show
        // the dialog.
        AppRate.showRateDialogIfMeetsConditions(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);

        // getActionView returns the view declared for this item in toolbar_menu; the cast throws
        // if that view is not this SearchView class.
        SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering runs on every change to the text, so typing and deleting both refilter
                // without a submit; clearing the field passes an empty string.
                adapter.search(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // results already update while typing.
                return false;
            }
        });

        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Returning true lets the search field open.
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search restarts the loader, so the list is read again from the
                // database and the full set returns through onLoadFinished. This replaces both the
                // filtered view and any category chosen in the drawer.
                LoaderManager.getInstance(SoundboardActivity.this).restartLoader(R.id.common_soundlist_loader_id, null, SoundboardActivity.this);
                return true;
            }
        });

        // The base class returns true, which lets the menu be displayed.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // bannerAd is set in onCreate, but the check guards against destruction before that
        // assignment ran. The ads are destroyed before super.onDestroy().
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
        // Runs after super.onDestroy on every destroy, including the one a rotation causes, so
        // SoundPlayer.release is called each time the activity goes away.
        SoundPlayer.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_favorite_show) {
            startActivity(new Intent(SoundboardActivity.this, Favourite.class));
        }

        if (item.getItemId() == R.id.mShare) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "B99 Soundboard");
            // The shared text is a fixed store link, not built from getPackageName as the rate
            // entry's link is.
            String shareMessage = "https://play.google.com/store/apps/details?id=com.example.soundboard";
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            // createChooser makes the system show an app picker each time instead of using a
            // default app for text sharing.
            startActivity(Intent.createChooser(sendIntent, "B99 Soundboard"));
        }
        // Returns the base result even for handled items; the favourites and share actions have
        // already run whatever this value is.
        return super.onOptionsItemSelected(item);
    }
}
