/*
 * Declares the no-argument injection call the debug panel base makes on attach.
 */
package com.jalvivo.bettermeditation.breathing.debug;

public interface BreathDebugPanelInjector {
  void injectBreathDebugPanelFragment();
}
