/*
 * Contract for building a Single that loads notification artwork for a given audio item.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import audio2.AudioData
import io.reactivex.internal.operators.single.SingleCreate

interface ArtworkSourceFactory {
    fun createArtworkSingle(audioSourceData: AudioData): SingleCreate<NotificationArtworkData>
}
