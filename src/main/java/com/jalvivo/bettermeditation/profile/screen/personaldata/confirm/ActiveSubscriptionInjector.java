/*
 * Cast from the fragment component in HiltBaseActiveSubscriptionDialog to inject an
 * ActiveSubscriptionDialogFragment.
 */
package com.jalvivo.bettermeditation.profile.screen.personaldata.confirm;

public interface ActiveSubscriptionInjector {
    void injectActiveSubscription(ActiveSubscriptionDialogFragment activeSubscriptionDialogFragment);
}
