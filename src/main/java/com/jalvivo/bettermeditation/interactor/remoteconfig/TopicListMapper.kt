package com.jalvivo.bettermeditation.interactor.remoteconfig

import io.reactivex.CompletableSource
import io.reactivex.functions.Function

class TopicListMapper(
    private val function: (Any) -> Any,
    private val kind: Int
) : Function<Any, Any> {

    // kind 0 yields a CompletableSource, any other kind a list
    override fun apply(t: Any): Any {
        // Only List itself is checked; element types are erased and are never verified here.
        return when (kind) {
            0 -> function(t) as CompletableSource
            else -> function(t) as List<*>
        }
    }
}
