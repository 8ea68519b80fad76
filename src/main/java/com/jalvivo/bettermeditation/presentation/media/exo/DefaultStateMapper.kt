/*
 * Turns a raw ExoPlayer playback state, the play-when-ready flag, the current source and the
 * position into a PlayerState value.
 */
package com.jalvivo.bettermeditation.presentation.media.exo

import audio2.AudioData
import breathing.PlayerState

class DefaultStateMapper : StateMapper {

    /**
     * Every branch except unknown states and idle at position 0 needs a non-null source, and
     * throws if it is null.
     */
    override fun createState(
        state: Int,
        playWhenReady: Boolean,
        audioSourceData: AudioData?,
        position: Long
    ): PlayerState =
        when (state) {
            // buffering
            2 -> {
                PlayerState.ActiveState.BufferingState(audioSourceData!!)
            }
            // ready
            3 -> {
                // In the ready state, the flag decides the result: playWhenReady false gives
                // PausedState and true gives PlayingState.
                audioSourceData!!.let {
                    if (!playWhenReady) {
                        PlayerState.ActiveState.PausedState(it)
                    } else {
                        PlayerState.ActiveState.PlayingState(it)
                    }
                }
            }
            // ended
            4 -> {
                PlayerState.EndedState(audioSourceData!!)
            }
            // idle
            1 -> {
                // Idle at position 12000 gives InterruptedState(source, 12000), while idle at 0
                // gives plain IdleState.
                if (position > 0L) {
                    PlayerState.InterruptedState(audioSourceData!!, position)
                } else {
                    PlayerState.IdleState(audioSourceData)
                }
            }
            else -> PlayerState.IdleState(audioSourceData)
        }

}
