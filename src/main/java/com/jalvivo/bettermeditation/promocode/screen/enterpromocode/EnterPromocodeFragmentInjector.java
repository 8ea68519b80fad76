package com.jalvivo.bettermeditation.promocode.screen.enterpromocode;

/**
 * The object generatedComponent() returns is cast to this; called once per fragment instance.
 */
public interface EnterPromocodeFragmentInjector {
  void injectEnterPromocodeFragment(EnterPromocodeFragment fragment);
}
