/*
 * Injection call made once by CongratsFragmentBase when first attached.
 */
package com.jalvivo.bettermeditation.presentation.screens.congratulations;

public interface CongratsFragmentInjector {
  void inject(CongratsFragment congratsFragment);
}
