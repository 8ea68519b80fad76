/*
 * Declares injection of a BreathingSessionsFragment through the cast component.
 */
package com.jalvivo.bettermeditation.breathing.screen.list;

public interface BreathingSessionsInjector {
  void inject(BreathingSessionsFragment fragment);
}
