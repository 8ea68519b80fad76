package com.jalvivo.bettermeditation.interactor.feedback

import io.reactivex.functions.Function

/**
 * The mapping of the stored journeys after a save as RxJava's Function. The repositories pass kind 1, which hands on what the function
 * returns.
 */
class ListOrCompletableFunction<T : Any, R : Any>(
    private val function: (T) -> R,
    private val kind: Int
) : Function<T, R> {
    override fun apply(t: T): R = function(t)
}
