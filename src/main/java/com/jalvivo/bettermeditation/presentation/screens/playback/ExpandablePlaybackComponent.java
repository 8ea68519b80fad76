/*
 * Declares the injector that ExpandablePlaybackBaseView's constructors call on
 * ExpandablePlaybackView.
 */
package com.jalvivo.bettermeditation.presentation.screens.playback;

public interface ExpandablePlaybackComponent {
    void inject(ExpandablePlaybackView view);
}
