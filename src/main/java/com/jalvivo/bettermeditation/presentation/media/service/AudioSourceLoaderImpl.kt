/*
 * Loads audio into the player and starts playback at once. It resumes from the saved position only
 * when the player was interrupted while holding the same content. The two analytics constructor
 * parameters are not kept.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import audio2.AudioData as MediaContent
import com.jalvivo.bettermeditation.presentation.media.exo.ExoPlayerWrapper
import com.jalvivo.bettermeditation.presentation.screens.journeys.JourneyAnalytics
import com.jalvivo.bettermeditation.presentation.screens.moments.MomentAnalytics
import breathing.AudioPlayer
import breathing.PlayerState

internal class AudioSourceLoaderImpl(
    audioPlayer: ExoPlayerWrapper,
    journeysAnalytics: JourneyAnalytics,
    momentsAnalytics: MomentAnalytics
) : AudioSourceLoader {

    /**
     * Kept as the AudioPlayer interface, so this class uses only state, load and play.
     */
    private val audioPlayer: AudioPlayer = audioPlayer

    override fun loadSource(audioSourceData: MediaContent) {
        val player = audioPlayer
        val playerState = player.state
        // For example, an InterruptedState for content X at 42000 reloads X at 42000, but loading
        // content Y starts Y at 0. Any other state also starts at 0.
        val storedPosition =
            if (playerState is PlayerState.InterruptedState
                && playerState.audioSourceData == audioSourceData
            ) {
                playerState.storedPosition
            } else {
                0L
            }
        player.load(audioSourceData, storedPosition)
        player.play()
    }
}
