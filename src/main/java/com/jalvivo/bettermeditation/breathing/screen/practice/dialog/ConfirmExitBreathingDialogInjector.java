/*
 * Component contract that injects dependencies into a ConfirmExitBreathingDialog.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice.dialog;

public interface ConfirmExitBreathingDialogInjector {
  void inject(ConfirmExitBreathingDialog fragment);
}
