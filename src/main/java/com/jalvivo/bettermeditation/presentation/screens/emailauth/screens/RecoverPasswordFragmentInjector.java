/*
 * Contract the generated component implements so the base fragment can inject a
 * RecoverPasswordFragment.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.screens;

public interface RecoverPasswordFragmentInjector {
  void injectRecoverPasswordFragment(RecoverPasswordFragment recoverPasswordFragment);
}
