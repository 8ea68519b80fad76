/*
 * Component contract whose no-argument inject() VoicePromptsBottomSheetBase calls once.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice.voiceprompts;

public interface VoicePromptsInjector {
  void inject();
}
