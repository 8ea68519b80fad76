/*
 * Exposes the no-argument injection call the affirmation base makes when it attaches.
 */
package com.jalvivo.bettermeditation.affirmation.screens.affirmation;

public interface AffirmationInjector {
  void injectAffirmationFragment();
}
