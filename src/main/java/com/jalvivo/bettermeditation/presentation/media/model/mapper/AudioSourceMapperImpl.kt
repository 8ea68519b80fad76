/*
 * Converts AudioData to and from Bundle extras and media-session descriptions. Display text and
 * the image URL go under the MediaMetadataCompat display keys. putAudioSourceExtras adds
 * type-specific ids, the duration and a meditation_type tag, and buildAudioSourceData reads that
 * tag back to choose which AudioData subtype to rebuild. The media id is never written to the
 * bundle: toMediaDescriptionSingle puts audioSrc into the description's media id, and both
 * decoding paths take it as a separate argument and restore it as audioSrc.
 */
package com.jalvivo.bettermeditation.presentation.media.model.mapper

import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import androidx.core.os.bundleOf
import audio2.AudioData
import com.jalvivo.bettermeditation.presentation.media.service.ArtworkSourceFactory
import com.jalvivo.bettermeditation.presentation.media.service.ArtworkSourceFactoryImpl
import com.jalvivo.bettermeditation.presentation.media.service.NotificationArtworkData
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleObserveOn
import javax.inject.Inject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class AudioSourceMapperImpl @Inject constructor(
    notificationArtworkFactory: ArtworkSourceFactoryImpl,
) : AudioSourceMapper {

    /**
     * Held under the interface type, so only ArtworkSourceFactory members are used here, although
     * the constructor asks for the concrete class.
     */
    private val notificationArtworkFactory: ArtworkSourceFactory = notificationArtworkFactory

    override fun toBundle(audioSourceData: AudioData): Bundle {
        val title = audioSourceData.title
        val description = audioSourceData.description
        val imageUrl = audioSourceData.imageUrl

        // These keys match the ones fromBundle reads, so a bundle made here decodes back; audioSrc
        // is not written and has to be passed to fromBundle as mediaId.
        val bundle = bundleOf(
            Pair(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title),
            Pair(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, description),
            Pair(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, imageUrl)
        )

        // For a subtype outside the four handled, nothing is added, and decoding the result later
        // throws IllegalArgumentException.
        bundle.putAudioSourceExtras(audioSourceData)

        return bundle
    }

    override fun fromBundle(extras: Bundle, mediaId: String): AudioData =
        extras.run {
            // Each !! throws NullPointerException when its key is absent, so extras must come from
            // toBundle or carry the same display keys.
            val title = getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE)!!
            val description = getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION)!!
            val imageUrl = getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI)!!
            buildAudioSourceData(
                extras = this,
                mediaId,
                title,
                description,
                imageUrl,
            )
        }

    override fun fromMediaMetadata(mediaMetadata: MediaMetadataCompat): AudioData? {
        val description = mediaMetadata.description
        val extras = Bundle(mediaMetadata.bundle)
        val mediaId = description.mediaId
        // A null or empty media id yields null instead of throwing, since it becomes audioSrc and
        // nothing in the extras holds it.
        if(mediaId.isNullOrEmpty()) return null
        // The string templates turn a null title, description or icon URI into the text "null"
        // instead of failing; the subtype still comes from meditation_type in the metadata bundle,
        // so a missing or unknown tag throws.
        return buildAudioSourceData(
            extras,
            mediaId,
            title = "${description.title}",
            description = "${description.description}",
            imageUrl = "${description.iconUri}"
        )
    }

    override fun toMediaDescriptionSingle(audioSourceData: AudioData): SingleObserveOn<MediaDescriptionCompat> {

        // The extras bundle is filled once per call, before subscription, and that same instance
        // becomes the extras of every description this Single emits.
        val bundle = Bundle()
        bundle.putAudioSourceExtras(audioSourceData = audioSourceData)

        // Waits for the artwork Single, builds the description inside the flatMap and delivers it
        // on the Android main thread; an artwork error reaches the subscriber without any
        // description being built.
        return SingleObserveOn(SingleFlatMap<NotificationArtworkData, MediaDescriptionCompat>(
            notificationArtworkFactory.createArtworkSingle(audioSourceData)
        ) { notificationArtworkData ->
            val mediaId = audioSourceData.audioSrc
            val title = audioSourceData.title
            val description = audioSourceData.description
            val iconUri = audioSourceData.imageUrl.let { url -> Uri.parse(url) }
            val iconBitmap = notificationArtworkData.bitmap

            // The media id is audioSrc, which fromMediaMetadata rebuilds as audioSrc; the bitmap
            // comes from the loaded artwork, while the icon URI stays the original image URL.
            val mediaDescription = MediaDescriptionCompat.Builder()
                .setMediaId(mediaId)
                .setTitle(title)
                .setDescription(description)
                .setIconUri(iconUri)
                .setIconBitmap(iconBitmap)
                .setExtras(bundle)
            .build()
            Single.just(mediaDescription)
        }, AndroidSchedulers.mainThread())
    }

    /**
     * Ints are stored as longs and read back with toInt in buildAudioSourceData, so the ids
     * round-trip exactly: for example, journeyId 42 is put as 42L and rebuilt as 42. Sleep and
     * sound items keep their mediaId under sleep_id or sound_id, separate from the media id that
     * carries audioSrc.
     */
    private fun Bundle.putAudioSourceExtras(audioSourceData: AudioData) {
        when (audioSourceData) {
            is AudioData.JourneyAudioData -> {
                this.putLong("journey_id", audioSourceData.journeyId.toLong())
                this.putLong("journey_meditation_id", audioSourceData.meditationId.toLong())
                this.putLong("journey_day", audioSourceData.journeyDay.toLong())
                this.putLong("duration_millis", audioSourceData.durationMillis)
                this.putString("journey_color", audioSourceData.journeyColor)
                // This tag is what buildAudioSourceData switches on, so the strings here must
                // match its cases exactly.
                this.putString("meditation_type", "journeys")
            }
            is AudioData.MomentAudioData -> {
                this.putLong("moment_id", audioSourceData.momentId.toLong())
                this.putLong("duration_millis", audioSourceData.durationMillis)
                this.putString("moment_color", audioSourceData.momentColor)
                this.putString("meditation_type", "moments")
            }
            is AudioData.SleepAudioData -> {
                this.putLong("sleep_id", audioSourceData.mediaId.toLong())
                this.putLong("duration_millis", audioSourceData.durationMillis)
                this.putString("meditation_type", "sleeps")
            }
            is AudioData.SoundAudioData -> {
                this.putLong("sound_id", audioSourceData.mediaId.toLong())
                this.putLong("duration_millis", audioSourceData.durationMillis)
                this.putString("meditation_type", "sounds")
            }
            else -> {}
        }
    }

    companion object {
        private fun buildAudioSourceData(
            extras: Bundle,
            mediaId: String,
            title: String,
            description: String,
            imageUrl: String
        ): AudioData {
            val meditationType = extras.getString("meditation_type")
            // Bundle.getLong returns 0 for a missing key, so an absent duration or id decodes as 0
            // instead of failing, while a missing colour reaches !! and throws.
            val durationMillis = extras.getLong("duration_millis")
            // An absent or unrecognised tag ends in the else branch; a bundle with no tag, for
            // example, throws with "Wrong meditation type: null".
            when (meditationType) {
                "journeys" -> {
                    val journeyId = extras.getLong("journey_id").toInt()
                    val journeyMeditationId = extras.getLong("journey_meditation_id").toInt()
                    val journeyDay = extras.getLong("journey_day").toInt()
                    val journeyColor = extras.getString("journey_color")!!
                    return AudioData.JourneyAudioData(
                        audioSrc = mediaId,
                        title = title,
                        description = description,
                        imageUrl = imageUrl,
                        durationMillis = durationMillis,
                        journeyDay = journeyDay,
                        journeyId = journeyId,
                        journeyColor = journeyColor,
                        meditationId = journeyMeditationId
                    )
                }
                "moments" -> {
                    val momentId = extras.getLong("moment_id").toInt()
                    val momentColor = extras.getString("moment_color")!!
                    return AudioData.MomentAudioData(
                        audioSrc = mediaId,
                        title = title,
                        description = description,
                        imageUrl = imageUrl,
                        durationMillis = durationMillis,
                        momentId = momentId,
                        momentColor = momentColor
                    )
                }
                "sleeps" -> {
                    val sleepId = extras.getLong("sleep_id")
                    return AudioData.SleepAudioData(
                        audioSrc = mediaId,
                        title = title,
                        description = description,
                        imageUrl = imageUrl,
                        durationMillis = durationMillis,
                        mediaId = sleepId.toInt()
                    )
                }
                "sounds" -> {
                    val soundId = extras.getLong("sound_id")
                    return AudioData.SoundAudioData(
                        audioSrc = mediaId,
                        title = title,
                        description = description,
                        imageUrl = imageUrl,
                        durationMillis = durationMillis,
                        mediaId = soundId.toInt()
                    )
                }
                else -> throw  IllegalArgumentException("Wrong meditation type: $meditationType")
            }
        }
    }
}
