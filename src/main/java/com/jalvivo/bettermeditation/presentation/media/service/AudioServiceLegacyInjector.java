/*
 * Injection call AudioServiceLegacyBase makes on the service during onCreate().
 */
package com.jalvivo.bettermeditation.presentation.media.service;

public interface AudioServiceLegacyInjector {
  void inject(AudioServiceLegacy audioServiceLegacy);
}
