/*
 * Injection call made once by SpecialGiftSubscriptionFragmentBase when first attached.
 */
package com.jalvivo.bettermeditation.plan.screen.specialgift;

public interface SpecialGiftFragmentInjector {
  void inject(SpecialGiftSubscriptionFragment specialGiftSubscriptionFragment);
}
