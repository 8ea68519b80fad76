/*
 * Defers building the ExoPlayer until it is first needed, using the injected Provider, and keeps
 * the requested state in the base fields until then. Mute acts as the gate: while muted and not
 * yet built, play, pause and mute changes leave the player unbuilt, and unmuting with a pending
 * play request builds, prepares and starts it. Once built, muting pauses playback instead of
 * zeroing the volume.
 */
package com.jalvivo.bettermeditation.appcore.utils.player

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import javax.inject.Provider

class LazyMutablePlayer constructor(
    private val provider: Provider<out ExoPlayer>
) : BaseMutablePlayer() {

    private var playerCreated: Boolean = false
    /**
     * Passes the new player to preparePlayer directly, because calling getPlayer inside this
     * initializer would re-enter the still-uninitialized lazy.
     */
    private val lazyPlayer: Lazy<ExoPlayer> = lazy {
        provider.get().also {
            playerCreated = true
            mediaSource?.let { source -> preparePlayer(it, source) }
        }
    }

    override fun getSourceId(): Int {
        return mediaSource?.mediaItem?.mediaId?.toInt() ?: 0
    }

    override fun getPlayer(): ExoPlayer = lazyPlayer.value

    override fun pause() {
        super.pause()
        if (playerCreated || !isMuted) {
            getPlayer().pause()
        }
    }

    override fun play() {
        super.play()
        if (!isMuted) {
            getPlayer().play()
        }
    }

    override fun reset() {
        // Skipped when no player exists or no source is set, so reset never creates the player;
        // without a player, only the stored source and volume are cleared (it is still muted).
        if (playerCreated && mediaSource != null) {
            super.reset()
        } else if (!playerCreated) {
            mutableVolume = 1.0f
            mediaSource = null
        }
    }

    override fun setMediaSource(mediaSource: MediaSource) {
        this.mediaSource = mediaSource
        if (playerCreated) {
            preparePlayer(getPlayer(), mediaSource)
        }
    }

    override fun onVolumeChanged() {
        if (playerCreated) {
            getPlayer().volume = mutableVolume
        }
    }

    override fun onMuteChanged() {
        // Example: not built, unmuted, playRequested true, so getPlayer builds and prepares the
        // player, then play starts it; with playRequested false nothing is built.
        if (playerCreated || !isMuted) {
            if (isMuted) {
                getPlayer().pause()
            } else if (playRequested) {
                getPlayer().play()
            }
        }
    }

    fun preparePlayer(player: ExoPlayer, mediaSource: MediaSource) {
        with(player) {
            playWhenReady = false
            repeatMode = Player.REPEAT_MODE_ONE
            setMediaSource(mediaSource)
            volume = mutableVolume
            if (isMuted || !playRequested) pause() else play()
            prepare()
        }
    }
}
