/*
 * Contract the generated component implements so the base fragment can inject an
 * EmailRecoverySentFragment.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.screens;

public interface EmailRecoverySentFragmentInjector {
  void injectEmailRecoverySentFragment(EmailRecoverySentFragment emailRecoverySentFragment);
}
