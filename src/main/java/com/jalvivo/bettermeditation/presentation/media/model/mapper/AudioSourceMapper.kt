/*
 * Declares how AudioData converts to and from a Bundle, how it is rebuilt from
 * MediaMetadataCompat, and how it becomes a Single-based MediaDescriptionCompat for a media
 * session.
 */
package com.jalvivo.bettermeditation.presentation.media.model.mapper

import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import audio2.AudioData
import io.reactivex.internal.operators.single.SingleObserveOn

interface AudioSourceMapper {
    fun toBundle(audioSourceData: AudioData): Bundle
    fun fromBundle(extras: Bundle, mediaId: String): AudioData
    fun toMediaDescriptionSingle(audioSourceData: AudioData): SingleObserveOn<MediaDescriptionCompat>
    fun fromMediaMetadata(mediaMetadata: MediaMetadataCompat): AudioData?
}
