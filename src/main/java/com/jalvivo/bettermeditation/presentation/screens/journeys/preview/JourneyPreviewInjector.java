/*
 * The fragment's component must implement this, or HiltJourneyPreviewFragment's cast fails.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.preview;

public interface JourneyPreviewInjector {
    void injectJourneyPreview(JourneyPreviewFragment journeyPreviewFragment);
}
