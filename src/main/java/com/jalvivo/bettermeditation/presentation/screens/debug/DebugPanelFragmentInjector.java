/*
 * Contract the generated component implements so the base fragment can inject a
 * DebugPanelFragment.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug;

public interface DebugPanelFragmentInjector {
  void injectDebugPanelFragment(DebugPanelFragment debugPanelFragment);
}
