/*
 * Declares the no-argument inject() that the episode base fragment calls.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode;

public interface SyvoTiaEpisodeComponent {
    void inject();
}
