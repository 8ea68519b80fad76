/*
 * Injects a HiltHomeActivity into the component that activity supplies, on the first
 * context-available callback.
 */
package com.jalvivo.bettermeditation.presentation.screens.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class HomeActivityInjectionListener implements OnContextAvailableListener {
    public final HiltHomeActivity activity;

    public HomeActivityInjectionListener(HiltHomeActivity hiltHomeActivity) {
        this.activity = hiltHomeActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        HiltHomeActivity hiltHomeActivity = this.activity;
        // The flag is set before injecting, so any later callback skips injection. The activity
        // must be a HomeActivity or the cast fails.
        if (!hiltHomeActivity.injected) {
            hiltHomeActivity.injected = true;
            ((HomeActivityInjector) hiltHomeActivity.generatedComponent()).injectHomeActivity((HomeActivity) hiltHomeActivity);
        }
    }
}
