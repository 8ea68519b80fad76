/*
 * The fragment's component must implement this, or HiltJourneyPlaybackFragment's cast fails.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.playback;

public interface JourneyPlaybackInjector {
    void injectJourneyPlayback(JourneyPlaybackFragment journeyPlaybackFragment);
}
