package com.jalvivo.bettermeditation.interactor.remoteconfig

import io.reactivex.CompletableSource
import io.reactivex.functions.Function

/**
 * Which cast applies is fixed by kind at construction, not by the runtime type of the function's
 * result.
 */
class TopicMapper(
    private val function: (Any) -> Any,
    private val kind: Int
) : Function<Any, Any> {

    // kind 0 yields a CompletableSource, any other kind a list
    override fun apply(t: Any): Any = when (kind) {
        // A result of another type throws ClassCastException instead of being passed on.
        0 -> function(t) as CompletableSource
        else -> function(t) as List<*>
    }
}
