package com.jalvivo.bettermeditation.presentation.media.exo

import com.google.android.exoplayer2.n2_2
import uv.AppLogger

class PlayerEventListener(private val owner: ExoPlayerWrapper) : n2_2.c_2 {

    override fun b0(state: Int, playWhenReady: Boolean) {
        AppLogger.d("onPlayerStateChanged $state")
        // Drops events before any prepare(), so the mapper's non-null checks never see a null
        // source from here.
        if (owner.currentSource == null) return
        // Reads exoPlayer.p() and exoPlayer.d() rather than using the playWhenReady argument.
        owner.stateMapper.createState(
            state,
            owner.exoPlayer.p(),
            owner.currentSource,
            owner.exoPlayer.d()
        ).let {
            owner.stateSubject.onNext(it)
        }
    }

}
