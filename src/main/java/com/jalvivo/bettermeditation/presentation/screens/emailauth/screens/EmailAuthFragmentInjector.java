/*
 * Contract the generated component implements so the base fragment can inject an
 * EmailAuthFragment.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.screens;

public interface EmailAuthFragmentInjector {
  void injectEmailAuthFragment(EmailAuthFragment emailAuthFragment);
}
