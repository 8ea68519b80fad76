package com.jalvivo.bettermeditation.presentation.screens.subscription.expired;

/**
 * The object generatedComponent() returns is cast to this before injecting.
 */
public interface SubscriptionExpiredFragmentInjector {
    void inject(SubscriptionExpiredFragment fragment);
}
