/*
 * Declares the argument-free injector that PlaybackTimerBaseBottomSheet calls on first attach.
 */
package com.jalvivo.bettermeditation.presentation.screens.playback.timer;

public interface PlaybackTimerComponent {
    void inject();
}
