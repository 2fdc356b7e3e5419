/*
 * Reuses the CharlesBoyle screen and fires its nav_new drawer entry from onCreate, so the grid
 * picks those sounds.
 */
package com.jallaria.hp.soundboard99;

import android.os.Bundle;
import android.support.design.widget.NavigationView;

/**
 * The Boyle screen, opening on the new sounds as its drawer entry shows them.
 */
public class NewSounds extends CharlesBoyle {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Comes first, because the drawer lookup below needs the inherited views already built.
        super.onCreate(savedInstanceState);
        ((NavigationView) findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_new, 0);
    }
}
