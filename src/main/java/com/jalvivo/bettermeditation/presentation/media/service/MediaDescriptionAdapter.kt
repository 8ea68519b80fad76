/*
 * Gives the media session's queue navigator a description for each player window. It casts the
 * media item's local configuration tag, so every item must be built with a MediaDescriptionCompat
 * tag or the cast throws.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator

class MediaDescriptionAdapter constructor(
    mediaSession: MediaSessionCompat
) : TimelineQueueNavigator(mediaSession) {
    override fun getMediaDescription(player: Player, windowIndex: Int) =
        player.getMediaItemAt(windowIndex).localConfiguration?.tag as MediaDescriptionCompat
}
