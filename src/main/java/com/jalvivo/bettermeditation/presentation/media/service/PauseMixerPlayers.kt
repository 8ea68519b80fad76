/*
 * Per-player action that pauses the given BaseMutablePlayer; MixerPlayerListener applies it when
 * playback stops.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import com.jalvivo.bettermeditation.appcore.utils.player.BaseMutablePlayer

object PauseMixerPlayers : (BaseMutablePlayer) -> Unit {
    override fun invoke(player: BaseMutablePlayer) {
        player.pause()
    }
}
