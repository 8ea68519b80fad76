/*
 * No-argument injection call made once by SpecialGiftDialogFragmentBase on attach.
 */
package com.jalvivo.bettermeditation.plan.screen.specialgift.giftbanner;

public interface SpecialGiftBannerInjector {
  void inject();
}
