/*
 * Declares injection of a BreathingPracticeFragment through the cast component.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice;

public interface BreathingPracticeInjector {
  void inject(BreathingPracticeFragment fragment);
}
