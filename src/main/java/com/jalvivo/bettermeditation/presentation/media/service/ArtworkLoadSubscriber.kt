/*
 * Produces the artwork for one audio item as a single result. With no image URL it succeeds at
 * once with an empty NotificationArtworkData. Otherwise Glide loads the URL as a Bitmap into
 * ArtworkTarget, which completes the emitter.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import audio2.AudioData
import com.bumptech.glide.Glide
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class ArtworkLoadSubscriber(
    private val owner: ArtworkSourceFactoryImpl,
    private val audioSourceData: AudioData
) : SingleOnSubscribe<NotificationArtworkData> {
    override fun subscribe(emitter: SingleEmitter<NotificationArtworkData>) {
        val imageUrl = audioSourceData.imageUrl

        if (imageUrl == null) {
            emitter.onSuccess(NotificationArtworkData(null))
            return
        }

        Glide.with(owner.appContext)
            .asBitmap()
            .load(imageUrl)
            .into(ArtworkTarget(emitter))
    }
}
