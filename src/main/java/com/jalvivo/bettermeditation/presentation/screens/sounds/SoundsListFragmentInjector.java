/*
 * Declares the injection call that the sounds base fragment uses.
 */
package com.jalvivo.bettermeditation.presentation.screens.sounds;

public interface SoundsListFragmentInjector {
    void inject(SoundsListFragment fragment);
}
