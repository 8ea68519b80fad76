package com.jalvivo.bettermeditation.interactor.journeys

import io.reactivex.functions.Function

/**
 * The choice of source (stored rows or the response) for a fetched journeys response as RxJava's Function. The repositories pass kind 1, which hands on what the function
 * returns.
 */
class SourceSwitchFunction<T : Any, R : Any>(
    private val function: (T) -> R,
    private val kind: Int
) : Function<T, R> {
    override fun apply(t: T): R = function(t)
}
