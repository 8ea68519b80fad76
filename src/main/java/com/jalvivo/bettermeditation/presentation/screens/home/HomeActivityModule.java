package com.jalvivo.bettermeditation.presentation.screens.home;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;

/**
 * Keeps the HomeActivity passed to the constructor; nothing else is stored.
 */
public final class HomeActivityModule implements NavigationBarView.OnItemReselectedListener {
    public final HomeActivity activity;

    public HomeActivityModule(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    /** A reselected tab is handled by NavItemSelectedListener, which reads this listener's activity. */
    @Override
    public void onNavigationItemReselected(MenuItem item) {
    }
}
