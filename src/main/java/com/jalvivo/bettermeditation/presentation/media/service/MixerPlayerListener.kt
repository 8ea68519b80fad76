package com.jalvivo.bettermeditation.presentation.media.service

import com.google.android.exoplayer2.n2_2

class MixerPlayerListener(
    val controller: ExoPlayerControllerImpl
) : n2_2.c_2 {

    /**
     * Keeps the mixer players in step with this player: they play while it plays and pause
     * otherwise.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        when (isPlaying) {
            true -> controller.withMixerPlayers(PlayMixerPlayers)
            false -> controller.withMixerPlayers(PauseMixerPlayers)
        }
    }
}
