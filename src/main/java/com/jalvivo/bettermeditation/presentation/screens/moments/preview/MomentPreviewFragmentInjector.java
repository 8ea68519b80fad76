/*
 * Declares the single inject call that the base fragment makes on its component.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.preview;

public interface MomentPreviewFragmentInjector {

    void inject(MomentPreviewFragment fragment);

}
