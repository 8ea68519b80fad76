/*
 * Maps loaded journey details into a playback view model, and merges audio progress into an
 * existing one.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.playback

import app.journey.model2.JourneyWithMeditation
import audio2.AudioProgress

interface PlaybackStateMapper {

    fun mapProgress(meditationState: JourneyPlaybackVm, audioProgress: AudioProgress): JourneyPlaybackVm

    fun mapDetails(journey: JourneyWithMeditation): JourneyPlaybackVm
}
