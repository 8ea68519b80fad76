/*
 * Holds the immutable playback screen state. Each field defaults to zero or empty, so a blank
 * instance can be built. Updates make new copies, and currentProgress and bufferProgress hold
 * percentages of durationMillis.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.playback

data class JourneyPlaybackVm(
    val journeyId: Int = 0,
    val journeyName: String = "",
    val journeyDescription: String = "",
    val journeyDay: Int = 0,
    val journeyBgImage: String = "",
    val journeyColor: String = "",
    val meditationId: Int = 0,
    val meditationAudioUrl: String = "",
    val durationMillis: Long = 0,
    val currentProgressMillis: Long = 0,
    val currentProgress: Int = 0,
    val bufferProgress: Int = 0,
    val totalDays: Int = 0,
    val elapsedTime: String = "",
    val totalTime: String = "",
)
