/*
 * Records the calls a proxy ExoPlayer receives while ExoPlayerControllerImpl is given a sleep
 * playlist and asked to select tracks. Setting the same playlist twice must reach the player once,
 * and selecting a track must seek to that track's index.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import audio2.AudioData
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.jalvivo.bettermeditation.presentation.media.model.mapper.AudioSourceMapperImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ExoPlayerControllerImplTest {

    /**
     * Each player call is recorded as text, so the whole sequence can be compared in one
     * assertion.
     */
    private val calls = mutableListOf<String>()

    /**
     * A dynamic proxy implements ExoPlayer with no real player behind it, and setMediaSources is
     * recorded as the media ids of its sources.
     */
    private val player = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ExoPlayer::class.java)) { _, method, args ->
        when (method.name) {
            "setMediaSources" -> calls += "setMediaSources " + (args[0] as List<*>).map { (it as MediaSource).mediaItem.mediaId }
            "seekTo", "setRepeatMode" -> calls += method.name + " " + args.joinToString()
            "prepare" -> calls += "prepare"
        }
        // Methods returning a primitive boolean get false, because a proxy handler that returns
        // null for a primitive return type throws; every other method gets null.
        if (method.returnType == Boolean::class.javaPrimitiveType) false else null
    } as ExoPlayer

    /**
     * The data source factory throws if asked for a source, so the run also shows that setting and
     * selecting never opens one.
     */
    private val controller = ExoPlayerControllerImpl(
        player,
        DataSource.Factory { throw UnsupportedOperationException() },
        { player },
        AudioSourceMapperImpl(ArtworkSourceFactoryImpl(RuntimeEnvironment.getApplication()))
    )

    @Test
    fun aSleepPlaylistIsPreparedOnceAndATrackIsSelectedByItsMediaId() {
        // Clearing the old playlist resets mixer slot 0, which wraps this player (seekTo 0, 0).
        val first = AudioData.SleepAudioData("https://cdn/1.m3u8", "One", "", "https://cdn/1.png", 60_000L, 11)
        val second = AudioData.SleepAudioData("https://cdn/2.m3u8", "Two", "", "https://cdn/2.png", 60_000L, 12)
        controller.setPlaylist(listOf(first, second))
        // The repeat adds no calls: setMediaSources and prepare appear once in the expected list.
        controller.setPlaylist(listOf(first, second))
        // Selecting the second track seeks to index 1 at position 0 and returns true. A copy with
        // only a new title still has media id 12, so it returns false and seeks nothing more.
        assertTrue(controller.selectTrack(second))
        assertFalse(controller.selectTrack(second.copy(title = "Two again")))
        assertEquals(listOf("seekTo 0, 0", "setRepeatMode 2", "setMediaSources [11, 12]", "prepare", "seekTo 1, 0"), calls)
    }
}
