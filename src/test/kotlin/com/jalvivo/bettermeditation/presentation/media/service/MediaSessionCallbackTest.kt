/*
 * Checks that the media-session callback turns a media id plus extras made by the same mapper's
 * toBundle back into equal AudioData and hands it to the loader. A request with null extras loads
 * nothing.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import org.robolectric.RuntimeEnvironment
import audio2.AudioData
import com.jalvivo.bettermeditation.presentation.media.model.mapper.AudioSourceMapperImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaSessionCallbackTest {

    /**
     * Records every AudioData the loader receives, in call order, so the final assertion checks
     * content, order and count at once.
     */
    private val loaded = mutableListOf<AudioData>()
    private val mapper = AudioSourceMapperImpl(ArtworkSourceFactoryImpl(RuntimeEnvironment.getApplication()))
    private val callback = MediaSessionCallback(mapper, object : AudioSourceLoader {
        override fun loadSource(audioSourceData: AudioData) { loaded += audioSourceData }
    })

    @Test
    fun aMediaIdRequestLoadsTheContentItsExtrasDescribe() {
        val journey = AudioData.JourneyAudioData("https://cdn/j.m3u8", "Day 2", "Breathe", "https://cdn/j.png", 600_000L, 2, 7, "#112233", 15)
        val sleep = AudioData.SleepAudioData("https://cdn/s.m3u8", "Night", "Rain", "https://cdn/s.png", 1_200_000L, 4)
        listOf(journey, sleep).forEach { callback.onPrepareFromMediaId(it.audioSrc, true, mapper.toBundle(it)) }
        // Null extras must load nothing, because any third entry would break the two-item list
        // asserted next.
        callback.onPrepareFromMediaId(journey.audioSrc, true, null)
        assertEquals(listOf(journey, sleep), loaded)
    }
}
