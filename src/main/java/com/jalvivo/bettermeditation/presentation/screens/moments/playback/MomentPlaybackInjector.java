/*
 * The fragment's component must implement this, or HiltMomentPlaybackFragment's cast fails.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.playback;

public interface MomentPlaybackInjector {
    void injectMomentPlayback(MomentPlaybackFragment momentPlaybackFragment);
}
