package com.jalvivo.bettermeditation.presentation.media.service

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.n2_2
import mediasession.MediaQueueNavigator

class MediaDescriptionAdapter constructor(
    mediaSession: MediaSessionCompat
) : MediaQueueNavigator(mediaSession) {
    /**
     * The value reached from windowIndex must be a MediaDescriptionCompat; null or any other type
     * makes the cast throw.
     */
    override fun getMediaDescription(player: n2_2, windowIndex: Int) =
        player.v(windowIndex).c?.p as MediaDescriptionCompat
}
