/*
 * Checks the two mutable players. LazyMutablePlayer builds its ExoPlayer from the provider only
 * when it is first unmuted, and then applies the play state and source given before that.
 * DirectMutablePlayer wraps a player that already exists and maps muting onto its volume. Reset
 * makes either one forget its state: the lazy one drops its pending source and volume, and the
 * direct one drops its source id.
 */
package com.jalvivo.bettermeditation.appcore.utils.player

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MutablePlayerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aMutedMixerTrackCreatesItsPlayerOnlyWhenUnmutedAndThenPlays() {
        var created = 0
        // The counter in the provider shows whether, and when, the player gets built.
        val track = LazyMutablePlayer(Provider { created++; ExoPlayer.Builder(context).build() })

        track.play()
        track.pause()
        track.play()
        assertEquals(0, created)

        track.isMuted = false
        assertEquals(1, created)
        // Play was the last call before unmuting, so the new player starts ready to play.
        assertTrue(track.getPlayer().playWhenReady)
    }

    @Test
    fun aPausedMixerTrackWithASourceStaysPausedWhenUnmuted() {
        val track = LazyMutablePlayer(Provider { ExoPlayer.Builder(context).build() })
        track.setMediaSource(
            ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context)).createMediaSource(MediaItem.fromUri("asset:///rain.mp3"))
        )

        // Here pause comes last, so unmuting leaves playWhenReady false even though a source is
        // set.
        track.play()
        track.pause()
        track.isMuted = false
        assertFalse(track.getPlayer().playWhenReady)
    }

    // A mixer track reset before it ever played keeps neither its sound nor its volume.
    @Test
    fun aMixerTrackResetBeforeItsPlayerExistsForgetsItsSourceAndVolume() {
        val track = LazyMutablePlayer(Provider { ExoPlayer.Builder(context).build() })
        track.setMediaSource(
            ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context)).createMediaSource(MediaItem.fromUri("asset:///rain.mp3"))
        )
        // The 0.3 volume is held while no player exists; after the reset the built player shows
        // the default volume 1.0 and no media items.
        track.mutableVolume = 0.3f
        track.play()

        track.reset()
        track.isMuted = false
        assertEquals(0, track.getPlayer().mediaItemCount)
        assertEquals(1.0f, track.getPlayer().volume)
    }

    @Test
    fun mutingSilencesTheMainPlayerAndUnmutingRestoresItsVolume() {
        val player = ExoPlayer.Builder(context).build()
        val main = DirectMutablePlayer(player)

        // Unmutes first so that the volume is written straight to the player.
        main.isMuted = false
        main.mutableVolume = 0.4f
        assertEquals(0.4f, player.volume)
        // Muting writes 0 to the player but keeps 0.4, which unmuting restores.
        main.isMuted = true
        assertEquals(0f, player.volume)
        main.isMuted = false
        assertEquals(0.4f, player.volume)
    }

    @Test
    fun theMainPlayerForgetsItsSourceIdOnReset() {
        val main = DirectMutablePlayer(ExoPlayer.Builder(context).build())
        main.setMediaSource(
            ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context))
                .createMediaSource(MediaItem.Builder().setUri("asset:///rain.mp3").setMediaId("7").build())
        )
        // The media id "7" is read back as the integer 7.
        assertEquals(7, main.getSourceId())

        main.reset()
        // After reset the source id reads 0.
        assertEquals(0, main.getSourceId())
    }
}
