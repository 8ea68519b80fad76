package com.jalvivo.bettermeditation.presentation.screens.home;

/**
 * The result of HiltHomeActivity.generatedComponent() must implement this, or the listener's cast fails.
 */
public interface HomeActivityInjector {
    void injectHomeActivity(HomeActivity homeActivity);
}
