/*
 * Holds one ExoPlayer per breathing cue and a shared progressive media factory. It plays a clip on
 * whichever player the caller passes in. Callers pick the cue's player from the properties and
 * hand it to playAudio, and each call reuses that player in place of its previous clip.
 */
package breathing

import android.net.Uri
import audio.AudioSource
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource

class BreathingAudioPlayer(
    val exhalePlayer: ExoPlayer,
    val inhalePlayer: ExoPlayer,
    val holdPlayer: ExoPlayer,
    val againPlayer: ExoPlayer,
    val extractorFactory: ProgressiveMediaSource.Factory
) {

    /**
     * Stops the player's last clip, then loads the audioSource URI into it through
     * extractorFactory and plays it once.
     */
    fun playAudio(player: ExoPlayer, audioSource: AudioSource) {
        val item =  MediaItem.Builder()
            .setUri(Uri.parse(audioSource.audioSrc))
            .setTag("audio")
            .build()
        val source = extractorFactory.createMediaSource(item)
        player.apply {
            // stop() leaves the player idle, so prepare() must follow setMediaSource before
            // playWhenReady can start the new clip.
            stop()
            setMediaSource(source)
            prepare()
            playWhenReady = true
            repeatMode = Player.REPEAT_MODE_OFF
        }
    }
}
