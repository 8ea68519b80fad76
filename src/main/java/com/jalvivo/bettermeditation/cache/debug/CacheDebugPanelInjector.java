/*
 * Component contract that injects dependencies into a CacheDebugPanelFragment, called from
 * CacheDebugPanelBase.
 */
package com.jalvivo.bettermeditation.cache.debug;

public interface CacheDebugPanelInjector {
  void inject(CacheDebugPanelFragment fragment);
}
