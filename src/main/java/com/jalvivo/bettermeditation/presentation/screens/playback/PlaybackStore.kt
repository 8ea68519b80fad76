/*
 * Exposes PlaybackState as a Flowable stream and accepts actions through dispatch.
 */
package com.jalvivo.bettermeditation.presentation.screens.playback

import io.reactivex.Flowable

interface PlaybackStore {

    val state: Flowable<PlaybackState>

    fun dispatch(action: PlaybackAction)
}
