/*
 * Holds the playback request, media source, volume and mute flag that player wrappers share.
 * Assigning mutableVolume or isMuted runs the delegates below, which call onVolumeChanged or
 * onMuteChanged so each subclass pushes the new state to its ExoPlayer. reset clears the player
 * and restores the defaults.
 */
package com.jalvivo.bettermeditation.appcore.utils.player

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

abstract class BaseMutablePlayer {

    /**
     * Set by play and cleared by pause; it records intent, not whether the player is actually
     * playing.
     */
    var playRequested = false
    @JvmField
    var mediaSource: MediaSource? = null

    var mutableVolume: Float by VolumeProperty(1.0f)

    var isMuted: Boolean by MutedProperty(true)

    abstract fun getPlayer(): ExoPlayer

    abstract fun onVolumeChanged()

    abstract fun onMuteChanged()

    abstract fun setMediaSource(mediaSource: MediaSource)

    abstract fun getSourceId(): Int

    open fun pause() {
        playRequested = false
    }

    open fun play() {
        playRequested = true
    }

    open fun reset() {
        with(getPlayer()) {
            clearMediaItems()
            seekTo(0, 0)
            isMuted = true
            mutableVolume = 1.0f
            volume = 1.0f
            mediaSource = null
            playWhenReady = false
        }
    }

    private inner class VolumeProperty constructor(
        initialValue: Float
    ) : ObservableProperty<Float>(initialValue) {

        /**
         * ObservableProperty calls this after every assignment, even of an unchanged value,
         * including the assignments made in reset.
         */
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            onVolumeChanged()
        }
    }

    private inner class MutedProperty constructor(
        initialValue: Boolean
    ) : ObservableProperty<Boolean>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            onMuteChanged()
        }
    }
}
