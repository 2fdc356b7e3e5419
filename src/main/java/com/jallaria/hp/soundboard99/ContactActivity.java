/*
 * Shows a contact screen built with the about-page library, inside the same navigation drawer used
 * by the other screens. onCreate first sets up the toolbar and drawer. It then sets fields on an
 * AboutPage object, adds a hand-made group header, an email item and a store item, and fills the
 * page's image and description views. Finally it inserts the page's view at the top of main_view.
 * Drawer entries each start an activity or a web view, including a fresh copy of this screen for
 * the contact entry. The toolbar menu opens favourites or a share chooser.
 */
package com.jallaria.hp.soundboard99;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import about.page.builder.AboutPage;
import about.page.builder.Element;

public class ContactActivity extends android.support.v7.app.AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener{
    /**
     * Back first closes an open drawer. Only when the drawer is already shut does the default
     * handling leave the screen.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if(drawer.isDrawerOpen(GravityCompat.START)){
            drawer.closeDrawer(GravityCompat.START);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Each drawer id maps either to an activity class or to a view intent, and intent is started
     * after the switch when it is set. Choosing the entry for this screen starts another instance
     * of it on top. The drawer then closes, and true is returned for any id, including one with no
     * case.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent = null;

        switch (id) {
            //sounds
            case R.id.nav_home:
                intent = new Intent(ContactActivity.this, SoundboardActivity.class);
                break;
            case R.id.nav_amy:
                intent = new Intent(ContactActivity.this, AmySantiago.class);
                break;
            case R.id.nav_boyle:
                intent = new Intent(ContactActivity.this, CharlesBoyle.class);
                break;
            case R.id.nav_gina:
                intent = new Intent(ContactActivity.this, GinaLinetti.class);
                break;
            case R.id.nav_peralta:
                intent = new Intent(ContactActivity.this, JakePeralta.class);
                break;
            case R.id.nav_rosa:
                intent = new Intent(ContactActivity.this, RosaDiaz.class);
                break;
            case R.id.nav_holt:
                intent = new Intent(ContactActivity.this, CaptainHolt.class);
                break;
            case R.id.nav_scully:
                intent = new Intent(ContactActivity.this, Scully.class);
                break;
            case R.id.nav_hitchcock:
                intent = new Intent(ContactActivity.this, Hitchcock.class);
                break;
            case R.id.nav_terry:
                intent = new Intent(ContactActivity.this, TerryJeffords.class);
                break;
            case R.id.nav_misc:
                intent = new Intent(ContactActivity.this, Miscellaneous.class);
                break;
            case R.id.nav_new:
                intent = new Intent(ContactActivity.this, NewSounds.class);
                break;
            case R.id.nav_favou:
                intent = new Intent(ContactActivity.this, Favourite.class);
                break;
            case R.id.nav_faq:
                intent = new Intent(ContactActivity.this, FAQs.class);
                break;
            case R.id.nav_contact:
                intent = new Intent(ContactActivity.this, ContactActivity.class);
                break;

            case R.id.nav_policy:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy"));
                break;
            // The market scheme is tried first. When no app can open it, the catch opens the
            // store's web page. Both start here, which leaves intent null for the check below.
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
        setContentView(R.layout.activity_contact);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Setting the toolbar as the action bar is what lets onCreateOptionsMenu place
        // toolbar_menu on it.
        setSupportActionBar(toolbar);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        android.support.v7.app.ActionBarDrawerToggle toggle = new android.support.v7.app.ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // A null tint list keeps each menu icon in its own colours.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);

        //end of navigation bar

        AboutPage aboutPage = new AboutPage(this);
        // The page is set up by writing its fields directly. rtl, customFont, image and
        // description are read back further down when the views are styled, so they must be set
        // before that code runs.
        aboutPage.rtl = false;
        aboutPage.description = "Hey guys! Hope you like the app. You can contact me at the following links. " +
                "If you want any sort of improvement in the app or you want a particular word etc just email me " +
                "and I will make sure it is included in the next update which will be pretty soon. " +
                "So follow, like and suggest stuff. Thank you!. ";
        // A positive resource id here is what makes the image step below apply it; zero or less
        // would skip it.
        aboutPage.image = R.drawable.wide;

        // group header
        TextView groupView = new TextView(aboutPage.context);
        // The header uses the library's group text style and padding and is appended to
        // about_providers before either item is added.
        groupView.setText("Connect with us");
        TextViewCompat.setTextAppearance(groupView, about.page.builder.R.style.about_groupTextAppearance);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // customFont is not assigned in this method. The typeface is applied only when the page
        // already holds a non-null font.
        if (aboutPage.customFont != null) {
            groupView.setTypeface(aboutPage.customFont);
        }
        int padding = aboutPage.context.getResources().getDimensionPixelSize(about.page.builder.R.dimen.about_group_text_padding);
        groupView.setPadding(padding, padding, padding, padding);
        // With rtl false, as set above, gravity is START with vertical centring. The same value
        // sets both the text alignment and the layout gravity.
        int gravity;
        if (aboutPage.rtl) {
            gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        } else {
            gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        }
        groupView.setGravity(gravity);
        params.gravity = gravity;
        groupView.setLayoutParams(params);
        ((LinearLayout) aboutPage.view.findViewById(about.page.builder.R.id.about_providers)).addView(groupView);

        // For the email item, ACTION_SENDTO with a bare mailto URI narrows the handlers to mail
        // apps, and EXTRA_EMAIL fills in the recipient list.
        String contactTitle = aboutPage.context.getString(about.page.builder.R.string.about_contact_us);
        Element emailElement = new Element();
        emailElement.title = contactTitle;
        emailElement.iconDrawable = about.page.builder.R.drawable.about_icon_email;
        emailElement.iconTint = about.page.builder.R.color.about_item_icon_color;
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"contact@mail.example"});
        emailElement.intent = intent;

        aboutPage.addItem(emailElement);

        // The store item shows the package name as its value and opens that package's store page
        // through the market scheme.
        String packageName = this.getPackageName();
        String playStoreTitle = aboutPage.context.getString(about.page.builder.R.string.about_play_store);
        Element playStoreElement = new Element();
        playStoreElement.title = playStoreTitle;
        playStoreElement.iconDrawable = about.page.builder.R.drawable.about_icon_google_play;
        playStoreElement.iconTint = about.page.builder.R.color.about_play_store_color;
        playStoreElement.value = packageName;
        playStoreElement.intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        aboutPage.addItem(playStoreElement);

        // The page's own image and description views are filled from the fields set earlier. An
        // empty description leaves the view's existing text, and an image id of zero or less
        // leaves the image view as it is.
        TextView descriptionView = aboutPage.view.findViewById(about.page.builder.R.id.description);
        ImageView imageView = aboutPage.view.findViewById(about.page.builder.R.id.image);
        if (aboutPage.image > 0) {
            imageView.setImageResource(aboutPage.image);
        }
        if (!TextUtils.isEmpty(aboutPage.description)) {
            descriptionView.setText(aboutPage.description);
        }
        // The description is centred whatever rtl holds.
        descriptionView.setGravity(Gravity.CENTER);
        if (aboutPage.customFont != null) {
            descriptionView.setTypeface(aboutPage.customFont);
        }

        // Index 0 places the about view above any children main_view already has from the layout.
        LinearLayout view = findViewById(R.id.main_view);
        view.addView(aboutPage.view, 0);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    /**
     * The favourites and share checks are independent. Either one starts its activity and then
     * still falls through to the superclass, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_favorite_show) {
            startActivity(new Intent(ContactActivity.this, Favourite.class));
        }

        if (item.getItemId() == R.id.mShare) {
            // Shares the store link as plain text with a subject line. createChooser makes the
            // system show the app picker each time instead of reusing a default app.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "B99 Soundboard");
            share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.jallaria.hp.soundboard99");
            startActivity(Intent.createChooser(share, "B99 Soundboard"));
        }

        return super.onOptionsItemSelected(item);
    }

}
