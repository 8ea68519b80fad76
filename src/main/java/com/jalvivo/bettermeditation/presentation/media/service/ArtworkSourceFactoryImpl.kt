/*
 * Wraps ArtworkLoadSubscriber in SingleCreate, so nothing loads until subscription, and each
 * subscription starts its own Glide load with appContext.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import android.content.Context
import audio2.AudioData
import io.reactivex.internal.operators.single.SingleCreate

class ArtworkSourceFactoryImpl(val appContext: Context) : ArtworkSourceFactory {
    override fun createArtworkSingle(audioSourceData: AudioData) = SingleCreate(
        ArtworkLoadSubscriber(
            owner = this,
            audioSourceData = audioSourceData,
        )
    )
}
