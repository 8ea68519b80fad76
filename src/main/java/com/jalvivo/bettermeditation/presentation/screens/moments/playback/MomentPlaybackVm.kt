/*
 * Holds one moment's playback display data, with a default for every field, so an instance needs
 * no arguments and copy can change single fields.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.playback

data class MomentPlaybackVm(
        val momentId: Int = 0,
        val momentName: String = "",
        val momentDescription: String = "",
        val momentBgImage: String = "",
        val momentColor: String = "",
        val momentAudioUrl: String = "",
        val durationMinutes: Int = 0,
        val durationMillis: Long = 0,
        val currentProgressMillis: Long = 0,
        val currentProgress: Int = 0,
        val bufferProgress: Int = 0,
        val elapsedTime: String = "",
        val totalTime: String = ""
)
