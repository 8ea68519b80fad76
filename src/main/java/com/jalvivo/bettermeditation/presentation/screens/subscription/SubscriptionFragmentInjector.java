package com.jalvivo.bettermeditation.presentation.screens.subscription;

/**
 * The base fragment casts the result of generatedComponent() to this type.
 */
public interface SubscriptionFragmentInjector {
    void inject(SubscriptionFragment fragment);
}
