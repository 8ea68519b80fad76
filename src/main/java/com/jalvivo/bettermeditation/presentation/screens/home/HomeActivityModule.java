package com.jalvivo.bettermeditation.presentation.screens.home;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;

import app.redux.action.DeepLinkAction;
import effect.MessageEffect;

/**
 * Keeps the HomeActivity passed to the constructor; nothing else is stored.
 */
public final class HomeActivityModule implements NavigationBarView.OnItemReselectedListener {
    public final HomeActivity activity;

    public HomeActivityModule(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    /** A second tap on the selected tab reaches the store as a tap outside the main menu. */
    @Override
    public void onNavigationItemReselected(MenuItem item) {
        activity.onboardingStore.emit(MessageEffect.NoOp.INSTANCE);
        activity.getStateMachine().dispatch(new DeepLinkAction.OnNavigationTabTap(item.getItemId(), false));
    }
}
