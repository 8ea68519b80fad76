/*
 * Per-player action that plays the given BaseMutablePlayer; MixerPlayerListener applies it when
 * playback starts.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import com.jalvivo.bettermeditation.appcore.utils.player.BaseMutablePlayer

object PlayMixerPlayers : (BaseMutablePlayer) -> Unit {
    override fun invoke(player: BaseMutablePlayer) {
        player.play()
    }
}
