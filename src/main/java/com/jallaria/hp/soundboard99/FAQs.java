/*
 * Shows a list of questions that expand to show their answers, with a banner ad and the shared
 * navigation drawer. onCreate creates empty question and answer collections, hands them to
 * ExpandableAdapter and sets it on the list. populateQuestions then fills those same collection
 * objects from string resources and notifies the adapter. Because this activity and the adapter
 * hold the same objects, filling them after setAdapter is enough once the notify call runs. Drawer
 * entries each start an activity or a view intent, and onDestroy destroys the banner.
 */
package com.jallaria.hp.soundboard99;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.jallaria.hp.soundboard99.a.ExpandableAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FAQs extends android.support.v7.app.AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private ExpandableListView expandableListView;
    private ExpandableAdapter faqAdapter;
    /**
     * Question texts in display order. Their positions are used to pick the key for each answer
     * list.
     */
    private List<String> questions;
    /**
     * Maps each question's text to its answer lines. Two questions with identical text would share
     * one key, and the later put would replace the earlier answers.
     */
    private HashMap<String, List<String>> answers;
    private AdView adView;


    /**
     * Back first closes an open drawer. Only with the drawer shut does the screen finish through
     * the default handling.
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


    /**
     * Every entry with a case builds an intent that is started once after the switch, except rate,
     * which starts its own. The FAQ entry starts a new copy of this screen. For any id the drawer
     * is closed and true is returned.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent = null;

        switch (id) {
            //sounds
            case R.id.nav_home:
                intent = new Intent(FAQs.this, SoundboardActivity.class);
                break;
            case R.id.nav_amy:
                intent = new Intent(FAQs.this, AmySantiago.class);
                break;
            case R.id.nav_boyle:
                intent = new Intent(FAQs.this, CharlesBoyle.class);
                break;
            case R.id.nav_gina:
                intent = new Intent(FAQs.this, GinaLinetti.class);
                break;
            case R.id.nav_peralta:
                intent = new Intent(FAQs.this, JakePeralta.class);
                break;
            case R.id.nav_rosa:
                intent = new Intent(FAQs.this, RosaDiaz.class);
                break;
            case R.id.nav_holt:
                intent = new Intent(FAQs.this, CaptainHolt.class);
                break;
            case R.id.nav_scully:
                intent = new Intent(FAQs.this, Scully.class);
                break;
            case R.id.nav_hitchcock:
                intent = new Intent(FAQs.this, Hitchcock.class);
                break;
            case R.id.nav_terry:
                intent = new Intent(FAQs.this, TerryJeffords.class);
                break;
            case R.id.nav_misc:
                intent = new Intent(FAQs.this, Miscellaneous.class);
                break;
            case R.id.nav_new:
                intent = new Intent(FAQs.this, NewSounds.class);
                break;
            case R.id.nav_favou:
                intent = new Intent(FAQs.this, Favourite.class);
                break;
            case R.id.nav_faq:
                intent = new Intent(FAQs.this, FAQs.class);
                break;
            case R.id.nav_contact:
                intent = new Intent(FAQs.this, ContactActivity.class);
                break;

            case R.id.nav_policy:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy"));
                break;
            // The market scheme is tried first. ActivityNotFoundException, thrown when no app can
            // handle it, falls back to the store's web page.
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

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_faqs);

        // The banner goes into banner_container and starts loading straight away. It is kept in a
        // field so onDestroy can destroy it.
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);

        adContainer.addView(adView);
        adView.loadAd();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        expandableListView = findViewById(R.id.expandableListView);
        // The collections are empty when handed to the adapter. populateQuestions fills these same
        // objects afterwards rather than replacing them.
        questions = new ArrayList<>();
        answers = new HashMap<>();
        faqAdapter = new ExpandableAdapter(this, questions, answers);
        expandableListView.setAdapter(faqAdapter);

        // This must follow the adapter's creation, because populateQuestions ends by calling
        // notifyDataSetChanged on faqAdapter.
        populateQuestions();



        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        android.support.v7.app.ActionBarDrawerToggle toggle = new android.support.v7.app.ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);

    }

    /**
     * Adds eight question strings in a fixed order, copies each matching string array into its own
     * list, and then pairs questions and answers by position. For example, text_q11 is the fourth
     * question added, so questions.get(3) becomes the key for the q11 answers. Reordering the add
     * calls without reordering the puts would attach answers to the wrong questions.
     */
    private void populateQuestions() {

        questions.add(getString(R.string.text_q01));
        questions.add(getString(R.string.text_q12));
        questions.add(getString(R.string.text_q13));
        questions.add(getString(R.string.text_q11));
        questions.add(getString(R.string.text_q1));
        questions.add(getString(R.string.text_q2));
        questions.add(getString(R.string.text_q3));
        questions.add(getString(R.string.text_q4));

        List<String> q01Ans = new ArrayList<>();
        String[] arrq01 = getResources().getStringArray(R.array.string_array_q01);
        // Each loop copies the resource array into a list that can grow. An empty array gives a
        // question with no answer lines.
        for (String anArrq01 : arrq01) q01Ans.add(anArrq01);

        List<String> q12Ans = new ArrayList<>();
        String[] arrq12 = getResources().getStringArray(R.array.string_array_q12);
        for (String anArrq12 : arrq12) q12Ans.add(anArrq12);

        List<String> q13Ans = new ArrayList<>();
        String[] arrq13 = getResources().getStringArray(R.array.string_array_q13);
        for (String anArrq13 : arrq13) q13Ans.add(anArrq13);

        List<String> q11Ans = new ArrayList<>();
        String[] arrq11 = getResources().getStringArray(R.array.string_array_q11);
        for (String anArrq11 : arrq11) q11Ans.add(anArrq11);


        List<String> q1Ans = new ArrayList<>();
        String[] arrq1 = getResources().getStringArray(R.array.string_array_q1);
        for (String anArrq1 : arrq1) q1Ans.add(anArrq1);

        List<String> q2Ans = new ArrayList<>();
        String[] arrq2 = getResources().getStringArray(R.array.string_array_q2);
        for (String anArrq2 : arrq2) q2Ans.add(anArrq2);

        List<String> q3Ans = new ArrayList<>();
        String[] arrq3 = getResources().getStringArray(R.array.string_array_q3);
        for (String anArrq3 : arrq3) q3Ans.add(anArrq3);

        List<String> q4Ans = new ArrayList<>();
        String[] arrq4 = getResources().getStringArray(R.array.string_array_q4);
        for (String anArrq4 : arrq4) q4Ans.add(anArrq4);





        // Indices 0 to 7 follow the add order above, not the numbers in the resource names.
        answers.put(questions.get(0), q01Ans);
        answers.put(questions.get(1), q12Ans);
        answers.put(questions.get(2), q13Ans);
        answers.put(questions.get(3), q11Ans);
        answers.put(questions.get(4), q1Ans);
        answers.put(questions.get(5), q2Ans);
        answers.put(questions.get(6), q3Ans);
        answers.put(questions.get(7), q4Ans);
       // Tells the list that its groups and children changed after the adapter was first given the
       // collections.
       faqAdapter.notifyDataSetChanged();

    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The favourites and share checks run independently, and both then defer to the
        // superclass, whose result is returned.
        if (item.getItemId() == R.id.action_favorite_show) {
            startActivity(new Intent(FAQs.this, Favourite.class));
        }

        if (item.getItemId() == R.id.mShare) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "B99 Soundboard");
            share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.jallaria.hp.soundboard99");
            startActivity(Intent.createChooser(share, "B99 Soundboard"));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The null check skips destroy when onCreate never assigned the banner.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
