package com.jalvivo.bettermeditation.discovery.screen.singles;

/**
 * BaseSinglesFragment casts the result of f() to this. inject() receives no fragment argument.
 */
public interface SinglesFragmentInjector {
  void inject();
}
