/*
 * Wraps one untyped lambda as an RxJava Consumer, which discards the lambda's result, and as a
 * Function, which casts that result to BreathingSessionModel.
 */
package com.jalvivo.bettermeditation.presentation.media.exo

import app.breathing.model.BreathingSessionModel
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class Function1Adapter(private val callback: (Any) -> Any) : Consumer<Any>, Function<Any, BreathingSessionModel> {

    override fun accept(t: Any) {
        callback(t)
    }

    override fun apply(t: Any): BreathingSessionModel =
        callback(t) as BreathingSessionModel
}
