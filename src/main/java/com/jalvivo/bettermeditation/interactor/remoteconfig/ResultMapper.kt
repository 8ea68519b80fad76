/*
 * Adapts a Kotlin function to an RxJava Function, checking by cast that its result is the reactive
 * source type chosen by kind.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

import io.reactivex.CompletableSource
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class ResultMapper(
    private val function: (Any) -> Any,
    private val kind: Int
) : Function<Any, Any> {

    // kind 0 yields a SingleSource, 1 an ObservableSource, any other a CompletableSource
    override fun apply(t: Any): Any = when (kind) {
        // A result of another type throws ClassCastException; otherwise the same object is
        // returned.
        0 -> function(t) as SingleSource<*>
        1 -> function(t) as ObservableSource<*>
        else -> function(t) as CompletableSource
    }
}
