/*
 * Declares injection of a DemoBreathFragment through the cast component.
 */
package com.jalvivo.bettermeditation.breathing.screen.demobreath;

public interface DemoBreathInjector {
  void inject(DemoBreathFragment fragment);
}
