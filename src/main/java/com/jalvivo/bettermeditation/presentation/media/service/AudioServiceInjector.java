/*
 * Injection call AudioServiceBase makes on the service during onCreate().
 */
package com.jalvivo.bettermeditation.presentation.media.service;

public interface AudioServiceInjector {
  void inject(AudioService audioService);
}
