package com.jalvivo.bettermeditation.promocode.screen.offer;

/**
 * The object f() returns is cast to this; called once per fragment instance.
 */
public interface OfferPromocodeFragmentInjector {
  void injectOfferPromocodeFragment(OfferPromocodeFragment fragment);
}
