package com.jalvivo.bettermeditation.interactor.journeys

import io.reactivex.functions.Function

/**
 * The mapping of the stored journeys when the cache is fresh as RxJava's Function. The repositories pass kind 1, which hands on what the function
 * returns.
 */
class ModeSwitchFunction<T : Any, R : Any>(
    private val function: (T) -> R,
    private val kind: Int
) : Function<T, R> {
    override fun apply(t: T): R = function(t)
}
