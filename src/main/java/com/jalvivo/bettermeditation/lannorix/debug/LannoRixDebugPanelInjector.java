package com.jalvivo.bettermeditation.lannorix.debug;

/**
 * BaseLannoRixDebugPanelFragment casts the result of f() to this and passes the fragment itself.
 */
public interface LannoRixDebugPanelInjector {
  void inject(LannoRixDebugPanelFragment lannoRixDebugPanelFragment);
}
