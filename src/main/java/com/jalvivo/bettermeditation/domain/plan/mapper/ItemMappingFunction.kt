/*
 * Adapts a receiver lambda into an RxJava Function, for use in map operators, checking the
 * lambda's result type with a numeric selector.
 */
package com.jalvivo.bettermeditation.domain.plan.mapper

import home.FeaturedCourseContent
import com.jalvivo.bettermeditation.redux.core.state.ReminderState
import io.reactivex.functions.Function

/**
 * Applies [mapper] and casts its result according to [type].
 * */
class ItemMappingFunction(private val mapper: Any.() -> Any, val type: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return when (type) {
            // Type 0 requires a FeaturedCourseContent result; any other type value requires a
            // ReminderState. A mismatch throws ClassCastException, which an Rx map turns into an
            // error signal.
            0 -> {
                val course: Any = t
                val item = mapper.invoke(course)
                item as FeaturedCourseContent
            }
            else -> {
                mapper.invoke(t) as ReminderState
            }
        }
    }
}
