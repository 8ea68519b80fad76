/*
 * Adapts a receiver lambda into an RxJava Function and checks its result type with a numeric
 * selector.
 */
package com.jalvivo.bettermeditation.domain.plan.mapper

import breathing.model.BreathingSession
import com.jalvivo.bettermeditation.redux.core.state.PlayerState
import io.reactivex.functions.Function

/**
 * Applies [mapper] and casts its result according to [type].
 * */
class ProgressMappingFunction(val mapper: Any.() -> Any, val type: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return when (type) {
            // Type 0 requires a BreathingSession; any other value requires a PlayerState,
            // otherwise ClassCastException is thrown.
            0 -> {
                val course = t
                val item = mapper.invoke(course)
                item as BreathingSession
            }
            else -> {
                mapper.invoke(t) as PlayerState
            }
        }
    }
}
