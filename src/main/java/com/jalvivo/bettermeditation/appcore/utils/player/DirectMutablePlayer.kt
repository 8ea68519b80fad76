package com.jalvivo.bettermeditation.appcore.utils.player

import com.google.android.exoplayer2.q_2
import com.google.android.exoplayer2.source.i_2

class DirectMutablePlayer constructor(private val player: q_2) :
    BaseMutablePlayer() {

    private var mediaSource2: i_2? = null

    override fun getSourceId(): Int {
        // Returns 0 when no source has been set or the id chain yields null.
        return mediaSource2?.g()?.a?.toInt() ?: 0
    }

    override fun getPlayer(): q_2 = player

    override fun pause() {
        super.pause()
        player.e()
    }

    override fun play() {
        super.play()
        player.i()
    }

    override fun setMediaSource(mediaSource: i_2) {
        mediaSource2 = mediaSource
        with(player) {
            T(false)
            w(1)
            t(mediaSource)
            // Reapplies the current mute and volume after the new source is set and before
            // prepare.
            onMuteChanged()
            onVolumeChanged()
            prepare()
        }
    }

    override fun onMuteChanged() {
        // Muting sends 0f but keeps mutableVolume, so unmuting restores the earlier level.
        val volume = if (isMuted) 0f else mutableVolume
        player.j(volume)
    }

    override fun onVolumeChanged() {
        val volume = if (isMuted) 0f else mutableVolume
        player.j(volume)
    }

}
