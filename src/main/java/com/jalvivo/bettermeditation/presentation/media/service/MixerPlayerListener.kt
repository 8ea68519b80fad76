/*
 * Keeps the controller's inactive players in step with this player: when it starts playing they
 * play, and when it stops they pause.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import com.google.android.exoplayer2.Player

class MixerPlayerListener(
    val controller: ExoPlayerControllerImpl
) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        when (isPlaying) {
            true -> controller.forEachInactivePlayer(PlayMixerPlayers)
            false -> controller.forEachInactivePlayer(PauseMixerPlayers)
        }
    }
}
