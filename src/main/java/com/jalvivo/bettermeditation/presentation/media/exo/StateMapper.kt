/*
 * Contract for turning raw player state, play intent, source and position into a PlayerState.
 */
package com.jalvivo.bettermeditation.presentation.media.exo

import audio2.AudioData
import breathing.PlayerState

interface StateMapper {
    fun createState(
        state: Int,
        playWhenReady: Boolean,
        audioSourceData: AudioData?,
        position: Long
    ): PlayerState
}
