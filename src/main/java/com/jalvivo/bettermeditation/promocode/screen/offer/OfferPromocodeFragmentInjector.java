package com.jalvivo.bettermeditation.promocode.screen.offer;

/**
 * The object generatedComponent() returns is cast to this; called once per fragment instance.
 */
public interface OfferPromocodeFragmentInjector {
  void injectOfferPromocodeFragment(OfferPromocodeFragment fragment);
}
