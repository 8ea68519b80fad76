package com.jalvivo.bettermeditation.presentation.screens.journeys.playback

import audio2.AudioProgress
import app.journey.model2.JourneyWithMeditation

/**
 * Turns journey details and audio progress ticks into JourneyPlaybackVm screen state.
 */
interface PlaybackStateMapper {
    fun mapProgress(journey: JourneyPlaybackVm, audioProgress: AudioProgress): JourneyPlaybackVm
    fun mapDetails(journeyWithMeditation: JourneyWithMeditation): JourneyPlaybackVm
}
