/*
 * Wraps an already-built ExoPlayer and forwards play, pause and source changes to it at once. Mute
 * is applied as volume: the player gets 0 while muted, otherwise mutableVolume.
 */
package com.jalvivo.bettermeditation.appcore.utils.player

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource

class DirectMutablePlayer constructor(private val player: ExoPlayer) :
    BaseMutablePlayer() {

    override fun getSourceId(): Int {
        // Parses the media item's id as an Int, giving 0 when no source is set; a non-numeric id
        // throws NumberFormatException.
        return mediaSource?.mediaItem?.mediaId?.toInt() ?: 0
    }

    override fun getPlayer(): ExoPlayer = player

    override fun pause() {
        super.pause()
        player.pause()
    }

    override fun play() {
        super.play()
        player.play()
    }

    override fun setMediaSource(mediaSource: MediaSource) {
        this.mediaSource = mediaSource
        with(player) {
            // playWhenReady false keeps prepare from starting playback, and the volume is applied
            // before prepare so no sound leaks out.
            playWhenReady = false
            repeatMode = Player.REPEAT_MODE_ONE
            setMediaSource(mediaSource)
            onMuteChanged()
            onVolumeChanged()
            prepare()
        }
    }

    override fun onMuteChanged() {
        val volume = if (isMuted) 0f else mutableVolume
        player.volume = volume
    }

    override fun onVolumeChanged() {
        val volume = if (isMuted) 0f else mutableVolume
        player.volume = volume
    }

}
