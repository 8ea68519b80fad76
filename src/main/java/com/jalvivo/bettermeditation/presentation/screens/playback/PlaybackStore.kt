package com.jalvivo.bettermeditation.presentation.screens.playback

import io.reactivex.internal.operators.flowable.FlowableRefCount

interface PlaybackStore {

    /**
     * Ref-counted stream that stays connected upstream while at least one subscriber is active.
     */
    val state: FlowableRefCount<PlaybackState>

    fun dispatch(action: PlaybackAction)
}
