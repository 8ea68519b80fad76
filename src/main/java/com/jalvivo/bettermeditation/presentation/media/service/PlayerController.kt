/*
 * Playback commands that the media service issues to a player, covering a single playlist, a mixed
 * queue with per-track volume and mute, and navigation.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import audio2.AudioData as MediaContent

interface PlayerController {

    fun stop()

    fun isPlaying(): Boolean

    fun setMuted(id: Int, isMuted: Boolean)

    fun setPlaylist(mediaSourceList: List<MediaContent>)

    fun pause()

    fun seekTo(progress: Long)

    fun setQueue(mediaSourceList: List<MediaContent>)

    fun setVolume(volume: Float, id: Int)

    fun play()

    /**
     * In ExoPlayerControllerImpl this returns true only when the track is in the playlist and
     * differs from the current one.
     */
    fun selectTrack(track: MediaContent): Boolean

    fun next()

    fun previous()
}
