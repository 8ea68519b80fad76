package com.jalvivo.bettermeditation.appcore.utils.player

import com.google.android.exoplayer2.q_2
import com.google.android.exoplayer2.source.i_2
import di.InstanceProvider

class LazyMutablePlayer constructor(
    private val provider: InstanceProvider<out q_2>
) : BaseMutablePlayer() {

    private var playerCreated: Boolean = false
    /**
     * Built on the first getPlayer(). If a source was set earlier, it is prepared at once with the
     * stored mute and volume.
     */
    private val lazyPlayer: Lazy<q_2> = lazy {
        provider.get().also {
            playerCreated = true
            mediaSource?.let { source -> preparePlayer(it, source) }
        }
    }

    override fun getSourceId(): Int {
        return mediaSource?.g()?.a?.toInt() ?: 0
    }

    override fun getPlayer(): q_2 = lazyPlayer.value

    override fun pause() {
        super.pause()
        // A muted pause before the player exists skips creating one.
        if (playerCreated || !isMuted) {
            getPlayer().e()
        }
    }

    override fun play() {
        super.play()
        // A muted play only records playRequested. Unmuting later starts playback through
        // onMuteChanged.
        if (!isMuted) {
            getPlayer().i()
        }
    }

    override fun reset() {
        // Skipped when no player exists or no source is set, so reset never creates the player.
        if (playerCreated && mediaSource != null) {
            super.reset()
        }
    }

    override fun setMediaSource(mediaSource: i_2) {
        this.mediaSource = mediaSource
        if (playerCreated) {
            preparePlayer(getPlayer(), mediaSource)
        }
    }

    override fun onVolumeChanged() {
        if (playerCreated) {
            // Mute is not folded into the volume here. onMuteChanged handles it separately.
            getPlayer().j(mutableVolume)
        }
    }

    override fun onMuteChanged() {
        // Unmuting creates the player if it does not exist yet.
        if (playerCreated || !isMuted) {
            if (isMuted) {
                getPlayer().e()
            } else if (playRequested) {
                getPlayer().i()
            }
        }
    }

    fun preparePlayer(player: q_2, mediaSource: i_2) {
        with(player) {
            T(false)
            w(1)
            t(mediaSource)
            j(mutableVolume)
            if (isMuted) e() else i()
            prepare()
        }
    }
}
