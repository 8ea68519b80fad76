/*
 * Adapts a two-argument lambda to an RxJava BiFunction. The first argument is cast to PlayerState,
 * so any other type throws ClassCastException.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import breathing.PlayerState
import io.reactivex.functions.BiFunction

class BiFunctionAdapter(private val delegate: (PlayerState, Object?) -> PlayerState) : BiFunction<Object?, Object?, PlayerState> {
    override fun apply(t1: Object, t2: Object): PlayerState {
        return delegate.invoke(t1 as PlayerState, t2)
    }
}
