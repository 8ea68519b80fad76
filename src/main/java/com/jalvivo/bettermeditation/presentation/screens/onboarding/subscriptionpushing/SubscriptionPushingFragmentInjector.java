/*
 * Declares the single inject call that the base fragment makes on its component.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscriptionpushing;

public interface SubscriptionPushingFragmentInjector {

    void inject(SubscriptionPushingFragment fragment);

}
