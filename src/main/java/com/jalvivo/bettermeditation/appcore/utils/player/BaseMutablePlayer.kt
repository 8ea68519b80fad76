package com.jalvivo.bettermeditation.appcore.utils.player

import com.google.android.exoplayer2.q_2
import com.google.android.exoplayer2.source.i_2
import delegates.ObservableDelegate
import kotlin.reflect.KProperty

/**
 * Assigning mutableVolume or isMuted calls onVolumeChanged or onMuteChanged after the change, so
 * subclasses apply each new value in those hooks.
 */
abstract class BaseMutablePlayer {

    var playRequested = false
    var mediaSource: i_2? = null

    var mutableVolume: Float by VolumeProperty(1.0f)

    /**
     * Starts muted, so a new player stays silent until isMuted is set to false.
     */
    var isMuted: Boolean by MutedProperty(true)

    abstract fun getPlayer(): q_2

    abstract fun onVolumeChanged()

    abstract fun onMuteChanged()

    abstract fun setMediaSource(mediaSource: i_2)

    abstract fun getSourceId(): Int

    open fun pause() {
        playRequested = false
    }

    open fun play() {
        playRequested = true
    }

    open fun reset() {
        with(getPlayer()) {
            q()
            n(0, 0)
            // These assignments run the subclass hooks, which may call into the player again
            // during reset.
            isMuted = true
            mutableVolume = 1.0f
            j(1.0f)
            mediaSource = null
            T(false)
        }
    }

    private inner class VolumeProperty constructor(
        initialValue: Float
    ) : ObservableDelegate<Float>(initialValue) {

        override fun afterChange(oldValue: Float, newValue: Float, property: KProperty<*>) {
            onVolumeChanged()
        }
    }

    private inner class MutedProperty constructor(
        initialValue: Boolean
    ) : ObservableDelegate<Boolean>(initialValue) {

        override fun afterChange(oldValue: Boolean, newValue: Boolean, property: KProperty<*>) {
            onMuteChanged()
        }
    }
}
