/*
 * Forwards ExoPlayer state changes to the wrapper's stateSubject after mapping them through the
 * wrapper's state mapper.
 */
package com.jalvivo.bettermeditation.presentation.media.exo

import com.google.android.exoplayer2.Player
import logging.AppLogger

class PlayerEventListener(private val owner: ExoPlayerWrapper) : Player.Listener {

    override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
        AppLogger.d("onPlayerStateChanged $state")
        // Events before the first load are dropped, because most mapped states require a source.
        if (owner.currentSource == null) return
        // Reads exoPlayer.playWhenReady and exoPlayer.currentPosition rather than using the playWhenReady argument.
        owner.stateMapper.createState(
            state,
            owner.exoPlayer.playWhenReady,
            owner.currentSource,
            owner.exoPlayer.currentPosition
        ).let {
            owner.stateSubject.onNext(it)
        }
    }

}
