/*
 * No-argument injection call made once by WebContentFragmentBase on attach.
 */
package com.jalvivo.bettermeditation.plan.screen.webcontent;

public interface WebContentInjector {
  void inject();
}
