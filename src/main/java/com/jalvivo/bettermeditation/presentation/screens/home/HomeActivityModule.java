package com.jalvivo.bettermeditation.presentation.screens.home;

/**
 * Keeps the HomeActivity passed to the constructor; nothing else is stored.
 */
public final class HomeActivityModule implements bm.g_2.a_2 {
    public final HomeActivity activity;

    public HomeActivityModule(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
