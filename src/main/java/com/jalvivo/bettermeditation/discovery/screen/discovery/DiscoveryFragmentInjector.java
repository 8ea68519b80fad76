/*
 * Injection entry point that receives the discovery fragment to fill.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery;

public interface DiscoveryFragmentInjector {
  public abstract void inject(DiscoveryFragment discoveryFragment);
}
