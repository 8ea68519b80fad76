/*
 * Contract the generated component implements so the base fragment can inject a
 * PurchasesDebugPanelFragment.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug.purchases;

public interface PurchasesDebugPanelFragmentInjector {
  void injectPurchasesDebugPanelFragment(
      PurchasesDebugPanelFragment purchasesDebugPanelFragment);
}
